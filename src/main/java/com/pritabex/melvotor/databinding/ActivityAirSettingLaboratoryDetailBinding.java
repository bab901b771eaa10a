/*
 * Wraps the inflated laboratory detail layout so callers get typed references to its root and
 * fourteen child views instead of repeated findViewById calls. Both inflate overloads funnel into
 * bind. bind looks up each required child by id in a fixed order and passes them all to the
 * constructor at once. The object holds only final references, so it is created once per inflated
 * tree and read afterwards. If any required view is absent, bind fails with an exception naming
 * that id rather than returning a partly filled binding.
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

import air.component.NaviTextView;

/**
 * Binding for activity_air_setting_laboratory_detail, the detail page of one laboratory menu: its
 * title row, the description card, the report extras and the six route option icons.
 */
public final class ActivityAirSettingLaboratoryDetailBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; bind fills it by casting the view it was
   * given, so that view must be a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clLabDetailMain;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final NaviTextView tvTitle;

  @NonNull
  public final ConstraintLayout descriptionCard;

  @NonNull
  public final NaviTextView descriptionText;

  @NonNull
  public final ConstraintLayout reportLayout;

  @NonNull
  public final ConstraintLayout reportExtra;

  @NonNull
  public final ConstraintLayout routeOptionsLayout;

  @NonNull
  public final ImageView ivOptRecommend;

  @NonNull
  public final ImageView ivOptTimePriority;

  @NonNull
  public final ImageView ivOptFreeRoad;

  @NonNull
  public final ImageView ivOptBeginner;

  @NonNull
  public final ImageView ivOptHighway;

  @NonNull
  public final ImageView ivOptDistPriority;

  /**
   * Stores the views already resolved by bind unchanged; callers normally go through bind or
   * inflate, which null-check every child before getting here.
   */
  public ActivityAirSettingLaboratoryDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clLabDetailMain, @NonNull ImageView ivBack,
      @NonNull NaviTextView tvTitle, @NonNull ConstraintLayout descriptionCard,
      @NonNull NaviTextView descriptionText, @NonNull ConstraintLayout reportLayout,
      @NonNull ConstraintLayout reportExtra, @NonNull ConstraintLayout routeOptionsLayout,
      @NonNull ImageView ivOptRecommend, @NonNull ImageView ivOptTimePriority,
      @NonNull ImageView ivOptFreeRoad, @NonNull ImageView ivOptBeginner,
      @NonNull ImageView ivOptHighway, @NonNull ImageView ivOptDistPriority) {
    this.rootView = rootView;
    this.clLabDetailMain = clLabDetailMain;
    this.ivBack = ivBack;
    this.tvTitle = tvTitle;
    this.descriptionCard = descriptionCard;
    this.descriptionText = descriptionText;
    this.reportLayout = reportLayout;
    this.reportExtra = reportExtra;
    this.routeOptionsLayout = routeOptionsLayout;
    this.ivOptRecommend = ivOptRecommend;
    this.ivOptTimePriority = ivOptTimePriority;
    this.ivOptFreeRoad = ivOptFreeRoad;
    this.ivOptBeginner = ivOptBeginner;
    this.ivOptHighway = ivOptHighway;
    this.ivOptDistPriority = ivOptDistPriority;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent: the layout is created detached and its root gets no
   * parent-derived layout params.
   */
  @NonNull
  public static ActivityAirSettingLaboratoryDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAirSettingLaboratoryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets a non-null parent supply LayoutParams from the
    // XML, while the attach decision is left to the branch below.
    View root = inflater.inflate(R.layout.activity_air_setting_laboratory_detail, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAirSettingLaboratoryDetailBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so that after a break it still names the view that
    // was not found.
    int id;
    // Labeled block: each failed lookup breaks out of it, skipping the constructor and falling
    // through to the exception; only a full run through every lookup reaches the return.
    missingId: {
      id = R.id.cl_lab_detail_main;
      // findChildViewById searches below rootView through its children, so the root's own id is
      // never matched here.
      ConstraintLayout clLabDetailMain = ViewBindings.findChildViewById(rootView, id);
      if (clLabDetailMain == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      NaviTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.cl_description_card;
      ConstraintLayout descriptionCard = ViewBindings.findChildViewById(rootView, id);
      if (descriptionCard == null) {
        break missingId;
      }

      id = R.id.tv_description;
      NaviTextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.cl_report;
      ConstraintLayout reportLayout = ViewBindings.findChildViewById(rootView, id);
      if (reportLayout == null) {
        break missingId;
      }

      id = R.id.cl_report_extra;
      ConstraintLayout reportExtra = ViewBindings.findChildViewById(rootView, id);
      if (reportExtra == null) {
        break missingId;
      }

      id = R.id.cl_route_options;
      ConstraintLayout routeOptionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (routeOptionsLayout == null) {
        break missingId;
      }

      id = R.id.iv_opt_recommend;
      ImageView ivOptRecommend = ViewBindings.findChildViewById(rootView, id);
      if (ivOptRecommend == null) {
        break missingId;
      }

      id = R.id.iv_opt_time_priority;
      ImageView ivOptTimePriority = ViewBindings.findChildViewById(rootView, id);
      if (ivOptTimePriority == null) {
        break missingId;
      }

      id = R.id.iv_opt_free_road;
      ImageView ivOptFreeRoad = ViewBindings.findChildViewById(rootView, id);
      if (ivOptFreeRoad == null) {
        break missingId;
      }

      id = R.id.iv_opt_beginner;
      ImageView ivOptBeginner = ViewBindings.findChildViewById(rootView, id);
      if (ivOptBeginner == null) {
        break missingId;
      }

      id = R.id.iv_opt_highway;
      ImageView ivOptHighway = ViewBindings.findChildViewById(rootView, id);
      if (ivOptHighway == null) {
        break missingId;
      }

      id = R.id.iv_opt_dist_priority;
      ImageView ivOptDistPriority = ViewBindings.findChildViewById(rootView, id);
      if (ivOptDistPriority == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is handed a root that is not a
      // ConstraintLayout; the constructor receives the fourteen children in field order.
      return new ActivityAirSettingLaboratoryDetailBinding((ConstraintLayout) rootView,
          clLabDetailMain, ivBack, tvTitle, descriptionCard, descriptionText, reportLayout,
          reportExtra, routeOptionsLayout, ivOptRecommend, ivOptTimePriority, ivOptFreeRoad,
          ivOptBeginner, ivOptHighway, ivOptDistPriority);
    }
    // Example: if iv_opt_highway is absent, id still holds R.id.iv_opt_highway when the block is
    // left, so the message ends in id/iv_opt_highway even though the twelve views before it were
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException with the resource name appended by concat, so the failure
    // names the view instead of surfacing later as a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
