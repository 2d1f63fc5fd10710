package com.drasazo.slideshowvideomaker.callback;

public interface OnActionListener {
    void onClick();
    void onActionUp();
    /**
     * centerHorizontal and centerVertical say whether the moved view's centre sits on the parent's
     * vertical centre line (centred left to right) and horizontal centre line (centred top to
     * bottom).
     */
    void onActionMove(boolean centerHorizontal, boolean centerVertical);
}
