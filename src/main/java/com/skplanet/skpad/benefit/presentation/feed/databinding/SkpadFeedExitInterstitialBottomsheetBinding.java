/*
 * Inflates the exit interstitial bottom-sheet layout and binds its native ad view and the views
 * inside it to final fields. inflate creates the view tree under an optional parent and hands it
 * to bind, which looks each view up by id under the root in a fixed order. bind fails fast: the
 * first absent id is turned into its resource name and thrown in a NullPointerException, so bind
 * never returns a partly filled binding.
 */
package com.skplanet.skpad.benefit.presentation.feed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.skplanet.skpad.benefit.presentation.feed.R;
import com.skplanet.skpad.benefit.presentation.interstitial.fullscreen.InterstitialAdFullScreenCtaView;
import com.skplanet.skpad.benefit.presentation.nativead.NativeAdView;

/**
 * Binding for skpad_feed_exit_interstitial_bottomsheet: the exit interstitial's bottom sheet: the ad view with its media, icon, title, description, sponsored mark and call to action.
 */
public final class SkpadFeedExitInterstitialBottomsheetBinding implements ViewBinding {
  /**
   * The root is the LinearLayout at the top of the layout; bind casts to it, so a root of another
   * type fails with a ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final NativeAdView nativeAdView;

  @NonNull
  public final FrameLayout mediaViewContainerHolder;

  @NonNull
  public final FrameLayout mediaViewContainer;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final LinearLayout sponsoredLayout;

  @NonNull
  public final InterstitialAdFullScreenCtaView ctaView;

  /**
   * Every field is final and set once here; bind is the path that checks the views are present
   * before calling this constructor.
   */
  public SkpadFeedExitInterstitialBottomsheetBinding(@NonNull LinearLayout rootView, @NonNull NativeAdView nativeAdView, @NonNull FrameLayout mediaViewContainerHolder, @NonNull FrameLayout mediaViewContainer, @NonNull ImageView iconView, @NonNull TextView titleTextView, @NonNull TextView descriptionTextView, @NonNull LinearLayout sponsoredLayout, @NonNull InterstitialAdFullScreenCtaView ctaView) {
    this.rootView = rootView;
    this.nativeAdView = nativeAdView;
    this.mediaViewContainerHolder = mediaViewContainerHolder;
    this.mediaViewContainer = mediaViewContainer;
    this.iconView = iconView;
    this.titleTextView = titleTextView;
    this.descriptionTextView = descriptionTextView;
    this.sponsoredLayout = sponsoredLayout;
    this.ctaView = ctaView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SkpadFeedExitInterstitialBottomsheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkpadFeedExitInterstitialBottomsheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater is never asked to attach, so the step below is the only place the view joins
    // the parent; parent may be null only when attachToParent is false.
    View root = inflater.inflate(R.layout.skpad_feed_exit_interstitial_bottomsheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkpadFeedExitInterstitialBottomsheetBinding bind(@NonNull View rootView) {
    // The id of the first child view that is missing.
    int id;
    // Lookups run in the order the fields are declared, and each sets id before searching, so when
    // a search fails id holds the view that was missing.
    missingId: {
      id = R.id.native_ad_view;
      NativeAdView nativeAdView = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdView == null) {
        break missingId;
      }

      id = R.id.media_view_container_holder;
      FrameLayout mediaViewContainerHolder = ViewBindings.findChildViewById(rootView, id);
      if (mediaViewContainerHolder == null) {
        break missingId;
      }

      id = R.id.media_view_container;
      FrameLayout mediaViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (mediaViewContainer == null) {
        break missingId;
      }

      id = R.id.icon_view;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.description_text_view;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.sponsored_layout;
      LinearLayout sponsoredLayout = ViewBindings.findChildViewById(rootView, id);
      if (sponsoredLayout == null) {
        break missingId;
      }

      id = R.id.cta_view;
      InterstitialAdFullScreenCtaView ctaView = ViewBindings.findChildViewById(rootView, id);
      if (ctaView == null) {
        break missingId;
      }

      return new SkpadFeedExitInterstitialBottomsheetBinding((LinearLayout) rootView, nativeAdView, mediaViewContainerHolder, mediaViewContainer, iconView, titleTextView, descriptionTextView, sponsoredLayout, ctaView);
    }
    // getResourceName gives a readable package:id/name form for the message; if the id itself is
    // unknown to the resources it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
