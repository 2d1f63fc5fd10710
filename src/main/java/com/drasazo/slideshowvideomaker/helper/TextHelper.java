/*
 * Creates, styles and edits movable text labels placed on top of a RelativeLayout canvas. New text
 * comes from an input sheet and becomes a centered TextView with a touch listener. Tapping a label
 * opens a popup menu whose actions edit only that label through sheets and dialogs; most of them
 * hide the menu and bring it back with showAfterHide when their sheet closes. Two view properties
 * double as stored state: the content description holds the label's font asset path, and the view
 * id holds its background color. duplicateTextToView and the font grid read a label's current font
 * and fill from those two places. The two guide views appear while a drag lines a label up with
 * the canvas center and are hidden when the finger lifts.
 */
package com.drasazo.slideshowvideomaker.helper;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.drasazo.slideshowvideomaker.R;
import com.drasazo.slideshowvideomaker.callback.OnActionListener;
import com.drasazo.slideshowvideomaker.dialog.text.DialogSetTextColor;
import com.drasazo.slideshowvideomaker.dialog.text.DialogSetTextShadow;
import com.drasazo.slideshowvideomaker.view.helper.MultiTouchListener;
import com.desasdk.callback.OnAnyScreenActionListener;
import com.desasdk.helper.view.ViewHelper;
import com.desasdk.util.DialogUtils;
import com.desasdk.util.ScreenUtils;
import com.desasdk.util.StringUtils;
import com.desasdk.view.actionsheet.ActionSheetGrid;
import com.desasdk.view.actionsheet.ActionSheetInput;
import com.desasdk.view.actionsheet.ActionSheetSeekBar;
import com.desasdk.view.actionsheet.callback.OnInputActionListener;
import com.desasdk.view.actionsheet.callback.OnSeekBarActionListener;
import com.desasdk.view.popup.PopupMenu;

/**
 * Static helpers only, with no fields, so every piece of label state lives on the TextViews
 * themselves or their layout.
 */
public class TextHelper {
    /**
     * Asks for up to ten lines of text in an input sheet and hands the confirmed string to
     * insertTextToView with the same canvas and guide views; cancel adds nothing.
     */
    public static void addTextFromKeyboard(final Activity activity, final FragmentManager fragmentManager, final RelativeLayout layoutAddView, final View viewCenterHorizontal, final View viewCenterVertical) {
        ActionSheetInput actionSheetInput = new ActionSheetInput(activity);
        actionSheetInput.setTitle(activity.getString(R.string.content));
        actionSheetInput.setHint(activity.getString(R.string.enter_text));
        actionSheetInput.setMaxLines(10);
        actionSheetInput.setOnInputActionListener(new OnInputActionListener() {
            @Override
            public void onOk(String string) {
                insertTextToView(activity, fragmentManager, string, layoutAddView, viewCenterHorizontal, viewCenterVertical);
            }

            @Override
            public void onCancel() {
            }
        });
        // The label is created only later, from the onOk callback, so nothing changes on the
        // canvas until the user confirms.
        actionSheetInput.show();
    }

