/*
 * Binds stamp_exist_accumulate_item, whose binding exposes only its ConstraintLayout root, so bind
 * has no child lookups and no missing-view error. inflate builds the layout, optionally attaches
 * it to parent, and wraps the root.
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

public final class StampExistAccumulateItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public StampExistAccumulateItemBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StampExistAccumulateItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StampExistAccumulateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.stamp_exist_accumulate_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StampExistAccumulateItemBinding bind(@NonNull View rootView) {
    // Checked by hand despite @NonNull because, with no lookups, a null root would pass the cast
    // and be stored unnoticed.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of another class throws ClassCastException here.
    return new StampExistAccumulateItemBinding((ConstraintLayout) rootView);
  }
}
