package com.pritabex.melvotor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.melvotor.activities.map.adapter.views.TWLaneView;

/**
 * Binds tw_lane_view_layout as it is included in map_layer_layout. Its root is a TWLaneView, and getRoot
 * returns it with that type; the view reaches its own children by id.
 */
public final class TwLaneViewLayoutBinding implements ViewBinding {
  @NonNull
  public final TWLaneView rootView;

  private TwLaneViewLayoutBinding(@NonNull TWLaneView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TWLaneView getRoot() {
    return rootView;
  }

  @NonNull
  public static TwLaneViewLayoutBinding bind(@NonNull View rootView) {
    // A root of another type throws ClassCastException here.
    return new TwLaneViewLayoutBinding((TWLaneView) rootView);
  }
}
