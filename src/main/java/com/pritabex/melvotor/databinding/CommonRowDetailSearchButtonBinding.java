package com.pritabex.melvotor.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binds common_row_detail_search_button as it is included in common_row_detail_buttons
 * (btnFourth). Nothing reads a child of it, so it holds the root only.
 */
public final class CommonRowDetailSearchButtonBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  private CommonRowDetailSearchButtonBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonRowDetailSearchButtonBinding bind(@NonNull View rootView) {
    // A root of another type throws ClassCastException here.
    return new CommonRowDetailSearchButtonBinding((LinearLayout) rootView);
  }
}
