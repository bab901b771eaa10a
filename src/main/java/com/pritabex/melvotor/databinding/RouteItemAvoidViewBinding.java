/*
 * Gives typed access to the tw_route_item_avoid_view layout, whose root must be a TWRouteItemView.
 * inflate builds the tree, may add it to a parent, and always passes it to bind. bind looks up
 * twenty-one required descendants: eight ConstraintLayouts, one Guideline, four ImageViews and
 * eight NaviTextViews. It either throws, naming the first ID not found, or casts the root and
 * hands every view to the constructor. Each field is final and tied to the tree bind was given, so
 * re-inflating the layout needs a new binding.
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

public final class RouteItemAvoidViewBinding implements ViewBinding {
  /**
   * Same object bind received, kept with its TWRouteItemView type so callers can use that class's
   * methods without a cast.
   */
  @NonNull
  public final TWRouteItemView root;

  @NonNull
  public final ConstraintLayout bottomDividerLayout;

  @NonNull
  public final ConstraintLayout topDividerLayout;

  @NonNull
  public final ConstraintLayout infoLayout;

  @NonNull
  public final ConstraintLayout routeInfoLayout;

  @NonNull
  public final ConstraintLayout arrivalTimeLayout;

  @NonNull
  public final ConstraintLayout distLayout;

  @NonNull
  public final ConstraintLayout feeLayout;

  @NonNull
  public final ConstraintLayout timeLayout;

  /**
   * The only Guideline in this binding, found by its own ID like the other views, so removing it
   * from the layout makes bind throw.
   */
  @NonNull
  public final Guideline dividerGuideline;

  /**
   * The comp and view icon pairs are separate views with separate IDs; each must exist, and
   * changing one pair's ID leaves the other's lookup untouched.
   */
  @NonNull
  public final ImageView compDistIcon;

  @NonNull
  public final ImageView compFeeIcon;

  @NonNull
  public final ImageView viewDistIcon;

  @NonNull
  public final ImageView viewFeeIcon;

  @NonNull
  public final NaviTextView compDistText;

  @NonNull
  public final NaviTextView compFeeText;

  @NonNull
  public final NaviTextView optFirstNameText;

  @NonNull
  public final NaviTextView optOtherNameText;

  @NonNull
  public final NaviTextView viewArrivalTimeText;

  @NonNull
  public final NaviTextView viewDistText;

  @NonNull
  public final NaviTextView viewFeeText;

  @NonNull
  public final NaviTextView viewTimeText;

  public RouteItemAvoidViewBinding(@NonNull TWRouteItemView rootView,
      @NonNull ConstraintLayout bottomDividerLayout, @NonNull ConstraintLayout topDividerLayout,
      @NonNull ConstraintLayout infoLayout, @NonNull ConstraintLayout routeInfoLayout,
      @NonNull ConstraintLayout arrivalTimeLayout, @NonNull ConstraintLayout distLayout,
      @NonNull ConstraintLayout feeLayout, @NonNull ConstraintLayout timeLayout,
      @NonNull Guideline dividerGuideline, @NonNull ImageView compDistIcon,
      @NonNull ImageView compFeeIcon, @NonNull ImageView viewDistIcon, @NonNull ImageView viewFeeIcon,
      @NonNull NaviTextView compDistText, @NonNull NaviTextView compFeeText,
      @NonNull NaviTextView optFirstNameText, @NonNull NaviTextView optOtherNameText,
      @NonNull NaviTextView viewArrivalTimeText, @NonNull NaviTextView viewDistText,
      @NonNull NaviTextView viewFeeText, @NonNull NaviTextView viewTimeText) {
    this.root = rootView;
    this.bottomDividerLayout = bottomDividerLayout;
    this.topDividerLayout = topDividerLayout;
    this.infoLayout = infoLayout;
    this.routeInfoLayout = routeInfoLayout;
    this.arrivalTimeLayout = arrivalTimeLayout;
    this.distLayout = distLayout;
    this.feeLayout = feeLayout;
    this.timeLayout = timeLayout;
    this.dividerGuideline = dividerGuideline;
    this.compDistIcon = compDistIcon;
    this.compFeeIcon = compFeeIcon;
    this.viewDistIcon = viewDistIcon;
    this.viewFeeIcon = viewFeeIcon;
    this.compDistText = compDistText;
    this.compFeeText = compFeeText;
    this.optFirstNameText = optFirstNameText;
    this.optOtherNameText = optOtherNameText;
    this.viewArrivalTimeText = viewArrivalTimeText;
    this.viewDistText = viewDistText;
    this.viewFeeText = viewFeeText;
    this.viewTimeText = viewTimeText;
  }

  /**
   * Returns the same object as getRootView, typed as View for the ViewBinding interface.
   */
  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public TWRouteItemView getRootView() {
    return root;
  }

  @NonNull
  public static RouteItemAvoidViewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflater builds no layout parameters for the root, so its layout_
    // attributes are dropped and any container that adds it later uses its own defaults.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RouteItemAvoidViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to build layout parameters; attachToRoot stays false so adding is
    // done separately, and attachToParent true with a null parent fails with NullPointerException
    // at addView.
    View root = inflater.inflate(R.layout.tw_route_item_avoid_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a child is missing the exception is thrown while the view
    // is already in the parent.
    return bind(root);
  }

  @NonNull
  public static RouteItemAvoidViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // The IDs are tried in alphabetical order of their names, which is also the constructor's
    // parameter order, so with several views missing only the first alphabetically is reported.
    // For example, if cl_route_info_view and tv_route_item_view_fee are both absent, id is
    // R.id.cl_route_info_view when the block is left.
    missingId: {
      id = R.id.cl_route_info_divider_bottom;
      // findChildViewById searches the root's descendants, not the root itself, and gives null
      // when none match, which leads to the break.
      ConstraintLayout bottomDividerLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomDividerLayout == null) {
        break missingId;
      }

      id = R.id.cl_route_info_divider_top;
      ConstraintLayout topDividerLayout = ViewBindings.findChildViewById(rootView, id);
      if (topDividerLayout == null) {
        break missingId;
      }

      id = R.id.cl_route_info_view;
      ConstraintLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.cl_route_item_route_info;
      ConstraintLayout routeInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (routeInfoLayout == null) {
        break missingId;
      }

      id = R.id.cl_route_item_view_content_arrival_time;
      ConstraintLayout arrivalTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (arrivalTimeLayout == null) {
        break missingId;
      }

      id = R.id.cl_route_item_view_content_dist;
      ConstraintLayout distLayout = ViewBindings.findChildViewById(rootView, id);
      if (distLayout == null) {
        break missingId;
      }

      id = R.id.cl_route_item_view_content_fee;
      ConstraintLayout feeLayout = ViewBindings.findChildViewById(rootView, id);
      if (feeLayout == null) {
        break missingId;
      }

      id = R.id.cl_route_item_view_content_time;
      ConstraintLayout timeLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeLayout == null) {
        break missingId;
      }

      // A missing guideline is reported like any other view; for example, with all eight layouts
      // present and gl_route_info_divider absent, the message names gl_route_info_divider.
      id = R.id.gl_route_info_divider;
      Guideline dividerGuideline = ViewBindings.findChildViewById(rootView, id);
      if (dividerGuideline == null) {
        break missingId;
      }

      id = R.id.iv_route_item_comp_dist;
      ImageView compDistIcon = ViewBindings.findChildViewById(rootView, id);
      if (compDistIcon == null) {
        break missingId;
      }

      id = R.id.iv_route_item_comp_fee;
      ImageView compFeeIcon = ViewBindings.findChildViewById(rootView, id);
      if (compFeeIcon == null) {
        break missingId;
      }

      id = R.id.iv_route_item_view_dist;
      ImageView viewDistIcon = ViewBindings.findChildViewById(rootView, id);
      if (viewDistIcon == null) {
        break missingId;
      }

      id = R.id.iv_route_item_view_fee;
      ImageView viewFeeIcon = ViewBindings.findChildViewById(rootView, id);
      if (viewFeeIcon == null) {
        break missingId;
      }

      id = R.id.tv_route_item_comp_dist;
      NaviTextView compDistText = ViewBindings.findChildViewById(rootView, id);
      if (compDistText == null) {
        break missingId;
      }

      id = R.id.tv_route_item_comp_fee;
      NaviTextView compFeeText = ViewBindings.findChildViewById(rootView, id);
      if (compFeeText == null) {
        break missingId;
      }

      id = R.id.tv_route_item_opt_first_name;
      NaviTextView optFirstNameText = ViewBindings.findChildViewById(rootView, id);
      if (optFirstNameText == null) {
        break missingId;
      }

      id = R.id.tv_route_item_opt_other_name;
      NaviTextView optOtherNameText = ViewBindings.findChildViewById(rootView, id);
      if (optOtherNameText == null) {
        break missingId;
      }

      id = R.id.tv_route_item_view_arrival_time;
      NaviTextView viewArrivalTimeText = ViewBindings.findChildViewById(rootView, id);
      if (viewArrivalTimeText == null) {
        break missingId;
      }

      id = R.id.tv_route_item_view_dist;
      NaviTextView viewDistText = ViewBindings.findChildViewById(rootView, id);
      if (viewDistText == null) {
        break missingId;
      }

      id = R.id.tv_route_item_view_fee;
      NaviTextView viewFeeText = ViewBindings.findChildViewById(rootView, id);
      if (viewFeeText == null) {
        break missingId;
      }

      id = R.id.tv_route_item_view_time;
      NaviTextView viewTimeText = ViewBindings.findChildViewById(rootView, id);
      if (viewTimeText == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups succeeded. The cast to TWRouteItemView is the
      // last step, so a root of another class passes every lookup and then throws
      // ClassCastException.
      return new RouteItemAvoidViewBinding((TWRouteItemView) rootView, bottomDividerLayout,
          topDividerLayout, infoLayout, routeInfoLayout, arrivalTimeLayout, distLayout, feeLayout,
          timeLayout, dividerGuideline, compDistIcon, compFeeIcon, viewDistIcon, viewFeeIcon,
          compDistText, compFeeText, optFirstNameText, optOtherNameText, viewArrivalTimeText,
          viewDistText, viewFeeText, viewTimeText);
    }
    // id still holds the value assigned just before the failed lookup, and getResourceName turns
    // it into the package:type/entry name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
