/*
 * Binds the userpoint_label_edit_layout layout, whose root is a RelativeLayout, into final
 * references to its list, title, bottom area, select-all controls, progress area and divider.
 * inflate produces the root and passes it to bind, which requires each child id in turn and throws
 * naming the first missing one. The progress area is wrapped in its own ProgressAreaBinding, and
 * the root is held twice, as rootView and as editRoot.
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

public final class UserpointLabelEditBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Refers to the same RelativeLayout as rootView, not to a separate child.
   */
  @NonNull
  public final RelativeLayout editRoot;

  @NonNull
  public final ImageView ivCheckUserLabelSelectAll;

  @NonNull
  public final TitleView llSearchBar;

  @NonNull
  public final ListView lvLabelEdit;

  /**
   * A ProgressAreaBinding around the progressArea view, so its inner views are reached through
   * this wrapper.
   */
  @NonNull
  public final ProgressAreaBinding progressArea;

  @NonNull
  public final RelativeLayout rlUserLabelEditBottomArea;

  @NonNull
  public final TWRelativeLayout rlUserLabelSelectAll;

  @NonNull
  public final NaviTextView tvCheckUserLabelCount;

  @NonNull
  public final NaviTextView tvDeleteUserLabel;

  @NonNull
  public final View vDivideTop;

  public UserpointLabelEditBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout editRoot, @NonNull ImageView ivCheckUserLabelSelectAll,
      @NonNull TitleView llSearchBar, @NonNull ListView lvLabelEdit,
      @NonNull ProgressAreaBinding progressArea,
      @NonNull RelativeLayout rlUserLabelEditBottomArea,
      @NonNull TWRelativeLayout rlUserLabelSelectAll, @NonNull NaviTextView tvCheckUserLabelCount,
      @NonNull NaviTextView tvDeleteUserLabel, @NonNull View vDivideTop) {
    this.rootView = rootView;
    this.editRoot = editRoot;
    this.ivCheckUserLabelSelectAll = ivCheckUserLabelSelectAll;
    this.llSearchBar = llSearchBar;
    this.lvLabelEdit = lvLabelEdit;
    this.progressArea = progressArea;
    this.rlUserLabelEditBottomArea = rlUserLabelEditBottomArea;
    this.rlUserLabelSelectAll = rlUserLabelSelectAll;
    this.tvCheckUserLabelCount = tvCheckUserLabelCount;
    this.tvDeleteUserLabel = tvDeleteUserLabel;
    this.vDivideTop = vDivideTop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserpointLabelEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must place the returned root
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserpointLabelEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and addView below does the attaching. That call
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.userpoint_label_edit_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserpointLabelEditBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one is reported by name.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a RelativeLayout fails with a
      // ClassCastException at once. id is not yet assigned here, which is allowed because every
      // break below follows an assignment to id.
      RelativeLayout editRoot = (RelativeLayout) rootView;

      id = R.id.ivCheckUserLabelSelectAll;
      ImageView ivCheckUserLabelSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckUserLabelSelectAll == null) {
        break missingId;
      }

      id = R.id.llSearchBar;
      TitleView llSearchBar = ViewBindings.findChildViewById(rootView, id);
      if (llSearchBar == null) {
        break missingId;
      }

      id = R.id.lvLabelEdit;
      ListView lvLabelEdit = ViewBindings.findChildViewById(rootView, id);
      if (lvLabelEdit == null) {
        break missingId;
      }

      id = R.id.progressArea;
      View progressArea = ViewBindings.findChildViewById(rootView, id);
      if (progressArea == null) {
        break missingId;
      }
      // The progress area is bound right after its lookup, before the remaining children are
      // checked.
      ProgressAreaBinding binding_progressArea = ProgressAreaBinding.bind(progressArea);

      id = R.id.rlUserLabelEditBottomArea;
      RelativeLayout rlUserLabelEditBottomArea = ViewBindings.findChildViewById(rootView, id);
      if (rlUserLabelEditBottomArea == null) {
        break missingId;
      }

      id = R.id.rlUserLabelSelectAll;
      // The result is cast to TWRelativeLayout on assignment, so a plain RelativeLayout under this
      // id raises a ClassCastException instead of the missing-id message.
      TWRelativeLayout rlUserLabelSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (rlUserLabelSelectAll == null) {
        break missingId;
      }

      id = R.id.tvCheckUserLabelCount;
      NaviTextView tvCheckUserLabelCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckUserLabelCount == null) {
        break missingId;
      }

      id = R.id.tvDeleteUserLabel;
      NaviTextView tvDeleteUserLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteUserLabel == null) {
        break missingId;
      }

      id = R.id.vDivideTop;
      View vDivideTop = ViewBindings.findChildViewById(rootView, id);
      if (vDivideTop == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout a second time here for rootView; it is the same object
      // as editRoot.
      return new UserpointLabelEditBinding((RelativeLayout) rootView, editRoot,
          ivCheckUserLabelSelectAll, llSearchBar, lvLabelEdit, binding_progressArea,
          rlUserLabelEditBottomArea, rlUserLabelSelectAll, tvCheckUserLabelCount,
          tvDeleteUserLabel, vDivideTop);
    }
    // For example, if tvDeleteUserLabel is missing, all earlier lookups succeed and id stays at
    // R.id.tvDeleteUserLabel. vDivideTop is then never looked up, and the message names
    // id/tvDeleteUserLabel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
