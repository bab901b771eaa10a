/*
 * Binds one settings row from R.layout.setting_main_row_item, exposing its name and value texts,
 * four images, an on/off switch and two nested ConstraintLayouts as final fields. The inflate
 * overloads inflate the layout and pass its root to bind. bind resolves nine children by id and
 * only then calls the constructor. If any child is absent, bind throws a NullPointerException
 * naming that child's resource, so a returned instance has every field set.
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

import air.component.NaviTextView;

public final class SettingMainRowItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clRightContents;

  @NonNull
  public final ConstraintLayout clSubItem;

  /**
   * Holds the ImageView that bind finds under R.id.iv_item_arrow; the constructor receives it as
   * the ivArrow parameter and stores it here.
   */
  @NonNull
  public final ImageView checkIcon;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivIconValue;

  @NonNull
  public final ImageView ivItemValue;

  @NonNull
  public final SwitchCompat swOnOff;

  @NonNull
  public final NaviTextView tvName;

  @NonNull
  public final NaviTextView tvValue;

  public SettingMainRowItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRightContents, @NonNull ConstraintLayout clSubItem,
      @NonNull ImageView ivArrow, @NonNull ImageView ivIcon, @NonNull ImageView ivIconValue,
      @NonNull ImageView ivItemValue,
      @NonNull SwitchCompat swOnOff, @NonNull NaviTextView tvName, @NonNull NaviTextView tvValue) {
    this.rootView = rootView;
    this.clRightContents = clRightContents;
    this.clSubItem = clSubItem;
    this.checkIcon = ivArrow;
    this.ivIcon = ivIcon;
    this.ivIconValue = ivIconValue;
    this.ivItemValue = ivItemValue;
    this.swOnOff = swOnOff;
    this.tvName = tvName;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Returns the same object as getRoot, typed as ConstraintLayout.
   */
  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static SettingMainRowItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingMainRowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters but the inflater never attaches; attaching happens
    // only through addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.setting_main_row_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingMainRowItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    // id is reassigned before each lookup, so when a break jumps past this block it still holds
    // the id that returned null.
    missingId: {
      id = R.id.cl_right_contents;
      ConstraintLayout clRightContents = ViewBindings.findChildViewById(rootView, id);
      if (clRightContents == null) {
        break missingId;
      }

      id = R.id.cl_sub_item;
      ConstraintLayout clSubItem = ViewBindings.findChildViewById(rootView, id);
      if (clSubItem == null) {
        break missingId;
      }

      // This lookup becomes the fourth constructor argument, ivArrow, which ends up in the
      // checkIcon field.
      id = R.id.iv_item_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_item_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_item_icon_value;
      ImageView ivIconValue = ViewBindings.findChildViewById(rootView, id);
      if (ivIconValue == null) {
        break missingId;
      }

      id = R.id.iv_item_value;
      ImageView ivItemValue = ViewBindings.findChildViewById(rootView, id);
      if (ivItemValue == null) {
        break missingId;
      }

      id = R.id.sw_item_onoff;
      SwitchCompat swOnOff = ViewBindings.findChildViewById(rootView, id);
      if (swOnOff == null) {
        break missingId;
      }

      id = R.id.tv_item_name;
      NaviTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_item_value;
      NaviTextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // The root is cast only after all nine lookups succeed. A root that is not a
      // ConstraintLayout throws ClassCastException here rather than the missing-view error.
      return new SettingMainRowItemBinding((ConstraintLayout) rootView, clRightContents, clSubItem,
          ivArrow, ivIcon, ivIconValue, ivItemValue, swOnOff, tvName, tvValue);
    }
    // Example: if cl_right_contents exists but cl_sub_item does not, id is R.id.cl_sub_item here,
    // and the message carries that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
