/*
 * Gives typed access to the car number screen's title bar, text field and delete image. inflate
 * builds setting_set_car_number, attaches it to parent only on request, and hands the root to
 * bind. bind finds title_bar, edit_name and iv_delete in that order. The first id not found stops
 * bind with a NullPointerException naming it; the binding is built only when all three exist and
 * the root casts to ConstraintLayout.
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

import com.melvotor.common.component.titleview.TitleView;
import com.pritabex.melvotor.R;

import air.component.NaviEditText;

/**
 * View binding for R.layout.setting_set_car_number (title bar with back and confirm, the car number field and its clear button).
 */
public final class SettingSetCarNumberBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Found under R.id.title_bar.
   */
  @NonNull
  public final TitleView titleBar;

  /**
   * Found under R.id.edit_name; a view of another type under that id fails in bind with
   * ClassCastException.
   */
  @NonNull
  public final NaviEditText editName;

  /**
   * Found under R.id.iv_delete.
   */
  @NonNull
  public final ImageView ivDelete;

  public SettingSetCarNumberBinding(@NonNull ConstraintLayout rootView,
      @NonNull TitleView titleBar,
      @NonNull NaviEditText editName,
      @NonNull ImageView ivDelete) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.editName = editName;
    this.ivDelete = ivDelete;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingSetCarNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingSetCarNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout params here; addView below does any attaching, and a null parent
    // with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.setting_set_car_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingSetCarNumberBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.title_bar;
      TitleView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.edit_name;
      NaviEditText editName = ViewBindings.findChildViewById(rootView, id);
      if (editName == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      return new SettingSetCarNumberBinding((ConstraintLayout) rootView, titleBar, editName, ivDelete);
    }
    // Example: with title_bar and edit_name found but iv_delete absent, id is R.id.iv_delete here
    // and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
