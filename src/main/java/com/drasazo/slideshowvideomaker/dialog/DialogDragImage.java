/*
 * Shows slideshow images as thumbnails in a three-column grid where the user can drag to reorder
 * them, and lets them open, crop, replace, duplicate, delete or add images. Three lists from the
 * caller are edited in step: listImage holds each image at an odd index followed by a placeholder,
 * listTransition holds one transition per image, and listPathImage mirrors the grid's thumbnails.
 * The matching clips and transitions in the IEManager singleton change alongside them. A tap
 * records positionClick, which the replace and crop paths read later and which OnUpdateTime
 * reports when the dialog closes. Image loading for add and replace goes through
 * MethodHelper.getBlurBitmap behind a non-cancelable progress popup.
 */
package com.drasazo.slideshowvideomaker.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;

import com.createchance.imageeditor.IEManager;
import com.createchance.imageeditor.transitions.AbstractTransition;
import com.drasazo.slideshowvideomaker.R;
import com.drasazo.slideshowvideomaker.adapter.AdapterDragImage;
import com.drasazo.slideshowvideomaker.adapter.AdapterImage;
import com.drasazo.slideshowvideomaker.adapter.helper.GridSpacingItemDecoration;
import com.drasazo.slideshowvideomaker.adapter.helper.ItemMoveCallback;
import com.drasazo.slideshowvideomaker.databinding.DialogDragImageBinding;
import com.drasazo.slideshowvideomaker.helper.MethodHelper;
import com.drasazo.slideshowvideomaker.model.Image;
import com.drasazo.slideshowvideomaker.model.TransitionEffect;
import com.drasazo.slideshowvideomaker.util.CacheUtils;
import com.desasdk.ads.AdmobAds;
import com.desasdk.callback.picker.OnPhotoPickerListener;
import com.desasdk.controller.AppController;
import com.desasdk.dialog.browser.DialogPhotoBrowser;
import com.desasdk.dialog.picker.DialogPhotoPicker;
import com.desasdk.helper.AnimationHelper;
import com.desasdk.helper.HeaderHelper;
import com.desasdk.helper.PopupViewHelper;
import com.desasdk.helper.ThemeHelper;
import com.desasdk.model.MediaInfo;
import com.desasdk.util.DialogUtils;
import com.desasdk.util.ScreenUtils;
import com.desasdk.view.popup.PopupMenu;
import com.desasdk.view.popup.PopupViewFull;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * The constructor stores the caller's list objects directly, so every add, remove and set below
 * changes the caller's lists as well.
 */
public class DialogDragImage extends DialogFragment {

    private DialogDragImageBinding binding;
    private Activity activity;
    /**
     * Grid order of thumbnail paths; grid index p corresponds to listImage index p*2+1 and to
     * listTransition index p.
     */
    private List<String> listPathImage;
    /**
     * Index 0 is expected to be a placeholder, so that appending image-placeholder pairs keeps
     * every image on an odd index.
     */
    private final List<Image> listImage;
    private AdapterDragImage adapterDragImage;
    private final OnDoneDragImage onDoneDragImage;
    private final OnUpdateTime onUpdateTime;
    private PopupViewFull popupViewFull;
    /**
     * Grid index of the last thumbnail tapped; it stays 0 until a tap, and changeImage edits this
     * index after the picker or crop returns.
     */
    private int positionClick;
    /**
     * Assigned in initUI; the menu and picker callbacks set it to the current image count.
     */
    private TextView tvTitle;
    private final List<TransitionEffect> listTransition;

