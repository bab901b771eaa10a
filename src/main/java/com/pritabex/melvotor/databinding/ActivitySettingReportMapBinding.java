/*
 * Gives typed access to the root and six child views: the address bar and its text, the check and
 * exit containers, the pin and the retry icon. bind looks them up by id and either returns a full
 * binding or throws for the first missing view. Both inflate overloads end in bind.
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

/**
 * Binding for activity_setting_report_map, the report location picker: the map (map_fragment,
 * looked up by id), the centre pin, the address bar with its retry icon, and the exit and check
 * buttons.
 */
public final class ActivitySettingReportMapBinding implements ViewBinding {
  /**
   * Root of the layout; bind fills it by casting the view it is given, so that view must be a
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clAddress;

  @NonNull
  public final ConstraintLayout clCheck;

  @NonNull
  public final ConstraintLayout clExit;

  @NonNull
  public final ImageView ivPin;

  @NonNull
  public final ImageView ivRetry;

  @NonNull
  public final NaviTextView tvAddress;

  /**
   * Stores the resolved views unchanged; bind has already null-checked each child it passes.
   */
  public ActivitySettingReportMapBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAddress, @NonNull ConstraintLayout clCheck,
      @NonNull ConstraintLayout clExit, @NonNull ImageView ivPin, @NonNull ImageView ivRetry,
      @NonNull NaviTextView tvAddress) {
    this.rootView = rootView;
    this.clAddress = clAddress;
    this.clCheck = clCheck;
    this.clExit = clExit;
    this.ivPin = ivPin;
    this.ivRetry = ivRetry;
    this.tvAddress = tvAddress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent: the view is created detached, without parent-derived layout params.
   */
  @NonNull
  public static ActivitySettingReportMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingReportMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, a non-null parent only lends LayoutParams; the attach itself is the
    // explicit addView below.
    View root = inflater.inflate(R.layout.activity_setting_report_map, parent, false);
    // Requires a non-null parent when true, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingReportMapBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: the first null lookup breaks out, skipping the constructor and reaching the
    // exception with id still set to that lookup.
    missingId: {
      id = R.id.cl_address;
      // Searches the views below rootView, not rootView itself; null means no descendant has this
      // id.
      ConstraintLayout clAddress = ViewBindings.findChildViewById(rootView, id);
      if (clAddress == null) {
        break missingId;
      }

      id = R.id.cl_check;
      ConstraintLayout clCheck = ViewBindings.findChildViewById(rootView, id);
      if (clCheck == null) {
        break missingId;
      }

      id = R.id.cl_exit;
      ConstraintLayout clExit = ViewBindings.findChildViewById(rootView, id);
      if (clExit == null) {
        break missingId;
      }

      id = R.id.iv_pin;
      ImageView ivPin = ViewBindings.findChildViewById(rootView, id);
      if (ivPin == null) {
        break missingId;
      }

      id = R.id.iv_retry;
      ImageView ivRetry = ViewBindings.findChildViewById(rootView, id);
      if (ivRetry == null) {
        break missingId;
      }

      id = R.id.tv_address;
      NaviTextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; otherwise ClassCastException
      // is thrown even when all six children exist.
      return new ActivitySettingReportMapBinding((ConstraintLayout) rootView, clAddress, clCheck,
          clExit, ivPin, ivRetry, tvAddress);
    }
    // Example: with iv_retry missing, the lookups for cl_address through iv_pin succeed and the
    // message ends in id/iv_retry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
