package com.pritabex.melvotor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binds the route screen's top area (cl_route_top in tw_route_main_layout). None of its children
 * are exposed.
 */
public final class RouteTopBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  public RouteTopBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RouteTopBinding bind(@NonNull View rootView) {
    // Only the root is checked. No child lookup can fail, so there is no missing-id path.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new RouteTopBinding(rootView);
  }
}
