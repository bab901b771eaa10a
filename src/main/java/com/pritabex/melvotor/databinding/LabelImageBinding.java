package com.pritabex.melvotor.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binds label_image as it is included in userpoint_label_layout (ivLabelImage1 to 12). Nothing
 * reads a child of it, so it holds the root only.
 */
public final class LabelImageBinding implements ViewBinding {
  @NonNull
  public final ImageView rootView;

  private LabelImageBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static LabelImageBinding bind(@NonNull View rootView) {
    // A root of another type throws ClassCastException here.
    return new LabelImageBinding((ImageView) rootView);
  }
}
