/*
 * Binds the route-settings contents layout, which holds a start row, a goal row, five via rows
 * numbered 0 to 4, and six divider views. inflate builds R.layout.cl_route_setting_contents_view,
 * and bind looks up each child by id. Each row view is wrapped in its own
 * RouteSettingPointRowBinding, so the row fields are nested bindings while the dividers stay plain
 * Views. bind throws an exception naming the first missing id, so an instance always has every
 * field set.
 */
package com.pritabex.melvotor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritabex.melvotor.R;

public final class RouteSettingContentsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Nested binding for the row with id goal; the row's own child views are reached through it, not
   * through this class.
   */
  @NonNull
  public final RouteSettingPointRowBinding goal;

  @NonNull
  public final RouteSettingPointRowBinding start;

  @NonNull
  public final View vDivider1;

  @NonNull
  public final View vDivider2;

  @NonNull
  public final View vDivider3;

  @NonNull
  public final View vDivider4;

  @NonNull
  public final View vDivider5;

  @NonNull
  public final View vDivider6;

  /**
   * The via rows are separate fields via0 to via4 rather than an array, so code that walks them
   * must name each field in turn.
   */
  @NonNull
  public final RouteSettingPointRowBinding via0;

  @NonNull
  public final RouteSettingPointRowBinding via1;

  @NonNull
  public final RouteSettingPointRowBinding via2;

  @NonNull
  public final RouteSettingPointRowBinding via3;

  @NonNull
  public final RouteSettingPointRowBinding via4;

  /**
   * Seven parameters share the RouteSettingPointRowBinding type and six share View. A swapped
   * argument still compiles and silently binds the wrong row or divider, so keep the argument
   * order in bind in step with this list.
   */
  public RouteSettingContentsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RouteSettingPointRowBinding goal, @NonNull RouteSettingPointRowBinding start,
      @NonNull View vDivider1, @NonNull View vDivider2, @NonNull View vDivider3,
      @NonNull View vDivider4, @NonNull View vDivider5, @NonNull View vDivider6,
      @NonNull RouteSettingPointRowBinding via0, @NonNull RouteSettingPointRowBinding via1,
      @NonNull RouteSettingPointRowBinding via2, @NonNull RouteSettingPointRowBinding via3,
      @NonNull RouteSettingPointRowBinding via4) {
    this.rootView = rootView;
    this.goal = goal;
    this.start = start;
    this.vDivider1 = vDivider1;
    this.vDivider2 = vDivider2;
    this.vDivider3 = vDivider3;
    this.vDivider4 = vDivider4;
    this.vDivider5 = vDivider5;
    this.vDivider6 = vDivider6;
    this.via0 = via0;
    this.via1 = via1;
    this.via2 = via2;
    this.via3 = via3;
    this.via4 = via4;
  }

  /**
   * Returns the same object as getRoot, typed as ConstraintLayout.
   */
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
  public static RouteSettingContentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RouteSettingContentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so the layout root is returned; a non-null parent only
    // supplies the layout params.
    View root = inflater.inflate(R.layout.cl_route_setting_contents_view, parent, false);
    // parent must be non-null when attachToParent is true, and attaching happens before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order is goal, start, vDivider1 to vDivider6, then via0 to via4. When several ids are
   * absent, only the first in that order is reported. For example, if via2 and vDivider3 are both
   * missing, the message names vDivider3.
   */
  @NonNull
  public static RouteSettingContentsBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.goal;
      View goal = ViewBindings.findChildViewById(rootView, id);
      if (goal == null) {
        break missingId;
      }
      // Each row is wrapped right after its null check, so RouteSettingPointRowBinding.bind always
      // gets a non-null view. The wrapper is kept, not the raw View.
      RouteSettingPointRowBinding binding_goal = RouteSettingPointRowBinding.bind(goal);

      id = R.id.start;
      View start = ViewBindings.findChildViewById(rootView, id);
      if (start == null) {
        break missingId;
      }
      RouteSettingPointRowBinding binding_start = RouteSettingPointRowBinding.bind(start);

      id = R.id.vDivider1;
      View vDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (vDivider1 == null) {
        break missingId;
      }

      id = R.id.vDivider2;
      View vDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (vDivider2 == null) {
        break missingId;
      }

      id = R.id.vDivider3;
      View vDivider3 = ViewBindings.findChildViewById(rootView, id);
      if (vDivider3 == null) {
        break missingId;
      }

      id = R.id.vDivider4;
      View vDivider4 = ViewBindings.findChildViewById(rootView, id);
      if (vDivider4 == null) {
        break missingId;
      }

      id = R.id.vDivider5;
      View vDivider5 = ViewBindings.findChildViewById(rootView, id);
      if (vDivider5 == null) {
        break missingId;
      }

      id = R.id.vDivider6;
      View vDivider6 = ViewBindings.findChildViewById(rootView, id);
      if (vDivider6 == null) {
        break missingId;
      }

      id = R.id.via0;
      View via0 = ViewBindings.findChildViewById(rootView, id);
      if (via0 == null) {
        break missingId;
      }
      RouteSettingPointRowBinding binding_via0 = RouteSettingPointRowBinding.bind(via0);

      id = R.id.via1;
      View via1 = ViewBindings.findChildViewById(rootView, id);
      if (via1 == null) {
        break missingId;
      }
      RouteSettingPointRowBinding binding_via1 = RouteSettingPointRowBinding.bind(via1);

      id = R.id.via2;
      View via2 = ViewBindings.findChildViewById(rootView, id);
      if (via2 == null) {
        break missingId;
      }
      RouteSettingPointRowBinding binding_via2 = RouteSettingPointRowBinding.bind(via2);

      id = R.id.via3;
      View via3 = ViewBindings.findChildViewById(rootView, id);
      if (via3 == null) {
        break missingId;
      }
      RouteSettingPointRowBinding binding_via3 = RouteSettingPointRowBinding.bind(via3);

      id = R.id.via4;
      View via4 = ViewBindings.findChildViewById(rootView, id);
      if (via4 == null) {
        break missingId;
      }
      RouteSettingPointRowBinding binding_via4 = RouteSettingPointRowBinding.bind(via4);

      // The root is cast to ConstraintLayout only after every lookup succeeds. A root of any other
      // type throws ClassCastException here instead of the missing-view exception.
      return new RouteSettingContentsBinding((ConstraintLayout) rootView, binding_goal,
          binding_start, vDivider1, vDivider2, vDivider3, vDivider4, vDivider5, vDivider6,
          binding_via0, binding_via1, binding_via2, binding_via3, binding_via4);
    }
    // id holds the id of the failed lookup, and getResourceName renders it as package:type/entry
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
