/*
 * Gives typed access to the views of a route detail row: images, text lines, two arrival layouts,
 * container layouts and a divider. inflate builds the hierarchy and passes its root to bind. bind
 * looks up fourteen children by ID in a fixed order, then builds the binding through the
 * constructor with the root cast to RelativeLayout. Unlike the other bindings shown, this one has
 * no separate container field. Any missing child aborts with a NullPointerException that names it.
 */
package com.pritabex.melvotor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritabex.melvotor.R;

import air.component.NaviArrivalLayout;
import air.component.NaviTextView;

public final class CommonRouteDetailLayoutBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final ConstraintLayout clLeftInfo;

  @NonNull
  public final ImageView ivBottomLink;

  @NonNull
  public final ImageView ivCate;

  @NonNull
  public final ImageView ivMain;

  @NonNull
  public final ImageView ivSimbol;

  @NonNull
  public final ImageView ivTopLink;

  /**
   * Typed as NaviArrivalLayout, so the layout element with this ID must be that class or a
   * subclass for the assignment in bind to succeed.
   */
  @NonNull
  public final NaviArrivalLayout llDetail;

  @NonNull
  public final NaviArrivalLayout llRightInfo;

  @NonNull
  public final RelativeLayout rlMain;

  @NonNull
  public final RelativeLayout rlMainInfo;

  @NonNull
  public final NaviTextView tvMain;

  @NonNull
  public final NaviTextView tvMainBottom;

  @NonNull
  public final NaviTextView tvMainTop;

  @NonNull
  public final View vDivide;

  /**
   * Only assigns fields and validates nothing; the argument order must line up with the single
   * call in bind.
   */
  public CommonRouteDetailLayoutBinding(@NonNull RelativeLayout rootLayout,
      @NonNull ConstraintLayout clLeftInfo, @NonNull ImageView ivBottomLink,
      @NonNull ImageView ivCate, @NonNull ImageView ivMain, @NonNull ImageView ivSimbol,
      @NonNull ImageView ivTopLink, @NonNull NaviArrivalLayout llDetail,
      @NonNull NaviArrivalLayout llRightInfo, @NonNull RelativeLayout rlMain,
      @NonNull RelativeLayout rlMainInfo, @NonNull NaviTextView tvMain,
      @NonNull NaviTextView tvMainBottom, @NonNull NaviTextView tvMainTop, @NonNull View vDivide) {
    this.rootLayout = rootLayout;
    this.clLeftInfo = clLeftInfo;
    this.ivBottomLink = ivBottomLink;
    this.ivCate = ivCate;
    this.ivMain = ivMain;
    this.ivSimbol = ivSimbol;
    this.ivTopLink = ivTopLink;
    this.llDetail = llDetail;
    this.llRightInfo = llRightInfo;
    this.rlMain = rlMain;
    this.rlMainInfo = rlMainInfo;
    this.tvMain = tvMain;
    this.tvMainBottom = tvMainBottom;
    this.tvMainTop = tvMainTop;
    this.vDivide = vDivide;
  }

  @NonNull
  public RelativeLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static CommonRouteDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonRouteDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the row itself and not the parent, which is the
    // view bind must receive.
    View root = inflater.inflate(R.layout.common_route_detail_layout, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true, or this line throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonRouteDetailLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // Lookups stop at the first failure with id still set, so order decides which view gets
    // reported. For example, if iv_cate and tv_main are both absent, the message names iv_cate.
    missingId: {
      id = R.id.cl_left_info;
      ConstraintLayout clLeftInfo = ViewBindings.findChildViewById(rootView, id);
      if (clLeftInfo == null) {
        break missingId;
      }

      id = R.id.iv_bottom_link;
      ImageView ivBottomLink = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomLink == null) {
        break missingId;
      }

      id = R.id.iv_cate;
      ImageView ivCate = ViewBindings.findChildViewById(rootView, id);
      if (ivCate == null) {
        break missingId;
      }

      id = R.id.iv_main;
      ImageView ivMain = ViewBindings.findChildViewById(rootView, id);
      if (ivMain == null) {
        break missingId;
      }

      id = R.id.iv_simbol;
      ImageView ivSimbol = ViewBindings.findChildViewById(rootView, id);
      if (ivSimbol == null) {
        break missingId;
      }

      id = R.id.iv_top_link;
      ImageView ivTopLink = ViewBindings.findChildViewById(rootView, id);
      if (ivTopLink == null) {
        break missingId;
      }

      id = R.id.ll_detail;
      NaviArrivalLayout llDetail = ViewBindings.findChildViewById(rootView, id);
      if (llDetail == null) {
        break missingId;
      }

      id = R.id.ll_right_info;
      NaviArrivalLayout llRightInfo = ViewBindings.findChildViewById(rootView, id);
      if (llRightInfo == null) {
        break missingId;
      }

      id = R.id.rl_main;
      RelativeLayout rlMain = ViewBindings.findChildViewById(rootView, id);
      if (rlMain == null) {
        break missingId;
      }

      id = R.id.rl_main_info;
      RelativeLayout rlMainInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlMainInfo == null) {
        break missingId;
      }

      id = R.id.tv_main;
      NaviTextView tvMain = ViewBindings.findChildViewById(rootView, id);
      if (tvMain == null) {
        break missingId;
      }

      id = R.id.tv_main_bottom;
      NaviTextView tvMainBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvMainBottom == null) {
        break missingId;
      }

      id = R.id.tv_main_top;
      NaviTextView tvMainTop = ViewBindings.findChildViewById(rootView, id);
      if (tvMainTop == null) {
        break missingId;
      }

      id = R.id.vDivide;
      View vDivide = ViewBindings.findChildViewById(rootView, id);
      if (vDivide == null) {
        break missingId;
      }

      // The root is cast only after all fourteen lookups succeed. A root that is not a
      // RelativeLayout therefore fails with ClassCastException and not with the missing-view
      // error.
      return new CommonRouteDetailLayoutBinding((RelativeLayout) rootView, clLeftInfo,
          ivBottomLink, ivCate, ivMain, ivSimbol, ivTopLink, llDetail, llRightInfo, rlMain,
          rlMainInfo, tvMain, tvMainBottom, tvMainTop, vDivide);
    }
    // Converts the failing ID into its full resource name, such as
    // com.pritabex.melvotor:id/iv_cate.
    String missingId = rootView.getResources().getResourceName(id);
    // bind throws here instead of returning null, so every returned binding has all fifteen fields
    // set.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
