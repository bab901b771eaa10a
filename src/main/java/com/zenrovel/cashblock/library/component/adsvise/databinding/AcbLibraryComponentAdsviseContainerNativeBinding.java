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
 * The layout root doubles as the native container, so getRoot() and adsviseNativeContainer return
 * one object.
 */
public final class AcbLibraryComponentAdsviseContainerNativeBinding implements if9 {
  @me5
  private final AdPopcornSSPNativeAd rootView;

  @me5
  public final AdPopcornSSPNativeAd adsviseNativeContainer;

  private AcbLibraryComponentAdsviseContainerNativeBinding(@me5 AdPopcornSSPNativeAd rootView,
      @me5 AdPopcornSSPNativeAd adsviseNativeContainer) {
    this.rootView = rootView;
    this.adsviseNativeContainer = adsviseNativeContainer;
  }

  @Override
  @me5
  public AdPopcornSSPNativeAd getRoot() {
    return rootView;
  }

  @me5
  public static AcbLibraryComponentAdsviseContainerNativeBinding inflate(
      @me5 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @me5
  public static AcbLibraryComponentAdsviseContainerNativeBinding inflate(
      @me5 LayoutInflater inflater, @sk5 ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.acb_library_component_adsvise_container_native, parent, false);
    // Attaching requires a non-null parent. Otherwise parent only supplies layout params for the
    // inflated view.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @me5
  public static AcbLibraryComponentAdsviseContainerNativeBinding bind(@me5 View rootView) {
    // A null root is rejected with a named NullPointerException. A root of another view type
    // throws ClassCastException when it is cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    AdPopcornSSPNativeAd adsviseNativeContainer = (AdPopcornSSPNativeAd) rootView;

    return new AcbLibraryComponentAdsviseContainerNativeBinding((AdPopcornSSPNativeAd) rootView,
        adsviseNativeContainer);
  }
}
