/*
 * Binds the userpoint_list_select layout. inflate builds the tree and passes the root to bind,
 * which looks up 13 views below it in a fixed order, wraps the progressArea view in its own
 * binding, and hands everything, with the root, to a final holder. Several fields are named
 * differently from their layout ids, so matching a field to the layout means following the id used
 * in bind, not the field name. The first missing view aborts bind with a NullPointerException
 * naming its id.
 */
package com.pritabex.melvotor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvotor.common.component.layout.TWRelativeLayout;
import com.melvotor.common.component.titleview.TitleView;
import com.pritabex.melvotor.R;

import air.component.NaviTextView;

public final class UserPointListSelectBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Looked up by R.id.emptyTv.
   */
  @NonNull
  public final NaviTextView emptyText;

  /**
   * Same object as rootView, because bind passes the cast root for both.
   */
  @NonNull
  public final RelativeLayout llRoot;

  @NonNull
  public final ImageView ivCheckUserPointSelectAll;

  /**
   * Looked up by R.id.llSearchBar.
   */
  @NonNull
  public final TitleView searchBar;

  /**
   * Looked up by R.id.lvUserPoint.
   */
  @NonNull
  public final ListView userPointList;

  /**
   * Holds a nested binding built by ProgressAreaBinding.bind on the progressArea view, not the
   * view itself.
   */
  @NonNull
  public final ProgressAreaBinding progressArea;

  /**
   * Looked up by R.id.rlUserPointEditBottomArea.
   */
  @NonNull
  public final RelativeLayout editBottomArea;

  @NonNull
  public final TWRelativeLayout rlUserPointSelectAll;

  @NonNull
  public final NaviTextView tvCheckUserPointCount;

  @NonNull
  public final NaviTextView tvDeleteUserPoint;

  @NonNull
  public final NaviTextView tvSetLabel;

  /**
   * Looked up by R.id.vDivideTop. It is typed as a plain View, so only View methods are available
   * without a cast.
   */
  @NonNull
  public final View dividerTop;

  @NonNull
  public final View vLeftOfDeleteUserPoint;

  @NonNull
  public final View vLeftOfSetLabel;

  /**
   * Parameters of one type sit together, such as three adjacent NaviTextView and three adjacent
   * View parameters, so swapped arguments still compile. bind passes the root as both the first
   * and the third argument.
   */
  public UserPointListSelectBinding(@NonNull RelativeLayout rootView,
      @NonNull NaviTextView emptyText, @NonNull RelativeLayout llRoot,
      @NonNull ImageView ivCheckUserPointSelectAll, @NonNull TitleView searchBar,
      @NonNull ListView userPointList, @NonNull ProgressAreaBinding progressArea,
      @NonNull RelativeLayout editBottomArea,
      @NonNull TWRelativeLayout rlUserPointSelectAll,
      @NonNull NaviTextView tvCheckUserPointCount, @NonNull NaviTextView tvDeleteUserPoint,
      @NonNull NaviTextView tvSetLabel, @NonNull View dividerTop,
      @NonNull View vLeftOfDeleteUserPoint, @NonNull View vLeftOfSetLabel) {
    this.rootView = rootView;
    this.emptyText = emptyText;
    this.llRoot = llRoot;
    this.ivCheckUserPointSelectAll = ivCheckUserPointSelectAll;
    this.searchBar = searchBar;
    this.userPointList = userPointList;
    this.progressArea = progressArea;
    this.editBottomArea = editBottomArea;
    this.rlUserPointSelectAll = rlUserPointSelectAll;
    this.tvCheckUserPointCount = tvCheckUserPointCount;
    this.tvDeleteUserPoint = tvDeleteUserPoint;
    this.tvSetLabel = tvSetLabel;
    this.dividerTop = dividerTop;
    this.vLeftOfDeleteUserPoint = vLeftOfDeleteUserPoint;
    this.vLeftOfSetLabel = vLeftOfSetLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserPointListSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserPointListSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and then adds the view by hand, so the returned root is the layout's own
    // root; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.userpoint_list_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserPointListSelectBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id set for the error below.
    int id;
    missingId: {
      id = R.id.emptyTv;
      NaviTextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      // The cast comes after the emptyTv lookup. A missing emptyTv is therefore reported before a
      // root of the wrong class raises ClassCastException.
      RelativeLayout llRoot = (RelativeLayout) rootView;

      id = R.id.ivCheckUserPointSelectAll;
      ImageView ivCheckUserPointSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckUserPointSelectAll == null) {
        break missingId;
      }

      id = R.id.llSearchBar;
      TitleView searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.lvUserPoint;
      ListView userPointList = ViewBindings.findChildViewById(rootView, id);
      if (userPointList == null) {
        break missingId;
      }

      // Found as a plain View and wrapped at once, so any failure in ProgressAreaBinding.bind
      // surfaces here, before the later lookups run.
      id = R.id.progressArea;
      View progressArea = ViewBindings.findChildViewById(rootView, id);
      if (progressArea == null) {
        break missingId;
      }
      ProgressAreaBinding binding_progressArea = ProgressAreaBinding.bind(progressArea);

      id = R.id.rlUserPointEditBottomArea;
      RelativeLayout editBottomArea = ViewBindings.findChildViewById(rootView, id);
      if (editBottomArea == null) {
        break missingId;
      }

      id = R.id.rlUserPointSelectAll;
      TWRelativeLayout rlUserPointSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (rlUserPointSelectAll == null) {
        break missingId;
      }

      id = R.id.tvCheckUserPointCount;
      NaviTextView tvCheckUserPointCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckUserPointCount == null) {
        break missingId;
      }

      id = R.id.tvDeleteUserPoint;
      NaviTextView tvDeleteUserPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteUserPoint == null) {
        break missingId;
      }

      id = R.id.tvSetLabel;
      NaviTextView tvSetLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSetLabel == null) {
        break missingId;
      }

      id = R.id.vDivideTop;
      View dividerTop = ViewBindings.findChildViewById(rootView, id);
      if (dividerTop == null) {
        break missingId;
      }

      id = R.id.vLeftOfDeleteUserPoint;
      View vLeftOfDeleteUserPoint = ViewBindings.findChildViewById(rootView, id);
      if (vLeftOfDeleteUserPoint == null) {
        break missingId;
      }

      id = R.id.vLeftOfSetLabel;
      View vLeftOfSetLabel = ViewBindings.findChildViewById(rootView, id);
      if (vLeftOfSetLabel == null) {
        break missingId;
      }

      // llRoot fills both rootView and the llRoot field, and the wrapped progress binding replaces
      // its raw view.
      return new UserPointListSelectBinding(llRoot, emptyText,
          llRoot, ivCheckUserPointSelectAll, searchBar, userPointList,
          binding_progressArea, editBottomArea, rlUserPointSelectAll,
          tvCheckUserPointCount, tvDeleteUserPoint, tvSetLabel, dividerTop,
          vLeftOfDeleteUserPoint, vLeftOfSetLabel);
    }
    // id still holds the failed lookup. For example, if every view through tvSetLabel is found but
    // vDivideTop is not, the message names the vDivideTop resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
