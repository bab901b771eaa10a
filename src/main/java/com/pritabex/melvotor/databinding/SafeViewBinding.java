package com.pritabex.melvotor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.melvotor.activities.map.adapter.views.TWSafeView;

/**
 * Binds safe_view as it is included in map_layer_layout. Its root is a TWSafeView, and getRoot
 * returns it with that type; the view reaches its own children by id.
 */
public final class SafeViewBinding implements ViewBinding {
  @NonNull
  public final TWSafeView rootView;

  private SafeViewBinding(@NonNull TWSafeView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TWSafeView getRoot() {
    return rootView;
  }

  @NonNull
  public static SafeViewBinding bind(@NonNull View rootView) {
    // A root of another type throws ClassCastException here.
    return new SafeViewBinding((TWSafeView) rootView);
  }
}
