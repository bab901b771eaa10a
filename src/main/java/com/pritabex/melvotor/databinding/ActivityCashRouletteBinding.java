/*
 * Binds the roulette screen's inflated layout into one object that exposes the root, twenty-one
 * plain child views and a nested binding for the included progress area. Inflation always goes
 * through bind. bind resolves the children in the order the fields are declared and stops at the
 * first absent one, reporting its resource name in a NullPointerException. The progress area is
 * found like any other child and then handed to ProgressAreaBinding.bind, so the nested binding is
 * built from a view inside this same tree. All fields are final and are set once by the
 * constructor.
 */
package com.pritabex.melvotor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritabex.melvotor.R;

import air.component.NaviTextView;

/**
 * View binding for R.layout.activity_cash_roulette (the Air Mile roulettes: special, premium and one-more boards with their start buttons and badges, balance, event period).
 */
public final class ActivityCashRouletteBinding implements ViewBinding {
  /**
   * Root of the screen; bind obtains it by casting the view it receives, so the layout's top
   * element has to be a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clRouletteTitleMain;

  @NonNull
  public final ConstraintLayout clBottomMain;

  @NonNull
  public final ImageView ivRouletteClose;

  @NonNull
  public final NaviTextView tvAirMile;

  @NonNull
  public final NaviTextView tvConvertedCash;

  @NonNull
  public final NaviTextView tvEventDesc;

  @NonNull
  public final NaviTextView tvEventInfo;

  @NonNull
  public final LinearLayout llRouletteBg;

  @NonNull
  public final ImageView ivSpecialRoulette;

  @NonNull
  public final ImageView ivSpecialRouletteStartBtn;

  @NonNull
  public final ImageView ivPremiumRoulette;

  @NonNull
  public final ImageView ivPremiumRouletteStartBtn;

  @NonNull
  public final ImageView ivOneMoreRoulette;

  @NonNull
  public final ImageView ivOneMoreRouletteStartBtn;

  @NonNull
  public final LinearLayout llSpecialBadge;

  @NonNull
  public final LinearLayout llPremiumBadge;

  @NonNull
  public final LinearLayout llOneMoreBadge;

  @NonNull
  public final NaviTextView tvSpecialOnlyLabel;

  @NonNull
  public final NaviTextView tvOneMoreLabel;

  @NonNull
  public final NaviTextView tvPremiumSpecialButton;

  @NonNull
  public final NaviTextView tvPremiumButton;

  /**
   * A nested binding, not a view, built from the element with id progressArea; the views inside
   * that area are reached through it.
   */
  @NonNull
  public final ProgressAreaBinding progress;

