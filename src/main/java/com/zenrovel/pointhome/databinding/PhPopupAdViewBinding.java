/*
 * Gives typed access to the popup ad layout: four FrameLayout containers and an ImageView, all
 * children of a FrameLayout root. inflate builds the layout and hands its root to bind. bind looks
 * up the five children by id in order and builds the holder only when every one is found.
 */
package com.zenrovel.pointhome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenrovel.pointhome.R;

/**
 * View holder for the popup and native ad views.
 * bind either returns the holder with every field set or throws, so callers never see a null child.
 */
public final class PhPopupAdViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout avtCpCpavlLyPopupBannerContainer;

  @NonNull
  public final FrameLayout avtCpCpavlLyPopupBannerContent;

  @NonNull
  public final ImageView phPopupBannerClose;

  @NonNull
  public final FrameLayout popupBannerContainer;

  @NonNull
  public final FrameLayout popupBannerContent;

  /**
   * Private, so a holder comes only from bind, with every reference taken from one root.
   */
  private PhPopupAdViewBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout avtCpCpavlLyPopupBannerContainer, @NonNull FrameLayout avtCpCpavlLyPopupBannerContent, @NonNull ImageView phPopupBannerClose, @NonNull FrameLayout popupBannerContainer, @NonNull FrameLayout popupBannerContent) {
    this.rootView = rootView;
    this.avtCpCpavlLyPopupBannerContainer = avtCpCpavlLyPopupBannerContainer;
    this.avtCpCpavlLyPopupBannerContent = avtCpCpavlLyPopupBannerContent;
    this.phPopupBannerClose = phPopupBannerClose;
    this.popupBannerContainer = popupBannerContainer;
    this.popupBannerContent = popupBannerContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhPopupAdViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhPopupAdViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater attaches nothing; it uses parent just for layout params and returns the layout
    // root, and the attachToParent branch adds that root by hand.
    View root = inflater.inflate(R.layout.ph_popup_ad_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhPopupAdViewBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block by break skips the return, and break is the only way to reach the throw
    // below.
    missingId: {
      id = R.id.avt_cp_cpavl_ly_popup_banner_container;
      FrameLayout avtCpCpavlLyPopupBannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (avtCpCpavlLyPopupBannerContainer == null) {
        break missingId;
      }

      id = R.id.avt_cp_cpavl_ly_popup_banner_content;
      FrameLayout avtCpCpavlLyPopupBannerContent = ViewBindings.findChildViewById(rootView, id);
      if (avtCpCpavlLyPopupBannerContent == null) {
        break missingId;
      }

      id = R.id.ph_popup_banner_close;
      // This is the only ImageView looked up; a view with this id of another type throws
      // ClassCastException on assignment.
      ImageView phPopupBannerClose = ViewBindings.findChildViewById(rootView, id);
      if (phPopupBannerClose == null) {
        break missingId;
      }

      id = R.id.popup_banner_container;
      FrameLayout popupBannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (popupBannerContainer == null) {
        break missingId;
      }

      id = R.id.popup_banner_content;
      FrameLayout popupBannerContent = ViewBindings.findChildViewById(rootView, id);
      if (popupBannerContent == null) {
        break missingId;
      }

      // Reached only with all five found; a root that is not a FrameLayout throws
      // ClassCastException here.
      return new PhPopupAdViewBinding((FrameLayout) rootView, avtCpCpavlLyPopupBannerContainer, avtCpCpavlLyPopupBannerContent, phPopupBannerClose, popupBannerContainer, popupBannerContent);
    }
    // Example: if popup_banner_container is absent, three lookups pass, id is left at
    // R.id.popup_banner_container, and the message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
