/*
 * Runs the slideshow editor as a full-screen dialog: the IEManager engine renders the clips into
 * vwPreview, a horizontal RecyclerView shows one cell per image with transition slots between
 * them, and a thumbnail strip shows one thumbnail per second of each clip. Playback is a smooth
 * scroll of the list at one cell per clip length; onScrolled turns the list offset allPixel into a
 * strip offset, and the strip reports percentages to imageGroupListener, which turns them into a
 * position in ms that seeks the engine and, when scrolling stops, the music player. The duration,
 * transition, reorder and ratio tools write into listImage, listTransition and the engine, then
 * clear and rebuild listTime, listDistance and the strip through initThumbnailList. Export renders
 * a silent video, then chains FFmpeg runs through one handler, with ffmpegType naming the current
 * run, to add music and the text overlay before opening the result. In listImage clip i is the
 * entry at 2i + 1, and transition i follows it.
 */
package com.drasazo.slideshowvideomaker.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Size;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.createchance.imageeditor.IEManager;
import com.createchance.imageeditor.OnPostDone;
import com.createchance.imageeditor.SaveListener;
import com.createchance.imageeditor.transitions.AbstractTransition;
import com.createchance.imageeditor.transitions.BowTieHorizontalTransition;
import com.createchance.imageeditor.transitions.BurnTransition;
import com.createchance.imageeditor.transitions.ButterflyWaveScrawlerTransition;
import com.createchance.imageeditor.transitions.ColorPhaseTransition;
import com.createchance.imageeditor.transitions.CrazyParametricFunTransition;
import com.createchance.imageeditor.transitions.CrossWarpTransition;
import com.createchance.imageeditor.transitions.CubeTransition;
import com.createchance.imageeditor.transitions.DirectionalWarpTransition;
import com.createchance.imageeditor.transitions.DirectionalWipeTransition;
import com.createchance.imageeditor.transitions.DoorWayTransition;
import com.createchance.imageeditor.transitions.DreamyTransition;
import com.createchance.imageeditor.transitions.FadeColorTransition;
import com.createchance.imageeditor.transitions.FadeTransition;
import com.createchance.imageeditor.transitions.FlyEyeTransition;
import com.createchance.imageeditor.transitions.GlitchMemoriesTransition;
import com.createchance.imageeditor.transitions.HexagonalTransition;
import com.createchance.imageeditor.transitions.InvertedPageCurlTransition;
import com.createchance.imageeditor.transitions.MosaicTransition;
import com.createchance.imageeditor.transitions.PerlinTransition;
import com.createchance.imageeditor.transitions.PinWheelTransition;
import com.createchance.imageeditor.transitions.RadialTransition;
import com.createchance.imageeditor.transitions.RippleTransition;
import com.createchance.imageeditor.transitions.RotateScaleFadeTransition;
import com.createchance.imageeditor.transitions.SimpleZoomTransition;
import com.createchance.imageeditor.transitions.StereoViewerTransition;
import com.createchance.imageeditor.transitions.WindTransition;
import com.createchance.imageeditor.transitions.WipeDownTransition;
import com.createchance.imageeditor.transitions.WipeLeftTransition;
import com.createchance.imageeditor.transitions.WipeRightTransition;
import com.createchance.imageeditor.transitions.WipeUpTransition;
import com.drasazo.slideshowvideomaker.R;
import com.drasazo.slideshowvideomaker.adapter.AdapterImage;
import com.drasazo.slideshowvideomaker.adapter.helper.ItemDecorator;
import com.drasazo.slideshowvideomaker.callback.OnChangeRatioListener;
import com.drasazo.slideshowvideomaker.constant.FfmpegConstants;
import com.drasazo.slideshowvideomaker.controller.GestureController;
import com.drasazo.slideshowvideomaker.databinding.DialogEditSlideshowBinding;
import com.drasazo.slideshowvideomaker.dialog.tool.DialogDuration;
import com.drasazo.slideshowvideomaker.dialog.tool.DialogRatioPicker;
import com.drasazo.slideshowvideomaker.dialog.tool.DialogTransitionEffect;
import com.drasazo.slideshowvideomaker.handler.FFmpegHandler;
import com.drasazo.slideshowvideomaker.helper.MethodHelper;
import com.drasazo.slideshowvideomaker.helper.TextHelper;
import com.drasazo.slideshowvideomaker.model.Image;
import com.drasazo.slideshowvideomaker.model.TransitionEffect;
import com.drasazo.slideshowvideomaker.util.CacheUtils;
import com.drasazo.slideshowvideomaker.util.FFmpegUtils;
import com.drasazo.slideshowvideomaker.variable.FilePathVariables;
import com.drasazo.slideshowvideomaker.variable.VideoVariable;
import com.drasazo.slideshowvideomaker.view.horizontal.HorizontalThumbnailListView;
import com.desasdk.callback.OnAnyActionListener;
import com.desasdk.callback.OnAnyScreenActionListener;
import com.desasdk.callback.OnFileActionListener;
import com.desasdk.callback.picker.OnMusicPickerListener;
import com.desasdk.controller.AppController;
import com.desasdk.controller.FileController;
import com.desasdk.dialog.DialogConfirmSaveFile;
import com.desasdk.dialog.browser.DialogMediaBrowser;
import com.desasdk.dialog.picker.DialogMusicPicker;
import com.desasdk.helper.AnimationHelper;
import com.desasdk.helper.FileHelper;
import com.desasdk.helper.HeaderHelper;
import com.desasdk.helper.ThemeHelper;
import com.desasdk.model.picker.MusicInfo;
import com.desasdk.util.BitmapUtils;
import com.desasdk.util.DPIUtils;
import com.desasdk.util.DialogUtils;
import com.desasdk.util.FileUtils;
import com.desasdk.util.MetadataUtils;
import com.desasdk.util.ScreenUtils;
import com.desasdk.util.SizeUtils;
import com.desasdk.view.popup.PopupViewFull;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Handles the play button and the four footer tool layouts itself through onClick; every other
 * listener is an anonymous class created in onCreateDialog, initUI or initData.
 */
public class DialogEditSlideshow extends DialogFragment implements View.OnClickListener {
    private DialogEditSlideshowBinding binding;
    private Dialog dialog;
    private Activity activity;
    private PopupViewFull popupViewFull;
    /**
     * Interleaved list shared with the adapter and the child dialogs; odd entries are images whose
     * duration and transitionDuration, in ms, set each clip's length. The field is final and the
     * list is edited in place, so the adapter and dialogs keep seeing the same object.
     */
    private final List<Image> listImage;
    /**
     * One entry per image; entry i describes the transition after clip i: its effect id (an index
     * into effectList), whether it is turned off and whether it was picked at random.
     */
    private List<TransitionEffect> listTransition;
    /**
     * Effect id drawn when the random entry is previewed in DialogTransitionEffect; choosing
     * random for a single slot stores this same id, so the kept effect matches the one just seen.
     */
    private int transitionRandom;
    private AdapterImage adapterImage;
    private LinearLayoutManager linearLayoutmanager;
    private MediaPlayer audioPlayer;
    /**
     * Playback position in ms, derived from the strip's percentage in imageGroupListener and used
     * to seek the engine and the music.
     */
    private long position;
    /**
     * Clip under the centre line as last reported by the strip; its listTime entry sets the
     * smooth-scroll speed.
     */
    private int indexItem = 0;
    /**
     * Width of one media-list cell and of one strip thumbnail, in px; one cell spans a whole clip
     * while one thumbnail spans one second.
     */
    private int sizeImage;
    /**
     * Scale applied to layoutPreview so the video size fits layoutMax; the ratio tool uses it to
     * turn overlay screen positions into preview positions.
     */
    private float scale;
    /**
     * Running horizontal offset of the media list in px, summed from onScrolled dx and set by hand
     * after each programmatic jump; 0 is the start of the first image cell, and listDistance holds
     * the clip boundaries on the same scale.
     */
    private int allPixel;
    /**
     * allPixel value at the boundary of the transition slot being edited; a transition preview
     * ends when allPixel reaches it.
     */
    private int allPixelTrans;
    /**
     * Effect choices shown by DialogTransitionEffect. An entry's index is its effect id: 0 turns
     * the transition off, 1 picks at random, and 2 to 31 map to engine transitions in
     * getTransitionById.
     */
    private List<TransitionEffect> effectList;
    /**
     * True while play-back scrolling runs; dragging, reaching idle and pausing all clear it.
     */
    private boolean isPlay;
    /**
     * Set by onScrolled once the list is near its end, so the next press of play rewinds to the
     * start first.
     */
    private boolean isDone;
    private final OnAnyActionListener onAnyActionListener;

    /**
     * listImage is kept by reference and edited in place; onAnyActionListener is told of success
     * after the save, image and music tools are opened.
     */
    public DialogEditSlideshow(List<Image> listImage, OnAnyActionListener onAnyActionListener) {
        this.listImage = listImage;
        this.onAnyActionListener = onAnyActionListener;
    }

