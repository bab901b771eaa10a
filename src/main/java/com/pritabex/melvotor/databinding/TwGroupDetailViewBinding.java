/*
 * Binds tw_group_detail_view, whose root is a TWGroupDetailView containing a RecyclerView and a
 * plain View. bind finds those two children by ID, throws with the resource name of the first
 * absent one, and casts the root to TWGroupDetailView. Both inflate overloads end in bind.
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

import com.melvotor.activities.map.adapter.views.TWGroupDetailView;
import com.pritabex.melvotor.R;

public final class TwGroupDetailViewBinding implements ViewBinding {
  /**
   * Typed as TWGroupDetailView, so getRoot returns that type and callers need no cast.
   */
  @NonNull
  public final TWGroupDetailView rootView;

  @NonNull
  public final RecyclerView rcvGroupDetail;

  @NonNull
  public final View viewGroupDetailBg;

  public TwGroupDetailViewBinding(@NonNull TWGroupDetailView rootView,
      @NonNull RecyclerView rcvGroupDetail, @NonNull View viewGroupDetailBg) {
    this.rootView = rootView;
    this.rcvGroupDetail = rcvGroupDetail;
    this.viewGroupDetailBg = viewGroupDetailBg;
  }

  @Override
  @NonNull
  public TWGroupDetailView getRoot() {
    return rootView;
  }

  @NonNull
  public static TwGroupDetailViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TwGroupDetailViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams here; attaching is done below, so bind receives the layout
    // root.
    View root = inflater.inflate(R.layout.tw_group_detail_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TwGroupDetailViewBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.rcv_group_detail;
      RecyclerView rcvGroupDetail = ViewBindings.findChildViewById(rootView, id);
      if (rcvGroupDetail == null) {
        break missingId;
      }

      id = R.id.view_group_detail_bg;
      View viewGroupDetailBg = ViewBindings.findChildViewById(rootView, id);
      if (viewGroupDetailBg == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; a root of another class throws ClassCastException
      // in this cast.
      return new TwGroupDetailViewBinding((TWGroupDetailView) rootView, rcvGroupDetail,
          viewGroupDetailBg);
    }
    // For example, the message names com.pritabex.melvotor:id/view_group_detail_bg if that view
    // was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
