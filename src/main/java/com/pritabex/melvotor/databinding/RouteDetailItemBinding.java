/*
 * Binds the tw_route_detail_item layout into one object of final references: a ConstraintLayout
 * holding two guidelines, two images and four NaviTextViews. inflate creates the layout and hands
 * its root to bind, and bind can also be called on a root inflated elsewhere. bind checks all
 * eight children in a fixed order and throws on the first one that is absent, so a returned
 * binding has every field set.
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

import com.pritabex.melvotor.R;

import air.component.NaviTextView;

public final class RouteDetailItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Guidelines are looked up and required like the other children, so removing one from the layout
   * makes bind throw even if no code reads this field.
   */
  @NonNull
  public final Guideline glRouteDetailItemLeft;

  @NonNull
  public final Guideline glRouteDetailItemRight;

  @NonNull
  public final ImageView ivRouteDetailItemDistSymbol;

  @NonNull
  public final ImageView ivRouteDetailItemRoadSymbol;

  @NonNull
  public final NaviTextView tvRouteDetailItemDist;

  @NonNull
  public final NaviTextView tvRouteDetailItemDistUnit;

  @NonNull
  public final NaviTextView tvRouteDetailItemName;

  @NonNull
  public final NaviTextView tvRouteDetailItemRoadNum;

  /**
   * Assigns without validation, so calling the constructor directly skips the lookups that bind
   * performs.
   */
  public RouteDetailItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline glRouteDetailItemLeft, @NonNull Guideline glRouteDetailItemRight,
      @NonNull ImageView ivRouteDetailItemDistSymbol,
      @NonNull ImageView ivRouteDetailItemRoadSymbol, @NonNull NaviTextView tvRouteDetailItemDist,
      @NonNull NaviTextView tvRouteDetailItemDistUnit,
      @NonNull NaviTextView tvRouteDetailItemName, @NonNull NaviTextView tvRouteDetailItemRoadNum) {
    this.rootView = rootView;
    this.glRouteDetailItemLeft = glRouteDetailItemLeft;
    this.glRouteDetailItemRight = glRouteDetailItemRight;
    this.ivRouteDetailItemDistSymbol = ivRouteDetailItemDistSymbol;
    this.ivRouteDetailItemRoadSymbol = ivRouteDetailItemRoadSymbol;
    this.tvRouteDetailItemDist = tvRouteDetailItemDist;
    this.tvRouteDetailItemDistUnit = tvRouteDetailItemDistUnit;
    this.tvRouteDetailItemName = tvRouteDetailItemName;
    this.tvRouteDetailItemRoadNum = tvRouteDetailItemRoadNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RouteDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to derive layout params from, and the root is
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RouteDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false. Attaching, when asked for, is done by addView below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.tw_route_detail_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RouteDetailItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one is reported by name.
    int id;
    // Breaking out of this block skips the return and reaches the throw with id set to the lookup
    // that failed.
    missingId: {
      id = R.id.gl_route_detail_item_left;
      // Each lookup is cast to the declared type on assignment, so an id bound to a different view
      // class gives a ClassCastException instead of the missing-id message.
      Guideline glRouteDetailItemLeft = ViewBindings.findChildViewById(rootView, id);
      if (glRouteDetailItemLeft == null) {
        break missingId;
      }

      id = R.id.gl_route_detail_item_right;
      Guideline glRouteDetailItemRight = ViewBindings.findChildViewById(rootView, id);
      if (glRouteDetailItemRight == null) {
        break missingId;
      }

      id = R.id.iv_route_detail_item_dist_symbol;
      ImageView ivRouteDetailItemDistSymbol = ViewBindings.findChildViewById(rootView, id);
      if (ivRouteDetailItemDistSymbol == null) {
        break missingId;
      }

      id = R.id.iv_route_detail_item_road_symbol;
      ImageView ivRouteDetailItemRoadSymbol = ViewBindings.findChildViewById(rootView, id);
      if (ivRouteDetailItemRoadSymbol == null) {
        break missingId;
      }

      id = R.id.tv_route_detail_item_dist;
      NaviTextView tvRouteDetailItemDist = ViewBindings.findChildViewById(rootView, id);
      if (tvRouteDetailItemDist == null) {
        break missingId;
      }

      id = R.id.tv_route_detail_item_dist_unit;
      NaviTextView tvRouteDetailItemDistUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvRouteDetailItemDistUnit == null) {
        break missingId;
      }

      id = R.id.tv_route_detail_item_name;
      NaviTextView tvRouteDetailItemName = ViewBindings.findChildViewById(rootView, id);
      if (tvRouteDetailItemName == null) {
        break missingId;
      }

      id = R.id.tv_route_detail_item_road_num;
      NaviTextView tvRouteDetailItemRoadNum = ViewBindings.findChildViewById(rootView, id);
      if (tvRouteDetailItemRoadNum == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after every child has been found.
      return new RouteDetailItemBinding((ConstraintLayout) rootView, glRouteDetailItemLeft,
          glRouteDetailItemRight, ivRouteDetailItemDistSymbol, ivRouteDetailItemRoadSymbol,
          tvRouteDetailItemDist, tvRouteDetailItemDistUnit, tvRouteDetailItemName,
          tvRouteDetailItemRoadNum);
    }
    // For example, when the guideline and image lookups succeed but tv_route_detail_item_dist is
    // missing, id equals R.id.tv_route_detail_item_dist and the message names it. The three text
    // views after it are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
