package com.pritabex.melvotor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binds main_layer_bottom_view as it is included in tw_main_layer_layout
 * (viewMainLayerBottomView). Nothing reads a child of it, so it holds the root only.
 */
public final class MainLayerBottomViewBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  private MainLayerBottomViewBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MainLayerBottomViewBinding bind(@NonNull View rootView) {
    return new MainLayerBottomViewBinding(rootView);
  }
}