  /**
   * Stores the resolved views unchanged; bind is the usual caller and null-checks every child
   * first, including the progress container before wrapping it.
   */
  public ActivityCashRouletteBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRouletteTitleMain,
      @NonNull ConstraintLayout clBottomMain,
      @NonNull ImageView ivRouletteClose,
      @NonNull NaviTextView tvAirMile,
      @NonNull NaviTextView tvConvertedCash,
      @NonNull NaviTextView tvEventDesc,
      @NonNull NaviTextView tvEventInfo,
      @NonNull LinearLayout llRouletteBg,
      @NonNull ImageView ivSpecialRoulette,
      @NonNull ImageView ivSpecialRouletteStartBtn,
      @NonNull ImageView ivPremiumRoulette,
      @NonNull ImageView ivPremiumRouletteStartBtn,
      @NonNull ImageView ivOneMoreRoulette,
      @NonNull ImageView ivOneMoreRouletteStartBtn,
      @NonNull LinearLayout llSpecialBadge,
      @NonNull LinearLayout llPremiumBadge,
      @NonNull LinearLayout llOneMoreBadge,
      @NonNull NaviTextView tvSpecialOnlyLabel,
      @NonNull NaviTextView tvOneMoreLabel,
      @NonNull NaviTextView tvPremiumSpecialButton,
      @NonNull NaviTextView tvPremiumButton,
      @NonNull ProgressAreaBinding progress) {
    this.rootView = rootView;
    this.clRouletteTitleMain = clRouletteTitleMain;
    this.clBottomMain = clBottomMain;
    this.ivRouletteClose = ivRouletteClose;
    this.tvAirMile = tvAirMile;
    this.tvConvertedCash = tvConvertedCash;
    this.tvEventDesc = tvEventDesc;
    this.tvEventInfo = tvEventInfo;
    this.llRouletteBg = llRouletteBg;
    this.ivSpecialRoulette = ivSpecialRoulette;
    this.ivSpecialRouletteStartBtn = ivSpecialRouletteStartBtn;
    this.ivPremiumRoulette = ivPremiumRoulette;
    this.ivPremiumRouletteStartBtn = ivPremiumRouletteStartBtn;
    this.ivOneMoreRoulette = ivOneMoreRoulette;
    this.ivOneMoreRouletteStartBtn = ivOneMoreRouletteStartBtn;
    this.llSpecialBadge = llSpecialBadge;
    this.llPremiumBadge = llPremiumBadge;
    this.llOneMoreBadge = llOneMoreBadge;
    this.tvSpecialOnlyLabel = tvSpecialOnlyLabel;
    this.tvOneMoreLabel = tvOneMoreLabel;
    this.tvPremiumSpecialButton = tvPremiumSpecialButton;
    this.tvPremiumButton = tvPremiumButton;
    this.progress = progress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no parent-derived layout params and stays detached.
   */
  @NonNull
  public static ActivityCashRouletteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCashRouletteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so a non-null parent only contributes
    // LayoutParams here and the actual attach happens in the branch below.
    View root = inflater.inflate(R.layout.activity_cash_roulette, parent, false);
    // A true attachToParent requires a non-null parent; the one-argument overload never takes this
    // branch because it passes false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCashRouletteBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Every lookup breaks out of this labeled block on null, which skips the return and lands on
    // the exception after it, so no partial binding is ever returned.
    missingId: {
      id = R.id.cl_roulette_title_main;
      // Searches the views below rootView, not rootView itself; a null result means no descendant
      // carries this id.
      ConstraintLayout clRouletteTitleMain = ViewBindings.findChildViewById(rootView, id);
      if (clRouletteTitleMain == null) {
        break missingId;
      }

      id = R.id.cl_bottom_main;
      ConstraintLayout clBottomMain = ViewBindings.findChildViewById(rootView, id);
      if (clBottomMain == null) {
        break missingId;
      }

      id = R.id.iv_roulette_close;
      ImageView ivRouletteClose = ViewBindings.findChildViewById(rootView, id);
      if (ivRouletteClose == null) {
        break missingId;
      }

      id = R.id.tv_air_mile;
      NaviTextView tvAirMile = ViewBindings.findChildViewById(rootView, id);
      if (tvAirMile == null) {
        break missingId;
      }

      id = R.id.tv_converted_cash;
      NaviTextView tvConvertedCash = ViewBindings.findChildViewById(rootView, id);
      if (tvConvertedCash == null) {
        break missingId;
      }

      id = R.id.tv_event_desc;
      NaviTextView tvEventDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvEventDesc == null) {
        break missingId;
      }

      id = R.id.tv_event_info;
      NaviTextView tvEventInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvEventInfo == null) {
        break missingId;
      }

      id = R.id.ll_roulette_bg;
      LinearLayout llRouletteBg = ViewBindings.findChildViewById(rootView, id);
      if (llRouletteBg == null) {
        break missingId;
      }

      id = R.id.iv_special_roulette;
      ImageView ivSpecialRoulette = ViewBindings.findChildViewById(rootView, id);
      if (ivSpecialRoulette == null) {
        break missingId;
      }

      id = R.id.iv_special_roulette_start_btn;
      ImageView ivSpecialRouletteStartBtn = ViewBindings.findChildViewById(rootView, id);
      if (ivSpecialRouletteStartBtn == null) {
        break missingId;
      }

      id = R.id.iv_premium_roulette;
      ImageView ivPremiumRoulette = ViewBindings.findChildViewById(rootView, id);
      if (ivPremiumRoulette == null) {
        break missingId;
      }

      id = R.id.iv_premium_roulette_start_btn;
      ImageView ivPremiumRouletteStartBtn = ViewBindings.findChildViewById(rootView, id);
      if (ivPremiumRouletteStartBtn == null) {
        break missingId;
      }

      id = R.id.iv_one_more_roulette;
      ImageView ivOneMoreRoulette = ViewBindings.findChildViewById(rootView, id);
      if (ivOneMoreRoulette == null) {
        break missingId;
      }

      id = R.id.iv_one_more_roulette_start_btn;
      ImageView ivOneMoreRouletteStartBtn = ViewBindings.findChildViewById(rootView, id);
      if (ivOneMoreRouletteStartBtn == null) {
        break missingId;
      }

      id = R.id.ll_special_badge;
      LinearLayout llSpecialBadge = ViewBindings.findChildViewById(rootView, id);
      if (llSpecialBadge == null) {
        break missingId;
      }

      id = R.id.ll_premium_badge;
      LinearLayout llPremiumBadge = ViewBindings.findChildViewById(rootView, id);
      if (llPremiumBadge == null) {
        break missingId;
      }

      id = R.id.ll_one_more_badge;
      LinearLayout llOneMoreBadge = ViewBindings.findChildViewById(rootView, id);
      if (llOneMoreBadge == null) {
        break missingId;
      }

      id = R.id.tv_special_only_label;
      NaviTextView tvSpecialOnlyLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSpecialOnlyLabel == null) {
        break missingId;
      }

      id = R.id.tv_one_more_label;
      NaviTextView tvOneMoreLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvOneMoreLabel == null) {
        break missingId;
      }

      id = R.id.tv_premium_special_button;
      NaviTextView tvPremiumSpecialButton = ViewBindings.findChildViewById(rootView, id);
      if (tvPremiumSpecialButton == null) {
        break missingId;
      }

      id = R.id.tv_premium_button;
      NaviTextView tvPremiumButton = ViewBindings.findChildViewById(rootView, id);
      if (tvPremiumButton == null) {
        break missingId;
      }

      id = R.id.progressArea;
      // Kept as a plain View because only its presence is checked here; its typed contents are
      // resolved by ProgressAreaBinding.bind in the next step.
      View progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }
      // Runs only after the null check, so ProgressAreaBinding.bind never receives null from here;
      // any exception it throws propagates out of this bind.
      ProgressAreaBinding progress = ProgressAreaBinding.bind(progressView);

      // Arguments follow the constructor's parameter order, which mirrors the field order;
      // swapping two views of the same type would still compile, so the order has to be kept by
      // hand.
      return new ActivityCashRouletteBinding((ConstraintLayout) rootView, clRouletteTitleMain, clBottomMain, ivRouletteClose, tvAirMile, tvConvertedCash, tvEventDesc, tvEventInfo, llRouletteBg, ivSpecialRoulette, ivSpecialRouletteStartBtn, ivPremiumRoulette, ivPremiumRouletteStartBtn, ivOneMoreRoulette, ivOneMoreRouletteStartBtn, llSpecialBadge, llPremiumBadge, llOneMoreBadge, tvSpecialOnlyLabel, tvOneMoreLabel, tvPremiumSpecialButton, tvPremiumButton, progress);
    }
    // Example: if ll_premium_badge is missing, the fifteen lookups before it succeed, id is left
    // at R.id.ll_premium_badge, and the message ends in id/ll_premium_badge.
    String missingId = rootView.getResources().getResourceName(id);
    // The name comes from the root's resources, so the message shows the entry name rather than a
    // raw integer id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
