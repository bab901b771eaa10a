/*
 * Holds direct references to the views of the tw_route_item_view layout, so callers can reach them
 * without repeated id searches. Either inflate method creates the tree and passes its root to
 * bind. bind searches for each child id in a fixed order, then either builds the binding from the
 * found views or throws, naming the first id it could not find. The root must itself be a
 * TWRouteItemView, and it is stored twice, as rootView and as routeItemView, so both fields and
 * both getters return the same object. Only the constructor sets the fields, and all of them are
 * final.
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

import com.melvotor.activities.route.TWRouteItemView;
import com.pritabex.melvotor.R;

import air.component.NaviTextView;

public final class RouteItemViewBinding implements ViewBinding {
  /**
   * Root of the inflated tree; getRoot returns it as a View and getRouteItemView returns it with
   * its own type.
   */
  @NonNull
  public final TWRouteItemView rootView;

  @NonNull
  public final ConstraintLayout clRouteInfoDividerBottom;

  @NonNull
  public final ConstraintLayout clRouteInfoDividerTop;

  @NonNull
  public final ConstraintLayout clRouteInfoView;

  @NonNull
  public final ConstraintLayout clRouteItemRouteInfo;

  @NonNull
  public final ConstraintLayout clRouteItemViewContentArrivalTime;

  @NonNull
  public final ConstraintLayout clRouteItemViewContentDist;

  @NonNull
  public final ConstraintLayout clRouteItemViewContentFee;

  @NonNull
  public final ConstraintLayout clRouteItemViewContentTime;

  @NonNull
  public final Guideline glRouteInfoDivider;

  @NonNull
  public final ImageView ivRouteItemViewDist;

  @NonNull
  public final ImageView ivRouteItemViewFee;

  @NonNull
  public final NaviTextView tvRouteItemOptFirstName;

  @NonNull
  public final NaviTextView tvRouteItemOptOtherName;

  @NonNull
  public final NaviTextView tvRouteItemViewArrivalTime;

  @NonNull
  public final NaviTextView tvRouteItemViewDist;

  @NonNull
  public final NaviTextView tvRouteItemViewFee;

  @NonNull
  public final NaviTextView tvRouteItemViewTime;

  /**
   * Same instance as rootView, because bind passes the one cast root for both constructor
   * arguments; there is no separate id lookup for it.
   */
  @NonNull
  public final TWRouteItemView routeItemView;

  public RouteItemViewBinding(@NonNull TWRouteItemView rootView,
      @NonNull ConstraintLayout clRouteInfoDividerBottom,
      @NonNull ConstraintLayout clRouteInfoDividerTop, @NonNull ConstraintLayout clRouteInfoView,
      @NonNull ConstraintLayout clRouteItemRouteInfo,
      @NonNull ConstraintLayout clRouteItemViewContentArrivalTime,
      @NonNull ConstraintLayout clRouteItemViewContentDist,
      @NonNull ConstraintLayout clRouteItemViewContentFee,
      @NonNull ConstraintLayout clRouteItemViewContentTime, @NonNull Guideline glRouteInfoDivider,
      @NonNull ImageView ivRouteItemViewDist, @NonNull ImageView ivRouteItemViewFee,
      @NonNull NaviTextView tvRouteItemOptFirstName,
      @NonNull NaviTextView tvRouteItemOptOtherName,
      @NonNull NaviTextView tvRouteItemViewArrivalTime,
      @NonNull NaviTextView tvRouteItemViewDist, @NonNull NaviTextView tvRouteItemViewFee,
      @NonNull NaviTextView tvRouteItemViewTime, @NonNull TWRouteItemView routeItemView) {
    this.rootView = rootView;
    this.clRouteInfoDividerBottom = clRouteInfoDividerBottom;
    this.clRouteInfoDividerTop = clRouteInfoDividerTop;
    this.clRouteInfoView = clRouteInfoView;
    this.clRouteItemRouteInfo = clRouteItemRouteInfo;
    this.clRouteItemViewContentArrivalTime = clRouteItemViewContentArrivalTime;
    this.clRouteItemViewContentDist = clRouteItemViewContentDist;
    this.clRouteItemViewContentFee = clRouteItemViewContentFee;
    this.clRouteItemViewContentTime = clRouteItemViewContentTime;
    this.glRouteInfoDivider = glRouteInfoDivider;
    this.ivRouteItemViewDist = ivRouteItemViewDist;
    this.ivRouteItemViewFee = ivRouteItemViewFee;
    this.tvRouteItemOptFirstName = tvRouteItemOptFirstName;
    this.tvRouteItemOptOtherName = tvRouteItemOptOtherName;
    this.tvRouteItemViewArrivalTime = tvRouteItemViewArrivalTime;
    this.tvRouteItemViewDist = tvRouteItemViewDist;
    this.tvRouteItemViewFee = tvRouteItemViewFee;
    this.tvRouteItemViewTime = tvRouteItemViewTime;
    this.routeItemView = routeItemView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Typed accessor for callers that need TWRouteItemView methods on the root without casting the
   * result of getRoot.
   */
  @NonNull
  public TWRouteItemView getRouteItemView() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent; with a null parent the root's XML layout params are
   * not applied to any container and the view is left detached.
   */
  @NonNull
  public static RouteItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RouteItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false and adds the view afterwards, so bind receives the
    // layout's own root rather than the parent that inflate would return when attaching. The
    // parent still supplies layout params.
    View root = inflater.inflate(R.layout.tw_route_item_view, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires rootView to be a tree whose root is a TWRouteItemView holding every id below. A root
   * of another type makes the cast throw ClassCastException, while a missing child leads to the
   * NullPointerException at the end.
   */
  @NonNull
  public static RouteItemViewBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing id is reported below.
    int id;
    // Each lookup stores its id in the outer variable before searching, so a break leaves id
    // holding the view that was not found. The checks run in declaration order and stop at the
    // first failure.
    missingId: {
      id = R.id.cl_route_info_divider_bottom;
      // findChildViewById returns null when no descendant of rootView carries the id, and that
      // null is the only way out of the block other than the return.
      ConstraintLayout clRouteInfoDividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (clRouteInfoDividerBottom == null) {
        break missingId;
      }

      id = R.id.cl_route_info_divider_top;
      ConstraintLayout clRouteInfoDividerTop = ViewBindings.findChildViewById(rootView, id);
      if (clRouteInfoDividerTop == null) {
        break missingId;
      }

      id = R.id.cl_route_info_view;
      ConstraintLayout clRouteInfoView = ViewBindings.findChildViewById(rootView, id);
      if (clRouteInfoView == null) {
        break missingId;
      }

      id = R.id.cl_route_item_route_info;
      ConstraintLayout clRouteItemRouteInfo = ViewBindings.findChildViewById(rootView, id);
      if (clRouteItemRouteInfo == null) {
        break missingId;
      }

      id = R.id.cl_route_item_view_content_arrival_time;
      ConstraintLayout clRouteItemViewContentArrivalTime = ViewBindings.findChildViewById(rootView, id);
      if (clRouteItemViewContentArrivalTime == null) {
        break missingId;
      }

      id = R.id.cl_route_item_view_content_dist;
      ConstraintLayout clRouteItemViewContentDist = ViewBindings.findChildViewById(rootView, id);
      if (clRouteItemViewContentDist == null) {
        break missingId;
      }

      id = R.id.cl_route_item_view_content_fee;
      ConstraintLayout clRouteItemViewContentFee = ViewBindings.findChildViewById(rootView, id);
      if (clRouteItemViewContentFee == null) {
        break missingId;
      }

      id = R.id.cl_route_item_view_content_time;
      ConstraintLayout clRouteItemViewContentTime = ViewBindings.findChildViewById(rootView, id);
      if (clRouteItemViewContentTime == null) {
        break missingId;
      }

      id = R.id.gl_route_info_divider;
      Guideline glRouteInfoDivider = ViewBindings.findChildViewById(rootView, id);
      if (glRouteInfoDivider == null) {
        break missingId;
      }

      id = R.id.iv_route_item_view_dist;
      ImageView ivRouteItemViewDist = ViewBindings.findChildViewById(rootView, id);
      if (ivRouteItemViewDist == null) {
        break missingId;
      }

      id = R.id.iv_route_item_view_fee;
      ImageView ivRouteItemViewFee = ViewBindings.findChildViewById(rootView, id);
      if (ivRouteItemViewFee == null) {
        break missingId;
      }

      id = R.id.tv_route_item_opt_first_name;
      NaviTextView tvRouteItemOptFirstName = ViewBindings.findChildViewById(rootView, id);
      if (tvRouteItemOptFirstName == null) {
        break missingId;
      }

      id = R.id.tv_route_item_opt_other_name;
      NaviTextView tvRouteItemOptOtherName = ViewBindings.findChildViewById(rootView, id);
      if (tvRouteItemOptOtherName == null) {
        break missingId;
      }

      id = R.id.tv_route_item_view_arrival_time;
      NaviTextView tvRouteItemViewArrivalTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRouteItemViewArrivalTime == null) {
        break missingId;
      }

      id = R.id.tv_route_item_view_dist;
      NaviTextView tvRouteItemViewDist = ViewBindings.findChildViewById(rootView, id);
      if (tvRouteItemViewDist == null) {
        break missingId;
      }

      id = R.id.tv_route_item_view_fee;
      NaviTextView tvRouteItemViewFee = ViewBindings.findChildViewById(rootView, id);
      if (tvRouteItemViewFee == null) {
        break missingId;
      }

      id = R.id.tv_route_item_view_time;
      NaviTextView tvRouteItemViewTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRouteItemViewTime == null) {
        break missingId;
      }

      // The root needs no lookup; it is cast here and the same reference is cast again for the
      // first constructor argument.
      TWRouteItemView routeItemView = (TWRouteItemView) rootView;

      // Reached only when all seventeen child lookups succeeded, so every constructor argument is
      // non-null.
      return new RouteItemViewBinding((TWRouteItemView) rootView, clRouteInfoDividerBottom,
          clRouteInfoDividerTop, clRouteInfoView, clRouteItemRouteInfo,
          clRouteItemViewContentArrivalTime, clRouteItemViewContentDist,
          clRouteItemViewContentFee, clRouteItemViewContentTime, glRouteInfoDivider,
          ivRouteItemViewDist, ivRouteItemViewFee, tvRouteItemOptFirstName,
          tvRouteItemOptOtherName, tvRouteItemViewArrivalTime, tvRouteItemViewDist,
          tvRouteItemViewFee, tvRouteItemViewTime, routeItemView);
    }
    // Turns the numeric id left in id into its resource name for the message. For example, if the
    // lookup of R.id.iv_route_item_view_fee returned null, id still holds that value and the
    // message ends with its full name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller of inflate or bind never gets a partly
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
