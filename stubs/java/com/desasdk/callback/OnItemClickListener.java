// Stand-in for the maker's SDK (com.desasdk), which cannot be had here.
package com.desasdk.callback;

import android.view.View;

/** Clicks on a list row, with the row's position. */
public interface OnItemClickListener {
    void onItemClick(View view, int position);

    void onItemLongClick(View view, int position);
}
