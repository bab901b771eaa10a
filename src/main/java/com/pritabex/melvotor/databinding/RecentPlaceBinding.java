/*
 * Wraps the acty_air_recent_place layout so callers reach its list, scroll view, empty-state
 * views, pin guide, search bar, divider and a nested progress binding through typed final fields.
 * inflate creates the root and always hands it to bind, which also accepts an existing root. bind
 * checks ten ids in a fixed order, casts the root along the way, and throws naming the first id it
 * cannot find. A binding is returned only when every lookup has succeeded.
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

import com.melvotor.common.component.titleview.TitleView;
import com.pritabex.melvotor.R;

import air.component.NaviTextView;

public final class RecentPlaceBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clEmptyView;

  @NonNull
  public final ConstraintLayout clRecentPlacePinGuide;

  /**
   * Holds the same object as rootView, because bind takes it from the root by a cast rather than
   * by an id lookup.
   */
  @NonNull
  public final ConstraintLayout contentsLayout;

  @NonNull
  public final ImageView ivEmptyImage;

  @NonNull
  public final ImageView ivRecentPlacePinGuide;

  @NonNull
  public final TitleView llSearchBar;

  /**
   * Nested binding built by ProgressAreaBinding.bind from the view found under progressArea,
   * rather than the raw view.
   */
  @NonNull
  public final ProgressAreaBinding progressArea;

  @NonNull
  public final RecyclerView rcRecentPlace;

  /**
   * NestedScrollView is the androidx scroll container; bind requires it by id alongside the
   * RecyclerView, whatever their nesting in the layout.
   */
  @NonNull
  public final NestedScrollView svScroll;

  @NonNull
  public final NaviTextView tvEmptyText;

  @NonNull
  public final View vDivideTop;

  public RecentPlaceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clEmptyView, @NonNull ConstraintLayout clRecentPlacePinGuide,
      @NonNull ConstraintLayout contentsLayout, @NonNull ImageView ivEmptyImage,
      @NonNull ImageView ivRecentPlacePinGuide, @NonNull TitleView llSearchBar,
      @NonNull ProgressAreaBinding progressArea, @NonNull RecyclerView rcRecentPlace,
      @NonNull NestedScrollView svScroll, @NonNull NaviTextView tvEmptyText,
      @NonNull View vDivideTop) {
    this.rootView = rootView;
    this.clEmptyView = clEmptyView;
    this.clRecentPlacePinGuide = clRecentPlacePinGuide;
    this.contentsLayout = contentsLayout;
    this.ivEmptyImage = ivEmptyImage;
    this.ivRecentPlacePinGuide = ivRecentPlacePinGuide;
    this.llSearchBar = llSearchBar;
    this.progressArea = progressArea;
    this.rcRecentPlace = rcRecentPlace;
    this.svScroll = svScroll;
    this.tvEmptyText = tvEmptyText;
    this.vDivideTop = vDivideTop;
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
  public static RecentPlaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecentPlaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root only; false keeps the root detached, so the
    // call returns the root itself and attaching is left to the step below.
    View root = inflater.inflate(R.layout.acty_air_recent_place, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecentPlaceBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in the order below and the first null ends the block; if cl_empty_view and
    // tv_empty_text are both missing, only cl_empty_view is reported.
    missingId: {
      id = R.id.cl_empty_view;
      ConstraintLayout clEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (clEmptyView == null) {
        break missingId;
      }

      id = R.id.cl_recent_place_pin_guide;
      ConstraintLayout clRecentPlacePinGuide = ViewBindings.findChildViewById(rootView, id);
      if (clRecentPlacePinGuide == null) {
        break missingId;
      }

      // The cast comes after the first two lookups, so a root that is not a ConstraintLayout
      // throws ClassCastException only when cl_empty_view and cl_recent_place_pin_guide are both
      // present.
      ConstraintLayout contentsLayout = (ConstraintLayout) rootView;

      id = R.id.iv_empty_image;
      ImageView ivEmptyImage = ViewBindings.findChildViewById(rootView, id);
      if (ivEmptyImage == null) {
        break missingId;
      }

      id = R.id.iv_recent_place_pin_guide;
      ImageView ivRecentPlacePinGuide = ViewBindings.findChildViewById(rootView, id);
      if (ivRecentPlacePinGuide == null) {
        break missingId;
      }

      id = R.id.llSearchBar;
      TitleView llSearchBar = ViewBindings.findChildViewById(rootView, id);
      if (llSearchBar == null) {
        break missingId;
      }

      id = R.id.progressArea;
      View progressArea = ViewBindings.findChildViewById(rootView, id);
      if (progressArea == null) {
        break missingId;
      }
      // The nested binding is built at once, so its bind runs even if a later lookup such as
      // rc_recent_place fails and this method throws afterwards.
      ProgressAreaBinding progressAreaBinding = ProgressAreaBinding.bind(progressArea);

      id = R.id.rc_recent_place;
      RecyclerView rcRecentPlace = ViewBindings.findChildViewById(rootView, id);
      if (rcRecentPlace == null) {
        break missingId;
      }

      id = R.id.sv_scroll;
      NestedScrollView svScroll = ViewBindings.findChildViewById(rootView, id);
      if (svScroll == null) {
        break missingId;
      }

      id = R.id.tv_empty_text;
      NaviTextView tvEmptyText = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyText == null) {
        break missingId;
      }

      id = R.id.vDivideTop;
      View vDivideTop = ViewBindings.findChildViewById(rootView, id);
      if (vDivideTop == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as contentsLayout, so both fields reference one
      // object.
      return new RecentPlaceBinding((ConstraintLayout) rootView, clEmptyView, clRecentPlacePinGuide,
          contentsLayout, ivEmptyImage, ivRecentPlacePinGuide, llSearchBar, progressAreaBinding,
          rcRecentPlace, svScroll, tvEmptyText, vDivideTop);
    }
    // getResourceName gives the id in package:type/entry form, which is appended to the fixed
    // message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
