/*
 * Gives typed access to the views of the bottom_dialog_grid_item layout, which holds an image and
 * two NaviTextView labels inside a LinearLayout root. Both inflate overloads inflate that layout
 * and end in bind, and bind can also take a root that was already inflated. bind looks up each
 * required child by id and throws a NullPointerException naming the first one it cannot find, so
 * any binding it returns has every field set.
 */
package com.pritabex.melvotor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritabex.melvotor.R;

import air.component.NaviTextView;

public final class BottomDialogGridItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivItemImage;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final NaviTextView tvItemContents;

  @NonNull
  public final NaviTextView tvItemTitle;

  public BottomDialogGridItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivItemImage, @NonNull LinearLayout rootLayout,
      @NonNull NaviTextView tvItemContents, @NonNull NaviTextView tvItemTitle) {
    this.rootView = rootView;
    this.ivItemImage = ivItemImage;
    this.rootLayout = rootLayout;
    this.tvItemContents = tvItemContents;
    this.tvItemTitle = tvItemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomDialogGridItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomDialogGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, parent only supplies layout params; the root is added below only
    // when attachToParent is true, and then parent must be non-null because addView is called on
    // it.
    View root = inflater.inflate(R.layout.bottom_dialog_grid_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomDialogGridItemBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the first missing view for the error message.
    int id;
    missingId: {
      id = R.id.ivItemImage;
      ImageView ivItemImage = ViewBindings.findChildViewById(rootView, id);
      if (ivItemImage == null) {
        break missingId;
      }

      // This is not a lookup: the root itself must be a LinearLayout, or this cast throws
      // ClassCastException.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.tvItemContents;
      NaviTextView tvItemContents = ViewBindings.findChildViewById(rootView, id);
      if (tvItemContents == null) {
        break missingId;
      }

      id = R.id.tvItemTitle;
      NaviTextView tvItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTitle == null) {
        break missingId;
      }

      return new BottomDialogGridItemBinding((LinearLayout) rootView, ivItemImage, rootLayout,
          tvItemContents, tvItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
