package com.pritabex.melvotor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binds btn_bottom as it is included in tw_route_setting_layout (btnBottom). Nothing reads a
 * child of it, so it holds the root only.
 */
public final class BtnBottomBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  private BtnBottomBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BtnBottomBinding bind(@NonNull View rootView) {
    return new BtnBottomBinding(rootView);
  }
}
