/*
 * Wraps the FrameLayout root of layout_native_ad so callers get it typed: inflate builds the
 * layout, adds it to parent on request, and bind casts the root.
 */
package com.pritabex.melvotor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritabex.melvotor.R;

/**
 * View binding for R.layout.layout_native_ad: the container NativeAdBinder fills; it holds the skp_ad_native views.
 */
public final class LayoutNativeAdBinding implements ViewBinding {
  /**
   * The root itself; no child views are exposed, so bind does no id lookups and cannot fail for a
   * missing child.
   */
  @NonNull
  public final FrameLayout nativeAdContainer;

  public LayoutNativeAdBinding(@NonNull FrameLayout nativeAdContainer) {
    this.nativeAdContainer = nativeAdContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return nativeAdContainer;
  }

  @NonNull
  public static LayoutNativeAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNativeAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_native_ad, parent, false);
    // A null parent with attachToParent true throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNativeAdBinding bind(@NonNull View rootView) {
    // A root of another type throws ClassCastException.
    return new LayoutNativeAdBinding((FrameLayout) rootView);
  }
}
