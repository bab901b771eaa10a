package com.pritabex.melvotor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.melvotor.activities.map.adapter.views.TWBottomView;

/**
 * Binds bottom_view as it is included in map_layer_layout. Its root is a TWBottomView, and getRoot
 * returns it with that type; the view reaches its own children by id.
 */
public final class BottomViewBinding implements ViewBinding {
  @NonNull
  public final TWBottomView rootView;

  private BottomViewBinding(@NonNull TWBottomView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TWBottomView getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomViewBinding bind(@NonNull View rootView) {
    // A root of another type throws ClassCastException here.
    return new BottomViewBinding((TWBottomView) rootView);
  }
}
