/*
 * Holds typed references to the views of the acty_air_user_point layout, so callers reach them as
 * fields instead of repeated id lookups. Both inflate overloads build the view tree and hand its
 * root to bind. bind looks up every required child by id in a fixed order and passes them all to
 * the constructor, which only stores them. The root must be a ConstraintLayout, and that one
 * object is exposed as rootView, as container and through both root getters. A missing child stops
 * binding with an exception that names its id.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritabex.melvotor.R;

import air.component.NaviTextView;

public final class ActyAirUserPointBinding implements ViewBinding {
  /**
   * Top view of the inflated layout. bind casts the given root to ConstraintLayout, so this is the
   * same object as container.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CoordinatorLayout cdUserPoint;

  @NonNull
  public final ConstraintLayout clBottomSheetExit;

  @NonNull
  public final ConstraintLayout clBottomSheetTitle;

  @NonNull
  public final ConstraintLayout clBottomSheetTop;

  @NonNull
  public final ConstraintLayout clUserPointBottomSheet;

  @NonNull
  public final ConstraintLayout clUserPointExit;

  @NonNull
  public final Guideline glLandscapeLine;

  /**
   * Not found by id: bind stores the root view itself here, so this field and rootView refer to
   * one object.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView ivBottomSheetExit;

  @NonNull
  public final ImageView ivBottomSheetExpandMap;

  @NonNull
  public final ImageView ivBottomSheetExpandPlus;

  @NonNull
  public final ImageView ivBottomSheetTopPlus;

  @NonNull
  public final ImageView ivDragImage;

  @NonNull
  public final ImageView ivLandPlus;

  @NonNull
  public final ImageView ivUserPointExit;

  @NonNull
  public final NestedScrollView nsRecyclerScroll;

  @NonNull
  public final RecyclerView rcBottomSheetUserPoint;

  @NonNull
  public final NaviTextView tvBottomSheetEdit;

  @NonNull
  public final NaviTextView tvBottomSheetTitle;

  @NonNull
  public final View vDivideTop;

  @NonNull
  public final View vRecyclerViewVisible;

  /**
   * Stores the views it is given without checking them. bind is the path that guarantees each
   * argument was found, so a direct caller must supply the same non-null views itself.
   */
  public ActyAirUserPointBinding(@NonNull ConstraintLayout rootView,
      @NonNull CoordinatorLayout cdUserPoint, @NonNull ConstraintLayout clBottomSheetExit,
      @NonNull ConstraintLayout clBottomSheetTitle, @NonNull ConstraintLayout clBottomSheetTop,
      @NonNull ConstraintLayout clUserPointBottomSheet, @NonNull ConstraintLayout clUserPointExit,
      @NonNull Guideline glLandscapeLine, @NonNull ConstraintLayout container,
      @NonNull ImageView ivBottomSheetExit, @NonNull ImageView ivBottomSheetExpandMap,
      @NonNull ImageView ivBottomSheetExpandPlus, @NonNull ImageView ivBottomSheetTopPlus,
      @NonNull ImageView ivDragImage, @NonNull ImageView ivLandPlus,
      @NonNull ImageView ivUserPointExit, @NonNull NestedScrollView nsRecyclerScroll,
      @NonNull RecyclerView rcBottomSheetUserPoint, @NonNull NaviTextView tvBottomSheetEdit,
      @NonNull NaviTextView tvBottomSheetTitle, @NonNull View vDivideTop,
      @NonNull View vRecyclerViewVisible) {
    this.rootView = rootView;
    this.cdUserPoint = cdUserPoint;
    this.clBottomSheetExit = clBottomSheetExit;
    this.clBottomSheetTitle = clBottomSheetTitle;
    this.clBottomSheetTop = clBottomSheetTop;
    this.clUserPointBottomSheet = clUserPointBottomSheet;
    this.clUserPointExit = clUserPointExit;
    this.glLandscapeLine = glLandscapeLine;
    this.container = container;
    this.ivBottomSheetExit = ivBottomSheetExit;
    this.ivBottomSheetExpandMap = ivBottomSheetExpandMap;
    this.ivBottomSheetExpandPlus = ivBottomSheetExpandPlus;
    this.ivBottomSheetTopPlus = ivBottomSheetTopPlus;
    this.ivDragImage = ivDragImage;
    this.ivLandPlus = ivLandPlus;
    this.ivUserPointExit = ivUserPointExit;
    this.nsRecyclerScroll = nsRecyclerScroll;
    this.rcBottomSheetUserPoint = rcBottomSheetUserPoint;
    this.tvBottomSheetEdit = tvBottomSheetEdit;
    this.tvBottomSheetTitle = tvBottomSheetTitle;
    this.vDivideTop = vDivideTop;
    this.vRecyclerViewVisible = vRecyclerViewVisible;
  }

  /**
   * Returns the same object as getRoot, but typed as ConstraintLayout so callers need no cast.
   */
  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  /**
   * Satisfies ViewBinding, which only promises a View.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the inflater has no container to build layout params from and
   * the root's layout_ attributes are not applied. Use the three-argument form when a target
   * ViewGroup is known.
   */
  @NonNull
  public static ActyAirUserPointBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActyAirUserPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's own root rather than parent,
    // which is what bind needs. Passing parent still lets the inflater build matching layout
    // params.
    View root = inflater.inflate(R.layout.acty_air_user_point, parent, false);
    // A true flag needs a non-null parent, because the view is added to it here before binding.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns a binding only when every required child below rootView is found. rootView must be
   * this layout's ConstraintLayout root, or the casts throw ClassCastException.
   */
  @NonNull
  public static ActyAirUserPointBinding bind(@NonNull View rootView) {
    // On the first missing child, leave the block and report the id looked up last.
    int id;
    // For example, if cd_user_point is found but cl_bottom_sheet_exit is not, the block is left
    // with id still set to cl_bottom_sheet_exit. The remaining lookups never run, so later missing
    // views go unreported.
    missingId: {
      id = R.id.cd_user_point;
      // findChildViewById searches the children of rootView, not rootView itself, and returns null
      // when nothing matches.
      CoordinatorLayout cdUserPoint = ViewBindings.findChildViewById(rootView, id);
      if (cdUserPoint == null) {
        break missingId;
      }

      id = R.id.cl_bottom_sheet_exit;
      ConstraintLayout clBottomSheetExit = ViewBindings.findChildViewById(rootView, id);
      if (clBottomSheetExit == null) {
        break missingId;
      }

      id = R.id.cl_bottom_sheet_title;
      ConstraintLayout clBottomSheetTitle = ViewBindings.findChildViewById(rootView, id);
      if (clBottomSheetTitle == null) {
        break missingId;
      }

      id = R.id.cl_bottom_sheet_top;
      ConstraintLayout clBottomSheetTop = ViewBindings.findChildViewById(rootView, id);
      if (clBottomSheetTop == null) {
        break missingId;
      }

      id = R.id.cl_user_point_bottom_sheet;
      ConstraintLayout clUserPointBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (clUserPointBottomSheet == null) {
        break missingId;
      }

      id = R.id.cl_user_point_exit;
      ConstraintLayout clUserPointExit = ViewBindings.findChildViewById(rootView, id);
      if (clUserPointExit == null) {
        break missingId;
      }

      id = R.id.gl_landscape_line;
      Guideline glLandscapeLine = ViewBindings.findChildViewById(rootView, id);
      if (glLandscapeLine == null) {
        break missingId;
      }

      // The root is cast and reused rather than looked up. This throws if the root is not a
      // ConstraintLayout, and it happens only after the first seven lookups have succeeded.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.iv_bottom_sheet_exit;
      ImageView ivBottomSheetExit = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomSheetExit == null) {
        break missingId;
      }

      id = R.id.iv_bottom_sheet_expand_map;
      ImageView ivBottomSheetExpandMap = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomSheetExpandMap == null) {
        break missingId;
      }

      id = R.id.iv_bottom_sheet_expand_plus;
      ImageView ivBottomSheetExpandPlus = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomSheetExpandPlus == null) {
        break missingId;
      }

      id = R.id.iv_bottom_sheet_top_plus;
      ImageView ivBottomSheetTopPlus = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomSheetTopPlus == null) {
        break missingId;
      }

      id = R.id.iv_drag_image;
      ImageView ivDragImage = ViewBindings.findChildViewById(rootView, id);
      if (ivDragImage == null) {
        break missingId;
      }

      id = R.id.iv_land_plus;
      ImageView ivLandPlus = ViewBindings.findChildViewById(rootView, id);
      if (ivLandPlus == null) {
        break missingId;
      }

      id = R.id.iv_user_point_exit;
      ImageView ivUserPointExit = ViewBindings.findChildViewById(rootView, id);
      if (ivUserPointExit == null) {
        break missingId;
      }

      id = R.id.ns_recycler_scroll;
      NestedScrollView nsRecyclerScroll = ViewBindings.findChildViewById(rootView, id);
      if (nsRecyclerScroll == null) {
        break missingId;
      }

      id = R.id.rc_bottom_sheet_user_point;
      RecyclerView rcBottomSheetUserPoint = ViewBindings.findChildViewById(rootView, id);
      if (rcBottomSheetUserPoint == null) {
        break missingId;
      }

      id = R.id.tv_bottom_sheet_edit;
      NaviTextView tvBottomSheetEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomSheetEdit == null) {
        break missingId;
      }

      id = R.id.tv_bottom_sheet_title;
      NaviTextView tvBottomSheetTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomSheetTitle == null) {
        break missingId;
      }

      id = R.id.vDivideTop;
      View vDivideTop = ViewBindings.findChildViewById(rootView, id);
      if (vDivideTop == null) {
        break missingId;
      }

      id = R.id.v_recycler_view_visible;
      View vRecyclerViewVisible = ViewBindings.findChildViewById(rootView, id);
      if (vRecyclerViewVisible == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null. The root is cast again for the
      // rootView argument, so rootView and container end up as the same object.
      return new ActyAirUserPointBinding((ConstraintLayout) rootView, cdUserPoint,
          clBottomSheetExit, clBottomSheetTitle, clBottomSheetTop, clUserPointBottomSheet,
          clUserPointExit, glLandscapeLine, container, ivBottomSheetExit, ivBottomSheetExpandMap,
          ivBottomSheetExpandPlus, ivBottomSheetTopPlus, ivDragImage, ivLandPlus, ivUserPointExit,
          nsRecyclerScroll, rcBottomSheetUserPoint, tvBottomSheetEdit, tvBottomSheetTitle,
          vDivideTop, vRecyclerViewVisible);
    }
    // Turns the numeric id into its full resource name, in the form package:id/entry, so the
    // message shows which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // The layout's lack of a required view surfaces here, at bind or inflate time, rather than
    // later when the field would first be used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