    /**
     * Adds one new label to layoutAddView with default styling. The caller keeps no reference to
     * it, so later edits reach the label only through its own touch listener and menu.
     */
    public static void insertTextToView(Activity activity, final FragmentManager fragmentManager, String inputText, final RelativeLayout layoutAddView, final View viewCenterHorizontal, final View viewCenterVertical) {
        final TextView textView = new TextView(activity);
        // WRAP_CONTENT on both axes makes the view exactly as big as its text, so the background
        // and any alignment follow the text's bounds.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // CENTER_IN_PARENT puts every new label in the middle of the canvas; dragging from there
        // is handled by MultiTouchListener.
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        textView.setLayoutParams(layoutParams);
        textView.setText(inputText);
        // Size is in pixels and scales with the canvas width, so a label keeps the same proportion
        // to the frame on any screen. For example, a 1080 px wide canvas gives 1080 / 13 ≈ 83.1
        // px. Before the canvas is laid out its width is 0, and the text size is then 0 too.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, layoutAddView.getWidth() / 13f);
        textView.setTextColor(Color.WHITE);
        // Radius 2 with zero offsets draws a thin black halo around the white text.
        // duplicateTextToView copies only the radius and color and writes the offsets as 0 again.
        textView.setShadowLayer(2, 0, 0, Color.BLACK);
        textView.setGravity(Gravity.CENTER);
        // An empty description means no asset font. It equals the path of the default entry in the
        // font grid, so addTextFont's comparison picks that entry as current for a fresh label.
        textView.setContentDescription("");
        // Color 0 is a fully transparent fill. This call also sets the view id to 0, which
        // duplicateTextToView later reads back as the fill color.
        setBackgroundColor(activity, textView, 0);
        // A tap opens this label's edit menu, and the move and up callbacks drive the two center
        // guides; the listener is also given the canvas.
        textView.setOnTouchListener(new MultiTouchListener(layoutAddView, new OnActionListener() {
            @Override
            public void onClick() {
                onClickText(activity, fragmentManager, textView, layoutAddView, viewCenterHorizontal, viewCenterVertical);
            }

            @Override
            public void onActionUp() {
                // On release both guides are hidden; the visibility checks only skip setVisibility
                // calls that would change nothing.
                if (viewCenterHorizontal.getVisibility() == View.VISIBLE) {
                    viewCenterHorizontal.setVisibility(View.GONE);
                }

                if (viewCenterVertical.getVisibility() == View.VISIBLE) {
                    viewCenterVertical.setVisibility(View.GONE);
                }
            }

            @Override
            public void onActionMove(boolean centerHorizontal, boolean centerVertical) {
                // Each guide shows while the listener reports the label centered on that axis and
                // hides as soon as it no longer is.
                viewCenterHorizontal.setVisibility(centerHorizontal ? View.VISIBLE : View.GONE);
                viewCenterVertical.setVisibility(centerVertical ? View.VISIBLE : View.GONE);
            }
        }));
        // Added last, so the new label is drawn above every label already on the canvas.
        layoutAddView.addView(textView);
    }

