/*
 * Wraps the recent-place edit screen's inflated view tree so callers get typed references to each
 * child view instead of looking them up by id. inflate delegates to inflateAndAttach, which
 * inflates the layout, attaches it to a parent if asked, and hands the root to bind. bind resolves
 * each required child in a fixed order, nests a ProgressAreaBinding for the progress area, and
 * builds the immutable binding. If any required child is missing, bind throws instead of returning
 * a partly filled binding, so every field of a returned instance is non-null.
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

public final class ActyAirRecentPlaceEditBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clEmptyView;

  @NonNull
  public final ConstraintLayout clRecentList;

  @NonNull
  public final ConstraintLayout clRecentPlaceEditAllClick;

  @NonNull
  public final ConstraintLayout clRecentPlaceEditCount;

  @NonNull
  public final ConstraintLayout clRecentPlaceEditDelete;

  /**
   * Not a child lookup: bind fills this with the root view itself, so it and rootView refer to the
   * same object.
   */
  @NonNull
  public final ConstraintLayout recentPlaceEditLayout;

  @NonNull
  public final ImageView ivEmptyImage;

  @NonNull
  public final TitleView llSearchBar;

  /**
   * A nested binding built from the progressArea child view, not the child view itself; reach the
   * raw view through this binding.
   */
  @NonNull
  public final ProgressAreaBinding progressArea;

  @NonNull
  public final RecyclerView rcRecentPlaceEdit;

  @NonNull
  public final NestedScrollView svScroll;

  @NonNull
  public final NaviTextView tvEmptyText;

  @NonNull
  public final NaviTextView tvRecentPlaceEditAllClick;

  @NonNull
  public final NaviTextView tvRecentPlaceEditCount;

  @NonNull
  public final NaviTextView tvUserPointEditDelete;

  @NonNull
  public final View vDivideTop;

  public ActyAirRecentPlaceEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clEmptyView, @NonNull ConstraintLayout clRecentList,
      @NonNull ConstraintLayout clRecentPlaceEditAllClick,
      @NonNull ConstraintLayout clRecentPlaceEditCount,
      @NonNull ConstraintLayout clRecentPlaceEditDelete,
      @NonNull ConstraintLayout recentPlaceEditLayout, @NonNull ImageView ivEmptyImage,
      @NonNull TitleView llSearchBar, @NonNull ProgressAreaBinding progressArea,
      @NonNull RecyclerView rcRecentPlaceEdit, @NonNull NestedScrollView svScroll,
      @NonNull NaviTextView tvEmptyText, @NonNull NaviTextView tvRecentPlaceEditAllClick,
      @NonNull NaviTextView tvRecentPlaceEditCount, @NonNull NaviTextView tvUserPointEditDelete,
      @NonNull View vDivideTop) {
    this.rootView = rootView;
    this.clEmptyView = clEmptyView;
    this.clRecentList = clRecentList;
    this.clRecentPlaceEditAllClick = clRecentPlaceEditAllClick;
    this.clRecentPlaceEditCount = clRecentPlaceEditCount;
    this.clRecentPlaceEditDelete = clRecentPlaceEditDelete;
    this.recentPlaceEditLayout = recentPlaceEditLayout;
    this.ivEmptyImage = ivEmptyImage;
    this.llSearchBar = llSearchBar;
    this.progressArea = progressArea;
    this.rcRecentPlaceEdit = rcRecentPlaceEdit;
    this.svScroll = svScroll;
    this.tvEmptyText = tvEmptyText;
    this.tvRecentPlaceEditAllClick = tvRecentPlaceEditAllClick;
    this.tvRecentPlaceEditCount = tvRecentPlaceEditCount;
    this.tvUserPointEditDelete = tvUserPointEditDelete;
    this.vDivideTop = vDivideTop;
  }

  /**
   * Returns the same object as getRoot, but typed as ConstraintLayout so callers need no cast.
   */
  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflated root gets no layout params from a parent, and nothing is
   * attached.
   */
  @NonNull
  public static ActyAirRecentPlaceEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAndAttach(inflater, null, false);
  }

  /**
   * The parent must be non-null whenever attachToParent is true, because it is dereferenced for
   * addView.
   */
  @NonNull
  public static ActyAirRecentPlaceEditBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while forcing attach to false lets the inflater build layout params from
    // the parent without adding the view; attachment is then done explicitly below, so both paths
    // end in the same bind call.
    View root = inflater.inflate(R.layout.acty_air_recent_place_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Takes a root that has already been inflated, so it can also bind a view created elsewhere,
   * provided that root is a ConstraintLayout holding every required id.
   */
  @NonNull
  public static ActyAirRecentPlaceEditBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Java accepts reading id after the block because each break follows an assignment to id. If
    // both cl_empty_view and sv_scroll were absent, the exception would name cl_empty_view, since
    // lookups run in source order and the first failure stops the rest.
    missingId: {
      id = R.id.cl_empty_view;
      ConstraintLayout clEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (clEmptyView == null) {
        break missingId;
      }

      id = R.id.cl_recent_list;
      ConstraintLayout clRecentList = ViewBindings.findChildViewById(rootView, id);
      if (clRecentList == null) {
        break missingId;
      }

      id = R.id.cl_recent_place_edit_all_click;
      ConstraintLayout clRecentPlaceEditAllClick = ViewBindings.findChildViewById(rootView, id);
      if (clRecentPlaceEditAllClick == null) {
        break missingId;
      }

      id = R.id.cl_recent_place_edit_count;
      ConstraintLayout clRecentPlaceEditCount = ViewBindings.findChildViewById(rootView, id);
      if (clRecentPlaceEditCount == null) {
        break missingId;
      }

      id = R.id.cl_recent_place_edit_delete;
      ConstraintLayout clRecentPlaceEditDelete = ViewBindings.findChildViewById(rootView, id);
      if (clRecentPlaceEditDelete == null) {
        break missingId;
      }

      // The root is cast rather than looked up by id, so a root of another type fails here with
      // ClassCastException rather than the missing-view exception.
      ConstraintLayout recentPlaceEditLayout = (ConstraintLayout) rootView;

      id = R.id.iv_empty_image;
      ImageView ivEmptyImage = ViewBindings.findChildViewById(rootView, id);
      if (ivEmptyImage == null) {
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
      // The progress area's own children are resolved by its binding's bind, so a failure inside
      // that layout is reported from there, not through this block's id.
      ProgressAreaBinding progressAreaBinding = ProgressAreaBinding.bind(progressArea);

      id = R.id.rc_recent_place_edit;
      RecyclerView rcRecentPlaceEdit = ViewBindings.findChildViewById(rootView, id);
      if (rcRecentPlaceEdit == null) {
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

      id = R.id.tv_recent_place_edit_all_click;
      NaviTextView tvRecentPlaceEditAllClick = ViewBindings.findChildViewById(rootView, id);
      if (tvRecentPlaceEditAllClick == null) {
        break missingId;
      }

      id = R.id.tv_recent_place_edit_count;
      NaviTextView tvRecentPlaceEditCount = ViewBindings.findChildViewById(rootView, id);
      if (tvRecentPlaceEditCount == null) {
        break missingId;
      }

      id = R.id.tv_user_point_edit_delete;
      NaviTextView tvUserPointEditDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvUserPointEditDelete == null) {
        break missingId;
      }

      id = R.id.vDivideTop;
      View vDivideTop = ViewBindings.findChildViewById(rootView, id);
      if (vDivideTop == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root is cast again so rootView and
      // recentPlaceEditLayout end up holding the same instance.
      return new ActyAirRecentPlaceEditBinding((ConstraintLayout) rootView, clEmptyView,
          clRecentList, clRecentPlaceEditAllClick, clRecentPlaceEditCount, clRecentPlaceEditDelete,
          recentPlaceEditLayout, ivEmptyImage, llSearchBar, progressAreaBinding, rcRecentPlaceEdit,
          svScroll, tvEmptyText, tvRecentPlaceEditAllClick, tvRecentPlaceEditCount,
          tvUserPointEditDelete, vDivideTop);
    }
    // Turns the numeric id into its resource name, in the package:type/entry form, so the message
    // names the view instead of an int.
    String missingId = rootView.getResources().getResourceName(id);
    // Uses NullPointerException to signal that a required view could not be found; callers that
    // catch a different type will not see it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
