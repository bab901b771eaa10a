/*
 * Wraps the 320x480 interstitial native layout in a view binding whose root view is an
 * AdPopcornSSPNativeAd. inflate builds the views and passes the root to bind, which does no child
 * lookup. It casts the root and uses it both as getRoot's result and as sspNativeAdview.
 */
package com.zenrovel.cashblock.library.component.adsvise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenrovel.cashblock.library.component.adsvise.R;
import com.igaworks.ssp.part.nativead.AdPopcornSSPNativeAd;
import androidx.viewbinding.ViewBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class AcbLibraryComponentAdsviseContainerInterstitialNative320x480Binding implements ViewBinding {
  @NonNull
  private final AdPopcornSSPNativeAd rootView;

  @NonNull
  public final AdPopcornSSPNativeAd sspNativeAdview;

  private AcbLibraryComponentAdsviseContainerInterstitialNative320x480Binding(
      @NonNull AdPopcornSSPNativeAd rootView, @NonNull AdPopcornSSPNativeAd sspNativeAdview) {
    this.rootView = rootView;
    this.sspNativeAdview = sspNativeAdview;
  }

  @Override
  @NonNull
  public AdPopcornSSPNativeAd getRoot() {
    return rootView;
  }

  @NonNull
  public static AcbLibraryComponentAdsviseContainerInterstitialNative320x480Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcbLibraryComponentAdsviseContainerInterstitialNative320x480Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params. Attaching is done below, so the inflated
    // root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.acb_library_component_adsvise_container_interstitial_native_320x480, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcbLibraryComponentAdsviseContainerInterstitialNative320x480Binding bind(
      @NonNull View rootView) {
    // Without this check a null root would cast without error. The result would be a binding whose
    // fields are null despite their @NonNull marks.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    AdPopcornSSPNativeAd sspNativeAdview = (AdPopcornSSPNativeAd) rootView;

    return new AcbLibraryComponentAdsviseContainerInterstitialNative320x480Binding((AdPopcornSSPNativeAd) rootView, sspNativeAdview);
  }
}
