/*
 * Binds the item_random_transition layout, exposing its RelativeLayout root as both rootView and
 * rlvRandom together with an ImageView with id iv_random and a View with id view. bind does the
 * work for both inflate overloads: it finds each child in turn and builds the binding, or throws
 * naming the first id it could not find.
 */
package com.drasazo.slideshowvideomaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.drasazo.slideshowvideomaker.R;

public final class ItemRandomTransitionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivRandom;

  @NonNull
  public final RelativeLayout rlvRandom;

  @NonNull
  public final View view;

  private ItemRandomTransitionBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivRandom, @NonNull RelativeLayout rlvRandom, @NonNull View view) {
    this.rootView = rootView;
    this.ivRandom = ivRandom;
    this.rlvRandom = rlvRandom;
    this.view = view;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRandomTransitionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRandomTransitionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root parent-based layout params; attaching
    // happens below only if attachToParent is true.
    View root = inflater.inflate(R.layout.item_random_transition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRandomTransitionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.iv_random;
      ImageView ivRandom = rootView.findViewById(id);
      if (ivRandom == null) {
        break missingId;
      }

      RelativeLayout rlvRandom = (RelativeLayout) rootView;

      // id is updated before each lookup so that a break from here reports view rather than
      // iv_random.
      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      return new ItemRandomTransitionBinding((RelativeLayout) rootView, ivRandom, rlvRandom, view);
    }
    // getResourceName turns the numeric id into its readable resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
