/*
 * Shows a settings screen as a dialog fragment whose rows, file options and a gesture toggle, live
 * in a RecyclerView backed by listData. onCreateDialog builds the dialog, sets up the header and
 * background, then fills listData and attaches the adapter. Background threads measure or delete
 * folders and post results back to the UI thread to rewrite a row's description. onItemClick
 * dispatches on adapter position, so the order in which initData adds rows decides which branch
 * handles each row; every posted UI callback checks getContext() before touching listData or the
 * adapter.
 */
package com.drasazo.slideshowvideomaker.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drasazo.slideshowvideomaker.R;
import com.drasazo.slideshowvideomaker.controller.GestureController;
import com.desasdk.adapter.MenuAdapter;
import com.desasdk.ads.AdmobAds;
import com.desasdk.callback.OnFileActionListener;
import com.desasdk.callback.OnItemClickListener;
import com.desasdk.controller.FileController;
import com.desasdk.dialog.picker.DialogFilePicker;
import com.desasdk.helper.AnimationHelper;
import com.desasdk.helper.FileHelper;
import com.desasdk.helper.HeaderHelper;
import com.desasdk.helper.PopupViewHelper;
import com.desasdk.helper.ThemeHelper;
import com.desasdk.model.MenuInfo;
import com.desasdk.util.AndroidUtils;
import com.desasdk.util.DialogUtils;
import com.desasdk.util.FileSizeUtils;
import com.desasdk.util.FileUtils;
import com.desasdk.view.actionsheet.ActionSheet;
import com.desasdk.view.popup.PopupView;

import java.io.File;
import java.util.ArrayList;

/**
 * Registers itself with the adapter as the click listener, so taps on any row arrive in
 * onItemClick with the row's index.
 */
public class DialogSettings extends DialogFragment implements OnItemClickListener {
    /**
     * Index equals adapter position: 0 file header, 1 saved location, 2 file name format, 3 delete
     * all files, 4 clear cache, 5 gesture header, 6 single-tap toggle.
     */
    private final ArrayList<MenuInfo> listData = new ArrayList<>();
    private Dialog dialog;
    private Activity activity;
    private RecyclerView rv;
    private MenuAdapter adapter;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Kept in a field because the worker threads and click callbacks below use it after this
        // method returns.
        activity = getActivity();
        dialog = DialogUtils.getNewDialog(activity);
        dialog.setContentView(R.layout.dialog_recycler_view_margin_large);
        dialog.show();
        initUI();
        initData();

