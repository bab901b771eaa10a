package com.pritabex.melvotor.databinding;

import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binds route_setting_switch as it is included in tw_route_setting_view (clRouteSettingSwitch).
 * Nothing reads a child of it, so it holds the root only.
 */
public final class RouteSettingSwitchBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  private RouteSettingSwitchBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RouteSettingSwitchBinding bind(@NonNull View rootView) {
    // A root of another type throws ClassCastException here.
    return new RouteSettingSwitchBinding((ConstraintLayout) rootView);
  }
}