    /**
     * Builds the window and views, registers each image as an engine clip and a random transition
     * per image with the IEManager singleton, then starts the engine and attaches the preview.
     * initData must run before initThumbnailList, because it creates listTime, listDistance and
     * imageGroupListener, which the thumbnail pass fills and installs.
     */
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = DialogUtils.getNewDialog(activity = getActivity());
        binding = DialogEditSlideshowBinding.inflate(dialog.getLayoutInflater());
        dialog.setContentView(binding.getRoot());
        // The keyboard opened for text overlays does not resize the layout, and the screen stays
        // on while editing and exporting until onDestroy clears the flag.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Back on key-up is routed through the header's left button, so it shows the same leave
        // confirmation instead of closing at once; every other key falls through.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(final DialogInterface arg0, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    binding.header.findViewById(R.id.iv_left).performClick();
                    return true;
                }
                return false;
            }
        });
        dialog.show();
        initUI();
        initTheme();
        initData();
        initListener();
        // true makes this first pass also add each image as an engine clip; later rebuilds pass
        // false and only refresh the timing lists and the strip.
        initThumbnailList(true);
        initEffectList();
        IEManager.getInstance().init(activity);
        IEManager.getInstance().startEngine();
        IEManager.getInstance().attachPreview(binding.vwPreview, new OnPostDone() {
            @Override
            public void onPostDone() {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Runs on the UI thread because the done callback may arrive on another
                        // thread; it moves the strip 10 px once the preview is attached.
                        binding.horizontalView.scrollTo(10, 0);
                    }
                });
            }
        });
        binding.vwPreview.invalidate();
        return dialog;
    }

    /**
     * The back button asks for confirmation and dismisses this dialog on OK; the done button
     * starts saveVideo. setOpaque(false) lets the layout behind the preview show through its
     * transparent areas.
     */
    private void initUI() {
        HeaderHelper.setup(activity, binding.header, R.drawable.ic_arrow_left, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnimationHelper.setAnimationClick(v);
                PopupViewFull popupViewFull = new PopupViewFull(activity);
                popupViewFull.show();
                // A new popup is made on each press, separate from the progress popup field, so a
                // running export popup is not reused for the leave prompt.
                popupViewFull.setDone(getString(R.string.confirm_leave_this_screen), getString(R.string.cancel), getString(R.string.ok), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupViewFull.dismiss();
                        dismiss();
                    }
                });
            }
        }, R.drawable.ic_done, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnimationHelper.setAnimationClick(v);
                saveVideo();
            }
        }, getString(R.string.app_name));
        binding.vwPreview.setOpaque(false);
    }

    /**
     * Applies theme colours to the backgrounds, icons and labels; the centre seek marker takes the
     * app's main colour.
     */
    private void initTheme() {
        ThemeHelper.setBackground(activity, binding.layoutParent);
        ThemeHelper.setBackgroundFooter(activity, binding.footer);
        binding.centerSeek.setBackgroundColor(AppController.getAppMainColor(activity));
        ThemeHelper.setImageViewBlack(activity, binding.ivPlay);
        ThemeHelper.setTextViewBlack(activity, binding.tvProgress);
        ThemeHelper.setTextViewBlack(activity, binding.tvDuration);
        ThemeHelper.setImageViewBlack(activity, binding.ivImage);
        ThemeHelper.setImageViewBlack(activity, binding.ivRatio);
        ThemeHelper.setImageViewBlack(activity, binding.ivMusic);
        ThemeHelper.setImageViewBlack(activity, binding.ivText);
        ThemeHelper.setTextViewBlack(activity, binding.tvImage);
        ThemeHelper.setTextViewBlack(activity, binding.tvRatio);
        ThemeHelper.setTextViewBlack(activity, binding.tvMusic);
        ThemeHelper.setTextViewBlack(activity, binding.tvText);
    }

    @SuppressLint("NotifyDataSetChanged")
    private void initData() {
        gestureDetector = new GestureDetector(activity, new GestureListener());
        // Shared progress popup for ratio, music and export work; it cannot be cancelled, so that
        // work can't be left halfway.
        popupViewFull = new PopupViewFull(activity);
        popupViewFull.setCancelable(false);
        popupViewFull.setKeepScreenOn();
        Bitmap imageItem = BitmapUtils.decodeResource(activity, R.drawable.ic_infinity);
        listDistance = new ArrayList<>();
        listTime = new ArrayList<>();
        // Three cells fit across the screen after ten paddings: a 1080 px screen with 16 px
        // padding gives (1080 - 160) / 3 = 306 px.
        sizeImage = (int) (ScreenUtils.getScreenWidth(activity) - activity.getResources().getDimension(R.dimen.padding_normal) * 10) / 3;
        binding.centerSeek.getLayoutParams().height = (int) (sizeImage + activity.getResources().getDimension(R.dimen.padding_normal));
        // The list height can only be set after the first layout pass; the listener removes itself
        // so it runs once.
        binding.rlvMedia.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                binding.rlvMedia.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                ViewGroup.LayoutParams layoutParams = binding.rlvMedia.getLayoutParams();
                layoutParams.height = (int) (sizeImage + activity.getResources().getDimension(R.dimen.padding_normal));
                binding.rlvMedia.requestLayout();
            }
        });
        // Every FFmpeg run reports to this one handler; ffmpegType, set just before each run
        // starts, tells the finish branch which output file to check and what to start next.
        fFmpegHandler = new FFmpegHandler(new Handler(){
            @Override
            public void handleMessage(@NonNull Message msg) {
                super.handleMessage(msg);
                // MSG_FINISH ends an FFmpeg run and MSG_PROGRESS reports progress with the
                // percent in arg1. On each end, ffmpegType picks the next step: CONCAT_AUDIO
                // inserts the music (ADD_AUDIO_VIDEO_NO_AUDIO), and ADD_AUDIO_VIDEO_NO_AUDIO either
                // copies the file or adds the watermark (ADD_TEXT_TO_VIDEO) when overlays exist.
                if (msg.what == FFmpegHandler.MSG_FINISH){
                    switch (ffmpegType){
                        case FfmpegConstants.AUDIO_FILE_TO_MP3:
                            // Conversion counts as done only when the converted file exists and is
                            // non-empty; otherwise the music is dropped.
                            if (new File(CacheUtils.getPathMusicConvert(activity)).exists() && new File(CacheUtils.getPathMusicConvert(activity)).length() > 0){
                                popupViewFull.dismiss();
                                initAudio(CacheUtils.getPathMusicConvert(activity));
                            }else{
                                dropUnsupportedMusic();
                            }
                            break;
                        case FfmpegConstants.ADD_AUDIO_VIDEO_NO_AUDIO:
                            if (new File(CacheUtils.getPathVideoCreatedHasAudio(activity)).exists() && new File(CacheUtils.getPathVideoCreatedHasAudio(activity)).length() > 0){
                                // Without overlays there is no watermark pass: the file with audio
                                // is copied to the chosen path off the UI thread, and the media
                                // scan and viewer then run on the UI thread.
                                if (binding.layoutAddView.getChildCount() == 0){
                                    new Thread(new Runnable() {
                                        @Override
                                        public void run() {
                                            FileHelper.copyFile(new File(CacheUtils.getPathVideoCreatedHasAudio(activity)), new File(FilePathVariables.videoPathOutputFinal));
                                            activity.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    popupViewFull.dismiss();
                                                    FileHelper.scanAddedFile(activity, new File(FilePathVariables.videoPathOutputFinal));
                                                    DialogMediaBrowser dialogMediaBrowser = new DialogMediaBrowser(new File(FilePathVariables.videoPathOutputFinal));
                                                    dialogMediaBrowser.show(getChildFragmentManager(), DialogMediaBrowser.class.getSimpleName());
                                                }
                                            });
                                        }
                                    }).start();
                                }else{
                                    // ffmpegType is switched before the command starts, so this
                                    // run's progress and finish messages land in the
                                    // ADD_TEXT_TO_VIDEO branches.
                                    ffmpegType = FfmpegConstants.ADD_TEXT_TO_VIDEO;
                                    String[] command = FFmpegUtils.addWaterMark(CacheUtils.getPathVideoCreatedHasAudio(activity), CacheUtils.getPathImageScreenShot(activity), FilePathVariables.videoPathOutputFinal);
                                    fFmpegHandler.executeFFmpegCmd(command);
                                }
                            }else{
                                // setDone turns the progress popup into an error message.
                                popupViewFull.setDone(getString(R.string.error_general));
                            }
                            break;
                        case FfmpegConstants.ADD_TEXT_TO_VIDEO:
                            if (new File(FilePathVariables.videoPathOutputFinal).exists() && new File(FilePathVariables.videoPathOutputFinal).length() > 0){
                                popupViewFull.dismiss();
                                FileHelper.scanAddedFile(activity, new File(FilePathVariables.videoPathOutputFinal));
                                DialogMediaBrowser dialogMediaBrowser = new DialogMediaBrowser(new File(FilePathVariables.videoPathOutputFinal));
                                dialogMediaBrowser.show(getChildFragmentManager(), DialogMediaBrowser.class.getSimpleName());
                            }else{
                                popupViewFull.setDone(getString(R.string.error_general));
                            }
                            break;
                        // The concatenated track is ready, so the next pass muxes it with the
                        // silent video; the popup text and bar restart at 0% for this pass.
                        case FfmpegConstants.CONCAT_AUDIO:
                            ffmpegType = FfmpegConstants.ADD_AUDIO_VIDEO_NO_AUDIO;
                            popupViewFull.updateMessage(String.format(getString(R.string.processing_video_keep_app_open), "0%"));
                            popupViewFull.updateProgressBar(0);
                            String[] commandInsertMusic = FFmpegUtils.insertMusicToVideoNoAudio(CacheUtils.getPathVideoCreatedNoAudio(activity), CacheUtils.getPathMusicConcat(activity), CacheUtils.getPathVideoCreatedHasAudio(activity));
                            fFmpegHandler.executeFFmpegCmd(commandInsertMusic);
                            break;
                    }
                }else if (msg.what == FFmpegHandler.MSG_PROGRESS){
                    // arg1 carries this run's percent; since one handler serves every pass, the
                    // label and scaling depend on ffmpegType.
                    int percent = msg.arg1;
                    switch (ffmpegType){
                        case FfmpegConstants.AUDIO_FILE_TO_MP3:
                        case FfmpegConstants.CONCAT_AUDIO:
                            popupViewFull.updateMessage(String.format(getString(R.string.processing_audio_keep_app_open), percent + "%"));
                            popupViewFull.updateProgressBar(percent);
                            break;
                        case FfmpegConstants.ADD_AUDIO_VIDEO_NO_AUDIO:
                            if (binding.layoutAddView.getChildCount() != 0){
                                // With overlays the export runs two FFmpeg passes, so
                                // ADD_AUDIO_VIDEO_NO_AUDIO fills 0-50% and ADD_TEXT_TO_VIDEO fills
                                // 50-100%. Example: 60% in ADD_TEXT_TO_VIDEO shows 80%.
                                percentVideo = (int) (percent * 0.5f);
                                popupViewFull.updateMessage(String.format(getString(R.string.processing_video_keep_app_open), (int)percentVideo + "%"));
                                popupViewFull.updateProgressBar((int) percentVideo);
                            }else{
                                popupViewFull.updateMessage(String.format(getString(R.string.processing_video_keep_app_open), percent + "%"));
                                popupViewFull.updateProgressBar(percent);
                            }
                            break;
                        case FfmpegConstants.ADD_TEXT_TO_VIDEO:
                            // 50 is added so the second pass continues where the first stopped: 0%
                            // shows 50% and 100% shows 100%.
                            percentVideo = (int) (percent * 0.5f + 50);
                            popupViewFull.updateMessage(String.format(getString(R.string.processing_video_keep_app_open), (int)percentVideo + "%"));
                            popupViewFull.updateProgressBar((int) percentVideo);
                            break;
                    }
                }
            }
        });
        // The strip calls this as it scrolls, with the clip index under the centre and the
        // fraction of the total length reached.
        imageGroupListener = new HorizontalThumbnailListView.ImageGroupListener() {
            @Override
            public void onImageGroupProcess(int indexPosition, float vwRoll, float percent, boolean isMoving) {
                super.onImageGroupProcess(indexPosition, vwRoll, percent, isMoving);
                // Example: a fraction of 0.25 of a 20000 ms slideshow gives position 5000 ms.
                position = (long) (percent * mTotalDuration);
                // While playing, entering another clip restarts the smooth scroll at that clip's
                // length, so each clip plays at its own speed; smoothScroller stays null until the
                // first scrollTo.
                if (smoothScroller != null && indexPosition != indexItem && isPlay){
                    scrollTo(listTime.get(indexPosition));
                }
                indexItem = indexPosition;
                // Textures are loaded only for the visible list items before the engine seeks.
                IEManager.getInstance().loadTextureSafely(linearLayoutmanager.findFirstVisibleItemPosition(), linearLayoutmanager.findLastVisibleItemPosition());
                IEManager.getInstance().seek(position);
                // A base of now minus position makes the progress timer display position.
                binding.tvProgress.setBase(SystemClock.elapsedRealtime() - position);
            }
        };
        // The width of the imageItem drawable sets item spacing, and sizeImage sets each cell's
        // size.
        adapterImage = new AdapterImage(activity, listImage, imageItem.getWidth(), sizeImage, new AdapterImage.OnClick() {
            @Override
            public void onClickListener(int position) {
                // Odd positions are images, even positions are transition slots
                if (position % 2 != 0){
                    // Image cell: opens the duration dialog for this image, whose engine clip
                    // index is position / 2.
                    DialogDuration dialogDuration = new DialogDuration(listImage, position, new OnAnyScreenActionListener() {
                        @Override
                        public void onDismiss() {
                            listImage.get(position).setSelected(false);
                            adapterImage.notifyDataSetChanged();
                        }

                        @Override
                        public void anyAction() {
                        }
                    }, new DialogDuration.OnDoneDuration() {
                        @SuppressLint("NotifyDataSetChanged")
                        @Override
                        public void onDone(int timeDuration, boolean isApplyAll) {
                            // mTotalDuration is zeroed because initThumbnailList below sums it
                            // again from every image.
                            mTotalDuration = 0;
                            if (isApplyAll){
                                for (int i = 0; i < listImage.size(); i++) {
                                    if (i % 2 != 0){
                                        // Passes the new clip length (duration plus transition)
                                        // and its change from the old length: 3000 + 2000 ms
                                        // becoming 4000 + 2000 ms gives 6000 and a change of 1000.
                                        IEManager.getInstance().setClipDuration(i/2, timeDuration + listImage.get(i).getTransitionDuration(),
                                                (timeDuration + listImage.get(i).getTransitionDuration()) - (listImage.get(i).getDuration() + listImage.get(i).getTransitionDuration()));
                                        listImage.get(i).setDuration(timeDuration);
                                        // A transition that is on is removed and set again at 2000
                                        // ms after the length change; one that is turned off keeps
                                        // a transition duration of 0, so the clip length equals
                                        // its duration.
                                        if (!listTransition.get(i/2).isTurnoff()){
                                            IEManager.getInstance().removeTransition(i/2, false);
                                            IEManager.getInstance().setTransition(i/2, getTransitionById(listTransition.get(i/2).getTransitionSelected()), 2000, false);
                                        }else{
                                            listImage.get(i).setTransitionDuration(0);
                                        }
                                    }
                                }
                            }else{
                                IEManager.getInstance().setClipDuration(position/2, timeDuration + listImage.get(position).getTransitionDuration(),
                                        (timeDuration + listImage.get(position).getTransitionDuration()) - (listImage.get(position).getDuration() + listImage.get(position).getTransitionDuration()));
                                listImage.get(position).setDuration(timeDuration);
                                if (!listTransition.get(position/2).isTurnoff()){
                                    IEManager.getInstance().removeTransition(position/2, false);
                                    IEManager.getInstance().setTransition(position/2, getTransitionById(listTransition.get(position/2).getTransitionSelected()), 2000, false);
                                }else{
                                    listImage.get(position).setTransitionDuration(0);
                                }
                            }
                            // Afterwards the highlight is cleared, and the strip and timing lists
                            // are emptied and rebuilt without re-adding clips.
                            listImage.get(position).setSelected(false);
                            adapterImage.notifyDataSetChanged();
                            binding.horizontalView.clear();
                            listTime.clear();
                            listDistance.clear();
                            initThumbnailList(false);
                        }
                    });
                    dialogDuration.show(getChildFragmentManager(), DialogDuration.class.getSimpleName());
                    // Centres the list on this image: allPixel is the image's start boundary plus
                    // half a cell, so position 3 with 306 px cells gives 306 + 153 = 459. For the
                    // first image the strip is also moved directly.
                    if ((position / 2) - 1 >= 0){
                        allPixel = listDistance.get((position / 2) - 1) + (sizeImage / 2);
                    }else{
                        allPixel = sizeImage / 2;
                        // The first clip's strip offset is allPixel times the clip's whole
                        // seconds, the same mapping onScrolled uses before the first boundary.
                        binding.horizontalView.scrollTo((int) (allPixel * (listTime.get(0) / 1000)), 0);
                    }
                    // The offset centres the cell on screen, matching the centre line that the
                    // strip and allPixel use.
                    linearLayoutmanager.scrollToPositionWithOffset(position, (ScreenUtils.getScreenWidth(activity) / 2) - (sizeImage / 2));
                    // Only the tapped image stays selected; the adapter draws the highlight after
                    // the refresh.
                    for (int i = 0; i < listImage.size(); i++) {
                        if (i % 2 != 0){
                            if (i != position){
                                listImage.get(i).setSelected(false);
                            }else{
                                listImage.get(i).setSelected(true);
                            }
                        }
                    }
                   adapterImage.notifyDataSetChanged();
                }else{
                    // Transition slot: allPixel and allPixelTrans both go to the boundary before
                    // this slot, which is the end of the previous image's cell, or half a cell
                    // when there is no earlier boundary.
                    if ((position / 2) - 1 >= 0){
                        allPixel = listDistance.get((position / 2) - 1);
                        allPixelTrans = listDistance.get((position / 2) - 1);
                    }else{
                        allPixel = sizeImage / 2;
                        allPixelTrans = sizeImage / 2;
                    }
                    // An offset of half the screen puts the slot's left edge on the centre line.
                    linearLayoutmanager.scrollToPositionWithOffset(position, (ScreenUtils.getScreenWidth(activity) / 2));
                    // The slot's transition index is (position / 2) - 1, the gap between the
                    // images at position - 1 and position + 1.
                    DialogTransitionEffect dialogTransitionEffect = new DialogTransitionEffect(sizeImage, (position / 2) - 1, listTransition, effectList, new DialogTransitionEffect.OnChooseEffectDone() {
                        @Override
                        public void onChooseEffectDone(int transitionSelected, boolean isRandom, boolean isTurnOff, boolean isApplyAll) {
                            // Turning off zeroes the transition duration, so the clip shrinks to
                            // its plain duration, and removes the engine transition; with
                            // apply-all every entry is turned off.
                            if (isTurnOff){
                                if (isApplyAll){
                                    for (int i = 0; i < listTransition.size(); i++) {
                                        listTransition.get(i).setTurnoff(true);
                                        listTransition.get(i).setRandom(false);
                                        listImage.get(i * 2 + 1).setTransitionDuration(0);
                                        // The third argument is 0 on these calls, and
                                        // updateDuration is called once after all changes below.
                                        IEManager.getInstance().setClipDuration(i, listImage.get(i * 2 + 1).getDuration() + listImage.get(i * 2 + 1).getTransitionDuration(), 0);
                                        IEManager.getInstance().removeTransition(i, false);
                                    }
                                }else{
                                    listTransition.get((position / 2) - 1).setTurnoff(true);
                                    listTransition.get((position / 2) - 1).setRandom(false);
                                    listImage.get(position - 1).setTransitionDuration(0);
                                    IEManager.getInstance().setClipDuration((position / 2) - 1, listImage.get(position - 1).getDuration() + listImage.get(position - 1).getTransitionDuration(), 0);
                                    IEManager.getInstance().removeTransition((position / 2) - 1, false);
                                }
                                IEManager.getInstance().updateDuration();
                            }else if (isRandom){
                                if (isApplyAll){
                                    for (int i = 0; i < listTransition.size(); i++) {
                                        // The last image is skipped for timing because nothing
                                        // follows it, so its transition duration is left as it is;
                                        // every entry still gets its own random effect.
                                        if (i < listTransition.size() - 1){
                                            listImage.get(i * 2 + 1).setTransitionDuration(2000);
                                            IEManager.getInstance().setClipDuration(i, listImage.get(i * 2 + 1).getDuration() + listImage.get(i * 2 + 1).getTransitionDuration(), 0);
                                        }
                                        listTransition.get(i).setTurnoff(false);
                                        listTransition.get(i).setRandom(true);
                                        // nextInt(size - 2) + 2 draws from 2 to 31 with 32
                                        // entries, never the off and random placeholders at 0 and
                                        // 1.
                                        int transitionRandom = (new Random()).nextInt(effectList.size() - 2) + 2;
                                        listTransition.get(i).setTransitionSelected(transitionRandom);
                                        IEManager.getInstance().setTransition(i, getTransitionById(transitionRandom), 2000, false);
                                    }
                                }else{
                                    listImage.get(position - 1).setTransitionDuration(2000);
                                    IEManager.getInstance().setClipDuration((position / 2) - 1, listImage.get(position - 1).getDuration() + listImage.get(position - 1).getTransitionDuration(), 0);
                                    listTransition.get((position / 2) - 1).setTurnoff(false);
                                    listTransition.get((position / 2) - 1).setRandom(true);
                                    // Single-slot random keeps the id drawn by the last random
                                    // preview in onClickItemEffect.
                                    listTransition.get((position / 2) - 1).setTransitionSelected(transitionRandom);
                                    IEManager.getInstance().setTransition((position / 2) - 1, getTransitionById(transitionRandom), 2000, false);
                                }
                                IEManager.getInstance().updateDuration();
                            }else{
                                // A picked effect uses the same timing as random, with
                                // transitionSelected stored and applied.
                                if (isApplyAll){
                                    for (int i = 0; i < listTransition.size(); i++) {
                                        if (i < listTransition.size() - 1){
                                            listImage.get(i * 2 + 1).setTransitionDuration(2000);
                                            IEManager.getInstance().setClipDuration(i, listImage.get(i * 2 + 1).getDuration() + listImage.get(i * 2 + 1).getTransitionDuration(), 0);
                                        }
                                        listTransition.get(i).setTurnoff(false);
                                        listTransition.get(i).setRandom(false);
                                        listTransition.get(i).setTransitionSelected(transitionSelected);
                                        IEManager.getInstance().setTransition(i, getTransitionById(transitionSelected), 2000, false);
                                    }
                                }else{
                                    listImage.get(position - 1).setTransitionDuration(2000);
                                    IEManager.getInstance().setClipDuration((position / 2) - 1, listImage.get(position - 1).getDuration() + listImage.get(position - 1).getTransitionDuration(), 0);
                                    listTransition.get((position / 2) - 1).setTurnoff(false);
                                    listTransition.get((position / 2) - 1).setRandom(false);
                                    listTransition.get((position / 2) - 1).setTransitionSelected(transitionSelected);
                                    IEManager.getInstance().setTransition((position / 2) - 1, getTransitionById(transitionSelected), 2000, false);
                                }
                                IEManager.getInstance().updateDuration();
                            }
                            // Each branch ends by rebuilding the timing lists from listImage,
                            // since clip lengths may have changed.
                            mTotalDuration = 0;
                            listTime.clear();
                            listDistance.clear();
                            binding.horizontalView.clear();
                            initThumbnailList(false);
                        }
                    }, new DialogTransitionEffect.OnClickItemEffect() {
                        @Override
                        public void onClickItemEffect(int transitionPosition) {
                            // Preview only: entries 0 and 1 remove or randomize the engine
                            // transition and others apply that id; listTransition is left
                            // unchanged so onScrolled can restore the stored effect when the
                            // preview ends.
                            if (transitionPosition == 0){
                                IEManager.getInstance().removeTransition((position / 2) - 1, false);
                            }else if (transitionPosition == 1){
                                transitionRandom = (new Random()).nextInt(effectList.size() - 2) + 2;
                                IEManager.getInstance().setTransition((position / 2) - 1, getTransitionById(transitionRandom), 2000, false);
                            }else{
                                IEManager.getInstance().setTransition((position / 2) - 1, getTransitionById(transitionPosition), 2000, false);
                            }
                            isPreviewingTrans = true;
                            binding.ivPlay.setImageResource(R.drawable.ic_l_pause);
                            // Pixels covering the last 2000 ms of the previous clip: a 306 px cell
                            // and a 5000 ms clip give (306 / 5000) × 2000 = 122 px.
                            scrollUsedToPreview = (int) (((float)sizeImage / listTime.get((position / 2) - 1)) * 2000);
                            // The list is moved back that many pixels from the slot, so playback
                            // runs into the transition and stops at allPixelTrans.
                            allPixel = allPixelTrans - scrollUsedToPreview;
                            linearLayoutmanager.scrollToPositionWithOffset(position, (ScreenUtils.getScreenWidth(activity) / 2) + scrollUsedToPreview);
                            // Starts playback at the current clip's speed; isPlay stays false
                            // here, so clip changes don't restart the scroll during a preview.
                            scrollTo(listTime.get(indexItem));
                        }
                    });
                    dialogTransitionEffect.show(getChildFragmentManager(), DialogTransitionEffect.class.getSimpleName());
                }
            }
        });
        binding.rcvMedia.setAdapter(adapterImage);
        linearLayoutmanager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        binding.rcvMedia.setLayoutManager(linearLayoutmanager);
        // Cells are laid out in a horizontal row, spaced by ItemDecorator using the drawable's
        // width.
        binding.rcvMedia.addItemDecoration(new ItemDecorator(imageItem.getWidth()));
        binding.rcvMedia.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                state = newState;
                // Idle stops playback and lines the music up with the list position. Dragging only
                // clears isPlay.
                if (state == RecyclerView.SCROLL_STATE_IDLE){
                    // Stopping on idle also pauses the music and seeks it to position, wrapped
                    // into the track: 70000 ms in a 30000 ms track seeks to 10000 ms.
                    isPlay = false;
                    binding.ivPlay.setImageResource(R.drawable.ic_l_play);
                    binding.rcvMedia.stopScroll();
                    if (audioPlayer != null){
                        if (audioPlayer.isPlaying()){
                            audioPlayer.pause();
                        }
                        if (position > audioPlayer.getDuration()){
                            long resPosition = position - (audioPlayer.getDuration() * (position / audioPlayer.getDuration()));
                            audioPlayer.seekTo((int) resPosition);
                        }else{
                            audioPlayer.seekTo((int) position);
                        }
                    }
                }else if (state == RecyclerView.SCROLL_STATE_DRAGGING){
                    isPlay = false;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // allPixel follows the list by accumulating dx and is never allowed below 0.
                allPixel += dx;
                if (allPixel < 0) {
                    allPixel = 0;
                }
                // Scans the boundaries from the last down; the first one allPixel exceeds that
                // still has a clip after it means clip i + 1 is under the centre. Past the final
                // boundary this settles on the last clip.
                for (int i = listDistance.size() - 1; i >= 0; i--) {
                    if (allPixel > listDistance.get(i)){
                        if (i + 1 < listDistance.size()){
                            // The strip moves sizeImage px per whole second while the list moves
                            // sizeImage px per clip, so x is the strip width of all earlier clips
                            // and the remainder is scaled by clip i + 1's seconds. Clips of 3000
                            // and 5000 ms, 306 px cells and allPixel 400 give x = 918 and scrollX
                            // = 918 + 94 × 5 = 1388.
                            int x = 0;
                            for (int j = 0; j < i + 1; j++) {
                                x += sizeImage * (listTime.get(j) / 1000);
                            }
                            scrollX = (int) (x + ((allPixel - (sizeImage * (i + 1))) * (listTime.get(i + 1)/1000)));
                            binding.horizontalView.scrollTo(scrollX, 0);
                            if (isPreviewingTrans && allPixel >= allPixelTrans){
                                binding.ivPlay.setImageResource(R.drawable.ic_l_play);
                                binding.rcvMedia.stopScroll();
                                isPreviewingTrans = false;
                                // Puts back the stored transition for the previous clip once the
                                // list reaches or passes the previewed transition's edge.
                                // indexItem - 1 is used because by then the list has moved past
                                // the transition into the next image.
                                IEManager.getInstance().setTransition(indexItem - 1, getTransitionById(listTransition.get(indexItem - 1).getTransitionSelected()), listImage.get(((indexItem - 1) * 2) + 1).getTransitionDuration(), false);
                            }
                            // Within a tenth of a cell of the end counts as finished: with three
                            // 306 px clips that is allPixel at or above 918 - 30 = 888.
                            if (allPixel >= listDistance.get(listDistance.size() - 1) - (sizeImage / 10)){
                                isDone = true;
                            }else{
                                isDone = false;
                            }
                            break;
                        }
                    }else{
                        // Before the first boundary the strip offset is allPixel times the first
                        // clip's whole seconds.
                        if (allPixel < listDistance.get(0)){
                            binding.horizontalView.scrollTo((int) (allPixel * (listTime.get(0) / 1000)), 0);
                            scrollX = (int) (allPixel * (listTime.get(0) / 1000));
                            // A preview running inside the first clip ends within 3 px of the
                            // first boundary and restores transition indexItem from
                            // listTransition.
                            if (isPreviewingTrans && allPixel >= listDistance.get(0) - 3){
                                isPreviewingTrans = false;
                                binding.ivPlay.setImageResource(R.drawable.ic_l_play);
                                binding.rcvMedia.stopScroll();
                                IEManager.getInstance().setTransition(indexItem, getTransitionById(listTransition.get(indexItem).getTransitionSelected()), listImage.get((indexItem * 2) + 1).getTransitionDuration(), false);
                            }
                            break;
                        }
                    }
                }
            }
        });
        // Flings faster than 2500 px/s in either direction are re-issued at that cap; slower ones
        // return false and get RecyclerView's normal handling.
        binding.rcvMedia.setOnFlingListener(new RecyclerView.OnFlingListener() {
            @Override
            public boolean onFling(int velocityX, int velocityY) {
                if (Math.abs(velocityX) > 2500){
                    velocityX = (int) Math.signum(velocityX) * 2500;
                    binding.rcvMedia.fling(velocityX, velocityY);
                    return true;
                }
                return false;
            }
        });
        // Sizes layoutPreview once layoutMax has been measured: the video size is fitted into
        // layoutMax, and the returned scale is kept for overlay position maths; the listener then
        // removes itself.
        binding.layoutMax.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                scale = MethodHelper.resizeAndScaleLayoutPreview(SizeUtils.getSizeFitParent(new Size(binding.layoutMax.getWidth(), binding.layoutMax.getHeight()), new Size(MethodHelper.getVideoSize(activity).getWidth(), MethodHelper.getVideoSize(activity).getHeight())),
                        new Size(MethodHelper.getVideoSize(activity).getWidth(), MethodHelper.getVideoSize(activity).getHeight()),
                        binding.layoutPreview);
                binding.layoutMax.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    /**
     * Touches on the preview area go to gestureDetector, which turns a confirmed single tap into a
     * play or pause.
     */
    private void initListener(){
        binding.layoutMax.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return gestureDetector.onTouchEvent(event);
            }
        });
        binding.ivPlay.setOnClickListener(this);
        binding.layoutRatio.setOnClickListener(this);
        binding.layoutImage.setOnClickListener(this);
        binding.layoutMusic.setOnClickListener(this);
        binding.layoutText.setOnClickListener(this);
    }

    /**
     * Replaces the music: the old player is released, the new one is prepared synchronously,
     * started and paused so it sits ready at the current slideshow position.
     */
    private void initAudio(String audioPath){
        // musicPath is what saveVideo checks to choose between the export routes with and without
        // music.
        FilePathVariables.musicPath = audioPath;
        if (audioPlayer != null){
            audioPlayer.stop();
            audioPlayer.reset();
            audioPlayer.release();
        }
        try {
            audioPlayer = new MediaPlayer();
            audioPlayer.setDataSource(audioPath);
            audioPlayer.prepare();
            audioPlayer.start();
            audioPlayer.pause();
            // Positions past the track's end wrap around: position 45000 ms in a 20000 ms track
            // gives 45000 - 20000 × 2 = 5000 ms.
            if (position > audioPlayer.getDuration()){
                long resPosition = position - (audioPlayer.getDuration() * (position / audioPlayer.getDuration()));
                audioPlayer.seekTo((int) resPosition);
            }else{
                audioPlayer.seekTo((int) position);
            }
            // When the track ends before the slideshow's total length it restarts, looping the
            // music; otherwise it stays stopped.
            audioPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    if (mTotalDuration > audioPlayer.getDuration()){
                        audioPlayer.start();
                    }
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
            // A source that can't be set or prepared drops the music instead of keeping the
            // player.
            dropUnsupportedMusic();
        }
    }

    /**
     * A track that can't be converted or opened leaves the slideshow without music, so the export
     * takes its no-music route.
     */
    private void dropUnsupportedMusic(){
        FilePathVariables.musicPath = "";
        if (audioPlayer != null){
            audioPlayer.release();
            audioPlayer = null;
        }
        popupViewFull.setDone(getString(R.string.file_not_supported));
    }

    /**
     * Rebuilds the strip and timing lists from listImage: each image becomes a group of one
     * thumbnail per whole second, listTime gets its length in ms, listDistance its end boundary in
     * allPixel units, and mTotalDuration the sum. It only appends, so callers clear the strip and
     * both lists, and zero mTotalDuration, first.
     */
    private void initThumbnailList(boolean isFirst) {
        int thumbWidth = sizeImage;
        int viewHeight = sizeImage / 2;
        // Half-screen padding at both ends lets the first and last thumbnails reach the centre
        // line.
        int startPaddingWidth = ScreenUtils.getScreenWidth(activity) / 2;
        int endPaddingWidth = ScreenUtils.getScreenWidth(activity) / 2;
        mDistance = 0;
        binding.horizontalView.setImageHeight(viewHeight);
        binding.horizontalView.setImageWidth(thumbWidth);
        binding.horizontalView.setStartPaddingWidth(startPaddingWidth);
        binding.horizontalView.setEndPaddingWidth(endPaddingWidth);
        binding.horizontalView.setPaddingVerticalHeight(DPIUtils.dpToPx(activity, 2));
        binding.horizontalView.setImageGroupListener(imageGroupListener);
        for (int i = 0; i < listImage.size(); i++) {
            if (i % 2 != 0){
                List<HorizontalThumbnailListView.ImageItem> imageItemList = new ArrayList<>();
                // (duration + transitionDuration) / 1000 truncates: a 4500 ms clip gets 4
                // thumbnails.
                for (int j = 0; j < (listImage.get(i).getDuration() + listImage.get(i).getTransitionDuration())/1000; j++) {
                    imageItemList.add(new HorizontalThumbnailListView.ImageItem(BitmapUtils.decodeResource(activity, R.drawable.ic_l_play), thumbWidth, 0, thumbWidth));
                }
                if (isFirst){
                    IEManager.getInstance().addClip(listImage.get(i).getPathImageBlur(), listImage.get(i).getDuration() + listImage.get(i).getTransitionDuration());
                }
                mTotalDuration += listImage.get(i).getDuration() + listImage.get(i).getTransitionDuration();
                listTime.add(listImage.get(i).getDuration() + listImage.get(i).getTransitionDuration());
                binding.horizontalView.newImageGroup(imageItemList);
                // Each clip adds one cell to the boundary: three clips with 306 px cells give 306,
                // 612 and 918.
                mDistance += sizeImage;
                listDistance.add(mDistance);
            }
        }
        // A base of now minus mTotalDuration makes the duration timer display the total length.
        binding.tvDuration.setBase(SystemClock.elapsedRealtime() - mTotalDuration);
    }

    /**
     * Builds the 32 effect choices, then one randomly picked transition per image, each registered
     * with the engine at 2000 ms.
     */
    private void initEffectList(){
        effectList = new ArrayList<>();
        listTransition = new ArrayList<>();
        effectList.add(new TransitionEffect());
        effectList.add(new TransitionEffect());
        effectList.add(new TransitionEffect(R.drawable.wipedown));
        effectList.add(new TransitionEffect(R.drawable.wipeleft));
        effectList.add(new TransitionEffect(R.drawable.wipright));
        effectList.add(new TransitionEffect(R.drawable.wipeup));
        effectList.add(new TransitionEffect(R.drawable.simplezoom));
        effectList.add(new TransitionEffect(R.drawable.rotatescalefade));
        effectList.add(new TransitionEffect(R.drawable.ripple));
        effectList.add(new TransitionEffect(R.drawable.radial));
        effectList.add(new TransitionEffect(R.drawable.invetedpagecur));
        effectList.add(new TransitionEffect(R.drawable.glitchmemories));
        effectList.add(new TransitionEffect(R.drawable.flyeye));
        effectList.add(new TransitionEffect(R.drawable.dreamy));
        effectList.add(new TransitionEffect(R.drawable.wind));
        effectList.add(new TransitionEffect(R.drawable.fade));
        effectList.add(new TransitionEffect(R.drawable.hexagonalize));
        effectList.add(new TransitionEffect(R.drawable.fadecolor));
        effectList.add(new TransitionEffect(R.drawable.pinwhee));
        effectList.add(new TransitionEffect(R.drawable.mosaic));
        effectList.add(new TransitionEffect(R.drawable.directionalwarp));
        effectList.add(new TransitionEffect(R.drawable.directionalwipe));
        effectList.add(new TransitionEffect(R.drawable.crosswarp));
        effectList.add(new TransitionEffect(R.drawable.crosszoom));
        effectList.add(new TransitionEffect(R.drawable.stereo));
        effectList.add(new TransitionEffect(R.drawable.crazyparametricfun));
        effectList.add(new TransitionEffect(R.drawable.colorphase));
        effectList.add(new TransitionEffect(R.drawable.butterflywavescrawle));
        effectList.add(new TransitionEffect(R.drawable.bowtihorizomtal));
        effectList.add(new TransitionEffect(R.drawable.burn));
        effectList.add(new TransitionEffect(R.drawable.cube));
        effectList.add(new TransitionEffect(R.drawable.merlin));
        // (listImage.size() - 2) / 2 is the last image's clip index: seven entries hold three
        // images, so i runs from 0 to 2.
        for (int i = 0; i <= (listImage.size() - 2)/2; i++) {
            int transitionRandom = (new Random()).nextInt(effectList.size() - 2) + 2;
            IEManager.getInstance().setTransition(i, getTransitionById(transitionRandom), 2000, false);
            TransitionEffect effect = new TransitionEffect();
            effect.setTransitionSelected(transitionRandom);
            listTransition.add(effect);
        }
    }

    /**
     * Plays by smooth-scrolling towards the end of the list at time / sizeImage ms per pixel, so
     * one cell takes time ms: a 3000 ms clip with 306 px cells moves about 9.8 ms per pixel. No
     * deceleration is added, and because the speed is fixed per call, playback restarts the scroll
     * on each clip change.
     */
    private void scrollTo(float time) {
        smoothScroller = new LinearSmoothScroller(activity) {
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                return time / sizeImage;
            }

            @Override
            protected int calculateTimeForDeceleration(int dx) {
                return 0;
            }
        };
        smoothScroller.setTargetPosition(adapterImage.getItemCount());
        binding.rcvMedia.getLayoutManager().startSmoothScroll(smoothScroller);
    }

    /**
     * Only a confirmed single tap acts, and only when GestureController allows single taps; it
     * presses the play button.
     */
    private class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            if (GestureController.isSingleTap(activity)) {
                binding.ivPlay.performClick();
            }
            return super.onSingleTapConfirmed(e);
        }
    }

    /**
     * Pauses playback, then asks for an mp4 save location. Once one is picked, the overlay layer
     * is saved as an image off the UI thread, the engine renders the silent video, and onSaved
     * picks the next step.
     */
    private void saveVideo(){
        pausePlayer();
        // Nothing opens if a save dialog is already showing.
        if (DialogUtils.enableShowDialogFragment(getChildFragmentManager(), DialogConfirmSaveFile.class.getSimpleName())){
            DialogConfirmSaveFile dialogConfirmSaveFile = new DialogConfirmSaveFile(false, "mp4", new OnFileActionListener() {
                @Override
                public void onAction(File file) {
                    // The chosen path is kept in FilePathVariables, where the FFmpeg handler's
                    // finish branches read it.
                    FilePathVariables.videoPathOutputFinal = file.getPath();
                    popupViewFull.setMessage(String.format(getString(R.string.exporting_video_keep_app_open), "0%"));
                    popupViewFull.show();
                    // Reset cached audio and video output
                    FileHelper.deleteFile(new File(CacheUtils.getPathMusicConcat(activity)));
                    // The cached video folder is deleted and recreated, so the
                    // exists-and-non-empty checks in the handler only see files from this run.
                    FileHelper.deleteFile(new File(CacheUtils.getPathVideoParent(activity)));
                    FileHelper.createFolder(new File(CacheUtils.getPathVideoParent(activity)));
                    FileHelper.createFolder(new File(FileController.getSavedLocation(activity)));
                    // Odd video sizes are rounded up to even: 1081 becomes 1082.
                    int width = MethodHelper.getVideoSize(activity).getWidth() % 2 != 0 ? MethodHelper.getVideoSize(activity).getWidth() + 1 : MethodHelper.getVideoSize(activity).getWidth();
                    int height = MethodHelper.getVideoSize(activity).getHeight() % 2 != 0 ? MethodHelper.getVideoSize(activity).getHeight() + 1 : MethodHelper.getVideoSize(activity).getHeight();
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // The overlay layer is captured as a PNG on a worker thread; the
                            // watermark pass uses it when layoutAddView has children.
                            MethodHelper.savePhotoToFolder(CacheUtils.getPathImageScreenShot(activity), "Screenshot.png", BitmapUtils.getBitmapFromView(binding.layoutAddView));
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Rendering starts on the UI thread only after the screenshot
                                    // is written, so the watermark image exists before any FFmpeg
                                    // pass needs it.
                                    IEManager.getInstance().saveAsVideo(width, height, 0,
                                            new File(CacheUtils.getPathVideoCreatedNoAudio(activity)), null, 0, linearLayoutmanager.findFirstVisibleItemPosition(), linearLayoutmanager.findLastVisibleItemPosition(), new SaveListener() {
                                                @Override
                                                public void onSaveFailed() {
                                                    popupViewFull.setDone(getString(R.string.error_general));
                                                }

                                                @Override
                                                public void onSaveProgress(float progress) {
                                                    super.onSaveProgress(progress);
                                                    // Progress above 1 is ignored; values up to 1 are
                                                    // shown as a percentage.
                                                    if (progress <= 1.0f){
                                                        popupViewFull.updateMessage(String.format(getString(R.string.exporting_video_keep_app_open), ((int)(progress * 100)) + "%"));
                                                        popupViewFull.updateProgressBar((int)(progress * 100));
                                                    }
                                                }

                                                @Override
                                                public void onSaved(File file) {
                                                    scrollTo(10000000.0f);
                                                    new Handler().postDelayed(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            binding.rcvMedia.stopScroll();
                                                        }
                                                    }, 1000);
                                                    // Export path after the silent video is rendered.
                                                    // With no music and no overlays the file is copied.
                                                    // With no music but with overlays a screenshot
                                                    // watermark is added (ADD_TEXT_TO_VIDEO). With
                                                    // music the audio is concatenated first
                                                    // (CONCAT_AUDIO).
                                                    if (TextUtils.isEmpty(FilePathVariables.musicPath)){
                                                        if (binding.layoutAddView.getChildCount() == 0){
                                                            new Thread(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    FileHelper.copyFile(new File(CacheUtils.getPathVideoCreatedNoAudio(activity)), new File(FilePathVariables.videoPathOutputFinal));
                                                                    activity.runOnUiThread(new Runnable() {
                                                                        @Override
                                                                        public void run() {
                                                                            popupViewFull.dismiss();
                                                                            FileHelper.scanAddedFile(activity, new File(FilePathVariables.videoPathOutputFinal));
                                                                            DialogMediaBrowser dialogMediaBrowser = new DialogMediaBrowser(new File(FilePathVariables.videoPathOutputFinal));
                                                                            dialogMediaBrowser.show(getChildFragmentManager(), DialogMediaBrowser.class.getSimpleName());
                                                                        }
                                                                    });
                                                                }
                                                            }).start();
                                                        }else{
                                                            popupViewFull.updateMessage(String.format(getString(R.string.processing_video_keep_app_open), "0%"));
                                                            popupViewFull.updateProgressBar(0);
                                                            ffmpegType = FfmpegConstants.ADD_TEXT_TO_VIDEO;
                                                            String[] command = FFmpegUtils.addWaterMark(CacheUtils.getPathVideoCreatedNoAudio(activity), CacheUtils.getPathImageScreenShot(activity), FilePathVariables.videoPathOutputFinal);
                                                            fFmpegHandler.executeFFmpegCmd(command);
                                                        }
                                                    }else{
                                                        ffmpegType = FfmpegConstants.CONCAT_AUDIO;
                                                        List<String> listSource = new ArrayList<>();
                                                        // The track is repeated enough times to cover the
                                                        // video, plus two copies: a 50 s video with a 20 s
                                                        // track gives 2 + 2 = 4 copies.
                                                        int count = (int) (MetadataUtils.getDuration(CacheUtils.getPathVideoCreatedNoAudio(activity))/MetadataUtils.getDuration(FilePathVariables.musicPath)) + 2;
                                                        for (int i = 0; i < count; i++) {
                                                            listSource.add(FilePathVariables.musicPath);
                                                        }
                                                        String[] command = FFmpegUtils.concatAudio(listSource, CacheUtils.getPathMusicConcat(activity));
                                                        fFmpegHandler.executeFFmpegCmd(command);
                                                    }
                                                }
                                            });
                                }
                            });
                        }
                    }).start();
                }
            });
            dialogConfirmSaveFile.show(getChildFragmentManager(), DialogConfirmSaveFile.class.getSimpleName());
        }
        // Called as soon as the save dialog is shown or skipped, not when the export finishes.
        onAnyActionListener.onSuccessful();
    }

    /**
     * Pauses the music, ends scroll-driven playback and resets the play icon; tools call it before
     * opening and onPause calls it on leaving.
     */
    private void pausePlayer(){
        if (audioPlayer != null){
            if (audioPlayer.isPlaying()){
                audioPlayer.pause();
            }
        }
        isPlay = false;
        binding.ivPlay.setImageResource(R.drawable.ic_l_play);
        binding.rcvMedia.stopScroll();
    }

    /**
     * Maps an effect id, an effectList index, to a new engine transition; ids outside 2 to 31,
     * including 0 and 1, return null.
     */
    private AbstractTransition getTransitionById(int transitionId){
        AbstractTransition abstractTransition = null;
        switch (transitionId){
            case 2:
                abstractTransition = new WipeDownTransition();
                break;
            case 3:
                abstractTransition = new WipeLeftTransition();
                break;
            case 4:
                abstractTransition = new WipeRightTransition();
                break;
            case 5:
                abstractTransition = new WipeUpTransition();
                break;
            case 6:
                abstractTransition = new SimpleZoomTransition();
                break;
            case 7:
                abstractTransition = new RotateScaleFadeTransition();
                break;
            case 8:
                abstractTransition = new RippleTransition();
                break;
            case 9:
                abstractTransition = new RadialTransition();
                break;
            case 10:
                abstractTransition = new InvertedPageCurlTransition();
                break;
            case 11:
                abstractTransition = new GlitchMemoriesTransition();
                break;
            case 12:
                abstractTransition = new FlyEyeTransition();
                break;
            case 13:
                abstractTransition = new DreamyTransition();
                break;
            case 14:
                abstractTransition = new WindTransition();
                break;
            case 15:
                abstractTransition = new FadeTransition();
                break;
            case 16:
                abstractTransition = new HexagonalTransition();
                break;
            case 17:
                abstractTransition = new FadeColorTransition();
                break;
            case 18:
                abstractTransition = new PinWheelTransition();
                break;
            case 19:
                abstractTransition = new MosaicTransition();
                break;
            case 20:
                abstractTransition = new DirectionalWarpTransition();
                break;
            case 21:
                abstractTransition = new DirectionalWipeTransition();
                break;
            case 22:
                abstractTransition = new CrossWarpTransition();
                break;
            case 23:
                abstractTransition = new DoorWayTransition();
                break;
            case 24:
                abstractTransition = new StereoViewerTransition();
                break;
            case 25:
                abstractTransition = new CrazyParametricFunTransition();
                break;
            case 26:
                abstractTransition = new ColorPhaseTransition();
                break;
            case 27:
                abstractTransition = new ButterflyWaveScrawlerTransition();
                break;
            case 28:
                abstractTransition = new BowTieHorizontalTransition();
                break;
            case 29:
                abstractTransition = new BurnTransition();
                break;
            case 30:
                abstractTransition = new CubeTransition();
                break;
            case 31:
                abstractTransition = new PerlinTransition();
                break;
        }
        return abstractTransition;
    }

    /**
     * Hands each activity result on to every child fragment, so dialogs opened through
     * getChildFragmentManager receive their results.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        for (Fragment fragment : getChildFragmentManager().getFragments()) {
            if (fragment != null) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * Footer and play clicks; the image and music tools pause playback before opening, and the
     * ratio tool pauses when a ratio is chosen.
     */
    @Override
    public void onClick(View v) {
        AnimationHelper.setAnimationClick(v);
        switch (v.getId()){
            case R.id.iv_play:
                // Play: after the end has been reached, the list, allPixel and music first rewind
                // to 0; then the list scrolls at the current clip's speed and the music starts.
                // Pause stops both.
                if (!isPlay){
                    isPlay = true;
                    if (isDone){
                        isDone = false;
                        allPixel = 0;
                        linearLayoutmanager.scrollToPositionWithOffset(0, ScreenUtils.getScreenWidth(activity));
                        if (audioPlayer != null){
                            audioPlayer.seekTo(0);
                        }
                    }
                    scrollTo(listTime.get(indexItem));
                    binding.ivPlay.setImageResource(R.drawable.ic_l_pause);
                    if (audioPlayer != null){
                        audioPlayer.start();
                    }
                }else{
                    binding.ivPlay.setImageResource(R.drawable.ic_l_play);
                    isPlay = false;
                    binding.rcvMedia.stopScroll();
                    if (audioPlayer != null){
                        audioPlayer.pause();
                    }
                }
                break;
            case R.id.layout_image:
                pausePlayer();
                if (DialogUtils.enableShowDialogFragment(getChildFragmentManager(), DialogDragImage.class.getSimpleName())){
                    DialogDragImage dialogDragImage = new DialogDragImage(listImage, listTransition, new DialogDragImage.OnDoneDragImage() {
                        @SuppressLint("NotifyDataSetChanged")
                        @Override
                        public void onDoneDragImage(List<String> listPathDragImages, int from, int to) {
                            // Moves image from to image slot to in a copy of the interleaved list,
                            // keeping a slot between images. With A, B, C at 1, 3, 5, from 0 and
                            // to 2: remove A, insert A at 5, insert a blank slot at 5, remove the
                            // slot now at 1, giving B, C, A each followed by a slot.
                            List<Image> list = new ArrayList<>();
                            list.addAll(listImage);
                            if (from < to){
                                list.remove((from * 2) + 1);
                                list.add((to * 2) + 1, listImage.get((from * 2) + 1));
                                list.add((to * 2) + 1, new Image("", "", "", 0, 0));
                                list.remove((from * 2) + 1);
                            }else{
                                // Moving left removes the image and the slot after it, then
                                // inserts a blank slot and the image at to: from 2 and to 0 turn
                                // A, B, C into C, A, B.
                                list.remove((from * 2) + 1);
                                list.remove((from * 2) + 1);
                                list.add((to * 2) + 1, new Image("", "", "", 0, 0));
                                list.add((to * 2) + 1, listImage.get((from * 2) + 1));
                            }
                            listImage.clear();
                            listImage.addAll(list);
                            // The engine's clip list is reordered the same way by clip index.
                            IEManager.getInstance().getClipList().add(to, IEManager.getInstance().getClipList().remove(from));
                            adapterImage.notifyDataSetChanged();
                        }
                    }, new DialogDragImage.OnUpdateTime() {
                        @SuppressLint("NotifyDataSetChanged")
                        @Override
                        public void onUpdateTime(int timeTransition) {
                            popupViewFull.updateMessage(getString(R.string.processing));
                            popupViewFull.show();
                            // Runs on the UI thread, which onScrolled reads listTime and
                            // listDistance on, so they are never cleared under it.
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mTotalDuration = 0;
                                    binding.horizontalView.clear();
                                    listTime.clear();
                                    listDistance.clear();
                                    for (int i = 0; i < listImage.size(); i++) {
                                        if (i % 2 != 0){
                                            // Every image except the last gets 2000 ms when its
                                            // transition is on, else 0; the last image, at size -
                                            // 2, gets 0 because nothing follows it, and its clip
                                            // is the engine's final clip.
                                            if (i != listImage.size() - 2){
                                                if (!listTransition.get(i/2).isTurnoff()){
                                                    listImage.get(i).setTransitionDuration(2000);
                                                    IEManager.getInstance().setClipDuration(i/2, listImage.get(i).getDuration() + listImage.get(i).getTransitionDuration(), 0);
                                                }else{
                                                    listImage.get(i).setTransitionDuration(0);
                                                    IEManager.getInstance().setClipDuration(i/2, listImage.get(i).getDuration() + listImage.get(i).getTransitionDuration(), 0);
                                                }
                                            }else{
                                                listImage.get(listImage.size() - 2).setTransitionDuration(0);
                                                IEManager.getInstance().setClipDuration(IEManager.getInstance().getClipList().size() - 1, listImage.get(listImage.size() - 2).getDuration() + listImage.get(listImage.size() - 2).getTransitionDuration(), 0);
                                            }
                                        }
                                    }

                                    initThumbnailList(false);
                                    IEManager.getInstance().updateDuration();

                                    // Transitions are re-applied with the durations just set,
                                    // skipping turned-off ones.
                                    for (int i = 0; i < listTransition.size(); i++) {
                                        if (!listTransition.get(i).isTurnoff()){
                                            IEManager.getInstance().setTransition(i, getTransitionById(listTransition.get(i).getTransitionSelected()), listImage.get(i * 2 + 1).getTransitionDuration(), false);
                                        }
                                    }
                                    activity.runOnUiThread(new Runnable() {
                                        @SuppressLint("NotifyDataSetChanged")
                                        @Override
                                        public void run() {
                                            // Each clip's loaded-texture flag is cleared; then a
                                            // very slow scroll of 100000 / sizeImage ms per pixel
                                            // runs for 1500 ms before it stops, about 4 px with
                                            // 306 px cells.
                                            for (int i = 0; i < IEManager.getInstance().getClipList().size(); i++) {
                                                IEManager.getInstance().getClip(i).setLoadTexture(false);
                                            }
                                            scrollTo(100000.0f);
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    binding.rcvMedia.stopScroll();
                                                    popupViewFull.dismiss();
                                                }
                                            }, 1500);
                                            adapterImage.notifyDataSetChanged();
                                            popupViewFull.dismiss();
                                        }
                                    });
                                }
                            });
                        }
                    });
                    dialogDragImage.show(getChildFragmentManager(), DialogDragImage.class.getSimpleName());
                }
                onAnyActionListener.onSuccessful();
                break;
            // Ratio tool: overlay positions are stored before the preview is resized and put back
            // after the clips are rebuilt.
            case R.id.layout_ratio:
                if (DialogUtils.enableShowDialogFragment(getChildFragmentManager(), DialogRatioPicker.class.getSimpleName())){
                    int[] location = new int[2];
                    // Remember each added view's position relative to the preview
                    for (int i = 0; i < binding.layoutAddView.getChildCount(); i++) {
                        binding.layoutAddView.getChildAt(i).getLocationOnScreen(location);
                        // Turns a screen position into one relative to the scaled preview:
                        // layoutMax 1080 px wide with a 1000 px preview at scale 0.9 leaves (1080
                        // - 900) / 2 = 90 px, so screen x 300 becomes 210. y also subtracts the
                        // status bar and header heights.
                        float x = location[0] - (binding.layoutMax.getWidth() - binding.layoutPreview.getWidth() * scale)/2;
                        float y = location[1] - ScreenUtils.getStatusBarHeight(activity) - (binding.layoutMax.getHeight() - binding.layoutPreview.getHeight() * scale)/2 - binding.header.getHeight();
                        // The position is kept in the tooltip text as x/y; setTooltipText needs
                        // API 26, so below that nothing is stored or restored.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            binding.layoutAddView.getChildAt(i).setTooltipText(x + "/" + y);
                        }
                    }
                    DialogRatioPicker dialogRatioPicker = new DialogRatioPicker(new OnChangeRatioListener() {
                        @Override
                        public void onDone(int ratioWidth, int ratioHeight) {
                            pausePlayer();
                            // The ratio is stored as the two numbers' digits joined: 16 and 9 give
                            // 169.
                            VideoVariable.videoRatio = Integer.parseInt(Integer.toString(ratioWidth) + ratioHeight);
                            popupViewFull.setMessage(getString(R.string.processing));
                            popupViewFull.show();
                            // One-element arrays let the anonymous callbacks below update shared
                            // counters, since Java inner classes capture only effectively final
                            // locals.
                            float[] percentRatio = {0};
                            // All clips are dropped, then re-added one by one as each image is
                            // blurred again for the new ratio.
                            IEManager.getInstance().getClipList().clear();
                            int[] i = {0};
                            String[] pathImgBlur = {""};
                            long[] duration = {0};
                            // Runs after the last image is blurred: adds that final clip, then
                            // re-fits the preview to the new video size and restores overlay
                            // positions after the nudge scroll.
                            MethodHelper.OnDoneLoadImage onDoneLoadImage = new MethodHelper.OnDoneLoadImage() {
                                @Override
                                public void onDoneLoadImage() {
                                    IEManager.getInstance().addClipIndex(activity, 0, pathImgBlur[0],listImage.get((i[0] * 2) + 1).getDuration() + listImage.get((i[0] * 2) + 1).getTransitionDuration(), duration[0], false);
                                    scale = MethodHelper.resizeAndScaleLayoutPreview(SizeUtils.getSizeFitParent(new Size(binding.layoutMax.getWidth(), binding.layoutMax.getHeight()), new Size(MethodHelper.getVideoSize(activity).getWidth(), MethodHelper.getVideoSize(activity).getHeight())),
                                            new Size(MethodHelper.getVideoSize(activity).getWidth(), MethodHelper.getVideoSize(activity).getHeight()),
                                            binding.layoutPreview);
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            for (int i = 0; i < IEManager.getInstance().getClipList().size(); i++) {
                                                IEManager.getInstance().getClip(i).setLoadTexture(false);
                                            }
                                            scrollTo(100000.0f);
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    binding.rcvMedia.stopScroll();
                                                    for (int i = 0; i < binding.layoutAddView.getChildCount(); i++) {
                                                        String[] xy;
                                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                                            // Overlays without a stored x/y, such as ones added
                                                            // before the ratio dialog opened, keep their place.
                                                            if (binding.layoutAddView.getChildAt(i).getTooltipText() != null){
                                                                xy = binding.layoutAddView.getChildAt(i).getTooltipText().toString().split("/");
                                                                binding.layoutAddView.getChildAt(i).setX(Float.parseFloat(xy[0]));
                                                                binding.layoutAddView.getChildAt(i).setY(Float.parseFloat(xy[1]));
                                                            }
                                                        }
                                                    }
                                                    popupViewFull.dismiss();
                                                }
                                            }, 1500);
                                        }
                                    });
                                }
                            };
                            // Chains the blurring: registers the image just blurred (i[0]) with
                            // its start offset duration[0] and its transition, then starts
                            // blurring the image at position, passing itself as the next progress
                            // callback, so images are handled one after another.
                            MethodHelper.OnProgress onProgress = new MethodHelper.OnProgress() {
                                @Override
                                public void onProgress(int position) {
                                    IEManager.getInstance().addClipIndex(activity, 0, pathImgBlur[0],listImage.get((i[0] * 2) + 1).getDuration() + listImage.get((i[0] * 2) + 1).getTransitionDuration(), duration[0], false);
                                    if (!listTransition.get(i[0]).isTurnoff()){
                                        IEManager.getInstance().setTransition(i[0], getTransitionById(listTransition.get(i[0]).getTransitionSelected()), listImage.get((i[0] * 2) + 1).getTransitionDuration(), false);
                                    }
                                    // Each image adds an equal share of 100: nine list entries
                                    // hold four images, so 25 per image.
                                    percentRatio[0] += 100.0f/(listImage.size()/2);
                                    pathImgBlur[0] = CacheUtils.getPathImageBlur(activity, "imgBlurRatio_" + System.currentTimeMillis());
                                    listImage.get((position * 2) + 1).setPathImageBlur(pathImgBlur[0]);
                                    MethodHelper.getBlurBitmap(activity, listImage.get((position * 2) + 1).getOriginalPathImage(), listImage.size()/2, pathImgBlur[0], listImage.get((position * 2) + 1).getPathThumnail(), this, onDoneLoadImage);
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            popupViewFull.updateProgressBar((int) percentRatio[0]);
                                        }
                                    });
                                    // duration[0] sums the lengths of the clips registered so far,
                                    // giving the next clip's start offset; i[0] moves on to the
                                    // next image.
                                    duration[0] += listImage.get((i[0] * 2) + 1).getDuration() + listImage.get((i[0] * 2) + 1).getTransitionDuration();
                                    i[0]++;
                                }
                            };
                            // Starts the chain with the first image.
                            pathImgBlur[0] = CacheUtils.getPathImageBlur(activity, "imgBlurRatio_" + System.currentTimeMillis());
                            listImage.get((i[0] * 2) + 1).setPathImageBlur(pathImgBlur[0]);
                            MethodHelper.getBlurBitmap(activity, listImage.get((i[0] * 2) + 1).getOriginalPathImage(), listImage.size()/2, pathImgBlur[0], listImage.get((i[0] * 2) + 1).getPathThumnail(), onProgress, onDoneLoadImage);
                        }
                    });
                    dialogRatioPicker.show(getChildFragmentManager(), DialogRatioPicker.class.getSimpleName());
                }
                break;
            case R.id.layout_music:
                pausePlayer();
                // Music picker: copies the chosen file into a freshly emptied cache folder off the
                // UI thread, then loads an mp3 directly or converts other formats with FFmpeg
                // first.
                if (DialogUtils.enableShowDialogFragment(getChildFragmentManager(), DialogMusicPicker.class.getSimpleName())){
                    DialogMusicPicker dialogMusicPicker = new DialogMusicPicker(new OnMusicPickerListener(){
                        @Override
                        public void onSuccessful(MusicInfo musicInfo) {
                            popupViewFull.updateMessage(getString(R.string.processing));
                            popupViewFull.show();
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    FileHelper.deleteFile(new File(CacheUtils.getPathMusicParent(activity)));
                                    FileHelper.createFolder(new File(CacheUtils.getPathMusicParent(activity)));
                                    String filePathCopy = CacheUtils.getPathMusicCopy(activity, musicInfo.getFile());
                                    boolean isCopied = FileHelper.copyFile(musicInfo.getFile(), new File(filePathCopy));
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (isCopied){
                                                // Only the file extension is checked; any other
                                                // extension goes through AUDIO_FILE_TO_MP3, whose
                                                // finish branch loads or drops the converted file.
                                                if (FileUtils.getFileExtension(new File(filePathCopy)).equals("mp3")){
                                                    popupViewFull.dismiss();
                                                    initAudio(filePathCopy);
                                                }else{
                                                    popupViewFull.updateMessage(String.format(getString(R.string.processing_audio_keep_app_open), "0%"));
                                                    popupViewFull.updateProgressBar(0);
                                                    ffmpegType = FfmpegConstants.AUDIO_FILE_TO_MP3;
                                                    String[] command = FFmpegUtils.audioFileToMP3(filePathCopy, CacheUtils.getPathMusicConvert(activity));
                                                    fFmpegHandler.executeFFmpegCmd(command);
                                                }
                                            }else{
                                                // A failed copy shows a storage error and leaves the
                                                // current music in place.
                                                popupViewFull.setDone(getString(R.string.error_storage));
                                            }
                                        }
                                    });
                                }
                            }).start();
                        }

                        @Override
                        public void onSuccessful(ArrayList<MusicInfo> musicInfoList) {
                        }
                    });
                    dialogMusicPicker.show(getChildFragmentManager(), DialogMusicPicker.class.getSimpleName());
                }
                onAnyActionListener.onSuccessful();
                break;
            // Text is added as a child of layoutAddView, the layer that the export screenshot and
            // watermark capture.
            case R.id.layout_text:
                TextHelper.addTextFromKeyboard(activity, getChildFragmentManager(), binding.layoutAddView, binding.viewCenterHorizontal, binding.viewCenterVertical);
                break;
        }
    }

    /**
     * Leaving the screen stops playback and the music.
     */
    @Override
    public void onPause() {
        pausePlayer();
        super.onPause();
    }

    /**
     * Releases the music player, detaches the preview and stops the engine, then clears the
     * keep-screen-on flag set in onCreateDialog.
     */
    @Override
    public void onDestroy() {
        if (audioPlayer != null){
            audioPlayer.stop();
            audioPlayer.reset();
            audioPlayer.release();
            audioPlayer = null;
        }
        IEManager.getInstance().detachPreview(binding.vwPreview);
        IEManager.getInstance().stopEngine();
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onDestroy();
    }

    /**
     * Created in initData and fed the touches on layoutMax.
     */
    private GestureDetector gestureDetector;
    private FFmpegHandler fFmpegHandler;
    /**
     * One of FfmpegConstants: AUDIO_FILE_TO_MP3 converts picked music to mp3,
     * ADD_AUDIO_VIDEO_NO_AUDIO puts the music into the silent video, ADD_TEXT_TO_VIDEO overlays the
     * screenshot, CONCAT_AUDIO concatenates the music. The message handler reads it to choose the
     * next step.
     */
    private int ffmpegType;
    /**
     * True while a transition is being previewed; onScrolled ends the preview and restores the
     * stored transition.
     */
    private boolean isPreviewingTrans;
    /**
     * Pixels of the previous clip replayed before a previewed transition.
     */
    private int scrollUsedToPreview;
    /**
     * Progress shown during a two-pass video export, in percent.
     */
    private float percentVideo;
    private HorizontalThumbnailListView.ImageGroupListener imageGroupListener;
    /**
     * Last scroller started by scrollTo; null until the first playback.
     */
    private RecyclerView.SmoothScroller smoothScroller;
    /**
     * Last scroll state reported by the media list.
     */
    private int state;
    /**
     * Length in ms of each clip in clip order; its entries set playback speed and the strip
     * mapping.
     */
    private List<Long> listTime;
    /**
     * Running boundary while initThumbnailList fills listDistance.
     */
    private int mDistance;
    /**
     * End boundary of each clip in allPixel units, (i + 1) × sizeImage for clip i.
     */
    private List<Integer> listDistance;
    /**
     * Last strip offset computed in onScrolled.
     */
    private int scrollX;
    /**
     * Sum of all clip lengths in ms; initThumbnailList adds to it, so callers zero it first.
     */
    private long mTotalDuration;
}
