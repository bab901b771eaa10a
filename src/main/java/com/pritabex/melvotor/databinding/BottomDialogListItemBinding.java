/*
 * Holds typed references to the views of the bottom dialog list item layout. inflate creates the
 * layout, may add it to a parent, then hands it to bind. bind looks up each required child by id
 * and either builds the binding or throws an exception naming the first id it could not find.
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

public final class BottomDialogListItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivItemImage;

  /**
   * Same object as rootView: bind fills it by casting the root rather than by searching for a
   * child.
   */
  @NonNull
  public final LinearLayout llParent;

  @NonNull
  public final NaviTextView tvItemContents;

  @NonNull
  public final NaviTextView tvItemTitle;

  public BottomDialogListItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivItemImage,
      @NonNull LinearLayout llParent, @NonNull NaviTextView tvItemContents,
      @NonNull NaviTextView tvItemTitle) {
    this.rootView = rootView;
    this.ivItemImage = ivItemImage;
    this.llParent = llParent;
    this.tvItemContents = tvItemContents;
    this.tvItemTitle = tvItemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomDialogListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomDialogListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching and calling addView afterwards still lets a non-null parent
    // supply layout params; parent must be non-null when attachToParent is true, or addView
    // throws.
    View root = inflater.inflate(R.layout.bottom_dialog_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomDialogListItemBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so that a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.ivItemImage;
      ImageView ivItemImage = ViewBindings.findChildViewById(rootView, id);
      if (ivItemImage == null) {
        break missingId;
      }

      // This cast throws ClassCastException if bind is given a view that is not a LinearLayout,
      // before the remaining lookups run.
      LinearLayout llParent = (LinearLayout) rootView;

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

      return new BottomDialogListItemBinding((LinearLayout) rootView, ivItemImage, llParent,
          tvItemContents, tvItemTitle);
    }
    // id still holds the lookup that failed, so a missing tvItemContents is reported by its full
    // resource name, in the form package:id/tvItemContents.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
