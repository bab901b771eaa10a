/*
 * Holds typed references to the views of the bottom_sheet_bg layout: its ConstraintLayout root and
 * the RecyclerView with id rv_component_item. Callers either inflate the layout, which hands the
 * new root to bind, or call bind on a view they already have. bind throws when the RecyclerView
 * cannot be found, so any instance it returns holds both views.
 */
package com.pritabex.melvotor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritabex.melvotor.R;

public final class BottomSheetBgBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvComponentItem;

  public BottomSheetBgBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvComponentItem) {
    this.rootView = rootView;
    this.rvComponentItem = rvComponentItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetBgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets parent supply layout params while the returned
    // view stays the inflated root. Attaching is then done by hand below.
    View root = inflater.inflate(R.layout.bottom_sheet_bg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetBgBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.rv_component_item;
      // findChildViewById returns null rather than throwing when no descendant has the id, and the
      // check below turns that into the labelled break.
      RecyclerView rvComponentItem = ViewBindings.findChildViewById(rootView, id);
      if (rvComponentItem == null) {
        break missingId;
      }

      return new BottomSheetBgBinding((ConstraintLayout) rootView, rvComponentItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
