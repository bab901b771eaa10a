/*
 * Binds the tw_bottom_sheet_route_detail layout to its custom TWBottomSheetRouteDetail root and
 * thirteen required children. The children are: a ConstraintLayout; km, price and time icons with
 * matching NaviTextViews; a title text; a NestedScrollView; a RecyclerView; two plain Views; and a
 * drag ImageView. inflate creates the tree and delegates to bind, which resolves the children in a
 * fixed order. bind returns a binding only when all thirteen are present and correctly typed.
 * Otherwise it throws, naming the first missing id.
 */
package com.pritabex.melvotor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvotor.activities.map.adapter.views.TWBottomSheetRouteDetail;
import com.pritabex.melvotor.R;

import air.component.NaviTextView;

public final class TwBottomSheetRouteDetailBinding implements ViewBinding {
  /**
   * This field shares its name with bind's parameter. bind is static, so inside it the name always
   * means the parameter, never this field.
   */
  @NonNull
  public final TWBottomSheetRouteDetail rootView;

  @NonNull
  public final ConstraintLayout bottomSheetTop;

  @NonNull
  public final ImageView topKmIcon;

  @NonNull
  public final ImageView topPriceIcon;

  @NonNull
  public final ImageView topTimeIcon;

  @NonNull
  public final NestedScrollView recyclerScroll;

  @NonNull
  public final RecyclerView routeDetailRecycler;

  @NonNull
  public final NaviTextView topKmText;

  @NonNull
  public final NaviTextView topPriceText;

  @NonNull
  public final NaviTextView topTimeText;

  @NonNull
  public final NaviTextView topTitleText;

  /**
   * This field and recyclerViewVisible are typed as plain View, so any view class under their ids
   * passes bind.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView dragImage;

  @NonNull
  public final View recyclerViewVisible;

  /**
   * Stores the references without checking them. Only bind enforces that each one exists.
   */
  public TwBottomSheetRouteDetailBinding(@NonNull TWBottomSheetRouteDetail rootView,
      @NonNull ConstraintLayout bottomSheetTop, @NonNull ImageView topKmIcon,
      @NonNull ImageView topPriceIcon, @NonNull ImageView topTimeIcon,
      @NonNull NestedScrollView recyclerScroll, @NonNull RecyclerView routeDetailRecycler,
      @NonNull NaviTextView topKmText, @NonNull NaviTextView topPriceText,
      @NonNull NaviTextView topTimeText, @NonNull NaviTextView topTitleText, @NonNull View divider,
      @NonNull ImageView dragImage, @NonNull View recyclerViewVisible) {
    this.rootView = rootView;
    this.bottomSheetTop = bottomSheetTop;
    this.topKmIcon = topKmIcon;
    this.topPriceIcon = topPriceIcon;
    this.topTimeIcon = topTimeIcon;
    this.recyclerScroll = recyclerScroll;
    this.routeDetailRecycler = routeDetailRecycler;
    this.topKmText = topKmText;
    this.topPriceText = topPriceText;
    this.topTimeText = topTimeText;
    this.topTitleText = topTitleText;
    this.divider = divider;
    this.dragImage = dragImage;
    this.recyclerViewVisible = recyclerViewVisible;
  }

  @Override
  @NonNull
  public TWBottomSheetRouteDetail getRoot() {
    // Returns the custom root type, so callers can use TWBottomSheetRouteDetail's own members
    // without a cast.
    return rootView;
  }

  @NonNull
  public static TwBottomSheetRouteDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // A detached inflate: no container layout params, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TwBottomSheetRouteDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here. A true attachToParent with a null
    // parent throws in addView.
    View root = inflater.inflate(R.layout.tw_bottom_sheet_route_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TwBottomSheetRouteDetailBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // Thirteen lookups run in order and stop at the first miss. For example, with both
    // rc_bottom_sheet_route_detail (checked sixth) and v_divider (checked eleventh) absent, the
    // error names rc_bottom_sheet_route_detail.
    missingId: {
      id = R.id.cl_bottom_sheet_top;
      ConstraintLayout bottomSheetTop = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetTop == null) {
        break missingId;
      }

      id = R.id.iv_bottom_sheet_top_km;
      ImageView topKmIcon = ViewBindings.findChildViewById(rootView, id);
      if (topKmIcon == null) {
        break missingId;
      }

      id = R.id.iv_bottom_sheet_top_price;
      ImageView topPriceIcon = ViewBindings.findChildViewById(rootView, id);
      if (topPriceIcon == null) {
        break missingId;
      }

      id = R.id.iv_bottom_sheet_top_time;
      ImageView topTimeIcon = ViewBindings.findChildViewById(rootView, id);
      if (topTimeIcon == null) {
        break missingId;
      }

      id = R.id.ns_recycler_scroll;
      NestedScrollView recyclerScroll = ViewBindings.findChildViewById(rootView, id);
      if (recyclerScroll == null) {
        break missingId;
      }

      id = R.id.rc_bottom_sheet_route_detail;
      RecyclerView routeDetailRecycler = ViewBindings.findChildViewById(rootView, id);
      if (routeDetailRecycler == null) {
        break missingId;
      }

      id = R.id.tv_bottom_sheet_top_km;
      NaviTextView topKmText = ViewBindings.findChildViewById(rootView, id);
      if (topKmText == null) {
        break missingId;
      }

      id = R.id.tv_bottom_sheet_top_price;
      NaviTextView topPriceText = ViewBindings.findChildViewById(rootView, id);
      if (topPriceText == null) {
        break missingId;
      }

      id = R.id.tv_bottom_sheet_top_time;
      NaviTextView topTimeText = ViewBindings.findChildViewById(rootView, id);
      if (topTimeText == null) {
        break missingId;
      }

      id = R.id.tv_bottom_sheet_top_title;
      NaviTextView topTitleText = ViewBindings.findChildViewById(rootView, id);
      if (topTitleText == null) {
        break missingId;
      }

      id = R.id.v_divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // Despite its id, this lookup is typed as ImageView. A non-ImageView under v_drag_image
      // throws ClassCastException here rather than the missing-view error.
      id = R.id.v_drag_image;
      ImageView dragImage = ViewBindings.findChildViewById(rootView, id);
      if (dragImage == null) {
        break missingId;
      }

      id = R.id.v_recycler_view_visible;
      View recyclerViewVisible = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewVisible == null) {
        break missingId;
      }

      // The root must be a TWBottomSheetRouteDetail or a subclass. Another layout whose children
      // match all thirteen ids still fails at this cast.
      return new TwBottomSheetRouteDetailBinding((TWBottomSheetRouteDetail) rootView,
          bottomSheetTop, topKmIcon, topPriceIcon, topTimeIcon, recyclerScroll, routeDetailRecycler,
          topKmText, topPriceText, topTimeText, topTitleText, divider, dragImage,
          recyclerViewVisible);
    }
    // Turns the numeric id into a readable resource name, so the exception shows which child the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
