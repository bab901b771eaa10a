/*
 * Gives typed access to three FrameLayout children of the banner ad layout. bind finds them by id
 * in order: avt_banner_frame, banner_frame, then banner_content. It builds the holder only when
 * all three are found. inflate reaches bind through the layout's root.
 */
package com.zenrovel.pointhome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenrovel.pointhome.R;

/**
 * View holder for the banner ad views.
 * bind either returns the holder with every field set or throws, so callers never see a null child.
 */
public final class PhBannerAdViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout avtBannerFrame;

  @NonNull
  public final FrameLayout bannerFrame;

  @NonNull
  public final FrameLayout bannerContent;

  private PhBannerAdViewBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout avtBannerFrame, @NonNull FrameLayout bannerFrame, @NonNull FrameLayout bannerContent) {
    this.rootView = rootView;
    this.avtBannerFrame = avtBannerFrame;
    this.bannerFrame = bannerFrame;
    this.bannerContent = bannerContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhBannerAdViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhBannerAdViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent only supplies layout params here; passing false keeps the returned view the layout
    // root, and attachToParent adds it afterwards.
    View root = inflater.inflate(R.layout.ph_banner_ad_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhBannerAdViewBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so the throw below can name the first missing view.
    int id;
    missingId: {
      id = R.id.avt_banner_frame;
      // A view with this id that is not a FrameLayout throws ClassCastException on assignment
      // rather than counting as missing.
      FrameLayout avtBannerFrame = ViewBindings.findChildViewById(rootView, id);
      if (avtBannerFrame == null) {
        break missingId;
      }

      id = R.id.banner_frame;
      FrameLayout bannerFrame = ViewBindings.findChildViewById(rootView, id);
      if (bannerFrame == null) {
        break missingId;
      }

      id = R.id.banner_content;
      FrameLayout bannerContent = ViewBindings.findChildViewById(rootView, id);
      if (bannerContent == null) {
        break missingId;
      }

      return new PhBannerAdViewBinding((FrameLayout) rootView, avtBannerFrame, bannerFrame, bannerContent);
    }
    // Example: with banner_frame absent, the first lookup passes, id is left at R.id.banner_frame,
    // and the message ends with that view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
