/*
 * Shows a list of image file paths as square tiles that can be reordered by dragging and removed
 * by swiping, through the ItemTouchHelperAdapter callbacks. The list passed in is the adapter's
 * backing store. onItemMove and onItemDismiss change it in place and then notify RecyclerView, so
 * the caller's list always matches the tiles. A tap reports the bound position through
 * AdapterImage.OnClick. MovedListener must be called separately to hand the current list and a
 * pair of positions to the OnMoved callback.
 */
package com.drasazo.slideshowvideomaker.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drasazo.slideshowvideomaker.R;
import com.drasazo.slideshowvideomaker.callback.ItemTouchHelperAdapter;
import com.desasdk.helper.photo.PhotoLoadHelper;

import java.io.File;
import java.util.List;

public class AdapterDragImage extends RecyclerView.Adapter<AdapterDragImage.viewHolder> implements ItemTouchHelperAdapter {
    private final Activity activity;
    private final List<String> listPath;
    /**
     * Edge length in pixels of every tile, used for both width and height.
     */
    private final int size;
    private final OnMoved onMoved;
    private final AdapterImage.OnClick onClick;

    public AdapterDragImage(Activity activity, List<String> listPath, int size, OnMoved onMoved, AdapterImage.OnClick onClick) {
        this.activity = activity;
        this.listPath = listPath;
        this.size = size;
        this.onMoved = onMoved;
        this.onClick = onClick;
    }


    @NonNull
    @Override
    public viewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_image_drag, parent, false);
        // Inflating with the parent is what gives the view layout params to change here; the
        // layout's own size is then replaced so every tile is size by size.
        view.getLayoutParams().width = size;
        view.getLayoutParams().height = size;
        return new viewHolder(view, onClick);
    }

    @Override
    public void onBindViewHolder(@NonNull viewHolder holder, int position) {
        String path = listPath.get(position);
        PhotoLoadHelper.loadPhotoCenterCrop(activity, new File(path), holder.imageView, false);
    }

    @Override
    public int getItemCount() {
        return listPath.size();
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        // A target one past the end is clamped to the last index, and a source one past the end is
        // refused. With 5 paths, a move from 2 to 5 becomes a move from 2 to 4.
        if(toPosition == listPath.size()) toPosition = listPath.size() - 1;
        if (fromPosition == listPath.size()) return false;
        // Removing and then inserting shifts the items in between by one, which matches what
        // notifyItemMoved animates: moving 1 to 3 turns [a,b,c,d] into [a,c,d,b].
        listPath.add(toPosition, listPath.remove(fromPosition));
        notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    @Override
    public void onItemDismiss(int position) {
        // Removes the path from the caller's list too; the position must be a valid index.
        listPath.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * Reports the list as it stands after every move so far, not a copy taken before the drag.
     */
    public void MovedListener(int fromPosition, int toPosition) {
        onMoved.onMoved(listPath, fromPosition, toPosition);
    }

    static class viewHolder extends RecyclerView.ViewHolder {
        private final ImageView imageView;

        public viewHolder(@NonNull View itemView, AdapterImage.OnClick onClick) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at tap time, so it follows any earlier moves or
                    // removals; it can be RecyclerView.NO_POSITION (-1) while the item is being
                    // removed.
                    onClick.onClickListener(getBindingAdapterPosition());
                }
            });
        }
    }

    public interface OnMoved {
        void onMoved(List<String> listPath, int fromPosition, int toPosition);
    }
}
