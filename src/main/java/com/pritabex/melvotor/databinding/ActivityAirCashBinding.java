/*
 * Holds a typed reference to each view of the activity_air_cash layout that screens reach by id,
 * found once so a screen reads fields instead of searching the tree. inflate builds the layout and
 * passes its root to bind. bind looks the views up one by one and wraps the two included layouts
 * in their own bindings. It then either returns a binding holding every one of them or throws,
 * naming the first id it could not find. The root itself must be a ConstraintLayout, since bind
 * casts it to one.
 */
package com.pritabex.melvotor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.pritabex.melvotor.R;

import air.component.NaviTextView;

/**
 * View binding for R.layout.activity_air_cash (the Air Cash home: balance, driving progress, stamps, roulette, shop/coupon/offerwall buttons, ad).
 */
public final class ActivityAirCashBinding implements ViewBinding {
  /**
   * The layout's top view, cast from the view bind was given; getRoot returns this same object.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The fields below follow the same order as the constructor's parameters, its assignments, the
   * lookups in bind and the constructor call at the end of bind; a view added to the layout needs
   * a matching entry in each of these places.
   */
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCashInfo;

  @NonNull
  public final ScrollView svContent;

  @NonNull
  public final ConstraintLayout clCashMainAccum;

  /**
   * Text views are typed as NaviTextView; the lookups in bind take their type from the receiving
   * variable, so a view declared in the layout as another class fails there with
   * ClassCastException rather than coming back null.
   */
  @NonNull
  public final NaviTextView tvTotalCash;

  @NonNull
  public final ConstraintLayout clCashPointArea;

  @NonNull
  public final ConstraintLayout clCashMainProgress;

  @NonNull
  public final LottieAnimationView lavDriveProgress;

  @NonNull
  public final NaviTextView tvDrivingDistance;

  @NonNull
  public final ConstraintLayout clTodaySavedCash;

  @NonNull
  public final NaviTextView tvTodaySavedCash;

  @NonNull
  public final ConstraintLayout clTodayOnAirCash;

  @NonNull
  public final NaviTextView tvTodayOnAirCash;

  @NonNull
  public final ConstraintLayout clCashMainStamp;

  @NonNull
  public final NaviTextView tvRewardMonth;

  @NonNull
  public final NaviTextView tvStampNotiMsg;

  @NonNull
  public final NaviTextView tvStampStory;

  @NonNull
  public final ImageView ivStampStory;

  @NonNull
  public final RecyclerView rvStamp;

  @NonNull
  public final ConstraintLayout clCashMainStampRoulette;

  @NonNull
  public final ImageView ivRouletteIcon;

  @NonNull
  public final NaviTextView tvRouletteButtonMsg;

  @NonNull
  public final ConstraintLayout clCashMainMove;

  @NonNull
  public final ConstraintLayout clGoShoppingBtn;

  @NonNull
  public final ConstraintLayout clGoCouponBtn;

  @NonNull
  public final ImageView ivDrivingHistoryBtn;

  @NonNull
  public final ConstraintLayout clOfferwall;

  @NonNull
  public final ConstraintLayout clReward;

  @NonNull
  public final ConstraintLayout clSkpEvent;

  @NonNull
  public final ConstraintLayout clZenrovelCashButton;

  @NonNull
  public final ConstraintLayout clPreviewCover;

  @NonNull
  public final ConstraintLayout clGoLogin;

  /**
   * A binding, not a view: the ad views inside the included layout are reached through it, and its
   * own bind runs while this binding is being built.
   */
  @NonNull
  public final LayoutNativeAdBinding layoutNativeAd;

  /**
   * Bound from the view whose id is progressArea, so this field's name does not follow its id the
   * way the other fields do.
   */
  @NonNull
  public final LayoutProgressBinding layoutProgress;

