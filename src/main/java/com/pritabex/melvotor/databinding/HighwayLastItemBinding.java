package com.pritabex.melvotor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binds highway_last_item as it is included in tw_highway_view_layout. Its root is a ConstraintLayout; the view that uses
 * it reaches the children by id.
 */
public final class HighwayLastItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  private HighwayLastItemBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HighwayLastItemBinding bind(@NonNull View rootView) {
    // A root of another type throws ClassCastException here.
    return new HighwayLastItemBinding((ConstraintLayout) rootView);
  }
}
