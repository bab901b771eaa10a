package com.zenrovel.cashblock.library.component.adsvise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zenrovel.cashblock.library.component.adsvise.R;
import com.talrevia.mapsdk.if9;
import com.talrevia.mapsdk.jf9;
import com.talrevia.mapsdk.me5;
import com.talrevia.mapsdk.sk5;

/**
 * Typed holder for the 300x250 box layout. The root must be a FrameLayout, or the cast in bind
 * throws ClassCastException.
 */
public final class AcbLibraryComponentAdsviseContainerInterstitialBox300x250Binding implements if9 {
  @me5
  private final FrameLayout rootView;

  @me5
  public final FrameLayout interstitialBoxContent;

  private AcbLibraryComponentAdsviseContainerInterstitialBox300x250Binding(
      @me5 FrameLayout rootView, @me5 FrameLayout interstitialBoxContent) {
    this.rootView = rootView;
    this.interstitialBoxContent = interstitialBoxContent;
  }

  @Override
  @me5
  public FrameLayout getRoot() {
    return rootView;
  }

  @me5
  public static AcbLibraryComponentAdsviseContainerInterstitialBox300x250Binding inflate(
      @me5 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @me5
  public static AcbLibraryComponentAdsviseContainerInterstitialBox300x250Binding inflate(
      @me5 LayoutInflater inflater, @sk5 ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params but is not attached here, so the view is never added
    // twice. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.acb_library_component_adsvise_container_interstitial_box_300x250, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @me5
  public static AcbLibraryComponentAdsviseContainerInterstitialBox300x250Binding bind(
      @me5 View rootView) {
    FrameLayout interstitialBoxContent;

    int id;
    // Every lookup failure breaks to the single throw after this block. id is set before the
    // lookup, so the message names the view that was missing.
    missingId: {
      id = R.id.interstitial_box_content;
      interstitialBoxContent = (FrameLayout) jf9.a(rootView, id);
      if (interstitialBoxContent == null) {
        break missingId;
      }

      return new AcbLibraryComponentAdsviseContainerInterstitialBox300x250Binding((FrameLayout) rootView,
          interstitialBoxContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
