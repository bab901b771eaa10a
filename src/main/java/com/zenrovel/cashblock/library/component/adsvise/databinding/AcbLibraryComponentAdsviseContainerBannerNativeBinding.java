package com.zenrovel.cashblock.library.component.adsvise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenrovel.cashblock.library.component.adsvise.R;
import com.igaworks.ssp.part.nativead.AdPopcornSSPNativeAd;
import com.talrevia.mapsdk.if9;
import com.talrevia.mapsdk.me5;
import com.talrevia.mapsdk.sk5;

/**
 * The layout's root is the native ad view itself, so getRoot() and sspNativeAdview return the same
 * object.
 */
public final class AcbLibraryComponentAdsviseContainerBannerNativeBinding implements if9 {
  @me5
  private final AdPopcornSSPNativeAd rootView;

  @me5
  public final AdPopcornSSPNativeAd sspNativeAdview;

  private AcbLibraryComponentAdsviseContainerBannerNativeBinding(
      @me5 AdPopcornSSPNativeAd rootView, @me5 AdPopcornSSPNativeAd sspNativeAdview) {
    this.rootView = rootView;
    this.sspNativeAdview = sspNativeAdview;
  }

  @Override
  @me5
  public AdPopcornSSPNativeAd getRoot() {
    return rootView;
  }

  @me5
  public static AcbLibraryComponentAdsviseContainerBannerNativeBinding inflate(
      @me5 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @me5
  public static AcbLibraryComponentAdsviseContainerBannerNativeBinding inflate(
      @me5 LayoutInflater inflater, @sk5 ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.acb_library_component_adsvise_container_banner_native, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @me5
  public static AcbLibraryComponentAdsviseContainerBannerNativeBinding bind(@me5 View rootView) {
    // A null root fails here with a named message. A root of any other type fails at the cast
    // below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    AdPopcornSSPNativeAd sspNativeAdview = (AdPopcornSSPNativeAd) rootView;

    return new AcbLibraryComponentAdsviseContainerBannerNativeBinding((AdPopcornSSPNativeAd) rootView, sspNativeAdview);
  }
}
