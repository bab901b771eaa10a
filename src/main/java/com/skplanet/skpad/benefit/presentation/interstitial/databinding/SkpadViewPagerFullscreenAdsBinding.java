/*
 * Binds the full-screen interstitial layout: inflate builds the views from the layout resource and
 * bind collects them into one instance. bind first takes the root itself as the full-screen
 * layout, then finds ten children by id in a fixed order and stops at the first one missing,
 * throwing an exception that names it. A returned binding therefore has every field set, with
 * rootView and fullscreenLayout being the same view.
 */
package com.skplanet.skpad.benefit.presentation.interstitial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.skplanet.skpad.benefit.presentation.interstitial.R;

/**
 * Binding for skpad_view_pager_fullscreen_ads: the full-screen interstitial: title bar with close and inquiry buttons, the ads pager (or the error card), the link view, the reward title and the next-ad button.
 */
public final class SkpadViewPagerFullscreenAdsBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * The same object as rootView: bind fills it by casting the root, not by an id lookup.
   */
  @NonNull
  public final FrameLayout fullscreenLayout;

  @NonNull
  public final FrameLayout fullscreenBackgroundLayout;

  @NonNull
  public final TextView fullscreenTitleText;

  @NonNull
  public final ImageView fullscreenCloseImage;

  @NonNull
  public final ImageView fullscreenAdInquiryButton;

  @NonNull
  public final FrameLayout fullscreenCenterCard;

  @NonNull
  public final ViewPager2 fullscreenViewpager;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final FrameLayout fullscreenLinkViewContainer;

  @NonNull
  public final TextView fullscreenAdRewardTitle;

  @NonNull
  public final TextView fullscreenAdRewardSubtitle;

  @NonNull
  public final LinearLayout fullscreenAdDownLayout;

  /**
   * Does no checks of its own; only bind guarantees the views are present, so code building a
   * binding directly must pass every view itself.
   */
  public SkpadViewPagerFullscreenAdsBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout fullscreenLayout, @NonNull FrameLayout fullscreenBackgroundLayout, @NonNull TextView fullscreenTitleText, @NonNull ImageView fullscreenCloseImage, @NonNull ImageView fullscreenAdInquiryButton, @NonNull FrameLayout fullscreenCenterCard, @NonNull ViewPager2 fullscreenViewpager, @NonNull ProgressBar progressBar, @NonNull FrameLayout fullscreenLinkViewContainer, @NonNull TextView fullscreenAdRewardTitle, @NonNull TextView fullscreenAdRewardSubtitle, @NonNull LinearLayout fullscreenAdDownLayout) {
    this.rootView = rootView;
    this.fullscreenLayout = fullscreenLayout;
    this.fullscreenBackgroundLayout = fullscreenBackgroundLayout;
    this.fullscreenTitleText = fullscreenTitleText;
    this.fullscreenCloseImage = fullscreenCloseImage;
    this.fullscreenAdInquiryButton = fullscreenAdInquiryButton;
    this.fullscreenCenterCard = fullscreenCenterCard;
    this.fullscreenViewpager = fullscreenViewpager;
    this.progressBar = progressBar;
    this.fullscreenLinkViewContainer = fullscreenLinkViewContainer;
    this.fullscreenAdRewardTitle = fullscreenAdRewardTitle;
    this.fullscreenAdRewardSubtitle = fullscreenAdRewardSubtitle;
    this.fullscreenAdDownLayout = fullscreenAdDownLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SkpadViewPagerFullscreenAdsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkpadViewPagerFullscreenAdsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies layout params for the root without attaching it; the root is added to
    // the parent only when attachToParent is true, and only after inflation.
    View root = inflater.inflate(R.layout.skpad_view_pager_fullscreen_ads, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkpadViewPagerFullscreenAdsBinding bind(@NonNull View rootView) {
    // The id of the first child view that is missing.
    int id;
    // Lookups run from the background layout down to the next-ad layout; id always holds the view
    // being searched, so, for example, a missing progress_bar leaves id at R.id.progress_bar, and
    // nothing after it is searched.
    missingId: {
      // Not looked up, so it can never be the missing view; if the root is not a FrameLayout this
      // cast throws ClassCastException before any lookup runs.
      FrameLayout fullscreenLayout = (FrameLayout) rootView;

      id = R.id.fullscreen_background_layout;
      // findChildViewById searches only the views under rootView, so the root's own id never
      // satisfies any of these lookups.
      FrameLayout fullscreenBackgroundLayout = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenBackgroundLayout == null) {
        break missingId;
      }

      id = R.id.fullscreen_title_text;
      TextView fullscreenTitleText = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenTitleText == null) {
        break missingId;
      }

      id = R.id.fullscreen_close_image;
      ImageView fullscreenCloseImage = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenCloseImage == null) {
        break missingId;
      }

      id = R.id.fullscreen_ad_inquiry_button;
      ImageView fullscreenAdInquiryButton = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenAdInquiryButton == null) {
        break missingId;
      }

      id = R.id.fullscreen_center_card;
      FrameLayout fullscreenCenterCard = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenCenterCard == null) {
        break missingId;
      }

      id = R.id.fullscreen_viewpager;
      ViewPager2 fullscreenViewpager = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenViewpager == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.fullscreen_link_view_container;
      FrameLayout fullscreenLinkViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenLinkViewContainer == null) {
        break missingId;
      }

      id = R.id.fullscreen_ad_reward_title;
      TextView fullscreenAdRewardTitle = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenAdRewardTitle == null) {
        break missingId;
      }

      id = R.id.fullscreen_ad_reward_subtitle;
      TextView fullscreenAdRewardSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenAdRewardSubtitle == null) {
        break missingId;
      }

      id = R.id.fullscreen_ad_down_layout;
      LinearLayout fullscreenAdDownLayout = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenAdDownLayout == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as fullscreenLayout, so both fields refer to one
      // view.
      return new SkpadViewPagerFullscreenAdsBinding((FrameLayout) rootView, fullscreenLayout, fullscreenBackgroundLayout, fullscreenTitleText, fullscreenCloseImage, fullscreenAdInquiryButton, fullscreenCenterCard, fullscreenViewpager, progressBar, fullscreenLinkViewContainer, fullscreenAdRewardTitle, fullscreenAdRewardSubtitle, fullscreenAdDownLayout);
    }
    // getResourceName gives the full name in the form package:id/name, which makes the message
    // point at the exact layout id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
