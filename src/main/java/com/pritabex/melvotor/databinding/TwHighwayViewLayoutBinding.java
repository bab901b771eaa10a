/*
 * Binds the tw_highway_view_layout layout, whose root is a TWHighWayListView rather than a
 * standard container. The binding holds a ConstraintLayout, a close ImageView, a plain View, a
 * RecyclerView, two Space views and an included last item wrapped by HighwayLastItemBinding.
 * inflate builds the tree and hands it to bind. bind checks each id in turn, constructs the
 * instance only after all seven lookups succeed, and throws on the first one that fails.
 */
package com.pritabex.melvotor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvotor.activities.map.adapter.views.TWHighWayListView;
import com.pritabex.melvotor.R;

public final class TwHighwayViewLayoutBinding implements ViewBinding {
  /**
   * Typed as TWHighWayListView, so getRoot returns that type and bind casts the root to it.
   */
  @NonNull
  public final TWHighWayListView rootView;

  @NonNull
  public final ImageView highWayCloseBtn;

  @NonNull
  public final View highWayDarkView;

  @NonNull
  public final HighwayLastItemBinding highWayLastItem;

  /**
   * Found under the id cl_rev_highway; the field name drops the cl_ prefix.
   */
  @NonNull
  public final ConstraintLayout revHighway;

  @NonNull
  public final RecyclerView rcvHighwayList;

  @NonNull
  public final Space viewHighwayBottom;

  @NonNull
  public final Space viewHighwayTop;

  /**
   * Parameter order differs from field order, with revHighway second here; bind passes its
   * arguments in this order.
   */
  public TwHighwayViewLayoutBinding(@NonNull TWHighWayListView rootView,
      @NonNull ConstraintLayout revHighway, @NonNull ImageView highWayCloseBtn,
      @NonNull View highWayDarkView, @NonNull HighwayLastItemBinding highWayLastItem,
      @NonNull RecyclerView rcvHighwayList, @NonNull Space viewHighwayBottom,
      @NonNull Space viewHighwayTop) {
    this.rootView = rootView;
    this.highWayCloseBtn = highWayCloseBtn;
    this.highWayDarkView = highWayDarkView;
    this.highWayLastItem = highWayLastItem;
    this.revHighway = revHighway;
    this.rcvHighwayList = rcvHighwayList;
    this.viewHighwayBottom = viewHighwayBottom;
    this.viewHighwayTop = viewHighwayTop;
  }

  @Override
  @NonNull
  public TWHighWayListView getRoot() {
    return rootView;
  }

  @NonNull
  public static TwHighwayViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TwHighwayViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflated root, not parent, is returned. The root is
    // attached afterwards only when attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.tw_highway_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TwHighwayViewLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.cl_rev_highway;
      ConstraintLayout revHighway = ViewBindings.findChildViewById(rootView, id);
      if (revHighway == null) {
        break missingId;
      }

      id = R.id.highWayCloseBtn;
      ImageView highWayCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (highWayCloseBtn == null) {
        break missingId;
      }

      id = R.id.highWayDarkView;
      View highWayDarkView = ViewBindings.findChildViewById(rootView, id);
      if (highWayDarkView == null) {
        break missingId;
      }

      id = R.id.highWayLastItem;
      // The included layout is fetched as a plain View; after the null check it is wrapped by
      // HighwayLastItemBinding.bind.
      View highWayLastItem = ViewBindings.findChildViewById(rootView, id);
      if (highWayLastItem == null) {
        break missingId;
      }
      HighwayLastItemBinding binding_highWayLastItem = HighwayLastItemBinding.bind(highWayLastItem);

      id = R.id.rcv_highway_list;
      RecyclerView rcvHighwayList = ViewBindings.findChildViewById(rootView, id);
      if (rcvHighwayList == null) {
        break missingId;
      }

      id = R.id.view_highway_bottom;
      Space viewHighwayBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewHighwayBottom == null) {
        break missingId;
      }

      id = R.id.view_highway_top;
      Space viewHighwayTop = ViewBindings.findChildViewById(rootView, id);
      if (viewHighwayTop == null) {
        break missingId;
      }

      // A root that is not a TWHighWayListView throws ClassCastException here, after every child
      // lookup has already succeeded.
      return new TwHighwayViewLayoutBinding((TWHighWayListView) rootView, revHighway,
          highWayCloseBtn, highWayDarkView, binding_highWayLastItem, rcvHighwayList,
          viewHighwayBottom, viewHighwayTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
