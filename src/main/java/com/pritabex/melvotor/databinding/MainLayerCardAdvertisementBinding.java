/*
 * Gives typed access to the four required children of the tw_main_layer_card_advertisement layout:
 * three ConstraintLayouts and one ImageView. Either inflate overload inflates the layout and
 * passes the root to bind, which finds each child in order and returns a filled binding or throws
 * naming the first missing id.
 */
package com.pritabex.melvotor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritabex.melvotor.R;

public final class MainLayerCardAdvertisementBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMainLayerCardAdvertisementBannerMain;

  @NonNull
  public final ConstraintLayout clMainLayerCardAdvertisementContainerBanner;

  @NonNull
  public final ConstraintLayout clMainLayerCardAdvertisementContainerNative;

  @NonNull
  public final ImageView ivMainLayerCardAdvertisementContainerEmpty;

  public MainLayerCardAdvertisementBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMainLayerCardAdvertisementBannerMain,
      @NonNull ConstraintLayout clMainLayerCardAdvertisementContainerBanner,
      @NonNull ConstraintLayout clMainLayerCardAdvertisementContainerNative,
      @NonNull ImageView ivMainLayerCardAdvertisementContainerEmpty) {
    this.rootView = rootView;
    this.clMainLayerCardAdvertisementBannerMain = clMainLayerCardAdvertisementBannerMain;
    this.clMainLayerCardAdvertisementContainerBanner = clMainLayerCardAdvertisementContainerBanner;
    this.clMainLayerCardAdvertisementContainerNative = clMainLayerCardAdvertisementContainerNative;
    this.ivMainLayerCardAdvertisementContainerEmpty = ivMainLayerCardAdvertisementContainerEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainLayerCardAdvertisementBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller adds the returned root to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainLayerCardAdvertisementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater, so the returned view is always the layout
    // root. When attachToParent is true, parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.tw_main_layer_card_advertisement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainLayerCardAdvertisementBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one is reported by name.
    int id;
    // A null lookup breaks out of this block to the throw, so only the first missing child of the
    // four is reported and the later ones are not searched.
    missingId: {
      id = R.id.cl_main_layer_card_advertisement_banner_main;
      // The generic result is cast on assignment, so a view of another type under this id raises a
      // ClassCastException instead of the missing-id error.
      ConstraintLayout clMainLayerCardAdvertisementBannerMain = ViewBindings.findChildViewById(rootView, id);
      if (clMainLayerCardAdvertisementBannerMain == null) {
        break missingId;
      }

      id = R.id.cl_main_layer_card_advertisement_container_banner;
      ConstraintLayout clMainLayerCardAdvertisementContainerBanner = ViewBindings.findChildViewById(rootView, id);
      if (clMainLayerCardAdvertisementContainerBanner == null) {
        break missingId;
      }

      id = R.id.cl_main_layer_card_advertisement_container_native;
      ConstraintLayout clMainLayerCardAdvertisementContainerNative = ViewBindings.findChildViewById(rootView, id);
      if (clMainLayerCardAdvertisementContainerNative == null) {
        break missingId;
      }

      id = R.id.iv_main_layer_card_advertisement_container_empty;
      ImageView ivMainLayerCardAdvertisementContainerEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivMainLayerCardAdvertisementContainerEmpty == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all four lookups, so missing
      // children are reported before a wrong root type is detected.
      return new MainLayerCardAdvertisementBinding((ConstraintLayout) rootView,
          clMainLayerCardAdvertisementBannerMain, clMainLayerCardAdvertisementContainerBanner,
          clMainLayerCardAdvertisementContainerNative, ivMainLayerCardAdvertisementContainerEmpty);
    }
    // For example, if only iv_main_layer_card_advertisement_container_empty is absent, the first
    // three lookups pass, id is left at that id, and the message ends in
    // id/iv_main_layer_card_advertisement_container_empty.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
