/*
 * Maps the tw_route_item_add_view tree to a ConstraintLayout root plus two children found by id:
 * an inner ConstraintLayout and an ImageView. Either inflate method builds the tree and passes it
 * to bind. bind throws with the resource name of the first absent id. Otherwise it returns a
 * binding whose three final fields are all non-null.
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

public final class TwRouteItemAddBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBtnRouteAdd;

  @NonNull
  public final ImageView ivBtnRouteAdd;

  public TwRouteItemAddBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBtnRouteAdd, @NonNull ImageView ivBtnRouteAdd) {
    this.rootView = rootView;
    this.clBtnRouteAdd = clBtnRouteAdd;
    this.ivBtnRouteAdd = ivBtnRouteAdd;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static TwRouteItemAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attachToParent set to false keeps the view detached while the parent supplies
   * layout parameters. addView then attaches it only when asked. When attachToParent is true,
   * parent must be non-null because addView is called on it.
   */
  @NonNull
  public static TwRouteItemAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tw_route_item_add_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TwRouteItemAddBinding bind(@NonNull View rootView) {
    // On a missing child view, leaves the block with that view's id in id.
    int id;
    // If both children are absent, only cl_btn_route_add is reported, since the check stops at the
    // first gap.
    missingId: {
      id = R.id.cl_btn_route_add;
      ConstraintLayout clBtnRouteAdd = ViewBindings.findChildViewById(rootView, id);
      if (clBtnRouteAdd == null) {
        break missingId;
      }

      id = R.id.iv_btn_route_add;
      ImageView ivBtnRouteAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivBtnRouteAdd == null) {
        break missingId;
      }

      // The root is cast only after both lookups have succeeded. A root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new TwRouteItemAddBinding((ConstraintLayout) rootView, clBtnRouteAdd, ivBtnRouteAdd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
