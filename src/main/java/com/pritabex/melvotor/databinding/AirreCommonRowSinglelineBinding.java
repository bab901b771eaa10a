/*
 * Gives typed access to the views of a single-line row layout: a title, a right-side text, three
 * images and a content container. The two inflate overloads build the hierarchy and pass its root
 * to bind. bind looks up six children in a fixed order and stops at the first one missing, naming
 * it in a NullPointerException. The root view fills both rootLayout and container.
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

public final class AirreCommonRowSinglelineBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final ImageView ivLeftImage;

  @NonNull
  public final ImageView ivRightImage;

  @NonNull
  public final ImageView ivRightImage2;

  @NonNull
  public final RelativeLayout rlSingleContents;

  /**
   * bind passes the root view here as well, so container and rootLayout refer to one object.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final NaviTextView tvRightText;

  @NonNull
  public final NaviTextView tvTitle;

  public AirreCommonRowSinglelineBinding(@NonNull RelativeLayout rootLayout,
      @NonNull ImageView ivLeftImage, @NonNull ImageView ivRightImage,
      @NonNull ImageView ivRightImage2, @NonNull RelativeLayout rlSingleContents,
      @NonNull RelativeLayout container, @NonNull NaviTextView tvRightText,
      @NonNull NaviTextView tvTitle) {
    this.rootLayout = rootLayout;
    this.ivLeftImage = ivLeftImage;
    this.ivRightImage = ivRightImage;
    this.ivRightImage2 = ivRightImage2;
    this.rlSingleContents = rlSingleContents;
    this.container = container;
    this.tvRightText = tvRightText;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public RelativeLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static AirreCommonRowSinglelineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AirreCommonRowSinglelineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so the returned view is the row itself; parent only
    // supplies layout parameters.
    View root = inflater.inflate(R.layout.airre_common_row_singleline, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true throws at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AirreCommonRowSinglelineBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // A failed lookup leaves the block with id set to the ID that failed. Lookups run in field
    // order, so if ivRightImage2 and tvTitle are both absent, the error names ivRightImage2.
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

      // The cast needs a RelativeLayout root. Any other root throws ClassCastException here,
      // before the two text views are checked.
      RelativeLayout root = (RelativeLayout) rootView;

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

      // Argument order must match the constructor's parameters, with the root passed twice for
      // rootLayout and container.
      return new AirreCommonRowSinglelineBinding((RelativeLayout) rootView, ivLeftImage,
          ivRightImage, ivRightImage2, rlSingleContents, root, tvRightText, tvTitle);
    }
    // The resource name is looked up through the root's own Resources, so the message shows the
    // full package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
