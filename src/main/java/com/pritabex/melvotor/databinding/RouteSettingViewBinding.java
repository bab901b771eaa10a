/*
 * Binds the route setting view layout, exposing its main container, a via-adding image and two
 * included sections, each wrapped in its own nested binding. Inflation ends in bind, which checks
 * the four required children in order and throws naming the first one it cannot find.
 */
package com.pritabex.melvotor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritabex.melvotor.R;

public final class RouteSettingViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMainLayout;

  /**
   * Holds a RouteSettingContentsBinding over the included contents view rather than the raw view.
   */
  @NonNull
  public final RouteSettingContentsBinding clRouteSettingContents;

  @NonNull
  public final RouteSettingSwitchBinding clRouteSettingSwitch;

  @NonNull
  public final ImageView ivRouteSettingAddVia;

  public RouteSettingViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMainLayout,
      @NonNull RouteSettingContentsBinding clRouteSettingContents,
      @NonNull RouteSettingSwitchBinding clRouteSettingSwitch,
      @NonNull ImageView ivRouteSettingAddVia) {
    this.rootView = rootView;
    this.clMainLayout = clMainLayout;
    this.clRouteSettingContents = clRouteSettingContents;
    this.clRouteSettingSwitch = clRouteSettingSwitch;
    this.ivRouteSettingAddVia = ivRouteSettingAddVia;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RouteSettingViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAndAttach(inflater, null, false);
  }

  @NonNull
  public static RouteSettingViewBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates tw_route_setting_view without attaching, so attachment happens only through the
    // explicit addView below; a null parent there would throw.
    View root = inflater.inflate(R.layout.tw_route_setting_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RouteSettingViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.clMainLayout;
      ConstraintLayout clMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (clMainLayout == null) {
        break missingId;
      }

      // The included contents view is first found as a plain View and checked, then wrapped; a
      // missing include is reported through this block's id.
      id = R.id.cl_route_setting_contents;
      View clRouteSettingContents = ViewBindings.findChildViewById(rootView, id);
      if (clRouteSettingContents == null) {
        break missingId;
      }
      // Any failure inside the included layout comes from that binding's own bind, not from this
      // method's missing-id path.
      RouteSettingContentsBinding clRouteSettingContentsBinding =
          RouteSettingContentsBinding.bind(clRouteSettingContents);

      id = R.id.cl_route_setting_switch;
      View clRouteSettingSwitch = ViewBindings.findChildViewById(rootView, id);
      if (clRouteSettingSwitch == null) {
        break missingId;
      }
      RouteSettingSwitchBinding clRouteSettingSwitchBinding =
          RouteSettingSwitchBinding.bind(clRouteSettingSwitch);

      id = R.id.iv_route_setting_add_via;
      ImageView ivRouteSettingAddVia = ViewBindings.findChildViewById(rootView, id);
      if (ivRouteSettingAddVia == null) {
        break missingId;
      }

      // Every lookup succeeded by this point; the root cast throws ClassCastException if it is not
      // a ConstraintLayout.
      return new RouteSettingViewBinding((ConstraintLayout) rootView, clMainLayout,
          clRouteSettingContentsBinding, clRouteSettingSwitchBinding, ivRouteSettingAddVia);
    }
    // The id left by the first failed lookup is turned into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