    public DialogDragImage(List<Image> listImage, List<TransitionEffect> listTransition, OnDoneDragImage onDoneDragImage, OnUpdateTime onUpdateTime) {
        this.listImage = listImage;
        this.onDoneDragImage = onDoneDragImage;
        this.onUpdateTime = onUpdateTime;
        this.listTransition = listTransition;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        activity = getActivity();
        Dialog dialog = DialogUtils.getNewDialog(activity);
        binding = DialogDragImageBinding.inflate(dialog.getLayoutInflater());
        dialog.setContentView(binding.getRoot());
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Only ACTION_UP is handled, so the down and up events of one back press do not
                // act twice; it closes and reports positionClick like the header back arrow.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    dismiss();
                    onUpdateTime.onUpdateTime(positionClick);
                    return true;
                } else
                    return false;
            }
        });
        dialog.show();
        initTheme();
        // initData must run before initUI, because the header title is built from the size of
        // listPathImage, which initData fills.
        initData();
        initUI();
        AdmobAds.loadAdmobBannerFill(activity, binding.layoutAd, getString(R.string.ads_id_banner_drag_image));
        return dialog;
    }

    private void initTheme() {
        ThemeHelper.setBackground(activity, binding.layoutParent);
    }

    private void initData() {
        listPathImage = new ArrayList<>();
        // Shared by the add and replace paths; it cannot be dismissed by the user and keeps the
        // screen on while loading runs.
        popupViewFull = new PopupViewFull(activity);
        popupViewFull.setCancelable(false);
        popupViewFull.setMessage(getString(R.string.processing));
        popupViewFull.setKeepScreenOn();
        // Cell width for three columns with four padding gaps, e.g. a 1080 px screen and 16 px
        // padding give (1080 - 64) / 3 = 338 px per cell.
        int width = ScreenUtils.getScreenWidth(activity) - activity.getResources().getDimensionPixelSize(R.dimen.padding_normal) * 4;
        // Images sit at the odd indices of listImage; the other entries are placeholders
        for (int i = 0; i < listImage.size(); i++) {
            // For example, [placeholder, A, placeholder, B, placeholder] yields the thumbnails of
            // A and B in that order.
            if (i != 0 && i != listImage.size() + 1 && i % 2 != 0) {
                listPathImage.add(listImage.get(i).getPathThumnail());
            }
        }
        adapterDragImage = new AdapterDragImage(activity, listPathImage, width / 3, new AdapterDragImage.OnMoved() {
            @Override
            public void onMoved(List<String> listPath, int position, int to) {
                // Forwards listPathImage itself rather than the listPath argument, together with
                // the source and target grid positions.
                onDoneDragImage.onDoneDragImage(listPathImage, position, to);
            }
        }, new AdapterImage.OnClick() {
            @Override
            public void onClickListener(int position) {
                // Saved because changeImage runs later, after the picker or crop result arrives,
                // and reads this field rather than the local position.
                positionClick = position;
                PopupMenu popupMenu = new PopupMenu(activity);
                // Positions are numbered from 1 for display, so grid index 0 shows as image 1.
                popupMenu.addTitle(getString(R.string.image) + " " + (position + 1));
                popupMenu.setTransparent();
                popupMenu.addAction(R.drawable.ic_null, getString(R.string.open), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (DialogUtils.enableShowDialogFragment(getChildFragmentManager(), DialogPhotoBrowser.class.getSimpleName())) {
                            // Opens the original file, not the thumbnail, and only when
                            // DialogUtils allows a fragment with this tag to be shown.
                            DialogPhotoBrowser dialogPhotoBrowser = new DialogPhotoBrowser(new File(listImage.get(position * 2 + 1).getOriginalPathImage()), true);
                            dialogPhotoBrowser.show(getChildFragmentManager(), DialogPhotoBrowser.class.getSimpleName());
                        }
                    }
                });
                popupMenu.addAction(R.drawable.ic_crop, getString(R.string.crop), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        // inJustDecodeBounds fills only outWidth and outHeight without decoding
                        // pixels; those values become the crop's maximum result size, so the crop
                        // is never larger than the source.
                        options.inJustDecodeBounds = true;
                        options.inInputShareable = true;
                        options.inPurgeable = true;
                        BitmapFactory.decodeFile(listImage.get(position * 2 + 1).getOriginalPathImage(), options);
                        UCrop.Options optionUCrop = new UCrop.Options();
                        optionUCrop.setToolbarWidgetColor(AppController.getAppMainColor(activity));
                        optionUCrop.setActiveControlsWidgetColor(AppController.getAppMainColor(activity));
                        // The crop writes to a new file in the image cache folder; the outcome
                        // arrives in onActivityResult with UCrop.REQUEST_CROP.
                        UCrop.of(Uri.fromFile(new File(listImage.get(position * 2 + 1).getOriginalPathImage())), Uri.fromFile(new File(CacheUtils.getPathImageCrop(activity)))).withOptions(optionUCrop).withMaxResultSize(options.outWidth, options.outHeight).start(activity);
                    }
                });
                popupMenu.addAction(R.drawable.ic_swap, getString(R.string.change), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (DialogUtils.enableShowDialogFragment(getChildFragmentManager(), DialogPhotoPicker.class.getSimpleName())) {
                            DialogPhotoPicker dialogPhotoPicker = new DialogPhotoPicker(new OnPhotoPickerListener() {
                                @Override
                                public void onSuccessful(MediaInfo mediaInfo) {
                                    // Only the single-pick callback is used here; the chosen file
                                    // replaces the image at positionClick.
                                    changeImage(mediaInfo.getFile().getPath());
                                }

                                @Override
                                public void onSuccessful(ArrayList<MediaInfo> listMediaInfo) {

                                }
                            });
                            dialogPhotoPicker.show(getChildFragmentManager(), DialogPhotoPicker.class.getSimpleName());
                        }
                    }
                });
                popupMenu.addAction(R.drawable.ic_copy, getString(R.string.duplicate), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The copy is inserted right after the tapped thumbnail and reuses the
                        // same thumbnail path.
                        listPathImage.add(position + 1, listPathImage.get(position));
                        adapterDragImage.notifyItemInserted(position + 1);
                        Image image = new Image();
                        image.setPathImageBlur(listImage.get(position * 2 + 1).getPathImageBlur());
                        image.setPathThumnail(listImage.get(position * 2 + 1).getPathThumnail());
                        image.setDuration(listImage.get(position * 2 + 1).getDuration());
                        image.setSelected(listImage.get(position * 2 + 1).isSelected());
                        image.setOriginalPathImage(listImage.get(position * 2 + 1).getOriginalPathImage());
                        image.setTransitionDuration(listImage.get(position * 2 + 1).getTransitionDuration());
                        // The copy's clip goes in at p+1 with length duration plus transition
                        // duration and takes the start time of clip p.
                        IEManager.getInstance().addClipIndex(activity, position + 1, image.getPathImageBlur(), image.getDuration() + image.getTransitionDuration(), IEManager.getInstance().getStartTime(position), true);
                        TransitionEffect emptyTransition = new TransitionEffect();
                        emptyTransition.setTurnoff(true);
                        // Inserting a turned-off transition at p gives the copy no transition and
                        // shifts the original's transition to p+1, where the original image now
                        // sits.
                        listTransition.add(position, emptyTransition);
                        // Both inserts use index p*2+1: for p=0 the placeholder lands at 1, then
                        // the copy pushes it to 2, and the original moves to 3, so images stay on
                        // odd indices.
                        listImage.add(position * 2 + 1, new Image("", "", "", 0, 0));
                        listImage.add(position * 2 + 1, image);
                        tvTitle.setText(String.format(getString(R.string.s_selected), listPathImage.size() + ""));
                    }
                });
                popupMenu.addAction(R.drawable.ic_trash, getString(R.string.delete), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // After the image at p*2+1 is removed, its trailing placeholder shifts
                        // into the same index, so the second call removes it; for p=1 that drops
                        // original indices 3 and 4.
                        listImage.remove(position * 2 + 1);
                        listImage.remove(position * 2 + 1);
                        listTransition.remove(position);
                        listPathImage.remove(position);
                        // The transition and the clip at index p are removed from IEManager so its
                        // lists stay aligned with listTransition and listPathImage.
                        IEManager.getInstance().removeTransition(position, false);
                        IEManager.getInstance().getClipList().remove(position);
                        adapterDragImage.notifyItemRemoved(position);
                        tvTitle.setText(String.format(getString(R.string.s_selected), listPathImage.size() + ""));
                    }
                });
                popupMenu.show();
            }
        });
        binding.rcvImage.setAdapter(adapterDragImage);
        binding.rcvImage.setLayoutManager(new GridLayoutManager(activity, 3));
        binding.rcvImage.addItemDecoration(new GridSpacingItemDecoration(3, activity.getResources().getDimensionPixelSize(R.dimen.padding_normal), true));
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new ItemMoveCallback(adapterDragImage));
        itemTouchHelper.attachToRecyclerView(binding.rcvImage);
    }

    private void initUI() {
        tvTitle = binding.header.findViewById(R.id.tv_title);
        // The left action closes and reports positionClick; the right action adds images through a
        // multi-pick picker.
        HeaderHelper.setup(activity, binding.header, R.drawable.ic_arrow_left, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnimationHelper.setAnimationClick(v);
                dismiss();
                onUpdateTime.onUpdateTime(positionClick);
            }
        }, R.drawable.ic_plus, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnimationHelper.setAnimationClick(v);
                if (DialogUtils.enableShowDialogFragment(getChildFragmentManager(), DialogPhotoPicker.class.getSimpleName())) {
                    DialogPhotoPicker dialogPhotoPicker = new DialogPhotoPicker(new OnPhotoPickerListener() {
                        @Override
                        public void onSuccessful(MediaInfo mediaInfo) {

                        }

                        @Override
                        public void onSuccessful(ArrayList<MediaInfo> listMediaInfo) {
                            popupViewFull.show();
                            // One-element arrays let the anonymous callbacks below update the
                            // progress total and the current blur path.
                            final float[] i = {0};
                            final String[] pathImageBlur = {""};
                            MethodHelper.OnDoneLoadImage onDoneLoadImage = new MethodHelper.OnDoneLoadImage() {
                                @Override
                                public void onDoneLoadImage() {
                                    // Registers the clip for the last prepared image, then hides
                                    // the popup and refreshes the title and the whole grid.
                                    IEManager.getInstance().addClipIndex(activity, 0, pathImageBlur[0], 3000, 0, false);
                                    popupViewFull.dismiss();
                                    tvTitle.setText(String.format(getString(R.string.s_selected), listPathImage.size() + ""));
                                    adapterDragImage.notifyDataSetChanged();
                                }
                            };
                            MethodHelper.OnProgress onProgress = new MethodHelper.OnProgress() {
                                @Override
                                public void onProgress(int position) {
                                    // Each progress call first registers a 3000 ms clip at index 0
                                    // for the blur path made in the previous step, then prepares
                                    // the image at the given position.
                                    IEManager.getInstance().addClipIndex(activity, 0, pathImageBlur[0], 3000, 0, false);
                                    // Cache file names come from the current time in milliseconds.
                                    String pathThumnail = CacheUtils.getPathImageThumbnail(activity, "thumbnail_" + System.currentTimeMillis() + ".jpg");
                                    pathImageBlur[0] = CacheUtils.getPathImageBlur(activity, "imgBlur_" + System.currentTimeMillis());
                                    // Each pick is appended as an image with a 3000 ms duration
                                    // and no transition time, followed by its placeholder.
                                    listImage.add(new Image(pathImageBlur[0], listMediaInfo.get(position).getFile().getPath(), pathThumnail, 3000, 0));
                                    listImage.add(new Image("", "", "", 0, 0));
                                    listPathImage.add(pathThumnail);
                                    TransitionEffect emptyTransition = new TransitionEffect();
                                    // nextInt(30) + 2 picks a transition id from 2 to 31.
                                    emptyTransition.setTransitionSelected(new Random().nextInt(30) + 2);
                                    listTransition.add(emptyTransition);
                                    // Each call adds an equal share of 100, e.g. 4 images add 25
                                    // per call; the first image is prepared outside this callback
                                    // and adds nothing.
                                    i[0] += (float) 100 / listMediaInfo.size();
                                    // Passing this callback again lets the load of each image
                                    // start the next step.
                                    MethodHelper.getBlurBitmap(activity, listMediaInfo.get(position).getFile().getAbsolutePath(), listMediaInfo.size(), pathImageBlur[0], pathThumnail, this, onDoneLoadImage);
                                    // The progress bar is updated on the UI thread.
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            popupViewFull.updateProgressBar((int) (i[0]));
                                        }
                                    });
                                }
                            };
                            // The first picked image is prepared here in the same way as in
                            // onProgress, which starts the chain for the rest.
                            String pathThumnail = CacheUtils.getPathImageThumbnail(activity, "thumbnail_" + System.currentTimeMillis() + ".jpg");
                            pathImageBlur[0] = CacheUtils.getPathImageBlur(activity, "imgBlur_" + System.currentTimeMillis());
                            listImage.add(new Image(pathImageBlur[0], listMediaInfo.get(0).getFile().getPath(), pathThumnail, 3000, 0));
                            listImage.add(new Image("", "", "", 0, 0));
                            listPathImage.add(pathThumnail);
                            TransitionEffect emptyTransition = new TransitionEffect();
                            emptyTransition.setTransitionSelected(new Random().nextInt(30) + 2);
                            listTransition.add(emptyTransition);
                            MethodHelper.getBlurBitmap(activity, listMediaInfo.get(0).getFile().getAbsolutePath(), listMediaInfo.size(), pathImageBlur[0], pathThumnail, onProgress, onDoneLoadImage);
                        }
                    });
                    // The picker allows from 1 up to 1000 minus the current count, e.g. 40 images
                    // leave room for 960 more.
                    dialogPhotoPicker.setMinMax(1, 1000 - listPathImage.size());
                    dialogPhotoPicker.show(getChildFragmentManager(), DialogPhotoPicker.class.getSimpleName());
                }
            }
        }, String.format(getString(R.string.s_selected), listPathImage.size() + ""));
    }

    private void changeImage(String pathImage) {
        popupViewFull.show();
        // Duration, transition duration, start time and transition are read before the load
        // starts, so the callback restores the old timing on the new image.
        long duration = listImage.get(positionClick * 2 + 1).getDuration();
        long transitionDuration = listImage.get(positionClick * 2 + 1).getTransitionDuration();
        long startTime = IEManager.getInstance().getStartTime(positionClick);
        AbstractTransition transition = IEManager.getInstance().getTransition(positionClick);
        String pathThumnail = CacheUtils.getPathImageThumbnail(activity, "thumbnail_" + System.currentTimeMillis() + ".jpg");
        String pathImageBlur = CacheUtils.getPathImageBlur(activity, "imgBlur_" + System.currentTimeMillis());
        MethodHelper.getBlurBitmap(activity, pathImage, 1, pathImageBlur, pathThumnail, null, new MethodHelper.OnDoneLoadImage() {
            @Override
            public void onDoneLoadImage() {
                // The new image keeps the transition duration, which is added to the clip length on
                // the next line.
                listImage.set(positionClick * 2 + 1, new Image(pathImageBlur, pathImage, pathThumnail, duration, transitionDuration));
                IEManager.getInstance().setClipIndex(activity, positionClick, pathImageBlur, duration + listImage.get(positionClick * 2 + 1).getTransitionDuration(), startTime);
                // The saved transition is set back on the same index with the kept transition
                // duration.
                IEManager.getInstance().setTransition(positionClick, transition, listImage.get(positionClick * 2 + 1).getTransitionDuration(), false);
                // Only the replaced cell is redrawn, and the popup shown at the start is then
                // hidden.
                listPathImage.set(positionClick, pathThumnail);
                adapterDragImage.notifyItemChanged(positionClick);
                popupViewFull.dismiss();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles the crop result: a successful crop replaces the image at positionClick with the
        // cropped file, and an error shows the crop message or a general error.
        if (requestCode == UCrop.REQUEST_CROP) {
            if (resultCode == Activity.RESULT_OK) {
                changeImage(UCrop.getOutput(data).getPath());
            } else if (resultCode == UCrop.RESULT_ERROR) {
                Throwable cropError = UCrop.getError(data);
                if (cropError != null) {
                    PopupViewHelper.showMessage(activity, cropError.getMessage());
                } else {
                    PopupViewHelper.showMessageErrorGeneral(activity);
                }
            }
        }
        // Other request codes pass straight to the superclass.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * from and to are grid positions of a drag, and listPath is this dialog's thumbnail list after
     * the move.
     */
    public interface OnDoneDragImage {
        void onDoneDragImage(List<String> listPath, int from, int to);
    }

    /**
     * Receives positionClick when the dialog is closed with back or the header arrow.
     */
    public interface OnUpdateTime {
        void onUpdateTime(int position);
    }
}
