/*
 * Holds typed references to the views of the auto_map_layer layout so callers do not repeat id
 * lookups. Either inflate overload creates the layout and passes its root to bind. Bind checks
 * each required child id in a fixed order, wraps five of the children in their own layout
 * bindings, and only then builds the instance. If a child is missing, bind throws a
 * NullPointerException that names the first absent id. The root is an AutoMapLayer and is stored
 * twice, as rootView and as autoMapLayer.
 */
package com.pritabex.melvotor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrivan.carapp.manager.AutoMapLayer;
import com.pritabex.melvotor.R;

public final class AutoMapLayerBinding implements ViewBinding {
  @NonNull
  public final AutoMapLayer rootView;

  /**
   * Binding over the child with id cl_highway_mini_view, built by that layout's own bind.
   */
  @NonNull
  public final TwHighwayMiniViewLayoutBinding miniView;

  /**
   * The same object as rootView: bind casts the root once and passes it for both slots.
   */
  @NonNull
  public final AutoMapLayer autoMapLayer;

  @NonNull
  public final ConstraintLayout innerLayer;

  @NonNull
  public final RouteStatusBarBinding routeStatusBar;

  @NonNull
  public final SafeViewBinding safeView;

  @NonNull
  public final TwSpeedViewLayoutBinding speedView;

  @NonNull
  public final StatusViewBinding statusBarView;

  @NonNull
  public final VmsViewBinding vmsView;

  @NonNull
  public final Guideline leftMarginGuideline;

  @NonNull
  public final Guideline rightMarginGuideline;

  @NonNull
  public final Guideline topMarginGuideline;

  /**
   * Found under id spv_route_status_width.
   */
  @NonNull
  public final Space routeStatusWidth;

  /**
   * Stores the references as given with no checks; only bind ensures each view was found under
   * rootView.
   */
  public AutoMapLayerBinding(@NonNull AutoMapLayer rootView, @NonNull AutoMapLayer autoMapLayer,
      @NonNull TwHighwayMiniViewLayoutBinding miniView, @NonNull ConstraintLayout innerLayer,
      @NonNull RouteStatusBarBinding routeStatusBar, @NonNull SafeViewBinding safeView,
      @NonNull TwSpeedViewLayoutBinding speedView, @NonNull StatusViewBinding statusBarView,
      @NonNull VmsViewBinding vmsView, @NonNull Guideline leftMarginGuideline,
      @NonNull Guideline rightMarginGuideline, @NonNull Guideline topMarginGuideline,
      @NonNull Space routeStatusWidth) {
    this.rootView = rootView;
    this.autoMapLayer = autoMapLayer;
    this.miniView = miniView;
    this.innerLayer = innerLayer;
    this.routeStatusBar = routeStatusBar;
    this.safeView = safeView;
    this.speedView = speedView;
    this.statusBarView = statusBarView;
    this.vmsView = vmsView;
    this.leftMarginGuideline = leftMarginGuideline;
    this.rightMarginGuideline = rightMarginGuideline;
    this.topMarginGuideline = topMarginGuideline;
    this.routeStatusWidth = routeStatusWidth;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Returns rootView, not the autoMapLayer field, although bind makes both the same object.
   */
  @NonNull
  public AutoMapLayer getAutoMapLayer() {
    return rootView;
  }

  @NonNull
  public static AutoMapLayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AutoMapLayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here, and attaching happens separately
    // below. When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.auto_map_layer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AutoMapLayerBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      // The cast runs first, so a root that is not an AutoMapLayer throws ClassCastException
      // before any child is looked up.
      AutoMapLayer autoMapLayer = (AutoMapLayer) rootView;
      id = R.id.cl_highway_mini_view;
      // Each step sets id before searching, so at any break the variable names the view that was
      // missing. For example, if cl_safe_view is absent, the first three lookups succeed and id
      // holds R.id.cl_safe_view when control leaves the block.
      View clHighwayMiniView = ViewBindings.findChildViewById(rootView, id);
      if (clHighwayMiniView == null) {
        break missingId;
      }
      // The found container is handed to the nested binding's bind, which resolves that layout's
      // own children from it.
      TwHighwayMiniViewLayoutBinding miniView = TwHighwayMiniViewLayoutBinding.bind(clHighwayMiniView);

      id = R.id.clInnerLayer;
      ConstraintLayout innerLayer = ViewBindings.findChildViewById(rootView, id);
      if (innerLayer == null) {
        break missingId;
      }

      id = R.id.cl_route_status_bar;
      View clRouteStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (clRouteStatusBar == null) {
        break missingId;
      }
      RouteStatusBarBinding routeStatusBar = RouteStatusBarBinding.bind(clRouteStatusBar);

      id = R.id.cl_safe_view;
      View clSafeView = ViewBindings.findChildViewById(rootView, id);
      if (clSafeView == null) {
        break missingId;
      }
      SafeViewBinding safeView = SafeViewBinding.bind(clSafeView);

      id = R.id.cl_speed_view;
      View clSpeedView = ViewBindings.findChildViewById(rootView, id);
      if (clSpeedView == null) {
        break missingId;
      }
      TwSpeedViewLayoutBinding speedView = TwSpeedViewLayoutBinding.bind(clSpeedView);

      id = R.id.cl_statusBar_view;
      View clStatusBarView = ViewBindings.findChildViewById(rootView, id);
      if (clStatusBarView == null) {
        break missingId;
      }
      StatusViewBinding statusBarView = StatusViewBinding.bind(clStatusBarView);

      id = R.id.cl_vms;
      View clVms = ViewBindings.findChildViewById(rootView, id);
      if (clVms == null) {
        break missingId;
      }
      VmsViewBinding vmsView = VmsViewBinding.bind(clVms);

      id = R.id.glMapLayerLeftMargin;
      Guideline leftMarginGuideline = ViewBindings.findChildViewById(rootView, id);
      if (leftMarginGuideline == null) {
        break missingId;
      }

      id = R.id.glMapLayerRightMargin;
      Guideline rightMarginGuideline = ViewBindings.findChildViewById(rootView, id);
      if (rightMarginGuideline == null) {
        break missingId;
      }

      id = R.id.glMapLayerTopMargin;
      Guideline topMarginGuideline = ViewBindings.findChildViewById(rootView, id);
      if (topMarginGuideline == null) {
        break missingId;
      }

      id = R.id.spv_route_status_width;
      Space routeStatusWidth = ViewBindings.findChildViewById(rootView, id);
      if (routeStatusWidth == null) {
        break missingId;
      }

      // All eleven lookups succeeded, and the root is cast again here to fill both root slots.
      return new AutoMapLayerBinding((AutoMapLayer) rootView, autoMapLayer, miniView, innerLayer,
          routeStatusBar, safeView, speedView, statusBarView, vmsView, leftMarginGuideline,
          rightMarginGuideline, topMarginGuideline, routeStatusWidth);
    }
    // getResourceName gives the package-qualified form, for example
    // com.pritabex.melvotor:id/clInnerLayer.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException, and only the first missing id is named,
    // even when later ones are also absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
