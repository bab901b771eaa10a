/*
 * Gives typed access to the userpoint_list_edit layout, whose root is a RelativeLayout. inflate
 * builds the tree, may add it to a parent, and passes it to bind. bind looks up twelve descendants
 * by ID, wraps one of them in its own ProgressAreaBinding, and reuses the root as rootLayout. It
 * stops with a NullPointerException naming the first ID not found. Every field is final, so the
 * binding stays tied to the tree it was built from.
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

public final class UserpointListEditBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final NaviTextView emptyText;

  /**
   * Holds the same object as root, since bind fills it by casting rootView rather than by a
   * lookup.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final ImageView selectAllIcon;

  @NonNull
  public final TitleView searchBar;

  @NonNull
  public final ListView userPointList;

  /**
   * A nested binding built from the progressArea view, so its views are reached through this
   * object instead of as fields here.
   */
  @NonNull
  public final ProgressAreaBinding progressArea;

  @NonNull
  public final RelativeLayout editBottomArea;

  @NonNull
  public final TWRelativeLayout selectAllLayout;

  @NonNull
  public final NaviTextView checkCountText;

  @NonNull
  public final NaviTextView deleteText;

  @NonNull
  public final NaviTextView setLabelText;

  @NonNull
  public final View dividerTop;

  @NonNull
  public final View deleteDivider;

  @NonNull
  public final View setLabelDivider;

  public UserpointListEditBinding(@NonNull RelativeLayout root, @NonNull NaviTextView emptyText,
      @NonNull RelativeLayout rootLayout, @NonNull ImageView selectAllIcon,
      @NonNull TitleView searchBar, @NonNull ListView userPointList,
      @NonNull ProgressAreaBinding progressArea, @NonNull RelativeLayout editBottomArea,
      @NonNull TWRelativeLayout selectAllLayout, @NonNull NaviTextView checkCountText,
      @NonNull NaviTextView deleteText, @NonNull NaviTextView setLabelText,
      @NonNull View dividerTop, @NonNull View deleteDivider, @NonNull View setLabelDivider) {
    this.root = root;
    this.emptyText = emptyText;
    this.rootLayout = rootLayout;
    this.selectAllIcon = selectAllIcon;
    this.searchBar = searchBar;
    this.userPointList = userPointList;
    this.progressArea = progressArea;
    this.editBottomArea = editBottomArea;
    this.selectAllLayout = selectAllLayout;
    this.checkCountText = checkCountText;
    this.deleteText = deleteText;
    this.setLabelText = setLabelText;
    this.dividerTop = dividerTop;
    this.deleteDivider = deleteDivider;
    this.setLabelDivider = setLabelDivider;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public RelativeLayout getRootView() {
    return root;
  }

  @NonNull
  public static UserpointListEditBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout parameters are built for the root, so its layout_ attributes from
    // the XML are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserpointListEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false and the add is done below; attachToParent true with a null parent
    // fails with NullPointerException at addView.
    View root = inflater.inflate(R.layout.userpoint_list_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserpointListEditBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.emptyTv;
      NaviTextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      // The cast runs only after emptyTv is found, so a root that is not a RelativeLayout throws
      // ClassCastException here; if emptyTv is also missing, the missing-view exception comes
      // first.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.ivCheckUserPointSelectAll;
      ImageView selectAllIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectAllIcon == null) {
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

      id = R.id.progressArea;
      // Looked up as a plain View because its typed form comes from the nested binding built next,
      // before the remaining lookups continue.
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
      TWRelativeLayout selectAllLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectAllLayout == null) {
        break missingId;
      }

      id = R.id.tvCheckUserPointCount;
      NaviTextView checkCountText = ViewBindings.findChildViewById(rootView, id);
      if (checkCountText == null) {
        break missingId;
      }

      id = R.id.tvDeleteUserPoint;
      NaviTextView deleteText = ViewBindings.findChildViewById(rootView, id);
      if (deleteText == null) {
        break missingId;
      }

      id = R.id.tvSetLabel;
      NaviTextView setLabelText = ViewBindings.findChildViewById(rootView, id);
      if (setLabelText == null) {
        break missingId;
      }

      id = R.id.vDivideTop;
      View dividerTop = ViewBindings.findChildViewById(rootView, id);
      if (dividerTop == null) {
        break missingId;
      }

      id = R.id.vLeftOfDeleteUserPoint;
      View deleteDivider = ViewBindings.findChildViewById(rootView, id);
      if (deleteDivider == null) {
        break missingId;
      }

      id = R.id.vLeftOfSetLabel;
      View setLabelDivider = ViewBindings.findChildViewById(rootView, id);
      if (setLabelDivider == null) {
        break missingId;
      }

      // Root and rootLayout receive the same object. Lookups follow the alphabetical order of the
      // ID names, so with tvSetLabel and vDivideTop both missing, the message names tvSetLabel.
      return new UserpointListEditBinding((RelativeLayout) rootView, emptyText, rootLayout,
          selectAllIcon, searchBar, userPointList, binding_progressArea, editBottomArea,
          selectAllLayout, checkCountText, deleteText, setLabelText, dividerTop, deleteDivider,
          setLabelDivider);
    }
    // getResourceName gives the package:type/entry form of the ID the block stopped on.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
