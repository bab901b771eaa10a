/*
 * Wraps the tw_route_setting_layout layout so callers reach its map view, route setting views,
 * title view, guideline, back image and two nested bindings through typed final fields. inflate
 * creates the root and always hands it to bind, which also accepts an existing root. bind checks
 * eight ids in order and builds the two nested bindings as soon as their views are found. It casts
 * the root partway through and throws naming the first id that is missing.
 */
package com.pritabex.melvotor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvotor.activities.route.TWMapPaddingView;
import com.melvotor.activities.route.TWRouteSettingView;
import com.melvotor.common.component.titleview.TitleView;
import com.pritabex.melvotor.R;
import com.pritabex.melvotor.map.MapView;

public final class RouteSettingLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Nested binding built by BtnBottomBinding.bind from the view found under btnBottom, not the
   * view itself.
   */
  @NonNull
  public final BtnBottomBinding btnBottom;

  /**
   * clRouteSettingMain is the view itself, typed as TWRouteSettingView, while clRouteSettingView
   * below is a nested binding built from a different id.
   */
  @NonNull
  public final TWRouteSettingView clRouteSettingMain;

  @NonNull
  public final RouteSettingViewBinding clRouteSettingView;

  @NonNull
  public final TitleView flRouteSettingTitleView;

  /**
   * A ConstraintLayout Guideline that other views can be constrained to; bind requires it under
   * gl_route_setting_view like any drawn view.
   */
  @NonNull
  public final Guideline glRouteSettingView;

  /**
   * Holds the same object as rootView, because bind takes it from the root by a cast rather than
   * by an id lookup.
   */
  @NonNull
  public final ConstraintLayout layoutRouteSetting;

  @NonNull
  public final ImageView ivRouteSettingBack;

  @NonNull
  public final TWMapPaddingView viewRouteSettingDpRect;

  /**
   * MapView here is the class from com.pritabex.melvotor.map, so the view under this id must be of
   * that class or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final MapView viewRouteSettingMapview;

  public RouteSettingLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull BtnBottomBinding btnBottom, @NonNull TWRouteSettingView clRouteSettingMain,
      @NonNull RouteSettingViewBinding clRouteSettingView,
      @NonNull TitleView flRouteSettingTitleView, @NonNull Guideline glRouteSettingView,
      @NonNull ConstraintLayout layoutRouteSetting, @NonNull ImageView ivRouteSettingBack,
      @NonNull TWMapPaddingView viewRouteSettingDpRect,
      @NonNull MapView viewRouteSettingMapview) {
    this.rootView = rootView;
    this.btnBottom = btnBottom;
    this.clRouteSettingMain = clRouteSettingMain;
    this.clRouteSettingView = clRouteSettingView;
    this.flRouteSettingTitleView = flRouteSettingTitleView;
    this.glRouteSettingView = glRouteSettingView;
    this.layoutRouteSetting = layoutRouteSetting;
    this.ivRouteSettingBack = ivRouteSettingBack;
    this.viewRouteSettingDpRect = viewRouteSettingDpRect;
    this.viewRouteSettingMapview = viewRouteSettingMapview;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static RouteSettingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RouteSettingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root only; false keeps the root detached so that
    // bind receives the root itself and not the parent.
    View root = inflater.inflate(R.layout.tw_route_setting_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RouteSettingLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // btnBottom is checked first and its nested binding is built right away, so
      // BtnBottomBinding.bind runs even when a later id is missing and this method then throws.
      id = R.id.btnBottom;
      View btnBottom = ViewBindings.findChildViewById(rootView, id);
      if (btnBottom == null) {
        break missingId;
      }
      BtnBottomBinding btnBottomBinding = BtnBottomBinding.bind(btnBottom);

      id = R.id.cl_route_setting_main;
      TWRouteSettingView clRouteSettingMain = ViewBindings.findChildViewById(rootView, id);
      if (clRouteSettingMain == null) {
        break missingId;
      }

      id = R.id.cl_route_setting_view;
      View clRouteSettingView = ViewBindings.findChildViewById(rootView, id);
      if (clRouteSettingView == null) {
        break missingId;
      }
      // The second nested binding is built as soon as its view is found, before the title view and
      // the later ids are checked.
      RouteSettingViewBinding clRouteSettingViewBinding = RouteSettingViewBinding.bind(clRouteSettingView);

      id = R.id.fl_route_setting_title_view;
      TitleView flRouteSettingTitleView = ViewBindings.findChildViewById(rootView, id);
      if (flRouteSettingTitleView == null) {
        break missingId;
      }

      id = R.id.gl_route_setting_view;
      Guideline glRouteSettingView = ViewBindings.findChildViewById(rootView, id);
      if (glRouteSettingView == null) {
        break missingId;
      }

      // The cast comes after five lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException only when those five views were all found.
      ConstraintLayout layoutRouteSetting = (ConstraintLayout) rootView;

      id = R.id.iv_route_setting_back;
      ImageView ivRouteSettingBack = ViewBindings.findChildViewById(rootView, id);
      if (ivRouteSettingBack == null) {
        break missingId;
      }

      id = R.id.view_route_setting_dp_rect;
      TWMapPaddingView viewRouteSettingDpRect = ViewBindings.findChildViewById(rootView, id);
      if (viewRouteSettingDpRect == null) {
        break missingId;
      }

      id = R.id.view_route_setting_mapview;
      MapView viewRouteSettingMapview = ViewBindings.findChildViewById(rootView, id);
      if (viewRouteSettingMapview == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as layoutRouteSetting, so both fields reference
      // one object.
      return new RouteSettingLayoutBinding((ConstraintLayout) rootView, btnBottomBinding,
          clRouteSettingMain, clRouteSettingViewBinding, flRouteSettingTitleView,
          glRouteSettingView, layoutRouteSetting, ivRouteSettingBack, viewRouteSettingDpRect,
          viewRouteSettingMapview);
    }
    // The message names the first missing id in lookup order; for example, if both the guideline
    // and the map view are missing, only gl_route_setting_view is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
