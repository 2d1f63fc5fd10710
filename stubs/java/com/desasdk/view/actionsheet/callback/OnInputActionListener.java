// Stand-in for the maker's SDK (com.desasdk), which cannot be had here.
package com.desasdk.view.actionsheet.callback;

/** The end of a text input: the text entered, or cancel. */
public interface OnInputActionListener {
    void onOk(String string);

    void onCancel();
}
