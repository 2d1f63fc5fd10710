/*
 * Gives typed, non-null access to the views of the dialog_set_text_shadow layout: a SeekBar with
 * its LinearLayout and TextView, a colour row of LinearLayout, TextView and View, a title TextView
 * and a ScrollView. The inflate overloads build the tree and pass its root to bind. bind checks
 * each id in turn, casts the root to RelativeLayout and builds the binding only when none is
 * absent; otherwise it throws NullPointerException naming the first absent id.
 */
package com.drasazo.slideshowvideomaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.drasazo.slideshowvideomaker.R;

public final class DialogSetTextShadowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout layoutColor;

  /**
   * Holds the root view itself, assigned in bind without a lookup, so it equals getRoot().
   */
  @NonNull
  public final RelativeLayout layoutParent;

  @NonNull
  public final LinearLayout layoutSeekBar;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView tvColor;

  @NonNull
  public final TextView tvSeekBar;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewColor;

  /**
   * Reachable only from bind, after every lookup succeeded, so each field is non-null.
   */
  private DialogSetTextShadowBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout layoutColor, @NonNull RelativeLayout layoutParent,
      @NonNull LinearLayout layoutSeekBar, @NonNull ScrollView scrollView,
      @NonNull SeekBar seekBar, @NonNull TextView tvColor, @NonNull TextView tvSeekBar,
      @NonNull TextView tvTitle, @NonNull View viewColor) {
    this.rootView = rootView;
    this.layoutColor = layoutColor;
    this.layoutParent = layoutParent;
    this.layoutSeekBar = layoutSeekBar;
    this.scrollView = scrollView;
    this.seekBar = seekBar;
    this.tvColor = tvColor;
    this.tvSeekBar = tvSeekBar;
    this.tvTitle = tvTitle;
    this.viewColor = viewColor;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSetTextShadowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSetTextShadowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to shape the root's layout params; the view stays detached unless
    // attachToParent asks for addView below.
    View root = inflater.inflate(R.layout.dialog_set_text_shadow, parent, false);
    if (attachToParent) {
      // A null parent together with attachToParent true makes this call throw
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSetTextShadowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // These ids are camelCase, unlike the snake_case ids in the other bindings; a lookup returns
      // null unless the inflated tree holds a view with exactly this id.
      id = R.id.layoutColor;
      LinearLayout layoutColor = rootView.findViewById(id);
      if (layoutColor == null) {
        break missingId;
      }

      // Casting the root here means a layout whose root is not a RelativeLayout fails with
      // ClassCastException before seekBar and the later ids are checked.
      RelativeLayout layoutParent = (RelativeLayout) rootView;

      id = R.id.layoutSeekBar;
      LinearLayout layoutSeekBar = rootView.findViewById(id);
      if (layoutSeekBar == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      // A view with id seekBar that is not a SeekBar passes the null check's place in the order
      // but fails this assignment with ClassCastException.
      id = R.id.seekBar;
      SeekBar seekBar = rootView.findViewById(id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.tvColor;
      TextView tvColor = rootView.findViewById(id);
      if (tvColor == null) {
        break missingId;
      }

      id = R.id.tvSeekBar;
      TextView tvSeekBar = rootView.findViewById(id);
      if (tvSeekBar == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewColor;
      View viewColor = rootView.findViewById(id);
      if (viewColor == null) {
        break missingId;
      }

      return new DialogSetTextShadowBinding((RelativeLayout) rootView, layoutColor, layoutParent,
          layoutSeekBar, scrollView, seekBar, tvColor, tvSeekBar, tvTitle, viewColor);
    }
    // Reached only through a break, so id always holds one of the R.id values above and can be
    // resolved to a name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
