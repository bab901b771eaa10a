/*
 * Maps the advertisment_layout view tree to typed fields: a NativeAdView with its MediaView, icon,
 * text and call-to-action container, an AdInfoView, and a surrounding set of layouts, image views
 * and NaviTextViews. Either inflate method builds the tree and passes it to bind. bind looks up
 * twenty-one child ids in a fixed order and casts the root to AdvertisementLayer only after all of
 * them are found. It throws a NullPointerException naming the first absent id. A returned instance
 * therefore has every field non-null, and because the fields are final they stay fixed for its
 * lifetime.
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

import com.melvotor.activities.map.adapter.AdvertisementLayer;
import com.skplanet.skpad.benefit.presentation.guide.AdInfoView;
import com.skplanet.skpad.benefit.presentation.media.MediaView;
import com.skplanet.skpad.benefit.presentation.nativead.NativeAdView;
import com.pritabex.melvotor.R;

import air.component.NaviTextView;

public final class AdvertisementLayoutBinding implements ViewBinding {
  /**
   * Typed as AdvertisementLayer, so bind requires the inflated root to be of that class. The cast
   * is the last step of bind.
   */
  @NonNull
  public final AdvertisementLayer rootView;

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
  public final ConstraintLayout clAdContentsBgMain;

  @NonNull
  public final ConstraintLayout clAdRoot;

  @NonNull
  public final ConstraintLayout clAdvertisementBottomButtons;

  @NonNull
  public final ConstraintLayout clAdvertisementBottomMain;

  @NonNull
  public final ConstraintLayout clNativeAd;

  @NonNull
  public final ConstraintLayout clTitle;

  /**
   * Declared as a plain View, so a view of any class under divier_top satisfies the lookup.
   */
  @NonNull
  public final View divierTop;

  /**
   * Bound from the id information. Like the other children, this view is found anywhere below the
   * root, not only among its direct children.
   */
  @NonNull
  public final AdInfoView information;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivPopupClose;

  @NonNull
  public final NativeAdView nativeAdView;

  @NonNull
  public final NaviTextView tvContents;

  @NonNull
  public final NaviTextView tvExitMsg;

  @NonNull
  public final NaviTextView tvLeftButton;

  @NonNull
  public final NaviTextView tvReward;

  @NonNull
  public final NaviTextView tvRightButton;

  /**
   * Stores the views as given and checks nothing. The parameter order must match the argument
   * order in bind. Several neighbouring parameters share a type, such as the six NaviTextViews and
   * the six ConstraintLayouts, so swapped arguments would still compile and would silently bind
   * the wrong views.
   */
  public AdvertisementLayoutBinding(@NonNull AdvertisementLayer rootView,
      @NonNull ConstraintLayout adCtaView, @NonNull NaviTextView adDescriptionText,
      @NonNull ImageView adIconImage, @NonNull MediaView adMediaView,
      @NonNull NaviTextView adTitleText, @NonNull ConstraintLayout clAdContentsBgMain,
      @NonNull ConstraintLayout clAdRoot, @NonNull ConstraintLayout clAdvertisementBottomButtons,
      @NonNull ConstraintLayout clAdvertisementBottomMain, @NonNull ConstraintLayout clNativeAd,
      @NonNull ConstraintLayout clTitle, @NonNull View divierTop, @NonNull AdInfoView information,
      @NonNull ImageView ivIcon, @NonNull ImageView ivPopupClose,
      @NonNull NativeAdView nativeAdView, @NonNull NaviTextView tvContents,
      @NonNull NaviTextView tvExitMsg, @NonNull NaviTextView tvLeftButton,
      @NonNull NaviTextView tvReward, @NonNull NaviTextView tvRightButton) {
    this.rootView = rootView;
    this.adCtaView = adCtaView;
    this.adDescriptionText = adDescriptionText;
    this.adIconImage = adIconImage;
    this.adMediaView = adMediaView;
    this.adTitleText = adTitleText;
    this.clAdContentsBgMain = clAdContentsBgMain;
    this.clAdRoot = clAdRoot;
    this.clAdvertisementBottomButtons = clAdvertisementBottomButtons;
    this.clAdvertisementBottomMain = clAdvertisementBottomMain;
    this.clNativeAd = clNativeAd;
    this.clTitle = clTitle;
    this.divierTop = divierTop;
    this.information = information;
    this.ivIcon = ivIcon;
    this.ivPopupClose = ivPopupClose;
    this.nativeAdView = nativeAdView;
    this.tvContents = tvContents;
    this.tvExitMsg = tvExitMsg;
    this.tvLeftButton = tvLeftButton;
    this.tvReward = tvReward;
    this.tvRightButton = tvRightButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Returns the same object as getRoot, typed as AdvertisementLayer so callers can use its own
   * methods without a cast.
   */
  @NonNull
  public AdvertisementLayer getRootView() {
    return rootView;
  }

  @NonNull
  public static AdvertisementLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attachToParent set to false lets the parent supply layout parameters without
   * adding the view. addView then attaches it only on request. When attachToParent is true, parent
   * must be non-null, because addView is called on it.
   */
  @NonNull
  public static AdvertisementLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.advertisment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdvertisementLayoutBinding bind(@NonNull View rootView) {
    // On a missing child view, leaves the block with that view's id in id.
    int id;
    // The ids are checked in the order listed. For example, if both ad_media_view and tv_reward
    // are absent, the exception names ad_media_view and the lookups after it never run.
    missingId: {
      id = R.id.ad_cta_view;
      // findChildViewById is generic, so its result is cast to the declared type at assignment. A
      // view of the wrong class under this id throws ClassCastException here instead of taking the
      // missing-id path.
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

      id = R.id.cl_ad_contents_bg_main;
      ConstraintLayout clAdContentsBgMain = ViewBindings.findChildViewById(rootView, id);
      if (clAdContentsBgMain == null) {
        break missingId;
      }

      id = R.id.cl_ad_root;
      ConstraintLayout clAdRoot = ViewBindings.findChildViewById(rootView, id);
      if (clAdRoot == null) {
        break missingId;
      }

      id = R.id.cl_advertisement_bottom_buttons;
      ConstraintLayout clAdvertisementBottomButtons = ViewBindings.findChildViewById(rootView, id);
      if (clAdvertisementBottomButtons == null) {
        break missingId;
      }

      id = R.id.cl_advertisement_bottom_main;
      ConstraintLayout clAdvertisementBottomMain = ViewBindings.findChildViewById(rootView, id);
      if (clAdvertisementBottomMain == null) {
        break missingId;
      }

      id = R.id.cl_native_ad;
      ConstraintLayout clNativeAd = ViewBindings.findChildViewById(rootView, id);
      if (clNativeAd == null) {
        break missingId;
      }

      id = R.id.cl_title;
      ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.divier_top;
      View divierTop = ViewBindings.findChildViewById(rootView, id);
      if (divierTop == null) {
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

      id = R.id.iv_popup_close;
      ImageView ivPopupClose = ViewBindings.findChildViewById(rootView, id);
      if (ivPopupClose == null) {
        break missingId;
      }

      id = R.id.native_ad_view;
      NativeAdView nativeAdView = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdView == null) {
        break missingId;
      }

      id = R.id.tv_contents;
      NaviTextView tvContents = ViewBindings.findChildViewById(rootView, id);
      if (tvContents == null) {
        break missingId;
      }

      id = R.id.tv_exit_msg;
      NaviTextView tvExitMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvExitMsg == null) {
        break missingId;
      }

      id = R.id.tv_left_button;
      NaviTextView tvLeftButton = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftButton == null) {
        break missingId;
      }

      id = R.id.tv_reward;
      NaviTextView tvReward = ViewBindings.findChildViewById(rootView, id);
      if (tvReward == null) {
        break missingId;
      }

      id = R.id.tv_right_button;
      NaviTextView tvRightButton = ViewBindings.findChildViewById(rootView, id);
      if (tvRightButton == null) {
        break missingId;
      }

      // The root is cast only after every lookup has succeeded, so a missing child is reported
      // even when the root class is also wrong. A root that is not an AdvertisementLayer throws
      // ClassCastException here.
      return new AdvertisementLayoutBinding((AdvertisementLayer) rootView, adCtaView,
          adDescriptionText, adIconImage, adMediaView, adTitleText, clAdContentsBgMain, clAdRoot,
          clAdvertisementBottomButtons, clAdvertisementBottomMain, clNativeAd, clTitle, divierTop,
          information, ivIcon, ivPopupClose, nativeAdView, tvContents, tvExitMsg, tvLeftButton,
          tvReward, tvRightButton);
    }
    // Turns the integer id left by the failed lookup into its package:type/entry resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is raised so that no partly filled binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
