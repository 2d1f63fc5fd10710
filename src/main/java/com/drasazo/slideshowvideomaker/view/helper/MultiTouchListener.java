package com.drasazo.slideshowvideomaker.view.helper;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.drasazo.slideshowvideomaker.callback.OnActionListener;

/**
 * Touch handling for a movable overlay inside parent. A tap calls onClick. One finger drags the
 * view; two fingers also scale and rotate it. While it moves, onActionMove says whether its centre
 * sits on the parent's centre lines, and lifting the fingers calls onActionUp.
 * <p>
 * The event coordinates are the view's own, which turn with it. The finger point, the two
 * fingers' distance and their angle, taken when a finger goes down, are kept as the reference:
 * each move changes translation, scale and rotation so that the fingers are back on that
 * reference.
 */
public class MultiTouchListener implements View.OnTouchListener {
    /**
     * How near, in parent pixels, the view's centre must be to a centre line to count as on it.
     */
    private static final float CENTER_RANGE = 10;

    private final View parent;
    private final OnActionListener onActionListener;
    private final int touchSlop;
    private float downRawX;
    private float downRawY;
    private boolean isMoved;
    private float prevX;
    private float prevY;
    private float prevSpan;
    private float prevAngle;

    public MultiTouchListener(View parent, OnActionListener onActionListener) {
        this.parent = parent;
        this.onActionListener = onActionListener;
        touchSlop = ViewConfiguration.get(parent.getContext()).getScaledTouchSlop();
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                isMoved = false;
                setReference(event, -1);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // A second finger means a pinch, never a tap.
                isMoved = true;
                setReference(event, -1);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                setReference(event, event.getActionIndex());
                break;
            case MotionEvent.ACTION_MOVE:
                if (!isMoved && Math.hypot(event.getRawX() - downRawX, event.getRawY() - downRawY) > touchSlop) {
                    isMoved = true;
                }
                if (isMoved) {
                    move(view, event);
                    onActionListener.onActionMove(isCenterHorizontal(view), isCenterVertical(view));
                }
                break;
            case MotionEvent.ACTION_UP:
                onActionListener.onActionUp();
                if (!isMoved) {
                    onActionListener.onClick();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                onActionListener.onActionUp();
                break;
        }
        return true;
    }

    /**
     * Keeps the fingers' centre, distance and angle, leaving out the finger at skipIndex (one
     * being lifted), or none for -1.
     */
    private void setReference(MotionEvent event, int skipIndex) {
        int first = -1;
        int second = -1;
        float sumX = 0;
        float sumY = 0;
        int count = 0;
        for (int i = 0; i < event.getPointerCount(); i++) {
            if (i == skipIndex) {
                continue;
            }
            if (first == -1) {
                first = i;
            } else if (second == -1) {
                second = i;
            }
            sumX += event.getX(i);
            sumY += event.getY(i);
            count++;
        }
        prevX = sumX / count;
        prevY = sumY / count;
        if (second != -1) {
            prevSpan = getSpan(event, first, second);
            prevAngle = getAngle(event, first, second);
        }
    }

    private void move(View view, MotionEvent event) {
        float x = 0;
        float y = 0;
        for (int i = 0; i < event.getPointerCount(); i++) {
            x += event.getX(i);
            y += event.getY(i);
        }
        x /= event.getPointerCount();
        y /= event.getPointerCount();
        // The fingers' shift is in the view's own pixels; its matrix turns it into the parent's.
        float[] shift = {x - prevX, y - prevY};
        view.getMatrix().mapVectors(shift);
        if (event.getPointerCount() >= 2) {
            float span = getSpan(event, 0, 1);
            if (prevSpan > 0) {
                // Multiplying keeps the sign of a flipped view.
                float factor = span / prevSpan;
                view.setScaleX(view.getScaleX() * factor);
                view.setScaleY(view.getScaleY() * factor);
            }
            float angle = getAngle(event, 0, 1) - prevAngle;
            if (angle > 180) {
                angle -= 360;
            } else if (angle < -180) {
                angle += 360;
            }
            // A flipped view mirrors its own coordinates, so the turn seen in them is reversed.
            if (view.getScaleX() * view.getScaleY() < 0) {
                angle = -angle;
            }
            view.setRotation(view.getRotation() + angle);
        }
        view.setTranslationX(view.getTranslationX() + shift[0]);
        view.setTranslationY(view.getTranslationY() + shift[1]);
    }

    private float getSpan(MotionEvent event, int first, int second) {
        return (float) Math.hypot(event.getX(second) - event.getX(first), event.getY(second) - event.getY(first));
    }

    private float getAngle(MotionEvent event, int first, int second) {
        return (float) Math.toDegrees(Math.atan2(event.getY(second) - event.getY(first), event.getX(second) - event.getX(first)));
    }

    /**
     * Whether the view's centre is on the parent's vertical centre line (centred left to right).
     * Scale and rotation turn about the centre, so only the position moves it.
     */
    private boolean isCenterHorizontal(View view) {
        return Math.abs(view.getX() + view.getWidth() / 2f - parent.getWidth() / 2f) <= CENTER_RANGE;
    }

    /**
     * Whether the view's centre is on the parent's horizontal centre line (centred top to bottom).
     */
    private boolean isCenterVertical(View view) {
        return Math.abs(view.getY() + view.getHeight() / 2f - parent.getHeight() / 2f) <= CENTER_RANGE;
    }
}
