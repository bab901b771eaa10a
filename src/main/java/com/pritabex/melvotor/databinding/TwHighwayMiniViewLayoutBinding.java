/*
 * Wraps the tw_highway_mini_view_layout layout, whose root must be a TWHighWayView, and exposes
 * its single RecyclerView child. inflate builds the view and passes it to bind, which finds the
 * list by id and casts the root.
 */
package com.pritabex.melvotor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvotor.activities.map.adapter.views.TWHighWayView;
import com.pritabex.melvotor.R;

public final class TwHighwayMiniViewLayoutBinding implements ViewBinding {
  @NonNull
  public final TWHighWayView rootView;

  @NonNull
  public final RecyclerView rcvHighwayMiniList;

  public TwHighwayMiniViewLayoutBinding(@NonNull TWHighWayView rootView,
      @NonNull RecyclerView rcvHighwayMiniList) {
    this.rootView = rootView;
    this.rcvHighwayMiniList = rcvHighwayMiniList;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public TWHighWayView getHighWayView() {
    return rootView;
  }

  @NonNull
  public static TwHighwayMiniViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TwHighwayMiniViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the root is added to parent by hand only when attachToParent is
    // true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.tw_highway_mini_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TwHighwayMiniViewLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // The field name differs from this id, rcv_highway_mini_list.
      id = R.id.rcv_highway_mini_list;
      RecyclerView rcvHighwayMiniList = ViewBindings.findChildViewById(rootView, id);
      if (rcvHighwayMiniList == null) {
        break missingId;
      }

      // The cast runs only after the list is found, so a missing list raises a
      // NullPointerException before a wrong root type could raise ClassCastException.
      return new TwHighwayMiniViewLayoutBinding((TWHighWayView) rootView, rcvHighwayMiniList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
