// Stand-in for the maker's SDK (com.desasdk), not to be had: the photo picker, a grid of the
// photos found on shared storage.
package com.desasdk.dialog.picker;

import android.graphics.Color;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.desasdk.callback.picker.OnPhotoPickerListener;
import com.desasdk.controller.AppController;
import com.desasdk.dialog.DialogViews;
import com.desasdk.helper.ToastHelper;
import com.desasdk.helper.photo.PhotoLoadHelper;
import com.desasdk.model.MediaInfo;
import com.desasdk.util.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Without {@link #setMinMax} a tap picks one photo (onSuccessful(MediaInfo)); with it taps tick
 * photos and "Done" gives them in tick order (onSuccessful(ArrayList)) when their count is within
 * min and max.
 */
public class DialogPhotoPicker extends DialogViews {
    private static final int COLUMNS = 3;
    private final OnPhotoPickerListener listener;
    private final ArrayList<File> listPhoto = new ArrayList<>();
    private final ArrayList<File> listSelected = new ArrayList<>();
    private boolean multiple;
    private int min;
    private int max;
    private TextView tvTitle;

    public DialogPhotoPicker(OnPhotoPickerListener listener) {
        this.listener = listener;
    }

    /** Lets the user tick from min to max photos. */
    public void setMinMax(int min, int max) {
        this.multiple = true;
        this.min = min;
        this.max = max;
    }

    @Override
    protected void addViews(LinearLayout screen) {
        if (multiple) {
            tvTitle = addHeader(screen, "", newButton("Done", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    done();
                }
            }));
            updateTitle();
        } else {
            addHeader(screen, "Pick a photo");
        }

        listPhoto.addAll(findFiles("jpg", "jpeg", "png", "webp", "bmp"));
        if (listPhoto.isEmpty()) {
            screen.addView(newText("No photos found"));
        }
        RecyclerView rv = new RecyclerView(activity);
        rv.setLayoutManager(new GridLayoutManager(activity, COLUMNS));
        rv.setAdapter(new PhotoAdapter());
        addFill(screen, rv);
    }

    private void updateTitle() {
        tvTitle.setText(listSelected.size() + " selected");
    }

    private void done() {
        if (listSelected.size() < min || listSelected.size() > max) {
            ToastHelper.toastLong(activity, "Pick from " + min + " to " + max + " photos");
            return;
        }
        ArrayList<MediaInfo> listMediaInfo = new ArrayList<>();
        for (File file : listSelected) {
            listMediaInfo.add(new MediaInfo(file));
        }
        dismiss();
        listener.onSuccessful(listMediaInfo);
    }

    private void onPhotoClick(File file) {
        if (!multiple) {
            dismiss();
            listener.onSuccessful(new MediaInfo(file));
            return;
        }
        if (!listSelected.remove(file)) {
            listSelected.add(file);
        }
        updateTitle();
    }

    /**
     * The files on shared storage with one of the extensions (lower case, no dot), newest first.
     * Hidden folders and the apps' Android folder are skipped.
     */
    static ArrayList<File> findFiles(String... extensions) {
        ArrayList<File> list = new ArrayList<>();
        File root = Environment.getExternalStorageDirectory();
        collect(root, root, Arrays.asList(extensions), list);
        Collections.sort(list, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                int byTime = Long.compare(b.lastModified(), a.lastModified());
                return byTime != 0 ? byTime : a.getPath().compareTo(b.getPath());
            }
        });
        return list;
    }

    private static void collect(File root, File folder, List<String> extensions, ArrayList<File> list) {
        File[] files = folder.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.getName().startsWith(".")) {
                continue;
            }
            if (file.isDirectory()) {
                if (!(folder.equals(root) && file.getName().equals("Android"))) {
                    collect(root, file, extensions, list);
                }
            } else if (extensions.contains(FileUtils.getFileExtension(file))) {
                list.add(file);
            }
        }
    }

    private static class PhotoHolder extends RecyclerView.ViewHolder {
        final ImageView imageView;
        final TextView tvTick;
        final TextView tvName;

        PhotoHolder(FrameLayout cell, ImageView imageView, TextView tvTick, TextView tvName) {
            super(cell);
            this.imageView = imageView;
            this.tvTick = tvTick;
            this.tvName = tvName;
        }
    }

    private class PhotoAdapter extends RecyclerView.Adapter<PhotoHolder> {
        @NonNull
        @Override
        public PhotoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            int size = activity.getResources().getDisplayMetrics().widthPixels / COLUMNS;
            FrameLayout cell = new FrameLayout(activity);
            cell.setLayoutParams(new RecyclerView.LayoutParams(size, size));
            cell.setPadding(2, 2, 2, 2);
            ImageView imageView = new ImageView(activity);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            cell.addView(imageView, new FrameLayout.LayoutParams(size, size));
            TextView tvTick = new TextView(activity);
            tvTick.setGravity(Gravity.TOP | Gravity.END);
            tvTick.setPadding(8, 8, 8, 8);
            tvTick.setTextColor(Color.WHITE);
            tvTick.setTextSize(18);
            cell.addView(tvTick, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // The name covers the whole cell and takes its taps.
            TextView tvName = new TextView(activity);
            tvName.setGravity(Gravity.BOTTOM | Gravity.START);
            tvName.setPadding(8, 8, 8, 8);
            tvName.setTextColor(Color.WHITE);
            tvName.setShadowLayer(3, 1, 1, Color.BLACK);
            tvName.setSingleLine(true);
            tvName.setEllipsize(TextUtils.TruncateAt.END);
            cell.addView(tvName, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return new PhotoHolder(cell, imageView, tvTick, tvName);
        }

        @Override
        public void onBindViewHolder(@NonNull final PhotoHolder holder, int position) {
            final File file = listPhoto.get(position);
            PhotoLoadHelper.loadPhotoCenterCrop(activity, file, holder.imageView, false);
            int tick = listSelected.indexOf(file);
            holder.tvTick.setText(tick < 0 ? "" : "\u2713 " + (tick + 1));
            // A ticked photo is tinted with the main colour.
            holder.tvName.setBackgroundColor(tick < 0 ? Color.TRANSPARENT : (AppController.getAppMainColor(activity) & 0x00FFFFFF) | 0x66000000);
            holder.tvName.setText(file.getName());
            holder.tvName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onPhotoClick(file);
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return listPhoto.size();
        }
    }
}