        // The banner is requested only after the list is populated, into the layout_ad view of the
        // same dialog.
        AdmobAds.loadAdmobBannerFill(activity,
                dialog.findViewById(R.id.layout_ad), getString(R.string.ads_id_banner_settings));
        return dialog;
    }

    private void initUI() {
        rv = dialog.findViewById(R.id.rv);
        HeaderHelper.setup(activity,
                dialog.findViewById(R.id.header),
                R.drawable.ic_arrow_left, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AnimationHelper.setAnimationClick(v);
                        // Dismissing does not stop size or delete threads already running; their
                        // UI callbacks rely on the getContext() check instead.
                        dismiss();
                    }
                }, getString(R.string.settings));
        ThemeHelper.setBackground(activity, dialog.findViewById(R.id.layout_parent));
    }

    private void initData() {
        // The fourth argument is true only for the two section header rows, 0 and 5, which have no
        // case in onItemClick.
        listData.add(new MenuInfo(0, getString(R.string.file), "", true, false, false, false));
        //file
        listData.add(new MenuInfo(0, getString(R.string.saved_location), FileController.getSavedLocation(activity), false, AndroidUtils.isAndroid30(), false, false));
        listData.add(new MenuInfo(0, getString(R.string.file_name_format), FileController.getFileNameFormat(activity), false, false, false, false));
        // Starts with a placeholder description that loadAllFilesSize(3) replaces once the folder
        // has been measured.
        listData.add(new MenuInfo(0, getString(R.string.delete_all_files), getString(R.string.calculating), false, false, false, false));
        listData.add(new MenuInfo(0, getString(R.string.clear_cache), getString(R.string.calculating), false, false, false, false));

        //gesture
        listData.add(new MenuInfo(0, getString(R.string.gesture), "", true, false, false, false));
        // The sixth argument is true only here, and the seventh seeds the row's checked state from
        // GestureController.
        listData.add(new MenuInfo(0, getString(R.string.gesture_single_tap), getString(R.string.gesture_single_tap_play_pause), false, false, true, GestureController.isSingleTap(activity)));

        adapter = new MenuAdapter(activity, listData);
        adapter.setOnItemClickListener(this);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setAdapter(adapter);

        // These indices must match the positions of the delete-all and clear-cache rows added
        // above; reordering rows means changing these calls and the switch cases together.
        loadAllFilesSize(3);
        loadCacheFilesSize(4);
    }

    /**
     * Sums the saved-location folder on a new thread so a large folder does not block the UI, then
     * formats the byte count and rewrites only the given row.
     */
    private void loadAllFilesSize(final int position) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                long allFilesSize = FileSizeUtils.getFolderSize(new File(FileController.getSavedLocation(activity)));
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A null context means the fragment has been detached, so the row update
                        // is skipped rather than applied to a dismissed dialog.
                        if (getContext() != null) {
                            listData.get(position).setDescription(FileSizeUtils.getFileSizeString(allFilesSize));
                            adapter.notifyItemChanged(position);
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Same pattern as loadAllFilesSize, but measures the app cache directory.
     */
    private void loadCacheFilesSize(final int position) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                long cacheFilesSize = FileSizeUtils.getFolderSize(FileUtils.getCacheDirectory(activity));
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (getContext() != null) {
                            listData.get(position).setDescription(FileSizeUtils.getFileSizeString(cacheFilesSize));
                            adapter.notifyItemChanged(position);
                        }
                    }
                });
            }
        }).start();
    }

    @Override
    public void onItemClick(View view, final int position) {
        // Positions 0 and 5 are headers and fall through with no action.
        switch (position) {
            case 1:
                // The tag check keeps a second picker from being shown while one with the same tag
                // is already open.
                if (!AndroidUtils.isAndroid30() && DialogUtils.enableShowDialogFragment(getChildFragmentManager(), DialogFilePicker.class.getSimpleName())) {
                    new DialogFilePicker(new OnFileActionListener() {
                        @Override
                        public void onAction(File file) {
                            // A chosen path containing a space, such as /storage/My Videos, is
                            // rejected with a message and the saved location stays unchanged.
                            if (!file.getPath().contains(" ")) {
                                FileController.updateSavedLocation(activity, file.getPath());
                                listData.get(position).setDescription(file.getPath());
                                adapter.notifyItemChanged(position);
                            } else {
                                PopupViewHelper.showMessage(activity, getString(R.string.folder_name_cannot_contain_space));
                            }
                        }
                    }).show(getChildFragmentManager(), DialogFilePicker.class.getSimpleName());
                }
                break;
            case 2:
                ActionSheet sheet = new ActionSheet(activity);
                sheet.setTitle(getString(R.string.file_name_format));
                // The third argument is false only for the format already in use, since it negates
                // an equality check against the stored format.
                sheet.addAction("yyyyMMdd_kkmmss", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        FileController.setFileNameFormat(activity, "yyyyMMdd_kkmmss");
                        // The row description is set directly, so the row shows the new pattern
                        // without rereading FileController.
                        listData.get(position).setDescription("yyyyMMdd_kkmmss");
                        adapter.notifyItemChanged(position);
                    }
                }, !FileController.getFileNameFormat(activity).equals("yyyyMMdd_kkmmss"));
                sheet.addAction("ddMMyyyy_kkmmss", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        FileController.setFileNameFormat(activity, "ddMMyyyy_kkmmss");
                        listData.get(position).setDescription("ddMMyyyy_kkmmss");
                        adapter.notifyItemChanged(position);
                    }
                }, !FileController.getFileNameFormat(activity).equals("ddMMyyyy_kkmmss"));
                sheet.show();
                break;
            case 3:
                // Deletion runs only from the OK listener of this confirmation popup; cancelling
                // leaves the folder untouched.
                PopupView popupView = new PopupView(activity);
                popupView.show();
                popupView.setDone(getString(R.string.confirm_delete_file_all),
                        getString(R.string.cancel), getString(R.string.ok), new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                popupView.dismiss();
                                // The row shows a deleting message while the worker runs;
                                // afterwards loadAllFilesSize remeasures the folder rather than
                                // assuming its size is zero.
                                listData.get(position).setDescription(getString(R.string.deleting));
                                adapter.notifyItemChanged(position);
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Passes the saved-location folder itself to
                                        // FileHelper.deleteFile.
                                        FileHelper.deleteFile(new File(FileController.getSavedLocation(activity)));
                                        activity.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (getContext() != null) {
                                                    loadAllFilesSize(position);
                                                }
                                            }
                                        });
                                    }
                                }).start();
                            }
                        });
                break;
            case 4:
                // Unlike position 3, clearing the cache starts at once with no confirmation popup.
                listData.get(position).setDescription(getString(R.string.deleting));
                adapter.notifyItemChanged(position);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        FileHelper.deleteFile(FileUtils.getCacheDirectory(activity));
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (getContext() != null) {
                                    loadCacheFilesSize(position);
                                }
                            }
                        });
                    }
                }).start();
                break;
            case 6:
                // The row's checked flag is inverted locally instead of being read back from
                // GestureController after the call.
                GestureController.setSingleTap(activity);
                listData.get(position).setIsChecked(!listData.get(position).isChecked());
                adapter.notifyItemChanged(position);
                break;
        }
    }

    /**
     * Long clicks have no action in this dialog.
     */
    @Override
    public void onItemLongClick(View view, int position) {

    }
}
