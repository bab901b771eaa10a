/*
 * Gives typed access to the views of the report_list_item layout: two ConstraintLayout containers,
 * an ImageView and three NaviTextViews. inflate creates the layout and hands it to bind. bind
 * resolves the six required ids below the root in a fixed order, then either builds an instance or
 * throws a NullPointerException naming the first id not found.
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

import air.component.NaviTextView;

public final class ReportListItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout background;

  @NonNull
  public final NaviTextView category;

  @NonNull
  public final NaviTextView date;

  @NonNull
  public final ConstraintLayout deleteLayout;

  @NonNull
  public final ImageView deleteIcon;

  @NonNull
  public final NaviTextView address;

  /**
   * Arguments run background, deleteLayout, deleteIcon, address, category, date, which is not the
   * field order. The three NaviTextView parameters share a type, so swapping them still compiles
   * and fills the wrong fields.
   */
  public ReportListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout background, @NonNull ConstraintLayout deleteLayout,
      @NonNull ImageView deleteIcon, @NonNull NaviTextView address,
      @NonNull NaviTextView category, @NonNull NaviTextView date) {
    this.rootView = rootView;
    this.background = background;
    this.category = category;
    this.date = date;
    this.deleteLayout = deleteLayout;
    this.deleteIcon = deleteIcon;
    this.address = address;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is given only for layout params; attaching is left to addView below, so bind receives
    // the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.report_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportListItemBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // Lookups follow the alphabetical order of the id names, cl_ before iv_ before tv_, which
    // decides which id the exception names when more than one is absent.
    missingId: {
      id = R.id.cl_background;
      ConstraintLayout background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.cl_report_item_delete;
      ConstraintLayout deleteLayout = ViewBindings.findChildViewById(rootView, id);
      if (deleteLayout == null) {
        break missingId;
      }

      id = R.id.iv_report_item_delete;
      ImageView deleteIcon = ViewBindings.findChildViewById(rootView, id);
      if (deleteIcon == null) {
        break missingId;
      }

      id = R.id.tv_address;
      NaviTextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.tv_cate;
      NaviTextView category = ViewBindings.findChildViewById(rootView, id);
      if (category == null) {
        break missingId;
      }

      id = R.id.tv_date;
      NaviTextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a ConstraintLayout throws
      // ClassCastException here, and only after all six lookups have succeeded.
      return new ReportListItemBinding((ConstraintLayout) rootView, background, deleteLayout,
          deleteIcon, address, category, date);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
