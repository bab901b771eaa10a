/*
 * Maps the userpoint_list_double_line tree to typed fields: a ConstraintLayout root with six
 * required children, namely an inner ConstraintLayout, two ImageViews, two NaviTextViews and one
 * plain View. Either inflate method builds the tree and hands it to bind. bind looks up the six
 * ids in order and stops at the first absent one, throwing a NullPointerException with its
 * resource name. Only when all six are found does it cast the root and build an instance with
 * every field set.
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

public final class UserpointListDoubleLineBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clRightImage;

  @NonNull
  public final ImageView ivLeftImage;

  @NonNull
  public final ImageView ivRightImage;

  @NonNull
  public final NaviTextView tvMainText;

  @NonNull
  public final NaviTextView tvSubText;

  /**
   * Declared as a plain View, so a view of any class under v_divider satisfies the lookup.
   */
  @NonNull
  public final View vDivider;

  /**
   * Stores the views without checks. ivLeftImage and ivRightImage share a type, as do tvMainText
   * and tvSubText, so arguments swapped within either pair would still compile and would bind the
   * wrong view.
   */
  public UserpointListDoubleLineBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRightImage, @NonNull ImageView ivLeftImage,
      @NonNull ImageView ivRightImage, @NonNull NaviTextView tvMainText,
      @NonNull NaviTextView tvSubText, @NonNull View vDivider) {
    this.rootView = rootView;
    this.clRightImage = clRightImage;
    this.ivLeftImage = ivLeftImage;
    this.ivRightImage = ivRightImage;
    this.tvMainText = tvMainText;
    this.tvSubText = tvSubText;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static UserpointListDoubleLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout parameters during inflation. addView then attaches the view if
   * asked. When attachToParent is true, parent must be non-null.
   */
  @NonNull
  public static UserpointListDoubleLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.userpoint_list_double_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserpointListDoubleLineBinding bind(@NonNull View rootView) {
    // On a missing child view, leaves the block with that view's id in id.
    int id;
    // Lookups follow the order below and end at the first gap. For example, if tv_sub_text and
    // v_divider are both absent, only tv_sub_text is named.
    missingId: {
      id = R.id.cl_right_image;
      ConstraintLayout clRightImage = ViewBindings.findChildViewById(rootView, id);
      if (clRightImage == null) {
        break missingId;
      }

      id = R.id.iv_left_image;
      ImageView ivLeftImage = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftImage == null) {
        break missingId;
      }

      id = R.id.iv_right_image;
      ImageView ivRightImage = ViewBindings.findChildViewById(rootView, id);
      if (ivRightImage == null) {
        break missingId;
      }

      id = R.id.tv_main_text;
      NaviTextView tvMainText = ViewBindings.findChildViewById(rootView, id);
      if (tvMainText == null) {
        break missingId;
      }

      id = R.id.tv_sub_text;
      NaviTextView tvSubText = ViewBindings.findChildViewById(rootView, id);
      if (tvSubText == null) {
        break missingId;
      }

      id = R.id.v_divider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      return new UserpointListDoubleLineBinding((ConstraintLayout) rootView, clRightImage,
          ivLeftImage, ivRightImage, tvMainText, tvSubText, vDivider);
    }
    // Converts the integer id left by the failed lookup into its full package:type/entry name,
    // which makes the exception message easier to read.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
