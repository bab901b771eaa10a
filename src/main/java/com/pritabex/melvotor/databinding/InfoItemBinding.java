/*
 * Gives typed access to three children of an info_item row. bind looks up the right-hand
 * container, its switch and the route option image in that order, and builds the binding only when
 * all three exist. The first one missing stops the search, bind throws a NullPointerException
 * naming its id, and later ids are never checked. inflate creates the row from the layout and, on
 * request, attaches it to parent before binding.
 */
package com.pritabex.melvotor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritabex.melvotor.R;

/**
 * Binding for info_item, the laboratory row that updateTwoLineExtendItemLayout fills.
 * clMainRightItem is the tappable right part, switchView its switch and optionBg the route option
 * image shown in place of the switch.
 */
public final class InfoItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMainRightItem;

  @NonNull
  public final SwitchCompat switchView;

  @NonNull
  public final ImageView optionBg;

  /**
   * Stores the references as given; no lookup or check happens here.
   */
  public InfoItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMainRightItem, @NonNull SwitchCompat switchView,
      @NonNull ImageView optionBg) {
    this.rootView = rootView;
    this.clMainRightItem = clMainRightItem;
    this.switchView = switchView;
    this.optionBg = optionBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout params here; addView below does any attaching, and a null parent
    // with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.info_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cl_main_right_item;
      ConstraintLayout clMainRightItem = ViewBindings.findChildViewById(rootView, id);
      if (clMainRightItem == null) {
        break missingId;
      }

      // Example: if cl_main_right_item is present but sw_right_item_onoff is absent, the error
      // names sw_right_item_onoff and iv_right_item_route_opt is never searched.
      id = R.id.sw_right_item_onoff;
      SwitchCompat switchView = ViewBindings.findChildViewById(rootView, id);
      if (switchView == null) {
        break missingId;
      }

      // optionBg maps to iv_right_item_route_opt.
      id = R.id.iv_right_item_route_opt;
      ImageView optionBg = ViewBindings.findChildViewById(rootView, id);
      if (optionBg == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after all three
      // lookups succeed.
      return new InfoItemBinding((ConstraintLayout) rootView, clMainRightItem, switchView,
          optionBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
