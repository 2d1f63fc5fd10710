// Stand-in for the maker's SDK (com.desasdk), which cannot be had here.
package com.desasdk.callback;

/** Tells whether an action ended well. */
public interface OnAnyActionListener {
    void onSuccessful();

    void onFailure();
}
