/*
 * Binds the traffic list screen layout acty_traffic_list, a RelativeLayout root. The root holds an
 * expandable list, a top filter area with two radio-style choices and a toggle, an empty view, a
 * dim overlay, dividers and a nested progress area binding. inflate builds the view and passes it
 * to bind. bind resolves every child by id in a fixed order and stops at the first missing one,
 * throwing with its name; otherwise it returns an instance whose final fields hold every
 * reference. flContentRoot is taken from the root itself, so it and rootView are the same object.
 */
package com.pritabex.melvotor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvotor.common.component.layout.TWRelativeLayout;
import com.melvotor.common.component.titleview.TitleView;
import com.pritabex.melvotor.R;

import air.component.NaviTextView;

public final class TrafficListBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ExpandableListView exlvTrafficInfo;

  /**
   * Same object as rootView: bind fills it by casting the root, not by searching the root's
   * children.
   */
  @NonNull
  public final RelativeLayout flContentRoot;

  @NonNull
  public final ImageView ivRadioAll;

  @NonNull
  public final ImageView ivRadioFavorite;

  @NonNull
  public final ImageView ivToggleFilterArrow;

  @NonNull
  public final LinearLayout llRadioButton;

  /**
   * Typed as TitleView, so the view carrying this id must be a TitleView or a subclass of it for
   * bind to succeed.
   */
  @NonNull
  public final TitleView llSearchBar;

  @NonNull
  public final LinearLayout llTopFilterDetail;

  /**
   * A nested binding built from the view whose id is progressArea; that layout's own children are
   * reached through this object.
   */
  @NonNull
  public final ProgressAreaBinding progressArea;

  @NonNull
  public final RelativeLayout rlEmptyView;

  /**
   * The TWRelativeLayout fields need views of exactly that class or a subclass; a plain
   * RelativeLayout with the same id fails the inferred cast in bind.
   */
  @NonNull
  public final TWRelativeLayout rlRadioAll;

  @NonNull
  public final TWRelativeLayout rlRadioFavorite;

  @NonNull
  public final TWRelativeLayout rlToggleFilterBtn;

  @NonNull
  public final RelativeLayout rlTopFilterArea;

  @NonNull
  public final RelativeLayout rlTopFilterDetailArea;

  @NonNull
  public final NaviTextView tvCCTVInfo;

  @NonNull
  public final NaviTextView tvRadioAll;

  @NonNull
  public final NaviTextView tvRadioFavorite;

  @NonNull
  public final NaviTextView tvToggleFilterName;

  @NonNull
  public final NaviTextView tvTrafficInfo;

  /**
   * Plain View fields accept whatever view carries the id, so bind applies no type check to them.
   */
  @NonNull
  public final View vDimArea;

  @NonNull
  public final View vDivideFilter;

  @NonNull
  public final View vDivideFilterDetail;

  @NonNull
  public final View vDivideTop;

  public TrafficListBinding(@NonNull RelativeLayout rootView,
      @NonNull ExpandableListView exlvTrafficInfo, @NonNull RelativeLayout flContentRoot,
      @NonNull ImageView ivRadioAll, @NonNull ImageView ivRadioFavorite,
      @NonNull ImageView ivToggleFilterArrow, @NonNull LinearLayout llRadioButton,
      @NonNull TitleView llSearchBar, @NonNull LinearLayout llTopFilterDetail,
      @NonNull ProgressAreaBinding progressArea, @NonNull RelativeLayout rlEmptyView,
      @NonNull TWRelativeLayout rlRadioAll, @NonNull TWRelativeLayout rlRadioFavorite,
      @NonNull TWRelativeLayout rlToggleFilterBtn, @NonNull RelativeLayout rlTopFilterArea,
      @NonNull RelativeLayout rlTopFilterDetailArea, @NonNull NaviTextView tvCCTVInfo,
      @NonNull NaviTextView tvRadioAll, @NonNull NaviTextView tvRadioFavorite,
      @NonNull NaviTextView tvToggleFilterName, @NonNull NaviTextView tvTrafficInfo,
      @NonNull View vDimArea, @NonNull View vDivideFilter, @NonNull View vDivideFilterDetail,
      @NonNull View vDivideTop) {
    this.rootView = rootView;
    this.exlvTrafficInfo = exlvTrafficInfo;
    this.flContentRoot = flContentRoot;
    this.ivRadioAll = ivRadioAll;
    this.ivRadioFavorite = ivRadioFavorite;
    this.ivToggleFilterArrow = ivToggleFilterArrow;
    this.llRadioButton = llRadioButton;
    this.llSearchBar = llSearchBar;
    this.llTopFilterDetail = llTopFilterDetail;
    this.progressArea = progressArea;
    this.rlEmptyView = rlEmptyView;
    this.rlRadioAll = rlRadioAll;
    this.rlRadioFavorite = rlRadioFavorite;
    this.rlToggleFilterBtn = rlToggleFilterBtn;
    this.rlTopFilterArea = rlTopFilterArea;
    this.rlTopFilterDetailArea = rlTopFilterDetailArea;
    this.tvCCTVInfo = tvCCTVInfo;
    this.tvRadioAll = tvRadioAll;
    this.tvRadioFavorite = tvRadioFavorite;
    this.tvToggleFilterName = tvToggleFilterName;
    this.tvTrafficInfo = tvTrafficInfo;
    this.vDimArea = vDimArea;
    this.vDivideFilter = vDivideFilter;
    this.vDivideFilterDetail = vDivideFilterDetail;
    this.vDivideTop = vDivideTop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to create layout parameters for the root, and
   * the view is returned unattached for the caller to place.
   */
  @NonNull
  public static TrafficListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrafficListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so it can create the root's layout parameters; attaching happens
    // below and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.acty_traffic_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrafficListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // For example, if every lookup through tvTrafficInfo succeeds but vDimArea is absent, id was
    // last set to R.id.vDimArea. The break then skips the three divider lookups and the return,
    // and the exception names vDimArea.
    missingId: {
      id = R.id.exlvTrafficInfo;
      // The element type is inferred from the variable, so a child with this id that is not an
      // ExpandableListView throws ClassCastException instead of taking the missing-view path.
      ExpandableListView exlvTrafficInfo = ViewBindings.findChildViewById(rootView, id);
      if (exlvTrafficInfo == null) {
        break missingId;
      }

      // Taken by casting the root, not by a lookup, so it can never cause the break. A root that
      // is not a RelativeLayout throws ClassCastException here, before any of the remaining
      // lookups run.
      RelativeLayout flContentRoot = (RelativeLayout) rootView;

      id = R.id.ivRadioAll;
      ImageView ivRadioAll = ViewBindings.findChildViewById(rootView, id);
      if (ivRadioAll == null) {
        break missingId;
      }

      id = R.id.ivRadioFavorite;
      ImageView ivRadioFavorite = ViewBindings.findChildViewById(rootView, id);
      if (ivRadioFavorite == null) {
        break missingId;
      }

      id = R.id.ivToggleFilterArrow;
      ImageView ivToggleFilterArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivToggleFilterArrow == null) {
        break missingId;
      }

      id = R.id.llRadioButton;
      LinearLayout llRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (llRadioButton == null) {
        break missingId;
      }

      id = R.id.llSearchBar;
      TitleView llSearchBar = ViewBindings.findChildViewById(rootView, id);
      if (llSearchBar == null) {
        break missingId;
      }

      id = R.id.llTopFilterDetail;
      LinearLayout llTopFilterDetail = ViewBindings.findChildViewById(rootView, id);
      if (llTopFilterDetail == null) {
        break missingId;
      }

      id = R.id.progressArea;
      // Looked up as a plain View and handed to ProgressAreaBinding.bind, so the field stores the
      // nested binding rather than the view itself.
      View progressArea = ViewBindings.findChildViewById(rootView, id);
      if (progressArea == null) {
        break missingId;
      }
      // The nested binding is built before the later lookups, so it already exists if a later id
      // turns out to be missing and the exception is thrown.
      ProgressAreaBinding binding_progressArea = ProgressAreaBinding.bind(progressArea);

      id = R.id.rlEmptyView;
      RelativeLayout rlEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (rlEmptyView == null) {
        break missingId;
      }

      id = R.id.rlRadioAll;
      // A child carrying this id must be a TWRelativeLayout; a different view class throws
      // ClassCastException here rather than being reported as a missing id.
      TWRelativeLayout rlRadioAll = ViewBindings.findChildViewById(rootView, id);
      if (rlRadioAll == null) {
        break missingId;
      }

      id = R.id.rlRadioFavorite;
      TWRelativeLayout rlRadioFavorite = ViewBindings.findChildViewById(rootView, id);
      if (rlRadioFavorite == null) {
        break missingId;
      }

      id = R.id.rlToggleFilterBtn;
      TWRelativeLayout rlToggleFilterBtn = ViewBindings.findChildViewById(rootView, id);
      if (rlToggleFilterBtn == null) {
        break missingId;
      }

      id = R.id.rlTopFilterArea;
      RelativeLayout rlTopFilterArea = ViewBindings.findChildViewById(rootView, id);
      if (rlTopFilterArea == null) {
        break missingId;
      }

      id = R.id.rlTopFilterDetailArea;
      RelativeLayout rlTopFilterDetailArea = ViewBindings.findChildViewById(rootView, id);
      if (rlTopFilterDetailArea == null) {
        break missingId;
      }

      id = R.id.tvCCTVInfo;
      NaviTextView tvCCTVInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvCCTVInfo == null) {
        break missingId;
      }

      id = R.id.tvRadioAll;
      NaviTextView tvRadioAll = ViewBindings.findChildViewById(rootView, id);
      if (tvRadioAll == null) {
        break missingId;
      }

      id = R.id.tvRadioFavorite;
      NaviTextView tvRadioFavorite = ViewBindings.findChildViewById(rootView, id);
      if (tvRadioFavorite == null) {
        break missingId;
      }

      id = R.id.tvToggleFilterName;
      NaviTextView tvToggleFilterName = ViewBindings.findChildViewById(rootView, id);
      if (tvToggleFilterName == null) {
        break missingId;
      }

      id = R.id.tvTrafficInfo;
      NaviTextView tvTrafficInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvTrafficInfo == null) {
        break missingId;
      }

      id = R.id.vDimArea;
      // No cast applies because the variable is a plain View, so only a missing id can stop bind
      // at this step.
      View vDimArea = ViewBindings.findChildViewById(rootView, id);
      if (vDimArea == null) {
        break missingId;
      }

      id = R.id.vDivideFilter;
      View vDivideFilter = ViewBindings.findChildViewById(rootView, id);
      if (vDivideFilter == null) {
        break missingId;
      }

      id = R.id.vDivideFilterDetail;
      View vDivideFilterDetail = ViewBindings.findChildViewById(rootView, id);
      if (vDivideFilterDetail == null) {
        break missingId;
      }

      id = R.id.vDivideTop;
      View vDivideTop = ViewBindings.findChildViewById(rootView, id);
      if (vDivideTop == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order exactly. Several neighbouring
      // parameters share a type, such as the run of NaviTextViews before vDimArea and the four
      // trailing Views, so a swap would still compile and bind the wrong views to the fields.
      return new TrafficListBinding((RelativeLayout) rootView, exlvTrafficInfo, flContentRoot,
          ivRadioAll, ivRadioFavorite, ivToggleFilterArrow, llRadioButton, llSearchBar,
          llTopFilterDetail, binding_progressArea, rlEmptyView, rlRadioAll, rlRadioFavorite,
          rlToggleFilterBtn, rlTopFilterArea, rlTopFilterDetailArea, tvCCTVInfo, tvRadioAll,
          tvRadioFavorite, tvToggleFilterName, tvTrafficInfo, vDimArea, vDivideFilter,
          vDivideFilterDetail, vDivideTop);
    }
    // getResourceName converts the numeric id held in id into its package:type/entry name, so the
    // message identifies which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
