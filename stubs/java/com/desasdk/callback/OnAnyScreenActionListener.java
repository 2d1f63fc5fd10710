// Stand-in for the maker's SDK (com.desasdk), which cannot be had here.
package com.desasdk.callback;

/** Events of a screen: it was dismissed, or something was done on it. */
public interface OnAnyScreenActionListener {
    void onDismiss();

    void anyAction();
}
