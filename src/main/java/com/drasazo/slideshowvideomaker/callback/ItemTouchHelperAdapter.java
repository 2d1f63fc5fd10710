/*
 * Contract for an adapter that applies item moves and removals by position.
 */
package com.drasazo.slideshowvideomaker.callback;

public  interface ItemTouchHelperAdapter {

    boolean onItemMove(int fromPosition, int toPosition);

    void onItemDismiss(int position);
}
