/*
 * Lets RecyclerView items be reordered by long-press drag in all four directions, with swiping
 * turned off. onMove applies each drag step to the adapter at once and records the first source
 * and the latest target. clearView runs at drag end, reports one net move, and resets both markers
 * to -1 so the next drag starts fresh.
 */
package com.drasazo.slideshowvideomaker.adapter.helper;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.drasazo.slideshowvideomaker.adapter.AdapterDragImage;

public class ItemMoveCallback extends ItemTouchHelper.Callback {
    private AdapterDragImage adapterDragImage;
    private RecyclerView recyclerView;
    /**
     * First source position of the current drag, or -1 when no drag is under way; dragTo follows
     * the same rule for the latest target.
     */
    private int dragFrom = -1;
    private int dragTo = -1;


    public ItemMoveCallback(AdapterDragImage adapterDragImage) {
        this.adapterDragImage = adapterDragImage;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // Stored before reallyMoved runs, since that method reads this field rather than taking it
        // as a parameter.
        this.recyclerView = recyclerView;
        super.clearView(recyclerView, viewHolder);
        // A drag from 2 to 5 through steps 2→3, 3→4 and 4→5 reports a single move, 2→5; a drag
        // that returns to its start reports nothing.
        if (dragFrom != -1 && dragTo != -1 && dragFrom != dragTo) {
            reallyMoved(dragFrom, dragTo);
        }
        dragTo = -1;
        dragFrom = -1;
    }

    private void reallyMoved(int from, int to) {
        // Notifying an adapter while RecyclerView computes layout throws. In that case, or when
        // not idle, this move is never reported.
        if (!recyclerView.isComputingLayout() && recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
            adapterDragImage.notifyDataSetChanged();
            adapterDragImage.MovedListener(from, to);
        }
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        int swipeFlags = 0;
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        return makeMovementFlags(dragFlags, swipeFlags);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        int fromPosition = viewHolder.getAdapterPosition();
        int toPosition = target.getAdapterPosition();
        // Set from the first step only, so later steps cannot overwrite where the drag began.
        if (dragFrom == -1) {
            dragFrom = fromPosition;
        }
        dragTo = toPosition;
        // Each step moves the item in the adapter immediately; returning true tells
        // ItemTouchHelper the move was accepted.
        adapterDragImage.onItemMove(fromPosition, toPosition);
        return true;
    }


}
