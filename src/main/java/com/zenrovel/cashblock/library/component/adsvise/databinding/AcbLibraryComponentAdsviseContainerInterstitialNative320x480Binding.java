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
 * The inflated root is the native ad view, so rootView and sspNativeAdview always refer to the
 * same instance.
 */
public final class AcbLibraryComponentAdsviseContainerInterstitialNative320x480Binding implements if9 {
  @me5
  private final AdPopcornSSPNativeAd rootView;

  @me5
  public final AdPopcornSSPNativeAd sspNativeAdview;

  private AcbLibraryComponentAdsviseContainerInterstitialNative320x480Binding(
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
  public static AcbLibraryComponentAdsviseContainerInterstitialNative320x480Binding inflate(
      @me5 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @me5
  public static AcbLibraryComponentAdsviseContainerInterstitialNative320x480Binding inflate(
      @me5 LayoutInflater inflater, @sk5 ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.acb_library_component_adsvise_container_interstitial_native_320x480, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // attachToParent with a null parent throws NullPointerException at addView.
    return bind(root);
  }

  @me5
  public static AcbLibraryComponentAdsviseContainerInterstitialNative320x480Binding bind(
      @me5 View rootView) {
    // There is no child lookup here. A null root throws with the message "rootView", and a root
    // that is not the native ad type throws ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    AdPopcornSSPNativeAd sspNativeAdview = (AdPopcornSSPNativeAd) rootView;

    return new AcbLibraryComponentAdsviseContainerInterstitialNative320x480Binding((AdPopcornSSPNativeAd) rootView, sspNativeAdview);
  }
}
