/*
 * Wraps the stamp no-accumulate item layout, whose binding refers to no child views and so carries
 * only its ConstraintLayout root. The inflate overloads create the layout and pass the root to
 * bind, which checks it for null and casts it.
 */
package com.pritabex.melvotor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pritabex.melvotor.R;

public final class StampNoAccumulateItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public StampNoAccumulateItemBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static StampNoAccumulateItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StampNoAccumulateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with false; parent supplies only layout params, and addView attaches the
    // root when attachToParent is true.
    View root = inflater.inflate(R.layout.stamp_no_accumulate_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StampNoAccumulateItemBinding bind(@NonNull View rootView) {
    // No lookup touches rootView before the cast, and casting null succeeds. Without this check, a
    // null root would yield a binding whose root is null, so the exception names the parameter
    // instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ConstraintLayout throws ClassCastException here.
    return new StampNoAccumulateItemBinding((ConstraintLayout) rootView);
  }
}
