/*
 * Binds the views of the dialog_set_text_color layout to typed, non-null fields, so callers reach
 * them without repeated lookups. Either inflate overload builds the tree from the layout resource
 * and passes its root to bind. bind looks up each required id under that root, casts the root to
 * RelativeLayout and hands everything to the private constructor. An instance therefore exists
 * only when every lookup succeeded; a missing id ends bind with a NullPointerException instead.
 * The views come as five parallel groups, numbered 1 to 4 plus Shadow, each with a border
 * RelativeLayout, a LinearLayout, a TextView and a View.
 */
package com.drasazo.slideshowvideomaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.drasazo.slideshowvideomaker.R;

public final class DialogSetTextColorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout layoutBorderColor1;

  @NonNull
  public final RelativeLayout layoutBorderColor2;

  @NonNull
  public final RelativeLayout layoutBorderColor3;

  @NonNull
  public final RelativeLayout layoutBorderColor4;

  @NonNull
  public final RelativeLayout layoutBorderColorShadow;

  @NonNull
  public final LinearLayout layoutColor1;

  @NonNull
  public final LinearLayout layoutColor2;

  @NonNull
  public final LinearLayout layoutColor3;

  @NonNull
  public final LinearLayout layoutColor4;

  @NonNull
  public final LinearLayout layoutColorShadow;

  /**
   * Not found by id: bind stores the root view itself here, so this field and getRoot() return the
   * same object.
   */
  @NonNull
  public final RelativeLayout layoutParent;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tvColor;

  @NonNull
  public final TextView tvColor1;

  @NonNull
  public final TextView tvColor2;

  @NonNull
  public final TextView tvColor3;

  @NonNull
  public final TextView tvColor4;

  @NonNull
  public final TextView tvColorShadow;

  @NonNull
  public final View viewColor1;

  @NonNull
  public final View viewColor2;

  @NonNull
  public final View viewColor3;

  @NonNull
  public final View viewColor4;

  @NonNull
  public final View viewColorShadow;

  private DialogSetTextColorBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout layoutBorderColor1, @NonNull RelativeLayout layoutBorderColor2,
      @NonNull RelativeLayout layoutBorderColor3, @NonNull RelativeLayout layoutBorderColor4,
      @NonNull RelativeLayout layoutBorderColorShadow, @NonNull LinearLayout layoutColor1,
      @NonNull LinearLayout layoutColor2, @NonNull LinearLayout layoutColor3,
      @NonNull LinearLayout layoutColor4, @NonNull LinearLayout layoutColorShadow,
      @NonNull RelativeLayout layoutParent, @NonNull ScrollView scrollView, @NonNull TextView tvColor,
      @NonNull TextView tvColor1, @NonNull TextView tvColor2, @NonNull TextView tvColor3,
      @NonNull TextView tvColor4, @NonNull TextView tvColorShadow, @NonNull View viewColor1,
      @NonNull View viewColor2, @NonNull View viewColor3, @NonNull View viewColor4,
      @NonNull View viewColorShadow) {
    this.rootView = rootView;
    this.layoutBorderColor1 = layoutBorderColor1;
    this.layoutBorderColor2 = layoutBorderColor2;
    this.layoutBorderColor3 = layoutBorderColor3;
    this.layoutBorderColor4 = layoutBorderColor4;
    this.layoutBorderColorShadow = layoutBorderColorShadow;
    this.layoutColor1 = layoutColor1;
    this.layoutColor2 = layoutColor2;
    this.layoutColor3 = layoutColor3;
    this.layoutColor4 = layoutColor4;
    this.layoutColorShadow = layoutColorShadow;
    this.layoutParent = layoutParent;
    this.scrollView = scrollView;
    this.tvColor = tvColor;
    this.tvColor1 = tvColor1;
    this.tvColor2 = tvColor2;
    this.tvColor3 = tvColor3;
    this.tvColor4 = tvColor4;
    this.tvColorShadow = tvColorShadow;
    this.viewColor1 = viewColor1;
    this.viewColor2 = viewColor2;
    this.viewColor3 = viewColor3;
    this.viewColor4 = viewColor4;
    this.viewColorShadow = viewColorShadow;
  }

  /**
   * Narrows ViewBinding.getRoot's View return type to RelativeLayout, which Java allows for an
   * override, so callers can use RelativeLayout methods without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no container to build layout params from, so the root's
   * own layout attributes are not applied until the caller adds it somewhere.
   */
  @NonNull
  public static DialogSetTextColorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSetTextColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attaching false lets the inflater make layout params that suit that
    // parent's type but leaves the root detached; attaching, if asked, is done separately below.
    View root = inflater.inflate(R.layout.dialog_set_text_color, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so if a view is missing the exception comes after the
    // root is already inside parent.
    return bind(root);
  }

  @NonNull
  public static DialogSetTextColorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The label shares its name with the String declared after the block; Java keeps labels and
    // variables in separate namespaces, so they do not clash.
    missingId: {
      // Lookups run in this fixed order and the first null wins: if both tv_color_2 and
      // view_color_1 were absent, id would still hold tv_color_2 when the block is left, because
      // that check comes first.
      id = R.id.layout_border_color_1;
      // findViewById searches rootView and its descendants and returns its generic type; a view
      // with this id but of another class would raise ClassCastException here rather than the
      // missing-view error.
      RelativeLayout layoutBorderColor1 = rootView.findViewById(id);
      if (layoutBorderColor1 == null) {
        break missingId;
      }

      id = R.id.layout_border_color_2;
      RelativeLayout layoutBorderColor2 = rootView.findViewById(id);
      if (layoutBorderColor2 == null) {
        break missingId;
      }

      id = R.id.layout_border_color_3;
      RelativeLayout layoutBorderColor3 = rootView.findViewById(id);
      if (layoutBorderColor3 == null) {
        break missingId;
      }

      id = R.id.layout_border_color_4;
      RelativeLayout layoutBorderColor4 = rootView.findViewById(id);
      if (layoutBorderColor4 == null) {
        break missingId;
      }

      id = R.id.layout_border_color_shadow;
      RelativeLayout layoutBorderColorShadow = rootView.findViewById(id);
      if (layoutBorderColorShadow == null) {
        break missingId;
      }

      id = R.id.layout_color_1;
      LinearLayout layoutColor1 = rootView.findViewById(id);
      if (layoutColor1 == null) {
        break missingId;
      }

      id = R.id.layout_color_2;
      LinearLayout layoutColor2 = rootView.findViewById(id);
      if (layoutColor2 == null) {
        break missingId;
      }

      id = R.id.layout_color_3;
      LinearLayout layoutColor3 = rootView.findViewById(id);
      if (layoutColor3 == null) {
        break missingId;
      }

      id = R.id.layout_color_4;
      LinearLayout layoutColor4 = rootView.findViewById(id);
      if (layoutColor4 == null) {
        break missingId;
      }

      id = R.id.layout_color_shadow;
      LinearLayout layoutColorShadow = rootView.findViewById(id);
      if (layoutColorShadow == null) {
        break missingId;
      }

      // A cast, not a lookup: bind assumes the root is a RelativeLayout, and any other root class
      // fails here with ClassCastException before the remaining ids are checked.
      RelativeLayout layoutParent = (RelativeLayout) rootView;

      id = R.id.scroll_view;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_color;
      TextView tvColor = rootView.findViewById(id);
      if (tvColor == null) {
        break missingId;
      }

      id = R.id.tv_color_1;
      TextView tvColor1 = rootView.findViewById(id);
      if (tvColor1 == null) {
        break missingId;
      }

      id = R.id.tv_color_2;
      TextView tvColor2 = rootView.findViewById(id);
      if (tvColor2 == null) {
        break missingId;
      }

      id = R.id.tv_color_3;
      TextView tvColor3 = rootView.findViewById(id);
      if (tvColor3 == null) {
        break missingId;
      }

      id = R.id.tv_color_4;
      TextView tvColor4 = rootView.findViewById(id);
      if (tvColor4 == null) {
        break missingId;
      }

      id = R.id.tv_color_shadow;
      TextView tvColorShadow = rootView.findViewById(id);
      if (tvColorShadow == null) {
        break missingId;
      }

      id = R.id.view_color_1;
      View viewColor1 = rootView.findViewById(id);
      if (viewColor1 == null) {
        break missingId;
      }

      id = R.id.view_color_2;
      View viewColor2 = rootView.findViewById(id);
      if (viewColor2 == null) {
        break missingId;
      }

      id = R.id.view_color_3;
      View viewColor3 = rootView.findViewById(id);
      if (viewColor3 == null) {
        break missingId;
      }

      id = R.id.view_color_4;
      View viewColor4 = rootView.findViewById(id);
      if (viewColor4 == null) {
        break missingId;
      }

      id = R.id.view_color_shadow;
      View viewColorShadow = rootView.findViewById(id);
      if (viewColorShadow == null) {
        break missingId;
      }

      // Reached only if no check broke out, so every argument is non-null; the root is cast once
      // more for the private rootView field.
      return new DialogSetTextColorBinding((RelativeLayout) rootView, layoutBorderColor1,
          layoutBorderColor2, layoutBorderColor3, layoutBorderColor4, layoutBorderColorShadow,
          layoutColor1, layoutColor2, layoutColor3, layoutColor4, layoutColorShadow, layoutParent,
          scrollView, tvColor, tvColor1, tvColor2, tvColor3, tvColor4, tvColorShadow, viewColor1,
          viewColor2, viewColor3, viewColor4, viewColorShadow);
    }
    // Turns the numeric id into its resource name, such as
    // "com.drasazo.slideshowvideomaker:id/scroll_view", so the message says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is thrown deliberately with a message, so callers get a NullPointerException
    // that names the absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
