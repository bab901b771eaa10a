/*
 * Binds one settings row layout, setting_main_row_item_hud. It exposes the ConstraintLayout root
 * and nine required children as final fields: two nested ConstraintLayouts, four ImageViews, a
 * SwitchCompat and two NaviTextViews. inflate builds the tree and hands it to bind. bind looks up
 * each child in a fixed order and either returns a complete binding or throws, naming the first id
 * it could not find. A binding built through bind therefore has every field non-null, so row code
 * can use any field directly.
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

public final class SettingMainRowItemHudBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout rightContents;

  @NonNull
  public final ConstraintLayout subItem;

  @NonNull
  public final ImageView itemArrow;

  @NonNull
  public final ImageView itemIcon;

  @NonNull
  public final ImageView itemNameSub;

  @NonNull
  public final ImageView itemValueIcon;

  @NonNull
  public final SwitchCompat itemOnOff;

  @NonNull
  public final NaviTextView itemName;

  @NonNull
  public final NaviTextView itemValueText;

  /**
   * Only stores the references and does not check them. The non-null guarantee holds only for
   * instances that come from bind.
   */
  public SettingMainRowItemHudBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ConstraintLayout rightContents, @NonNull ConstraintLayout subItem,
      @NonNull ImageView itemArrow, @NonNull ImageView itemIcon, @NonNull ImageView itemNameSub,
      @NonNull ImageView itemValueIcon, @NonNull SwitchCompat itemOnOff,
      @NonNull NaviTextView itemName, @NonNull NaviTextView itemValueText) {
    this.rootLayout = rootLayout;
    this.rightContents = rightContents;
    this.subItem = subItem;
    this.itemArrow = itemArrow;
    this.itemIcon = itemIcon;
    this.itemNameSub = itemNameSub;
    this.itemValueIcon = itemValueIcon;
    this.itemOnOff = itemOnOff;
    this.itemName = itemName;
    this.itemValueText = itemValueText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view that bind received, so adding getRoot() to a container adds the whole
    // row.
    return rootLayout;
  }

  @NonNull
  public static SettingMainRowItemHudBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the row is created without container layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingMainRowItemHudBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here, and attaching is done separately
    // below. attachToParent set to true with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.setting_main_row_item_hud, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingMainRowItemHudBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // Nine lookups run in the order written, and the first miss wins. For example, if iv_item_icon
    // and tv_item_value are both absent, the message names iv_item_icon, because it is checked
    // fourth and tv_item_value ninth.
    missingId: {
      id = R.id.cl_right_contents;
      ConstraintLayout rightContents = ViewBindings.findChildViewById(rootView, id);
      if (rightContents == null) {
        break missingId;
      }

      id = R.id.cl_sub_item;
      ConstraintLayout subItem = ViewBindings.findChildViewById(rootView, id);
      if (subItem == null) {
        break missingId;
      }

      id = R.id.iv_item_arrow;
      ImageView itemArrow = ViewBindings.findChildViewById(rootView, id);
      if (itemArrow == null) {
        break missingId;
      }

      id = R.id.iv_item_icon;
      ImageView itemIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemIcon == null) {
        break missingId;
      }

      id = R.id.iv_item_name_sub;
      ImageView itemNameSub = ViewBindings.findChildViewById(rootView, id);
      if (itemNameSub == null) {
        break missingId;
      }

      id = R.id.iv_item_value;
      ImageView itemValueIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemValueIcon == null) {
        break missingId;
      }

      // The generic lookup is cast on assignment. A view under sw_item_onoff that is not a
      // SwitchCompat throws ClassCastException here instead of producing the missing-view error.
      id = R.id.sw_item_onoff;
      SwitchCompat itemOnOff = ViewBindings.findChildViewById(rootView, id);
      if (itemOnOff == null) {
        break missingId;
      }

      id = R.id.tv_item_name;
      NaviTextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.tv_item_value;
      NaviTextView itemValueText = ViewBindings.findChildViewById(rootView, id);
      if (itemValueText == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded. The cast requires the layout root to be a
      // ConstraintLayout.
      return new SettingMainRowItemHudBinding((ConstraintLayout) rootView, rightContents, subItem,
          itemArrow, itemIcon, itemNameSub, itemValueIcon, itemOnOff, itemName, itemValueText);
    }
    // getResourceName gives the package:type/entry form. A missing cl_sub_item therefore yields a
    // message ending in id/cl_sub_item, not a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
