package com.drasazo.slideshowvideomaker.callback;

public interface OnActionListener {
    void onClick();
    void onActionUp();
    /**
     * isUp and isLeft give the move's vertical and horizontal direction.
     */
    void onActionMove(boolean isUp, boolean isLeft);
}