    /**
     * Clones the content and look of mainTextView into a new label, shifted down and right so both
     * stay visible. The copy gets its own touch listener and menu, so the two labels are edited
     * independently from then on.
     */
    public static void duplicateTextToView(final Activity activity, final FragmentManager fragmentManager, final RelativeLayout layoutAddView, final View viewCenterHorizontal, final View viewCenterVertical, TextView mainTextView) {
        final TextView textView = new TextView(activity);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        textView.setLayoutParams(layoutParams);
        // Text, pixel size, current color and gravity are copied value by value from the source's
        // current state.
        textView.setText(mainTextView.getText().toString());
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mainTextView.getTextSize());
        textView.setTextColor(mainTextView.getCurrentTextColor());
        // Shadow offsets are not read back; they are written as 0, the same as for every label
        // made in this class.
        textView.setShadowLayer(mainTextView.getShadowRadius(), 0, 0, mainTextView.getShadowColor());
        textView.setGravity(mainTextView.getGravity());
        // The source's description holds its font path, so passing it to applyTextFont reloads
        // that typeface from assets and stores the same path on the copy.
        applyTextFont(activity, textView, mainTextView.getContentDescription().toString());
        // The source's id holds its fill color as stored by setBackgroundColor, so this rebuilds
        // the same background and gives the copy the same id value.
        setBackgroundColor(activity, textView, mainTextView.getId());
        textView.setAlpha(mainTextView.getAlpha());
        // The offset is a twenty-fourth of the screen width, added on both axes. On a 1080 px wide
        // screen that is 45 px right and 45 px down. Both labels share the centered layout rule
        // and the same size, so this places the copy just beside its source.
        int offset = ScreenUtils.getScreenWidth(activity) / 24;
        textView.setTranslationX(mainTextView.getTranslationX() + offset);
        textView.setTranslationY(mainTextView.getTranslationY() + offset);
        // Rotation and both scales are copied as they stand, so any turning or scaling of the
        // source carries over to the copy.
        textView.setRotation(mainTextView.getRotation());
        textView.setScaleX(mainTextView.getScaleX());
        textView.setScaleY(mainTextView.getScaleY());
        // Same listener setup as in insertTextToView, bound to the copy, so taps on the copy edit
        // only the copy.
        textView.setOnTouchListener(new MultiTouchListener(layoutAddView, new OnActionListener() {
            @Override
            public void onClick() {
                onClickText(activity, fragmentManager, textView, layoutAddView, viewCenterHorizontal, viewCenterVertical);
            }

            @Override
            public void onActionUp() {
                if (viewCenterHorizontal.getVisibility() == View.VISIBLE) {
                    viewCenterHorizontal.setVisibility(View.GONE);
                }

                if (viewCenterVertical.getVisibility() == View.VISIBLE) {
                    viewCenterVertical.setVisibility(View.GONE);
                }
            }

            @Override
            public void onActionMove(boolean centerHorizontal, boolean centerVertical) {
                viewCenterHorizontal.setVisibility(centerHorizontal ? View.VISIBLE : View.GONE);
                viewCenterVertical.setVisibility(centerVertical ? View.VISIBLE : View.GONE);
            }
        }));
        // Added after the source, so the copy is drawn on top of it.
        layoutAddView.addView(textView);
    }

    /**
     * Stores a font asset path on the label and sets its typeface. The description is written
     * before the load, so it records the requested path even when createFromAsset throws. In that
     * case the stack trace is printed and the previous typeface stays.
     */
    public static void applyTextFont(final Context context, final TextView textView, final String fontName) {
        textView.setContentDescription(fontName);
        // When StringUtils.isStringNull reports the name as missing, the else branch resets the
        // typeface to the default one in normal style instead of loading an asset.
        if (!StringUtils.isStringNull(fontName)) {
            try {
                // The path is relative to the app's assets, for example "fonts/SVN-Avo.ttf", and
                // each call builds a new Typeface from the file.
                textView.setTypeface(Typeface.createFromAsset(context.getAssets(), fontName));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            textView.setTypeface(null, Typeface.NORMAL);
        }
    }

    /**
     * Gives a view the bg_text background filled with the given ARGB color and records that color
     * as the view's id. That id is the only place the color is kept for later copying.
     */
    public static void setBackgroundColor(Activity activity, View view, int color) {
        // mutate gives this view its own drawable state. Without it, setColor could change the
        // shared state that other views loaded from bg_text also use.
        Drawable drawable = activity.getResources().getDrawable(R.drawable.bg_text).mutate();
        // The cast requires bg_text to load as a GradientDrawable; any other drawable type throws
        // ClassCastException here.
        GradientDrawable gradientDrawable = (GradientDrawable) drawable;
        gradientDrawable.setColor(color);
        view.setBackground(drawable);
        // Any int color fits in an id, including 0 for transparent. Copies made by
        // duplicateTextToView end up with the same id as their source.
        view.setId(color);
    }

    /**
     * Builds and shows the edit menu for one label. Most actions hide the menu, open a sheet or
     * dialog bound to the label, and call showAfterHide when that closes, so the user returns to
     * the same menu. Duplicate and delete use the shorter addAction form without the two extra
     * flags.
     */
    private static void onClickText(final Activity activity, final FragmentManager fragmentManager, final TextView textView, final RelativeLayout layoutAddView, final View viewCenterHorizontal, final View viewCenterVertical) {
        final PopupMenu popupMenu = new PopupMenu(activity);
        popupMenu.setTransparent();
        // The tapped label is passed as the source, so the copy takes the label's state at the
        // moment of the tap.
        popupMenu.addAction(R.drawable.ic_copy, activity.getString(R.string.duplicate), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                duplicateTextToView(activity, fragmentManager, layoutAddView, viewCenterHorizontal, viewCenterVertical, textView);
            }
        });
        popupMenu.addAction(R.drawable.ic_edit, activity.getString(R.string.content), true, false, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The menu is hidden, not dismissed, so onCancel below can bring it back with
                // showAfterHide.
                popupMenu.hide();
                ActionSheetInput actionSheetInput = new ActionSheetInput(activity);
                actionSheetInput.setTitle(activity.getString(R.string.content));
                actionSheetInput.setHint(activity.getString(R.string.enter_text));
                // The current text is prefilled and all of it is selected, so typing replaces the
                // old text in one step.
                actionSheetInput.setDefaultText(textView.getText().toString());
                actionSheetInput.setSelectAllOnFocus();
                actionSheetInput.setMaxLines(10);
                actionSheetInput.setOnInputActionListener(new OnInputActionListener() {
                    @Override
                    public void onOk(String string) {
                        // Confirming applies the text and closes the menu for good, instead of
                        // restoring it.
                        textView.setText(string);
                        popupMenu.dismiss();
                    }

                    @Override
                    public void onCancel() {
                        popupMenu.showAfterHide();
                    }
                });
                actionSheetInput.show();
            }
        });
        // Size works in raw pixels, the same unit insertTextToView uses, so slider values and
        // getTextSize agree.
        popupMenu.addAction(R.drawable.ic_scale, activity.getString(R.string.size), true, false, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupMenu.hide();
                ActionSheetSeekBar actionSheetSeekBar = new ActionSheetSeekBar(activity);
                // The range is in text pixels and tied to the canvas: on a 1080 × 1920 canvas the
                // slider runs from 27 to 960. The starting value truncates the current size, so
                // 83.08 becomes 83.
                actionSheetSeekBar.setMinProgress(layoutAddView.getWidth() / 40);
                actionSheetSeekBar.setMaxProgress(layoutAddView.getHeight() / 2);
                actionSheetSeekBar.setDefaultProgress((int) textView.getTextSize());
                actionSheetSeekBar.setTransparent();
                actionSheetSeekBar.setOnSeekBarActionListener(new OnSeekBarActionListener() {
                    @Override
                    public void onProgressChanged(int progress) {
                        // Each slider step resizes the label live, so the success callbacks need
                        // no work of their own.
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, progress);
                    }

                    @Override
                    public void onStopTrackingTouch(int progress) {

                    }

                    @Override
                    public void onPickSuccess(int progress) {

                    }

                    @Override
                    public void onPickCancel(int defaultProgress) {
                        // Cancel puts back the size read when the sheet opened, which undoes every
                        // live change made while sliding.
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultProgress);
                    }
                });
                // However the slider sheet closes, the menu comes back.
                actionSheetSeekBar.setOnAnyScreenActionListener(new OnAnyScreenActionListener() {
                    @Override
                    public void onDismiss() {
                        popupMenu.showAfterHide();
                    }

                    @Override
                    public void anyAction() {

                    }
                });
                actionSheetSeekBar.show();
            }
        });
        popupMenu.addAction(R.drawable.ic_font, activity.getString(R.string.font), true, false, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // changeFont hides the menu itself before showing the font grid.
                changeFont(activity, popupMenu, textView);
            }
        });
        popupMenu.addAction(R.drawable.ic_color, activity.getString(R.string.color), true, false, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupMenu.hide();
                // The dialog is created and shown only when DialogUtils.enableShowDialogFragment
                // allows this tag. The class simple name is used both for that check and as the
                // fragment tag, so the two always match.
                if (DialogUtils.enableShowDialogFragment(fragmentManager, DialogSetTextColor.class.getSimpleName())) {
                    // The dialog is given the label itself and applies its edits to it; dismissing
                    // the dialog brings the menu back.
                    DialogSetTextColor dialogSetTextColor = new DialogSetTextColor(textView, new OnAnyScreenActionListener() {
                        @Override
                        public void onDismiss() {
                            popupMenu.showAfterHide();
                        }

                        @Override
                        public void anyAction() {

                        }
                    });
                    dialogSetTextColor.show(fragmentManager, DialogSetTextColor.class.getSimpleName());
                }
            }
        });
        popupMenu.addAction(R.drawable.ic_shadow, activity.getString(R.string.shadow), true, false, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupMenu.hide();
                // Same tag check and flow as the color action, with the shadow dialog.
                if (DialogUtils.enableShowDialogFragment(fragmentManager, DialogSetTextShadow.class.getSimpleName())) {
                    DialogSetTextShadow dialogSetTextShadow = new DialogSetTextShadow(textView, new OnAnyScreenActionListener() {
                        @Override
                        public void onDismiss() {
                            popupMenu.showAfterHide();
                        }

                        @Override
                        public void anyAction() {

                        }
                    });
                    dialogSetTextShadow.show(fragmentManager, DialogSetTextShadow.class.getSimpleName());
                }
            }
        });
        popupMenu.addAction(R.drawable.ic_align_left, activity.getString(R.string.align), true, false, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // setAlign hides the menu and restores it when its grid closes.
                setAlign(activity, popupMenu, textView);
            }
        });
        popupMenu.addAction(R.drawable.ic_rotate, activity.getString(R.string.angle), true, false, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupMenu.hide();
                // ViewHelper receives the label; this code only restores the menu once that UI is
                // dismissed.
                ViewHelper.setAngle(activity, textView, new OnAnyScreenActionListener() {
                    @Override
                    public void onDismiss() {
                        popupMenu.showAfterHide();
                    }

                    @Override
                    public void anyAction() {

                    }
                });
            }
        });
        popupMenu.addAction(R.drawable.ic_opacity, activity.getString(R.string.opacity), true, false, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupMenu.hide();
                // Same pattern as the angle action: ViewHelper gets the label, and dismissal
                // returns to the menu.
                ViewHelper.changeOpacity(activity, textView, new OnAnyScreenActionListener() {
                    @Override
                    public void onDismiss() {
                        popupMenu.showAfterHide();
                    }

                    @Override
                    public void anyAction() {

                    }
                });
            }
        });
        popupMenu.addAction(R.drawable.ic_flip_horizontal, activity.getString(R.string.flip), true, false, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupMenu.hide();
                // ViewHelper.flip receives the label and two drawable ids, and the listener
                // restores the menu on dismiss.
                ViewHelper.flip(activity, textView, R.drawable.ic_l_flip_horizontal, R.drawable.ic_l_flip_vertical, new OnAnyScreenActionListener() {
                    @Override
                    public void onDismiss() {
                        popupMenu.showAfterHide();
                    }

                    @Override
                    public void anyAction() {

                    }
                });
            }
        });
        popupMenu.addAction(R.drawable.ic_trash, activity.getString(R.string.delete), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any running animation is cleared before the label is removed from the canvas;
                // this handler does not itself dismiss the menu.
                textView.clearAnimation();
                layoutAddView.removeView(textView);
            }
        });
        // Shown only after every action has been added.
        popupMenu.show();
    }

    /**
     * Hides the menu and shows a three-column grid: a default entry first, then the bundled asset
     * fonts. Each entry is built by addTextFont, which compares it with the label's current font.
     */
    private static void changeFont(Activity activity, final PopupMenu popupMenu, TextView textView) {
        popupMenu.hide();
        ActionSheetGrid actionSheetGrid = new ActionSheetGrid(activity);
        actionSheetGrid.setColumnCount(3);
        // The empty path is the same value insertTextToView stores on a new label, so for a fresh
        // label this is the entry addTextFont finds equal to the current font.
        addTextFont(activity, popupMenu, actionSheetGrid, textView, activity.getString(R.string.default_string), "");
        // Titles are what the grid shows. Paths are relative to assets and are loaded only when
        // chosen, so a path that does not resolve fails at selection time, where applyTextFont
        // catches and prints the error.
        addTextFont(activity, popupMenu, actionSheetGrid, textView, "Avo", "fonts/SVN-Avo.ttf");
        addTextFont(activity, popupMenu, actionSheetGrid, textView, "Avo Bold", "fonts/SVN-Avo bold.ttf");
        addTextFont(activity, popupMenu, actionSheetGrid, textView, "Avo Bold Italic", "fonts/SVN-Avo bold italic.ttf");
        addTextFont(activity, popupMenu, actionSheetGrid, textView, "Avo Italic", "fonts/SVN-Avo italic.ttf");
        addTextFont(activity, popupMenu, actionSheetGrid, textView, "Baby You Are A Star", "fonts/SVN-Baby Youre A Star.otf");
        addTextFont(activity, popupMenu, actionSheetGrid, textView, "Be Cool", "fonts/SVN-Be Cool.otf");
        addTextFont(activity, popupMenu, actionSheetGrid, textView, "Billo", "fonts/SVN-Billo.ttf");
        addTextFont(activity, popupMenu, actionSheetGrid, textView, "Block", "fonts/SVN-Block.ttf");
        addTextFont(activity, popupMenu, actionSheetGrid, textView, "Bostly", "fonts/iCielBCBostlyScript-Regular.ttf");
        addTextFont(activity, popupMenu, actionSheetGrid, textView, "Bree Serif", "fonts/BreeSerif.otf");
        addTextFont(activity, popupMenu, actionSheetGrid, textView, "Bulgary", "fonts/SVN-Bulgary.otf");
        addTextFont(activity, popupMenu, actionSheetGrid, textView, "Carington", "fonts/SVN-Carington.ttf");
        addTextFont(activity, popupMenu, actionSheetGrid, textView, "Cheeky Rabbit", "fonts/SVN-Cheeky Rabbit.ttf");
        addTextFont(activity, popupMenu, actionSheetGrid, textView, "Cherry Swash", "fonts/FS CherrySwash-Regular.otf");
        addTextFont(activity, popupMenu, actionSheetGrid, textView, "Childish Reverie", "fonts/SVN-Childish Reverie.otf");
        addTextFont(activity, popupMenu, actionSheetGrid, textView, "Cintra", "fonts/SVN-Cintra.otf");
        addTextFont(activity, popupMenu, actionSheetGrid, textView, "Claytonia", "fonts/SVN-Claytonia.otf");
        addTextFont(activity, popupMenu, actionSheetGrid, textView, "Clouds Caprice", "fonts/SVN-Clouds Caprice.otf");
        addTextFont(activity, popupMenu, actionSheetGrid, textView, "Coder's Crux", "fonts/SVN-Coder's Crux.otf");
        addTextFont(activity, popupMenu, actionSheetGrid, textView, "Consent", "fonts/SVN-Consent.otf");
        addTextFont(activity, popupMenu, actionSheetGrid, textView, "Cotdien", "fonts/Cotdien Typeface.ttf");
        addTextFont(activity, popupMenu, actionSheetGrid, textView, "Cottage & Farmhouse", "fonts/SVN-Cottage & Farmhouse.otf");
        addTextFont(activity, popupMenu, actionSheetGrid, textView, "Cottage & Farmhouse Dots", "fonts/SVN-Cottage & Farmhouse Dots.otf");
        addTextFont(activity, popupMenu, actionSheetGrid, textView, "Cucho", "fonts/Cucho.otf");
        addTextFont(activity, popupMenu, actionSheetGrid, textView, "Curly", "fonts/BKV - Curly.otf");
        addTextFont(activity, popupMenu, actionSheetGrid, textView, "Dear Jane", "fonts/SVN-Dear Jane.otf");
        addTextFont(activity, popupMenu, actionSheetGrid, textView, "Desyrel", "fonts/SVN-Desyrel.otf");
        addTextFont(activity, popupMenu, actionSheetGrid, textView, "Dominique", "fonts/SVN-Dominique.otf");
        addTextFont(activity, popupMenu, actionSheetGrid, textView, "Egory Castle", "fonts/VL_Egorycastle.otf");
        addTextFont(activity, popupMenu, actionSheetGrid, textView, "Elodie", "fonts/MTD Elodie.otf");
        addTextFont(activity, popupMenu, actionSheetGrid, textView, "Erika Ormig", "fonts/SVN-Erika Ormig.otf");
        addTextFont(activity, popupMenu, actionSheetGrid, textView, "Evergreen", "fonts/SVN-Evergreen.otf");
        addTextFont(activity, popupMenu, actionSheetGrid, textView, "Every Movie Every Night", "fonts/SVN-Every Movie Every Night.ttf");
        addTextFont(activity, popupMenu, actionSheetGrid, textView, "Fancy Melody", "fonts/MTD Fancy Melody.otf");
        addTextFont(activity, popupMenu, actionSheetGrid, textView, "Feather", "fonts/MTD Feather.otf");
        addTextFont(activity, popupMenu, actionSheetGrid, textView, "Fester", "fonts/Fester Bold.otf");
        addTextFont(activity, popupMenu, actionSheetGrid, textView, "Freude", "fonts/SVN-Freude.otf");
        addTextFont(activity, popupMenu, actionSheetGrid, textView, "Gallery Modern", "fonts/SVN-Gallery Modern.otf");
        addTextFont(activity, popupMenu, actionSheetGrid, textView, "Gang of Three", "fonts/SVN-Gang of Three.otf");
        addTextFont(activity, popupMenu, actionSheetGrid, textView, "Grand Hotel", "fonts/NVN GrandHotel VH.ttf");
        addTextFont(activity, popupMenu, actionSheetGrid, textView, "Grandma", "fonts/iCiel Grandma Bold.otf");
        addTextFont(activity, popupMenu, actionSheetGrid, textView, "Hand Of Sean Pro", "fonts/SVN-Hand Of Sean Pro.otf");
        addTextFont(activity, popupMenu, actionSheetGrid, textView, "Harabara", "fonts/FS Harabara.ttf");
        addTextFont(activity, popupMenu, actionSheetGrid, textView, "Hello", "fonts/SVN-Hello Headline.otf");
        addTextFont(activity, popupMenu, actionSheetGrid, textView, "Hole Hearted", "fonts/SVN-Hole Hearted.ttf");
        addTextFont(activity, popupMenu, actionSheetGrid, textView, "Holly Cakes", "fonts/SVN-Hollycakes.otf");
        addTextFont(activity, popupMenu, actionSheetGrid, textView, "Hero", "fonts/SP3 - Hero.ttf");
        addTextFont(activity, popupMenu, actionSheetGrid, textView, "Jealous", "fonts/SVN-Jealous.otf");
        addTextFont(activity, popupMenu, actionSheetGrid, textView, "Jonitha Script", "fonts/SVN-Jonitha Script.otf");
        addTextFont(activity, popupMenu, actionSheetGrid, textView, "Kahitna", "fonts/VL_Kahitna.otf");
        addTextFont(activity, popupMenu, actionSheetGrid, textView, "Kelso", "fonts/SVN-Kelso.otf");
        addTextFont(activity, popupMenu, actionSheetGrid, textView, "Kelson Sans Bold", "fonts/SVN-Kelson Sans Bold.otf");
        addTextFont(activity, popupMenu, actionSheetGrid, textView, "Kelson Sans Light", "fonts/SVN-Kelson Sans Light.otf");
        addTextFont(activity, popupMenu, actionSheetGrid, textView, "Kelson Sans Regular", "fonts/SVN-Kelson Sans Regular.otf");
        addTextFont(activity, popupMenu, actionSheetGrid, textView, "Lalola", "fonts/Lalola.ttf");
        addTextFont(activity, popupMenu, actionSheetGrid, textView, "Larch Shaded", "fonts/SVN-Larch Shaded.otf");
        addTextFont(activity, popupMenu, actionSheetGrid, textView, "LeOsler", "fonts/SVN-LeOsler.otf");
        addTextFont(activity, popupMenu, actionSheetGrid, textView, "Little Pea", "fonts/SVN-Little Pea.otf");
        addTextFont(activity, popupMenu, actionSheetGrid, textView, "Marsh Field", "fonts/HCKS-MarshfieldCursive-Regular.otf");
        addTextFont(activity, popupMenu, actionSheetGrid, textView, "Merge", "fonts/SVN-Merge Regular.otf");
        addTextFont(activity, popupMenu, actionSheetGrid, textView, "Mijas Ultra", "fonts/Mijas-Ultra.otf");
        addTextFont(activity, popupMenu, actionSheetGrid, textView, "Momento", "fonts/SVN-Momento.ttf");
        addTextFont(activity, popupMenu, actionSheetGrid, textView, "Monthoers", "fonts/UVF Monthoers.otf");
        addTextFont(activity, popupMenu, actionSheetGrid, textView, "Mothica", "fonts/SVN-Mothica.otf");
        addTextFont(activity, popupMenu, actionSheetGrid, textView, "Nabila", "fonts/Nabila.ttf");
        addTextFont(activity, popupMenu, actionSheetGrid, textView, "Olivier", "fonts/SVN-Olivier.ttf");
        addTextFont(activity, popupMenu, actionSheetGrid, textView, "One Day", "fonts/SVN-One Day.otf");
        addTextFont(activity, popupMenu, actionSheetGrid, textView, "Owah Tagu Siam", "fonts/MTD Owah Tagu Siam NF.otf");
        addTextFont(activity, popupMenu, actionSheetGrid, textView, "Palaima LC", "fonts/SVN-Palaima LC.otf");
        addTextFont(activity, popupMenu, actionSheetGrid, textView, "Pequena Neo Bold", "fonts/SVN-Pequena Neo Black.otf");
        addTextFont(activity, popupMenu, actionSheetGrid, textView, "Pequena Neo Regular", "fonts/SVN-Pequena Neo Regular.otf");
        addTextFont(activity, popupMenu, actionSheetGrid, textView, "Pironv2", "fonts/VL_TFPironv2.otf");
        addTextFont(activity, popupMenu, actionSheetGrid, textView, "Poky's", "fonts/SVN-Poky's.ttf");
        addTextFont(activity, popupMenu, actionSheetGrid, textView, "Pony", "fonts/Pony.ttf");
        addTextFont(activity, popupMenu, actionSheetGrid, textView, "Road Brush", "fonts/SVN-Roadbrush.otf");
        addTextFont(activity, popupMenu, actionSheetGrid, textView, "Roger Type", "fonts/Rogertype VH.ttf");
        addTextFont(activity, popupMenu, actionSheetGrid, textView, "Rounded", "fonts/SVN-Rounded.ttf");
        addTextFont(activity, popupMenu, actionSheetGrid, textView, "Russell", "fonts/SVN-Russell.ttf");
        addTextFont(activity, popupMenu, actionSheetGrid, textView, "Servetica", "fonts/SVN-Servetica Medium.otf");
        addTextFont(activity, popupMenu, actionSheetGrid, textView, "Sign Painter House Script", "fonts/SVN-Sign Painter House Script.otf");
        addTextFont(activity, popupMenu, actionSheetGrid, textView, "Snail", "fonts/SVN-Snail.ttf");
        addTextFont(activity, popupMenu, actionSheetGrid, textView, "Square", "fonts/SVN-Square.ttf");
        addTextFont(activity, popupMenu, actionSheetGrid, textView, "Stanley", "fonts/MTD Stanley.otf");
        addTextFont(activity, popupMenu, actionSheetGrid, textView, "Summer Show", "fonts/MTD Summer Show.otf");
        addTextFont(activity, popupMenu, actionSheetGrid, textView, "Swissquote Medium", "fonts/SVN-Swissquote Medium.otf");
        addTextFont(activity, popupMenu, actionSheetGrid, textView, "Swissquote Regular", "fonts/SVN-Swissquote Regular.otf");
        addTextFont(activity, popupMenu, actionSheetGrid, textView, "Tamarindo", "fonts/SVN-Tamarindo.otf");
        addTextFont(activity, popupMenu, actionSheetGrid, textView, "Tango", "fonts/SVN-Tango.otf");
        addTextFont(activity, popupMenu, actionSheetGrid, textView, "Tattoo", "fonts/iCielLordish-Regular.otf");
        addTextFont(activity, popupMenu, actionSheetGrid, textView, "Titillium Bold", "fonts/SVN-Titillium bold.ttf");
        addTextFont(activity, popupMenu, actionSheetGrid, textView, "Titillium Light", "fonts/SVN-Titillium light.ttf");
        addTextFont(activity, popupMenu, actionSheetGrid, textView, "Titillium Medium", "fonts/SVN-Titillium medium.ttf");
        addTextFont(activity, popupMenu, actionSheetGrid, textView, "Top Secret", "fonts/SVN-Top Secret.otf");
        addTextFont(activity, popupMenu, actionSheetGrid, textView, "Traveling Typewriter", "fonts/SP3 - Traveling Typewriter.otf");
        addTextFont(activity, popupMenu, actionSheetGrid, textView, "Truffaux Pro", "fonts/SVN-Truffaux Pro.otf");
        addTextFont(activity, popupMenu, actionSheetGrid, textView, "Untold Story", "fonts/The Untold Story.otf");
        addTextFont(activity, popupMenu, actionSheetGrid, textView, "Water", "fonts/SVN-Water Regular.otf");
        addTextFont(activity, popupMenu, actionSheetGrid, textView, "Wednesday", "fonts/SVN-Wednesday.otf");
        addTextFont(activity, popupMenu, actionSheetGrid, textView, "Yipes", "fonts/Yipes.otf");
        addTextFont(activity, popupMenu, actionSheetGrid, textView, "Zelda Sans", "fonts/SVN-Zelda Sans.otf");
        addTextFont(activity, popupMenu, actionSheetGrid, textView, "Zero", "fonts/SVN-Zero.ttf");
        // Dismissing the grid brings the menu back. A chosen font also calls popupMenu.dismiss
        // inside addTextFont.
        actionSheetGrid.setOnAnyScreenActionListener(new OnAnyScreenActionListener() {
            @Override
            public void onDismiss() {
                popupMenu.showAfterHide();
            }

            @Override
            public void anyAction() {

            }
        });
        actionSheetGrid.show();
    }

    /**
     * Offers left, center and right alignment in a transparent grid that has a close action in
     * place of cancel.
     */
    private static void setAlign(Activity activity, final PopupMenu popupMenu, final TextView textView) {
        popupMenu.hide();
        ActionSheetGrid actionSheetGrid = new ActionSheetGrid(activity);
        actionSheetGrid.setColumnCount(3);
        actionSheetGrid.hideActionCancel();
        actionSheetGrid.addActionClose();
        actionSheetGrid.setTransparent();
        actionSheetGrid.addAction(R.drawable.ic_l_align_left, activity.getString(R.string.left), false, false, true, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // START and END follow the layout direction, so left and right swap in a
                // right-to-left locale. With a wrap_content width, gravity only moves shorter
                // lines within a multi-line label.
                textView.setGravity(Gravity.START);
            }
        });
        actionSheetGrid.addAction(R.drawable.ic_l_align_center, activity.getString(R.string.center), false, false, true, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                textView.setGravity(Gravity.CENTER);
            }
        });
        actionSheetGrid.addAction(R.drawable.ic_l_align_right, activity.getString(R.string.right), false, false, true, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                textView.setGravity(Gravity.END);
            }
        });
        // Closing the alignment grid returns to the menu; the alignment actions themselves only
        // set gravity.
        actionSheetGrid.setOnAnyScreenActionListener(new OnAnyScreenActionListener() {
            @Override
            public void onDismiss() {
                popupMenu.showAfterHide();
            }

            @Override
            public void anyAction() {

            }
        });
        actionSheetGrid.show();
    }

    /**
     * Adds one font entry to the grid. The fifth argument is false only for the entry whose path
     * equals the label's stored content description, that is, its current font.
     */
    private static void addTextFont(final Activity activity, final PopupMenu popupMenu, ActionSheetGrid actionSheetGrid, final TextView textView, String title, final String fontName) {
        actionSheetGrid.addAction(activity, title, fontName, true, !textView.getContentDescription().equals(fontName), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Choosing applies the font, which stores the path on the label, and then
                // dismisses the whole menu instead of returning to it.
                applyTextFont(activity, textView, fontName);
                popupMenu.dismiss();
            }
        });
    }
}
