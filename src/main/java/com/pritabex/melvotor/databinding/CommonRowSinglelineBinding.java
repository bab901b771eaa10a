/*
 * Holds typed references to the views of the common_row_singleline layout, so callers reach them
 * without repeated id lookups. Both inflate overloads build the view tree and pass it to bind.
 * bind can also be called on a tree inflated elsewhere. It finds each required child by id in a
 * fixed order, casts the root to RelativeLayout and builds an immutable holder. The first child
 * not found stops binding with a NullPointerException that names its resource.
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

import com.pritabex.melvotor.R;

import air.component.NaviTextView;

public final class CommonRowSinglelineBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView ivLeftImage;

  @NonNull
  public final ImageView ivRightImage;

  @NonNull
  public final ImageView ivRightImage2;

  @NonNull
  public final RelativeLayout rlSingleContents;

  /**
   * bind does not look this up by id; it assigns the root itself here, so rlRoot and rootView are
   * always the same object.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final NaviTextView tvRightText;

  @NonNull
  public final NaviTextView tvTitle;

  /**
   * Stores whatever views it is given and checks nothing, so every field is only as valid as the
   * lookups bind did before calling it.
   */
  public CommonRowSinglelineBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivLeftImage, @NonNull ImageView ivRightImage,
      @NonNull ImageView ivRightImage2, @NonNull RelativeLayout rlSingleContents,
      @NonNull RelativeLayout rlRoot, @NonNull NaviTextView tvRightText,
      @NonNull NaviTextView tvTitle) {
    this.rootView = rootView;
    this.ivLeftImage = ivLeftImage;
    this.ivRightImage = ivRightImage;
    this.ivRightImage2 = ivRightImage2;
    this.rlSingleContents = rlSingleContents;
    this.rlRoot = rlRoot;
    this.tvRightText = tvRightText;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonRowSinglelineBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the new root is left unattached and the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonRowSinglelineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the row's own root rather than parent,
    // while a non-null parent still supplies LayoutParams for it. If attachToParent is true,
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.common_row_singleline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonRowSinglelineBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.ivLeftImage;
      ImageView ivLeftImage = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftImage == null) {
        break missingId;
      }

      id = R.id.ivRightImage;
      ImageView ivRightImage = ViewBindings.findChildViewById(rootView, id);
      if (ivRightImage == null) {
        break missingId;
      }

      id = R.id.ivRightImage2;
      ImageView ivRightImage2 = ViewBindings.findChildViewById(rootView, id);
      if (ivRightImage2 == null) {
        break missingId;
      }

      id = R.id.rlSingleContents;
      RelativeLayout rlSingleContents = ViewBindings.findChildViewById(rootView, id);
      if (rlSingleContents == null) {
        break missingId;
      }

      // No lookup happens here and id is not changed, so this step is never the one reported
      // missing. A root that is not a RelativeLayout fails this cast with ClassCastException
      // instead.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      id = R.id.tvRightText;
      NaviTextView tvRightText = ViewBindings.findChildViewById(rootView, id);
      if (tvRightText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      NaviTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all six child lookups returned a view.
      return new CommonRowSinglelineBinding((RelativeLayout) rootView, ivLeftImage, ivRightImage,
          ivRightImage2, rlSingleContents, rlRoot, tvRightText, tvTitle);
    }
    // Turns the numeric id into its full resource name. For example, if only tvTitle is absent,
    // the first five lookups pass and the message ends in id/tvTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
