/*
 * Binds the userpoint_label_create_layout layout: a RelativeLayout root with an edit field, a
 * delete icon, a TitleView bar, a divider and two included sections that get their own bindings.
 * bind resolves seven children by id in order. For the two included ones it passes the found view
 * to the nested class's bind and stores that result. The first absent id ends binding with a
 * NullPointerException naming it, and the root also serves as rlRoot.
 */
package com.pritabex.melvotor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvotor.common.component.titleview.TitleView;
import com.pritabex.melvotor.R;

import air.component.NaviEditText;

public final class UserpointLabelCreateLayoutBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final NaviEditText etLabelName;

  @NonNull
  public final ImageView ivLabelNameDelete;

  /**
   * Typed as TitleView and found by R.id.llSearchBar.
   */
  @NonNull
  public final TitleView llSearchBar;

  /**
   * The nested binding built from the included progressArea view, not the view itself.
   */
  @NonNull
  public final ProgressAreaBinding progressArea;

  @NonNull
  public final RelativeLayout rlInputNameArea;

  /**
   * The same object as rootView; bind assigns the root here instead of searching.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  /**
   * Kept as a plain View, because bind only checks that it exists.
   */
  @NonNull
  public final View vDivideTop;

  /**
   * The nested binding for the included vLabelLayout view, built last in bind.
   */
  @NonNull
  public final UserpointLabelLayoutBinding vLabelLayout;

  public UserpointLabelCreateLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull NaviEditText etLabelName, @NonNull ImageView ivLabelNameDelete,
      @NonNull TitleView llSearchBar, @NonNull ProgressAreaBinding progressArea,
      @NonNull RelativeLayout rlInputNameArea, @NonNull RelativeLayout rlRoot,
      @NonNull View vDivideTop, @NonNull UserpointLabelLayoutBinding vLabelLayout) {
    this.rootView = rootView;
    this.etLabelName = etLabelName;
    this.ivLabelNameDelete = ivLabelNameDelete;
    this.llSearchBar = llSearchBar;
    this.progressArea = progressArea;
    this.rlInputNameArea = rlInputNameArea;
    this.rlRoot = rlRoot;
    this.vDivideTop = vDivideTop;
    this.vLabelLayout = vLabelLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserpointLabelCreateLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserpointLabelCreateLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the binding roots at this layout; attachToParent true requires
    // a non-null parent for addView.
    View root = inflater.inflate(R.layout.userpoint_label_create_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserpointLabelCreateLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.etLabelName;
      NaviEditText etLabelName = ViewBindings.findChildViewById(rootView, id);
      if (etLabelName == null) {
        break missingId;
      }

      id = R.id.ivLabelNameDelete;
      ImageView ivLabelNameDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivLabelNameDelete == null) {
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
      // The nested bind runs in the middle of the sequence, so anything it throws leaves before
      // rlInputNameArea, vDivideTop and vLabelLayout are checked.
      ProgressAreaBinding binding_progressArea = ProgressAreaBinding.bind(progressArea);

      id = R.id.rlInputNameArea;
      RelativeLayout rlInputNameArea = ViewBindings.findChildViewById(rootView, id);
      if (rlInputNameArea == null) {
        break missingId;
      }

      // The root is reused as rlRoot without a lookup. A root that is not a RelativeLayout fails
      // this cast with ClassCastException before the last two checks.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      id = R.id.vDivideTop;
      View vDivideTop = ViewBindings.findChildViewById(rootView, id);
      if (vDivideTop == null) {
        break missingId;
      }

      id = R.id.vLabelLayout;
      View vLabelLayout = ViewBindings.findChildViewById(rootView, id);
      if (vLabelLayout == null) {
        break missingId;
      }
      // Runs only after every plain lookup has passed; a failure inside it propagates from here
      // rather than through the message below.
      UserpointLabelLayoutBinding binding_vLabelLayout = UserpointLabelLayoutBinding.bind(vLabelLayout);

      return new UserpointLabelCreateLayoutBinding((RelativeLayout) rootView, etLabelName,
          ivLabelNameDelete, llSearchBar, binding_progressArea, rlInputNameArea, rlRoot, vDivideTop,
          binding_vLabelLayout);
    }
    // If vDivideTop is absent, id still holds R.id.vDivideTop when the block exits, so the message
    // ends in id/vDivideTop.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
