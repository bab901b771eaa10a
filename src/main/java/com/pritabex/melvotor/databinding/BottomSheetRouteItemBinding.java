/*
 * Binds one route item layout for a bottom sheet. bind looks up the sheet container, a road symbol
 * image, three text views and a divider by ID, and the constructor stores them together with the
 * root. Both inflate overloads route through bind, so a layout missing any of these six views
 * fails with a NullPointerException naming the first missing one.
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

public final class BottomSheetRouteItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Looked up by ID beneath the root, unlike rootLayout, which is the view passed to bind.
   */
  @NonNull
  public final ConstraintLayout clBottomSheetView;

  @NonNull
  public final ImageView ivBottomSheetRoadSymbol;

  @NonNull
  public final NaviTextView tvBottomSheetRoadDist;

  @NonNull
  public final NaviTextView tvBottomSheetRoadName;

  @NonNull
  public final NaviTextView tvBottomSheetRoadType;

  @NonNull
  public final View vDivider;

  /**
   * Keeps each argument unchanged. Nothing checks that the views come from the same inflated tree,
   * so direct callers must make sure they do.
   */
  public BottomSheetRouteItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBottomSheetView, @NonNull ImageView ivBottomSheetRoadSymbol,
      @NonNull NaviTextView tvBottomSheetRoadDist, @NonNull NaviTextView tvBottomSheetRoadName,
      @NonNull NaviTextView tvBottomSheetRoadType, @NonNull View vDivider) {
    this.rootLayout = rootView;
    this.clBottomSheetView = clBottomSheetView;
    this.ivBottomSheetRoadSymbol = ivBottomSheetRoadSymbol;
    this.tvBottomSheetRoadDist = tvBottomSheetRoadDist;
    this.tvBottomSheetRoadName = tvBottomSheetRoadName;
    this.tvBottomSheetRoadType = tvBottomSheetRoadType;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static BottomSheetRouteItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetRouteItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the item root that bind expects, then
    // adds it to parent only when attachToParent is true. A null parent with attachToParent true
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.bottom_sheet_route_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetRouteItemBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up, and its last value names the missing view in the exception
    // below.
    int id;
    missingId: {
      id = R.id.cl_bottom_sheet_view;
      ConstraintLayout clBottomSheetView = ViewBindings.findChildViewById(rootView, id);
      if (clBottomSheetView == null) {
        break missingId;
      }

      id = R.id.iv_bottom_sheet_road_symbol;
      ImageView ivBottomSheetRoadSymbol = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomSheetRoadSymbol == null) {
        break missingId;
      }

      id = R.id.tv_bottom_sheet_road_dist;
      NaviTextView tvBottomSheetRoadDist = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomSheetRoadDist == null) {
        break missingId;
      }

      id = R.id.tv_bottom_sheet_road_name;
      NaviTextView tvBottomSheetRoadName = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomSheetRoadName == null) {
        break missingId;
      }

      id = R.id.tv_bottom_sheet_road_type;
      NaviTextView tvBottomSheetRoadType = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomSheetRoadType == null) {
        break missingId;
      }

      id = R.id.v_divider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed. The root must be a ConstraintLayout, or this
      // cast throws ClassCastException.
      return new BottomSheetRouteItemBinding((ConstraintLayout) rootView, clBottomSheetView,
          ivBottomSheetRoadSymbol, tvBottomSheetRoadDist, tvBottomSheetRoadName, tvBottomSheetRoadType,
          vDivider);
    }
    // getResourceName gives the package-qualified name; for example, a missing v_divider puts that
    // entry name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
