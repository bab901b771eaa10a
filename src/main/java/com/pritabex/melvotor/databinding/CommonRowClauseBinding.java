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

public final class CommonRowClauseBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final ImageView ivRightImage;

  @NonNull
  public final RelativeLayout rlRightImage;

  @NonNull
  public final RelativeLayout rlSingleContents;

  @NonNull
  public final NaviTextView tvTitle;

  /**
   * Parameter order differs from field order, and four parameters share the RelativeLayout type,
   * so a swapped argument in bind still compiles. Keep the call in bind in step with this list.
   */
  public CommonRowClauseBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivRightImage, @NonNull RelativeLayout rlRightImage,
      @NonNull RelativeLayout contentLayout, @NonNull RelativeLayout rlSingleContents,
      @NonNull NaviTextView tvTitle) {
    this.rootView = rootView;
    this.ivRightImage = ivRightImage;
    this.rlRightImage = rlRightImage;
    this.contentLayout = contentLayout;
    this.rlSingleContents = rlSingleContents;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonRowClauseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonRowClauseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must not be null, since the view is added to it by hand
    // after inflation.
    View root = inflater.inflate(R.layout.common_row_clause, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonRowClauseBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup stores its id before searching, so a break always leaves id naming the view
      // that was not found.
      id = R.id.ivRightImage;
      ImageView ivRightImage = ViewBindings.findChildViewById(rootView, id);
      if (ivRightImage == null) {
        break missingId;
      }

      id = R.id.rlRightImage;
      RelativeLayout rlRightImage = ViewBindings.findChildViewById(rootView, id);
      if (rlRightImage == null) {
        break missingId;
      }

      // The root is reused as contentLayout. This cast runs only after both right-image lookups
      // succeed and throws ClassCastException if the root is not a RelativeLayout.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      id = R.id.rlSingleContents;
      RelativeLayout rlSingleContents = ViewBindings.findChildViewById(rootView, id);
      if (rlSingleContents == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      NaviTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // contentLayout is passed twice and fills both the rootView and contentLayout parameters.
      return new CommonRowClauseBinding(contentLayout, ivRightImage, rlRightImage,
          contentLayout, rlSingleContents, tvTitle);
    }
    // Reached only by break. For a missing tvTitle, the message ends with the resource name in the
    // form package:id/tvTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
