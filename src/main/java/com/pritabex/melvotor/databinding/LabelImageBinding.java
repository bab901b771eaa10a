package com.pritabex.melvotor.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binds label_image as it is included in userpoint_label_layout (ivLabelImage1 to 12): a swatch
 * whose colour (ivLabelColor) and check mark (ivSelect) LabelCreateNEditActivity reads from the root.
 */
public final class LabelImageBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  private LabelImageBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LabelImageBinding bind(@NonNull View rootView) {
    // A root of another type throws ClassCastException here.
    return new LabelImageBinding((FrameLayout) rootView);
  }
}
