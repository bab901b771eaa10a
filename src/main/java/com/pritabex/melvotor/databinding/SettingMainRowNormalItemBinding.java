/*
 * Wraps the setting_main_row_normal_item layout: a ConstraintLayout root holding an icon ImageView
 * and a NaviTextView name. Both inflate overloads end in bind. bind requires both children and
 * otherwise throws a NullPointerException with the absent view's resource name.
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

public final class SettingMainRowNormalItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivItemIcon;

  @NonNull
  public final NaviTextView tvItemNormalName;

  public SettingMainRowNormalItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivItemIcon, @NonNull NaviTextView tvItemNormalName) {
    this.rootView = rootView;
    this.ivItemIcon = ivItemIcon;
    this.tvItemNormalName = tvItemNormalName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingMainRowNormalItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated without a parent, so the root is not attached anywhere and has no container to
    // build LayoutParams from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingMainRowNormalItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned binding roots at the row; with attachToParent true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.setting_main_row_normal_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingMainRowNormalItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // The icon is checked before the name, so when both are missing only iv_item_icon is
      // reported.
      id = R.id.iv_item_icon;
      ImageView ivItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivItemIcon == null) {
        break missingId;
      }

      id = R.id.tv_item_normal_name;
      NaviTextView tvItemNormalName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemNormalName == null) {
        break missingId;
      }

      // The layout root must be a ConstraintLayout, or this cast throws ClassCastException after
      // both lookups succeeded.
      return new SettingMainRowNormalItemBinding((ConstraintLayout) rootView, ivItemIcon,
          tvItemNormalName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
