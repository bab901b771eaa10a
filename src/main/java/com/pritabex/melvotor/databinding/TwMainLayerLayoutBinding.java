/*
 * Wraps the tw_main_layer_layout layout, whose root must be a TWMainLayerView. inflate builds the
 * layout and routes it through bind. bind finds the required children by id in a fixed order and
 * turns the bottom view into a MainLayerBottomViewBinding as soon as it is found. It casts the
 * root only after every lookup succeeds, and a missing child ends bind with a NullPointerException
 * naming that child's id.
 */
package com.pritabex.melvotor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvotor.activities.map.adapter.views.TWButtonsView;
import com.melvotor.activities.map.adapter.views.mainlayer.TWMainLayerView;
import com.melvotor.common.component.recyclerview.OrientationAwareRecyclerView;
import com.pritabex.melvotor.R;

import air.component.NaviButton;

public final class TwMainLayerLayoutBinding implements ViewBinding {
  @NonNull
  public final TWMainLayerView rootView;

  @NonNull
  public final NaviButton btnLucky;

  @NonNull
  public final OrientationAwareRecyclerView rcvMainLayerRecyclerView;

  /**
   * Held as a binding rather than a view, built by MainLayerBottomViewBinding.bind from the view
   * under R.id.view_main_layer_bottom_view.
   */
  @NonNull
  public final MainLayerBottomViewBinding viewMainLayerBottomView;

  @NonNull
  public final TWButtonsView viewMainLayerButtons;

  @NonNull
  public final View viewMainLayerTopShadow;

  public TwMainLayerLayoutBinding(@NonNull TWMainLayerView rootView, @NonNull NaviButton btnLucky,
      @NonNull OrientationAwareRecyclerView rcvMainLayerRecyclerView,
      @NonNull MainLayerBottomViewBinding viewMainLayerBottomView,
      @NonNull TWButtonsView viewMainLayerButtons, @NonNull View viewMainLayerTopShadow) {
    this.rootView = rootView;
    this.btnLucky = btnLucky;
    this.rcvMainLayerRecyclerView = rcvMainLayerRecyclerView;
    this.viewMainLayerBottomView = viewMainLayerBottomView;
    this.viewMainLayerButtons = viewMainLayerButtons;
    this.viewMainLayerTopShadow = viewMainLayerTopShadow;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Same object as getRoot returns, typed as TWMainLayerView.
   */
  @NonNull
  public TWMainLayerView getMainLayerView() {
    return rootView;
  }

  @NonNull
  public static TwMainLayerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TwMainLayerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tw_main_layer_layout, parent, false);
    // Attachment happens here rather than in the inflater call; with attachToParent true, parent
    // must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TwMainLayerLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.btnLucky;
      NaviButton btnLucky = ViewBindings.findChildViewById(rootView, id);
      if (btnLucky == null) {
        break missingId;
      }

      // Ids in this layout use underscores while fields use camel case, so
      // rcv_main_layer_recycler_view is the id behind rcvMainLayerRecyclerView.
      id = R.id.rcv_main_layer_recycler_view;
      OrientationAwareRecyclerView rcvMainLayerRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (rcvMainLayerRecyclerView == null) {
        break missingId;
      }

      id = R.id.view_main_layer_bottom_view;
      View viewMainLayerBottomView = ViewBindings.findChildViewById(rootView, id);
      if (viewMainLayerBottomView == null) {
        break missingId;
      }
      // Built before view_main_layer_buttons is looked up, so this binding is created even when a
      // later lookup fails and bind throws.
      MainLayerBottomViewBinding binding_viewMainLayerBottomView = MainLayerBottomViewBinding.bind(viewMainLayerBottomView);

      id = R.id.view_main_layer_buttons;
      TWButtonsView viewMainLayerButtons = ViewBindings.findChildViewById(rootView, id);
      if (viewMainLayerButtons == null) {
        break missingId;
      }

      id = R.id.view_main_layer_top_shadow;
      View viewMainLayerTopShadow = ViewBindings.findChildViewById(rootView, id);
      if (viewMainLayerTopShadow == null) {
        break missingId;
      }

      // The root cast happens here, last, so a missing child is reported before a root of the
      // wrong type could raise ClassCastException.
      return new TwMainLayerLayoutBinding((TWMainLayerView) rootView, btnLucky,
          rcvMainLayerRecyclerView, binding_viewMainLayerBottomView, viewMainLayerButtons,
          viewMainLayerTopShadow);
    }
    // id holds the id of the lookup that returned null, for example R.id.view_main_layer_buttons
    // when the buttons view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
