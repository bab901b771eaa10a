/*
 * Binds the tw_route_detail_view layout, whose root is a TWRouteDetailView. It exposes the route
 * list, a background view and a nested destination binding. inflate creates the view and calls
 * bind. bind finds each required child by id, wraps the destination view in RouteDetailDestBinding
 * and throws a NullPointerException naming the first id it cannot find.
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

import com.melvotor.activities.map.adapter.views.TWRouteDetailView;
import com.pritabex.melvotor.R;

public final class RouteDetailViewBinding implements ViewBinding {
  @NonNull
  public final TWRouteDetailView rootView;

  @NonNull
  public final View detailBackground;

  @NonNull
  public final RouteDetailDestBinding destinationBinding;

  @NonNull
  public final RecyclerView routeDetailList;

  /**
   * The parameter order differs from the field order: the list comes before the background and the
   * destination binding, so positional callers must follow this signature.
   */
  public RouteDetailViewBinding(@NonNull TWRouteDetailView rootView,
      @NonNull RecyclerView routeDetailList, @NonNull View detailBackground,
      @NonNull RouteDetailDestBinding destinationBinding) {
    this.rootView = rootView;
    this.detailBackground = detailBackground;
    this.destinationBinding = destinationBinding;
    this.routeDetailList = routeDetailList;
  }

  @Override
  @NonNull
  public TWRouteDetailView getRoot() {
    return rootView;
  }

  @NonNull
  public static RouteDetailViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RouteDetailViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added manually, so parent may be null only when attachToParent is
    // false.
    View root = inflater.inflate(R.layout.tw_route_detail_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RouteDetailViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rcv_route_detail;
      RecyclerView routeDetailList = ViewBindings.findChildViewById(rootView, id);
      if (routeDetailList == null) {
        break missingId;
      }

      id = R.id.view_route_detail_bg;
      View detailBackground = ViewBindings.findChildViewById(rootView, id);
      if (detailBackground == null) {
        break missingId;
      }

      id = R.id.view_route_detail_dest;
      View viewRouteDetailDest = ViewBindings.findChildViewById(rootView, id);
      if (viewRouteDetailDest == null) {
        break missingId;
      }
      // The destination child is a nested layout, so it is exposed through its own binding rather
      // than as a raw View.
      RouteDetailDestBinding destinationBinding = RouteDetailDestBinding.bind(viewRouteDetailDest);

      // Arguments follow the constructor's order, with routeDetailList second, and the root must
      // be a TWRouteDetailView or this cast throws.
      return new RouteDetailViewBinding((TWRouteDetailView) rootView, routeDetailList,
          detailBackground, destinationBinding);
    }
    // The id left by the failed step becomes a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
