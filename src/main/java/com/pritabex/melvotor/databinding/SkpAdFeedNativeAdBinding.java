/*
 * Binds the skp_ad_feed_native_ad layout, whose root is a NativeAdView. The binding exposes a
 * call-to-action container, text views, two ImageViews, a MediaView, an AdInfoView, a Barrier and
 * a title container. inflate produces the view tree and passes it to bind, which finds each child
 * by id in order and throws on the first one it cannot find. The root is exposed twice, as
 * rootView and as nativeAdView, and both fields hold the same object.
 */
package com.pritabex.melvotor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.skplanet.skpad.benefit.presentation.guide.AdInfoView;
import com.skplanet.skpad.benefit.presentation.media.MediaView;
import com.skplanet.skpad.benefit.presentation.nativead.NativeAdView;
import com.pritabex.melvotor.R;

import air.component.NaviTextView;

public final class SkpAdFeedNativeAdBinding implements ViewBinding {
  @NonNull
  public final NativeAdView rootView;

  @NonNull
  public final ConstraintLayout adCtaView;

  @NonNull
  public final NaviTextView adDescriptionText;

  @NonNull
  public final ImageView adIconImage;

  @NonNull
  public final MediaView adMediaView;

  @NonNull
  public final NaviTextView adTitleText;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final AdInfoView information;

  @NonNull
  public final ImageView ivIcon;

  /**
   * This is the same object as rootView, because it is set from a cast of the root rather than
   * from a child lookup.
   */
  @NonNull
  public final NativeAdView nativeAdView;

  @NonNull
  public final NaviTextView tvContents;

  @NonNull
  public final NaviTextView tvReward;

  public SkpAdFeedNativeAdBinding(@NonNull NativeAdView rootView,
      @NonNull ConstraintLayout adCtaView, @NonNull NaviTextView adDescriptionText,
      @NonNull ImageView adIconImage, @NonNull MediaView adMediaView,
      @NonNull NaviTextView adTitleText, @NonNull Barrier barrier,
      @NonNull ConstraintLayout clTitle, @NonNull AdInfoView information,
      @NonNull ImageView ivIcon, @NonNull NativeAdView nativeAdView,
      @NonNull NaviTextView tvContents, @NonNull NaviTextView tvReward) {
    this.rootView = rootView;
    this.adCtaView = adCtaView;
    this.adDescriptionText = adDescriptionText;
    this.adIconImage = adIconImage;
    this.adMediaView = adMediaView;
    this.adTitleText = adTitleText;
    this.barrier = barrier;
    this.clTitle = clTitle;
    this.information = information;
    this.ivIcon = ivIcon;
    this.nativeAdView = nativeAdView;
    this.tvContents = tvContents;
    this.tvReward = tvReward;
  }

  @NonNull
  public NativeAdView getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SkpAdFeedNativeAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkpAdFeedNativeAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent requires a non-null parent, because the attach is done by addView on
    // it after inflating with attachToRoot false.
    View root = inflater.inflate(R.layout.skp_ad_feed_native_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkpAdFeedNativeAdBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each search so that, after a break, it identifies the failed lookup.
    // With ad_media_view missing, the first three views are found, the block exits at the
    // MediaView check, and the message names ad_media_view.
    missingId: {
      id = R.id.ad_cta_view;
      ConstraintLayout adCtaView = ViewBindings.findChildViewById(rootView, id);
      if (adCtaView == null) {
        break missingId;
      }

      id = R.id.ad_description_text;
      NaviTextView adDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (adDescriptionText == null) {
        break missingId;
      }

      id = R.id.ad_icon_image;
      ImageView adIconImage = ViewBindings.findChildViewById(rootView, id);
      if (adIconImage == null) {
        break missingId;
      }

      id = R.id.ad_media_view;
      MediaView adMediaView = ViewBindings.findChildViewById(rootView, id);
      if (adMediaView == null) {
        break missingId;
      }

      id = R.id.ad_title_text;
      NaviTextView adTitleText = ViewBindings.findChildViewById(rootView, id);
      if (adTitleText == null) {
        break missingId;
      }

      // A Barrier is a ConstraintLayout helper with no drawing of its own, but it carries an id
      // like any child and is required here.
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.cl_title;
      ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.information;
      AdInfoView information = ViewBindings.findChildViewById(rootView, id);
      if (information == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      // There is no lookup and no null check here, because the root itself serves as nativeAdView.
      // id keeps R.id.iv_icon until the next assignment, which does not matter because no break
      // can happen in between. A root of another type throws ClassCastException at this cast.
      NativeAdView nativeAdView = (NativeAdView) rootView;

      id = R.id.tv_contents;
      NaviTextView tvContents = ViewBindings.findChildViewById(rootView, id);
      if (tvContents == null) {
        break missingId;
      }

      id = R.id.tv_reward;
      NaviTextView tvReward = ViewBindings.findChildViewById(rootView, id);
      if (tvReward == null) {
        break missingId;
      }

      // The first and eleventh arguments are the same root object, so rootView and nativeAdView
      // end up identical.
      return new SkpAdFeedNativeAdBinding((NativeAdView) rootView, adCtaView, adDescriptionText,
          adIconImage, adMediaView, adTitleText, barrier, clTitle, information, ivIcon,
          nativeAdView, tvContents, tvReward);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
