/*
 * Binds R.layout.tw_zoom_btn_view_layout, whose root is a TWZoomMapBtnView, to two included map
 * button sections, two zoom level icons and a divider. Each included section is found by id and
 * immediately wrapped with TwMapBtnViewLayoutBinding.bind. The zoom in and zoom out buttons are
 * therefore held as nested bindings rather than raw views. bind checks five ids in order and
 * throws naming the first that is missing; otherwise it casts the root and builds the binding.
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

import com.melvotor.activities.map.adapter.views.TWZoomMapBtnView;
import com.pritabex.melvotor.R;

/**
 * The root is a TWZoomMapBtnView. Two children are nested TwMapBtnViewLayoutBinding instances, one for
 * zooming in and one for zooming out.
 */
public final class TwZoomBtnViewBinding implements ViewBinding {
  @NonNull
  public final TWZoomMapBtnView rootView;

  /**
   * Holds the nested binding built from the view with id cl_zoom_in_map_btn_view; zomeOutBtnView
   * likewise comes from cl_zoom_out_map_btn_view.
   */
  @NonNull
  public final TwMapBtnViewLayoutBinding zomeInBtnView;

  @NonNull
  public final TwMapBtnViewLayoutBinding zomeOutBtnView;

  /**
   * Filled from R.id.iv_zoom_level1, while ivZoomLevelOutIcon comes from R.id.iv_zoom_level2.
   */
  @NonNull
  public final ImageView ivZoomLevelInIcon;

  @NonNull
  public final ImageView ivZoomLevelOutIcon;

  @NonNull
  public final View viewDivider;

  public TwZoomBtnViewBinding(@NonNull TWZoomMapBtnView rootView,
      @NonNull TwMapBtnViewLayoutBinding zomeInBtnView,
      @NonNull TwMapBtnViewLayoutBinding zomeOutBtnView, @NonNull ImageView ivZoomLevelInIcon,
      @NonNull ImageView ivZoomLevelOutIcon, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.zomeInBtnView = zomeInBtnView;
    this.zomeOutBtnView = zomeOutBtnView;
    this.ivZoomLevelInIcon = ivZoomLevelInIcon;
    this.ivZoomLevelOutIcon = ivZoomLevelOutIcon;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Returns the same object as getRoot, typed as TWZoomMapBtnView.
   */
  @NonNull
  public TWZoomMapBtnView getZoomMapBtnView() {
    return rootView;
  }

  @NonNull
  public static TwZoomBtnViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TwZoomBtnViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching happens below and requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.tw_zoom_btn_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TwZoomBtnViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    // A break from any lookup skips the return and reaches the error path with id naming the
    // failed lookup.
    missingId: {
      id = R.id.cl_zoom_in_map_btn_view;
      View clZoomInMapBtnView = ViewBindings.findChildViewById(rootView, id);
      if (clZoomInMapBtnView == null) {
        break missingId;
      }
      // Each include is bound separately from its own found view, giving the in and out buttons
      // independent bindings. The zoom in include is bound before the zoom out one is even looked
      // up.
      TwMapBtnViewLayoutBinding binding_clZoomInMapBtnView = TwMapBtnViewLayoutBinding.bind(clZoomInMapBtnView);

      id = R.id.cl_zoom_out_map_btn_view;
      View clZoomOutMapBtnView = ViewBindings.findChildViewById(rootView, id);
      if (clZoomOutMapBtnView == null) {
        break missingId;
      }
      TwMapBtnViewLayoutBinding binding_clZoomOutMapBtnView = TwMapBtnViewLayoutBinding.bind(clZoomOutMapBtnView);

      id = R.id.iv_zoom_level1;
      ImageView ivZoomLevelInIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivZoomLevelInIcon == null) {
        break missingId;
      }

      id = R.id.iv_zoom_level2;
      ImageView ivZoomLevelOutIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivZoomLevelOutIcon == null) {
        break missingId;
      }

      id = R.id.view_zoom_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // The root is cast only after all five lookups pass; a root of another type throws
      // ClassCastException here.
      return new TwZoomBtnViewBinding((TWZoomMapBtnView) rootView,
          binding_clZoomInMapBtnView, binding_clZoomOutMapBtnView, ivZoomLevelInIcon,
          ivZoomLevelOutIcon, viewDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
