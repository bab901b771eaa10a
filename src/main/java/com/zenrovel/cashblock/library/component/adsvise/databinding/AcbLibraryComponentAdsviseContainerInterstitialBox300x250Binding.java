/*
 * Wraps the 300x250 interstitial box layout in a view binding. inflate builds the views and hands
 * the root to bind, which finds the required interstitialBoxContent FrameLayout and pairs it with
 * the FrameLayout root. bind can also be called directly on a tree inflated from the same layout.
 */
package com.zenrovel.cashblock.library.component.adsvise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zenrovel.cashblock.library.component.adsvise.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class AcbLibraryComponentAdsviseContainerInterstitialBox300x250Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout interstitialBoxContent;

  private AcbLibraryComponentAdsviseContainerInterstitialBox300x250Binding(
      @NonNull FrameLayout rootView, @NonNull FrameLayout interstitialBoxContent) {
    this.rootView = rootView;
    this.interstitialBoxContent = interstitialBoxContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcbLibraryComponentAdsviseContainerInterstitialBox300x250Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcbLibraryComponentAdsviseContainerInterstitialBox300x250Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is done explicitly below, and only
    // when attachToParent is true, in which case parent must not be null.
    View root = inflater.inflate(R.layout.acb_library_component_adsvise_container_interstitial_box_300x250, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcbLibraryComponentAdsviseContainerInterstitialBox300x250Binding bind(
      @NonNull View rootView) {
    FrameLayout interstitialBoxContent;

    int id;
    // Any break lands on the throw after the block, whose message uses the resource name of the id
    // last tried.
    missingId: {
      id = R.id.interstitial_box_content;
      interstitialBoxContent = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (interstitialBoxContent == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so a tree whose root has another type throws
      // ClassCastException.
      return new AcbLibraryComponentAdsviseContainerInterstitialBox300x250Binding((FrameLayout) rootView,
          interstitialBoxContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
