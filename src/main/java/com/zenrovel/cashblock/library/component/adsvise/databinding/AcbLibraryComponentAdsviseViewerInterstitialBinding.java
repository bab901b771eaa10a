/*
 * Wraps the interstitial viewer layout in a view binding. inflate builds the views and passes the
 * root to bind, which looks up two required FrameLayouts, adsviseContainer and
 * adsviseContainerClose, under the RelativeLayout root. bind checks them in that order and stops
 * at the first one missing, so a binding is returned only when both exist.
 */
package com.zenrovel.cashblock.library.component.adsvise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.zenrovel.cashblock.library.component.adsvise.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class AcbLibraryComponentAdsviseViewerInterstitialBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout adsviseContainer;

  @NonNull
  public final FrameLayout adsviseContainerClose;

  private AcbLibraryComponentAdsviseViewerInterstitialBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout adsviseContainer, @NonNull FrameLayout adsviseContainerClose) {
    this.rootView = rootView;
    this.adsviseContainer = adsviseContainer;
    this.adsviseContainerClose = adsviseContainerClose;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcbLibraryComponentAdsviseViewerInterstitialBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcbLibraryComponentAdsviseViewerInterstitialBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching is done below, so bind receives the
    // layout's root.
    View root = inflater.inflate(R.layout.acb_library_component_adsvise_viewer_interstitial, parent, false);
    // With attachToParent true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcbLibraryComponentAdsviseViewerInterstitialBinding bind(@NonNull View rootView) {
    FrameLayout adsviseContainer;

    FrameLayout adsviseContainerClose;

    int id;
    // Each failed lookup breaks to the throw below, leaving id at that lookup's value. If both
    // views are absent the message names adsvise_container, because the second lookup never runs.
    missingId: {
      id = R.id.adsvise_container;
      adsviseContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (adsviseContainer == null) {
        break missingId;
      }

      id = R.id.adsvise_container_close;
      adsviseContainerClose = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (adsviseContainerClose == null) {
        break missingId;
      }

      // Casting the root to RelativeLayout throws ClassCastException for a tree with another root
      // type.
      return new AcbLibraryComponentAdsviseViewerInterstitialBinding((RelativeLayout) rootView,
          adsviseContainer, adsviseContainerClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
