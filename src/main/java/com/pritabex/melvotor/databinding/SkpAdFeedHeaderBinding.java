/*
 * Gives typed access to the two text views of the skp_ad_feed_header layout, whose root must be a
 * ConstraintLayout. inflate creates the layout and calls bind, which requires both views and
 * throws a NullPointerException naming the first one missing.
 */
package com.pritabex.melvotor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritabex.melvotor.R;

import air.component.NaviTextView;

public final class SkpAdFeedHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NaviTextView tvLeftContents;

  @NonNull
  public final NaviTextView tvRightContents;

  public SkpAdFeedHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull NaviTextView tvLeftContents, @NonNull NaviTextView tvRightContents) {
    this.rootView = rootView;
    this.tvLeftContents = tvLeftContents;
    this.tvRightContents = tvRightContents;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SkpAdFeedHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkpAdFeedHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false so that bind receives the layout root. When attaching is requested,
    // addView follows and needs a non-null parent.
    View root = inflater.inflate(R.layout.skp_ad_feed_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkpAdFeedHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is updated before each lookup, so after a break it names the view that was not found.
      id = R.id.tv_left_contents;
      NaviTextView tvLeftContents = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftContents == null) {
        break missingId;
      }

      id = R.id.tv_right_contents;
      NaviTextView tvRightContents = ViewBindings.findChildViewById(rootView, id);
      if (tvRightContents == null) {
        break missingId;
      }

      // Runs only when both views were found. The cast throws ClassCastException if the root is
      // not a ConstraintLayout.
      return new SkpAdFeedHeaderBinding((ConstraintLayout) rootView, tvLeftContents,
          tvRightContents);
    }
    // Example: if tv_left_contents is found and tv_right_contents is not, the message ends with
    // package:id/tv_right_contents.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
