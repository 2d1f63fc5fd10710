// Stand-in for the maker's SDK (com.desasdk), which cannot be had here.
package com.desasdk.helper;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.desasdk.controller.AppController;
import com.desasdk.util.DPIUtils;

/** Colours views for the light or dark theme and the main colour chosen in the menu. */
public class ThemeHelper {
    private static int pick(Context context, int light, int dark) {
        return AppController.isLightTheme(context) ? light : dark;
    }

    /** Screen background. */
    private static int backgroundColor(Context context) {
        return pick(context, 0xFFFFFFFF, 0xFF121212);
    }

    /** Cards, panels, header, footer and rows on top of the screen background. */
    private static int fillColor(Context context) {
        return pick(context, 0xFFF2F2F2, 0xFF1E1E1E);
    }

    private static int pressedColor(Context context) {
        return pick(context, 0xFFE0E0E0, 0xFF2C2C2C);
    }

    private static int blackColor(Context context) {
        return pick(context, 0xFF212121, 0xFFEEEEEE);
    }

    private static int grayColor(Context context) {
        return pick(context, 0xFF757575, 0xFFA0A0A0);
    }

    private static GradientDrawable shape(int color, float radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(radius);
        return drawable;
    }

    public static void setBackground(Context context, View view) {
        view.setBackgroundColor(backgroundColor(context));
    }

    public static void setBackgroundFill(Context context, View view) {
        setBackgroundFill(context, view, 0f);
    }

    /** A panel in the fill colour with rounded corners (radius in px). */
    public static void setBackgroundFill(Context context, View view, float radius) {
        view.setBackground(shape(fillColor(context), radius));
    }

    /** A panel in the main colour with rounded corners (radius in px). */
    public static void setBackgroundFillColor(Context context, View view, float radius) {
        view.setBackground(shape(AppController.getAppMainColor(context), radius));
    }

    public static void setBackgroundHeader(Context context, View view) {
        view.setBackgroundColor(fillColor(context));
    }

    public static void setBackgroundFooter(Context context, View view) {
        view.setBackgroundColor(fillColor(context));
    }

    /** A thin divider. */
    public static void setBackgroundLine(Context context, View view) {
        view.setBackgroundColor(pick(context, 0xFFE0E0E0, 0xFF333333));
    }

    /** A clickable row: the fill colour, darker while pressed. */
    public static void setBackgroundListItem(Context context, View view) {
        StateListDrawable states = new StateListDrawable();
        states.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(pressedColor(context)));
        states.addState(new int[]{}, new ColorDrawable(fillColor(context)));
        view.setBackground(states);
    }

    public static void setBackgroundListItemNoClick(Context context, View view) {
        view.setBackgroundColor(fillColor(context));
    }

    /** A soft cream tile. */
    public static void setBackgroundCream(Context context, View view) {
        view.setBackground(shape(pick(context, 0xFFFFF8E1, 0xFF2A2620), DPIUtils.dpToPx(context, 4)));
    }

    /**
     * Recolours a layer-list panel of shapes (the app's bg_shadow): the top (last) layer gets the
     * fill colour, the layers under it the shadow colour.
     */
    public static void setBackgroundShadow(Context context, LayerDrawable layerDrawable) {
        int last = layerDrawable.getNumberOfLayers() - 1;
        for (int i = 0; i <= last; i++) {
            int color = i == last ? backgroundColor(context) : pick(context, 0x22000000, 0x66000000);
            ((GradientDrawable) layerDrawable.getDrawable(i).mutate()).setColor(color);
        }
        layerDrawable.invalidateSelf();
    }

    /** A button in the main colour with white text. */
    public static void setButton(Context context, TextView button) {
        button.setBackground(shape(AppController.getAppMainColor(context), DPIUtils.dpToPx(context, 8)));
        button.setTextColor(0xFFFFFFFF);
    }

    public static void setImageViewBlack(Context context, ImageView imageView) {
        imageView.setColorFilter(blackColor(context), PorterDuff.Mode.SRC_IN);
    }

    public static void setImageViewColor(Context context, ImageView imageView) {
        imageView.setColorFilter(AppController.getAppMainColor(context), PorterDuff.Mode.SRC_IN);
    }

    public static void setTextViewBlack(Context context, TextView textView) {
        textView.setTextColor(blackColor(context));
    }

    public static void setTextViewColor(Context context, TextView textView) {
        textView.setTextColor(AppController.getAppMainColor(context));
    }

    public static void setTextViewGray(Context context, TextView textView) {
        textView.setTextColor(grayColor(context));
    }

    /** Track and thumb in the main colour. */
    public static void setSeekBar(Context context, SeekBar seekBar) {
        ColorStateList mainColor = ColorStateList.valueOf(AppController.getAppMainColor(context));
        seekBar.setProgressTintList(mainColor);
        seekBar.setThumbTintList(mainColor);
    }
}