  /**
   * Takes views that are already found and only stores them; the NonNull marks are not checked at
   * run time, so unlike bind this gives no guarantee that a view is present.
   */
  public ActivityAirCashBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBack,
      @NonNull ImageView ivCashInfo,
      @NonNull ScrollView svContent,
      @NonNull ConstraintLayout clCashMainAccum,
      @NonNull NaviTextView tvTotalCash,
      @NonNull ConstraintLayout clCashPointArea,
      @NonNull ConstraintLayout clCashMainProgress,
      @NonNull LottieAnimationView lavDriveProgress,
      @NonNull NaviTextView tvDrivingDistance,
      @NonNull ConstraintLayout clTodaySavedCash,
      @NonNull NaviTextView tvTodaySavedCash,
      @NonNull ConstraintLayout clTodayOnAirCash,
      @NonNull NaviTextView tvTodayOnAirCash,
      @NonNull ConstraintLayout clCashMainStamp,
      @NonNull NaviTextView tvRewardMonth,
      @NonNull NaviTextView tvStampNotiMsg,
      @NonNull NaviTextView tvStampStory,
      @NonNull ImageView ivStampStory,
      @NonNull RecyclerView rvStamp,
      @NonNull ConstraintLayout clCashMainStampRoulette,
      @NonNull ImageView ivRouletteIcon,
      @NonNull NaviTextView tvRouletteButtonMsg,
      @NonNull ConstraintLayout clCashMainMove,
      @NonNull ConstraintLayout clGoShoppingBtn,
      @NonNull ConstraintLayout clGoCouponBtn,
      @NonNull ImageView ivDrivingHistoryBtn,
      @NonNull ConstraintLayout clOfferwall,
      @NonNull ConstraintLayout clReward,
      @NonNull ConstraintLayout clSkpEvent,
      @NonNull ConstraintLayout clZenrovelCashButton,
      @NonNull ConstraintLayout clPreviewCover,
      @NonNull ConstraintLayout clGoLogin,
      @NonNull LayoutNativeAdBinding layoutNativeAd,
      @NonNull LayoutProgressBinding layoutProgress) {
    // Plain assignments into final fields, so a binding's references never change once it is
    // built.
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivCashInfo = ivCashInfo;
    this.svContent = svContent;
    this.clCashMainAccum = clCashMainAccum;
    this.tvTotalCash = tvTotalCash;
    this.clCashPointArea = clCashPointArea;
    this.clCashMainProgress = clCashMainProgress;
    this.lavDriveProgress = lavDriveProgress;
    this.tvDrivingDistance = tvDrivingDistance;
    this.clTodaySavedCash = clTodaySavedCash;
    this.tvTodaySavedCash = tvTodaySavedCash;
    this.clTodayOnAirCash = clTodayOnAirCash;
    this.tvTodayOnAirCash = tvTodayOnAirCash;
    this.clCashMainStamp = clCashMainStamp;
    this.tvRewardMonth = tvRewardMonth;
    this.tvStampNotiMsg = tvStampNotiMsg;
    this.tvStampStory = tvStampStory;
    this.ivStampStory = ivStampStory;
    this.rvStamp = rvStamp;
    this.clCashMainStampRoulette = clCashMainStampRoulette;
    this.ivRouletteIcon = ivRouletteIcon;
    this.tvRouletteButtonMsg = tvRouletteButtonMsg;
    this.clCashMainMove = clCashMainMove;
    this.clGoShoppingBtn = clGoShoppingBtn;
    this.clGoCouponBtn = clGoCouponBtn;
    this.ivDrivingHistoryBtn = ivDrivingHistoryBtn;
    this.clOfferwall = clOfferwall;
    this.clReward = clReward;
    this.clSkpEvent = clSkpEvent;
    this.clZenrovelCashButton = clZenrovelCashButton;
    this.clPreviewCover = clPreviewCover;
    this.clGoLogin = clGoLogin;
    this.layoutNativeAd = layoutNativeAd;
    this.layoutProgress = layoutProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the layout root gets no layout parameters from a container and is attached
   * nowhere; the caller places the root itself.
   */
  @NonNull
  public static ActivityAirCashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAirCashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflate with attaching on would return the parent rather than the layout root, and bind
    // needs the root. So this always inflates without attaching and adds the view to the parent
    // afterwards only when asked. When attachToParent is true, parent must not be null or addView
    // fails.
    View root = inflater.inflate(R.layout.activity_air_cash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAirCashBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any break leaves this block and skips the return, landing on the throw below with id still
    // holding the lookup that failed. Falling off the end cannot happen, since the block ends in a
    // return.
    missingId: {
      // The lookups run in field order and stop at the first miss, so with both tv_total_cash and
      // rv_stamp absent, only tv_total_cash is named in the error.
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_cash_info;
      ImageView ivCashInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivCashInfo == null) {
        break missingId;
      }

      id = R.id.sv_content;
      ScrollView svContent = ViewBindings.findChildViewById(rootView, id);
      if (svContent == null) {
        break missingId;
      }

      id = R.id.cl_cash_main_accum;
      ConstraintLayout clCashMainAccum = ViewBindings.findChildViewById(rootView, id);
      if (clCashMainAccum == null) {
        break missingId;
      }

      id = R.id.tv_total_cash;
      NaviTextView tvTotalCash = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalCash == null) {
        break missingId;
      }

      id = R.id.cl_cash_point_area;
      ConstraintLayout clCashPointArea = ViewBindings.findChildViewById(rootView, id);
      if (clCashPointArea == null) {
        break missingId;
      }

      id = R.id.cl_cash_main_progress;
      ConstraintLayout clCashMainProgress = ViewBindings.findChildViewById(rootView, id);
      if (clCashMainProgress == null) {
        break missingId;
      }

      id = R.id.lav_drive_progress;
      LottieAnimationView lavDriveProgress = ViewBindings.findChildViewById(rootView, id);
      if (lavDriveProgress == null) {
        break missingId;
      }

      id = R.id.tv_driving_distance;
      NaviTextView tvDrivingDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDrivingDistance == null) {
        break missingId;
      }

      id = R.id.cl_today_saved_cash;
      ConstraintLayout clTodaySavedCash = ViewBindings.findChildViewById(rootView, id);
      if (clTodaySavedCash == null) {
        break missingId;
      }

      id = R.id.tv_today_saved_cash;
      NaviTextView tvTodaySavedCash = ViewBindings.findChildViewById(rootView, id);
      if (tvTodaySavedCash == null) {
        break missingId;
      }

      id = R.id.cl_today_on_air_cash;
      ConstraintLayout clTodayOnAirCash = ViewBindings.findChildViewById(rootView, id);
      if (clTodayOnAirCash == null) {
        break missingId;
      }

      id = R.id.tv_today_on_air_cash;
      NaviTextView tvTodayOnAirCash = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayOnAirCash == null) {
        break missingId;
      }

      id = R.id.cl_cash_main_stamp;
      ConstraintLayout clCashMainStamp = ViewBindings.findChildViewById(rootView, id);
      if (clCashMainStamp == null) {
        break missingId;
      }

      id = R.id.tv_reward_month;
      NaviTextView tvRewardMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardMonth == null) {
        break missingId;
      }

      id = R.id.tv_stamp_noti_msg;
      NaviTextView tvStampNotiMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvStampNotiMsg == null) {
        break missingId;
      }

      id = R.id.tv_stamp_story;
      NaviTextView tvStampStory = ViewBindings.findChildViewById(rootView, id);
      if (tvStampStory == null) {
        break missingId;
      }

      id = R.id.iv_stamp_story;
      ImageView ivStampStory = ViewBindings.findChildViewById(rootView, id);
      if (ivStampStory == null) {
        break missingId;
      }

      id = R.id.rv_stamp;
      RecyclerView rvStamp = ViewBindings.findChildViewById(rootView, id);
      if (rvStamp == null) {
        break missingId;
      }

      id = R.id.cl_cash_main_stamp_roulette;
      ConstraintLayout clCashMainStampRoulette = ViewBindings.findChildViewById(rootView, id);
      if (clCashMainStampRoulette == null) {
        break missingId;
      }

      id = R.id.iv_roulette_icon;
      ImageView ivRouletteIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivRouletteIcon == null) {
        break missingId;
      }

      id = R.id.tv_roulette_button_msg;
      NaviTextView tvRouletteButtonMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvRouletteButtonMsg == null) {
        break missingId;
      }

      id = R.id.cl_cash_main_move;
      ConstraintLayout clCashMainMove = ViewBindings.findChildViewById(rootView, id);
      if (clCashMainMove == null) {
        break missingId;
      }

      id = R.id.cl_go_shopping_btn;
      ConstraintLayout clGoShoppingBtn = ViewBindings.findChildViewById(rootView, id);
      if (clGoShoppingBtn == null) {
        break missingId;
      }

      id = R.id.cl_go_coupon_btn;
      ConstraintLayout clGoCouponBtn = ViewBindings.findChildViewById(rootView, id);
      if (clGoCouponBtn == null) {
        break missingId;
      }

      id = R.id.iv_driving_history_btn;
      ImageView ivDrivingHistoryBtn = ViewBindings.findChildViewById(rootView, id);
      if (ivDrivingHistoryBtn == null) {
        break missingId;
      }

      id = R.id.cl_offerwall;
      ConstraintLayout clOfferwall = ViewBindings.findChildViewById(rootView, id);
      if (clOfferwall == null) {
        break missingId;
      }

      id = R.id.cl_reward;
      ConstraintLayout clReward = ViewBindings.findChildViewById(rootView, id);
      if (clReward == null) {
        break missingId;
      }

      id = R.id.cl_skp_event;
      ConstraintLayout clSkpEvent = ViewBindings.findChildViewById(rootView, id);
      if (clSkpEvent == null) {
        break missingId;
      }

      id = R.id.cl_zenrovel_cash_button;
      ConstraintLayout clZenrovelCashButton = ViewBindings.findChildViewById(rootView, id);
      if (clZenrovelCashButton == null) {
        break missingId;
      }

      id = R.id.cl_preview_cover;
      ConstraintLayout clPreviewCover = ViewBindings.findChildViewById(rootView, id);
      if (clPreviewCover == null) {
        break missingId;
      }

      id = R.id.cl_go_login;
      ConstraintLayout clGoLogin = ViewBindings.findChildViewById(rootView, id);
      if (clGoLogin == null) {
        break missingId;
      }

      // The included ad layout is found as a plain View by its include id, and
      // LayoutNativeAdBinding.bind then makes the binding for the views inside it.
      id = R.id.layout_native_ad;
      View layoutNativeAdView = ViewBindings.findChildViewById(rootView, id);
      if (layoutNativeAdView == null) {
        break missingId;
      }
      LayoutNativeAdBinding layoutNativeAd = LayoutNativeAdBinding.bind(layoutNativeAdView);

      id = R.id.progressArea;
      View layoutProgressView = ViewBindings.findChildViewById(rootView, id);
      if (layoutProgressView == null) {
        break missingId;
      }
      LayoutProgressBinding layoutProgress = LayoutProgressBinding.bind(layoutProgressView);

      // Reached only when every lookup found its view. The cast throws ClassCastException if the
      // root given to bind is not a ConstraintLayout, and that happens before any binding object
      // exists.
      return new ActivityAirCashBinding((ConstraintLayout) rootView, ivBack, ivCashInfo, svContent, clCashMainAccum, tvTotalCash, clCashPointArea, clCashMainProgress, lavDriveProgress, tvDrivingDistance, clTodaySavedCash, tvTodaySavedCash, clTodayOnAirCash, tvTodayOnAirCash, clCashMainStamp, tvRewardMonth, tvStampNotiMsg, tvStampStory, ivStampStory, rvStamp, clCashMainStampRoulette, ivRouletteIcon, tvRouletteButtonMsg, clCashMainMove, clGoShoppingBtn, clGoCouponBtn, ivDrivingHistoryBtn, clOfferwall, clReward, clSkpEvent, clZenrovelCashButton, clPreviewCover, clGoLogin, layoutNativeAd, layoutProgress);
    }
    // getResourceName gives the full name in package:type/entry form, ending for example in
    // id/cl_go_login when that lookup failed, so the message names the view rather than a bare
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception reaches callers of inflate unchanged, since inflate returns bind's result
    // directly.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
