/*
 * Gives typed access to the route_select_tutorial layout: its RelativeLayout root and two required
 * LinearLayout children, each held in a final field. Both inflate overloads build the view tree
 * and pass it to bind. bind can also be called directly on a tree that was inflated elsewhere. It
 * looks up each child by id and either returns a finished binding or throws.
 */
package com.pritabex.melvotor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritabex.melvotor.R;

public final class RouteSelectTutorialBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final LinearLayout detailTutorialLayout;

  @NonNull
  public final LinearLayout exitTutorialLayout;

  public RouteSelectTutorialBinding(@NonNull RelativeLayout rootLayout,
      @NonNull LinearLayout detailTutorialLayout, @NonNull LinearLayout exitTutorialLayout) {
    this.rootLayout = rootLayout;
    this.detailTutorialLayout = detailTutorialLayout;
    this.exitTutorialLayout = exitTutorialLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static RouteSelectTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is created detached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RouteSelectTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false still lets the parent supply layout params for the
    // root, and the attach step below stays explicit. When attachToParent is true, parent must be
    // non-null, or addView throws.
    View root = inflater.inflate(R.layout.route_select_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RouteSelectTutorialBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // The lookups run in this order and stop at the first miss. For example, if both children are
    // absent, the message names llDetailTutorial.
    missingId: {
      id = R.id.llDetailTutorial;
      LinearLayout detailTutorialLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailTutorialLayout == null) {
        break missingId;
      }

      id = R.id.llExitTutorial;
      LinearLayout exitTutorialLayout = ViewBindings.findChildViewById(rootView, id);
      if (exitTutorialLayout == null) {
        break missingId;
      }

      // This cast assumes the layout's root is a RelativeLayout. Any other root type throws
      // ClassCastException here.
      return new RouteSelectTutorialBinding((RelativeLayout) rootView, detailTutorialLayout,
          exitTutorialLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
