package com.pritabex.melvotor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binds route_detail_dest as it is included in tw_route_detail_view. Its root is a ConstraintLayout; the view that uses
 * it reaches the children by id.
 */
public final class RouteDetailDestBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  private RouteDetailDestBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RouteDetailDestBinding bind(@NonNull View rootView) {
    // A root of another type throws ClassCastException here.
    return new RouteDetailDestBinding((ConstraintLayout) rootView);
  }
}
