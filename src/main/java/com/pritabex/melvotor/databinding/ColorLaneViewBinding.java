/*
 * Binds the tw_color_lane_view layout, whose root is a TWColorLaneView holding one required
 * ImageView. inflate builds the view and delegates to bind. bind looks the image up by id and
 * throws a NullPointerException naming the id if it is missing.
 */
package com.pritabex.melvotor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvotor.activities.map.adapter.views.TWColorLaneView;
import com.pritabex.melvotor.R;

public final class ColorLaneViewBinding implements ViewBinding {
  @NonNull
  public final TWColorLaneView rootView;

  @NonNull
  public final ImageView ivColorLane;

  public ColorLaneViewBinding(@NonNull TWColorLaneView rootView, @NonNull ImageView ivColorLane) {
    this.rootView = rootView;
    this.ivColorLane = ivColorLane;
  }

  @Override
  @NonNull
  public TWColorLaneView getRoot() {
    return rootView;
  }

  @NonNull
  public static ColorLaneViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ColorLaneViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added by hand, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.tw_color_lane_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ColorLaneViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_color_lane_view;
      ImageView ivColorLane = ViewBindings.findChildViewById(rootView, id);
      if (ivColorLane == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a TWColorLaneView; any other root type fails
      // here with a ClassCastException.
      return new ColorLaneViewBinding((TWColorLaneView) rootView, ivColorLane);
    }
    // Reached only through the break above, so id still holds iv_color_lane_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
