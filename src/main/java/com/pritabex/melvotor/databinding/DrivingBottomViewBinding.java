package com.pritabex.melvotor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.melvotor.activities.map.adapter.views.TWDrivingBottomView;

/**
 * Binds driving_bottom_view as it is included in map_layer_layout. Its root is a TWDrivingBottomView, and getRoot
 * returns it with that type; the view reaches its own children by id.
 */
public final class DrivingBottomViewBinding implements ViewBinding {
  @NonNull
  public final TWDrivingBottomView rootView;

  private DrivingBottomViewBinding(@NonNull TWDrivingBottomView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TWDrivingBottomView getRoot() {
    return rootView;
  }

  @NonNull
  public static DrivingBottomViewBinding bind(@NonNull View rootView) {
    // A root of another type throws ClassCastException here.
    return new DrivingBottomViewBinding((TWDrivingBottomView) rootView);
  }
}
