/*
 * Binds the cash_shopping_list_row layout, a ConstraintLayout root that holds eleven required
 * child views. These are three inner ConstraintLayouts, three ImageViews, four NaviTextViews and a
 * divider. bind looks each one up in a fixed order and throws with the resource name of the first
 * one that is absent. Only after all eleven are found is the root cast to ConstraintLayout and the
 * binding built. There is no separate container field, so getContainer and getRoot both return
 * rootLayout.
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

public final class CashShoppingListRowBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout clContents;

  @NonNull
  public final ConstraintLayout clItemIcon;

  @NonNull
  public final ConstraintLayout clItemPriceMain;

  @NonNull
  public final ImageView ivImageSale;

  @NonNull
  public final ImageView ivItemPriceIcon;

  @NonNull
  public final ImageView ivItemThumbnail;

  /**
   * Filled from tv_item_before_sale_price.
   */
  @NonNull
  public final NaviTextView tvItemBeforeSalePrice;

  @NonNull
  public final NaviTextView tvItemBrand;

  @NonNull
  public final NaviTextView tvItemName;

  @NonNull
  public final NaviTextView tvItemPrice;

  @NonNull
  public final View vDivider;

  /**
   * Takes the views by position, with no checks. bind is the route that guarantees each one was
   * found in the row.
   */
  public CashShoppingListRowBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ConstraintLayout clContents, @NonNull ConstraintLayout clItemIcon,
      @NonNull ConstraintLayout clItemPriceMain, @NonNull ImageView ivImageSale,
      @NonNull ImageView ivItemPriceIcon, @NonNull ImageView ivItemThumbnail,
      @NonNull NaviTextView tvItemBeforeSalePrice, @NonNull NaviTextView tvItemBrand,
      @NonNull NaviTextView tvItemName, @NonNull NaviTextView tvItemPrice, @NonNull View vDivider) {
    this.rootLayout = rootLayout;
    this.clContents = clContents;
    this.clItemIcon = clItemIcon;
    this.clItemPriceMain = clItemPriceMain;
    this.ivImageSale = ivImageSale;
    this.ivItemPriceIcon = ivItemPriceIcon;
    this.ivItemThumbnail = ivItemThumbnail;
    this.tvItemBeforeSalePrice = tvItemBeforeSalePrice;
    this.tvItemBrand = tvItemBrand;
    this.tvItemName = tvItemName;
    this.tvItemPrice = tvItemPrice;
    this.vDivider = vDivider;
  }

  /**
   * Same view as getRoot, typed as ConstraintLayout for callers that need layout-specific methods.
   */
  @NonNull
  public ConstraintLayout getContainer() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static CashShoppingListRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CashShoppingListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params; attaching happens below. attachToParent true with a
    // null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.cash_shopping_list_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing id surfaces here as an exception from bind, before the row is returned.
    return bind(root);
  }

  @NonNull
  public static CashShoppingListRowBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break jumps past the return to the throw, with id naming the lookup that failed.
    missingId: {
      // Only the first absent view in this order is reported. For example, if both cl_item_icon
      // and vDivider are missing, the message names cl_item_icon.
      id = R.id.cl_contents;
      ConstraintLayout clContents = ViewBindings.findChildViewById(rootView, id);
      if (clContents == null) {
        break missingId;
      }

      id = R.id.cl_item_icon;
      ConstraintLayout clItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (clItemIcon == null) {
        break missingId;
      }

      id = R.id.cl_item_price_main;
      ConstraintLayout clItemPriceMain = ViewBindings.findChildViewById(rootView, id);
      if (clItemPriceMain == null) {
        break missingId;
      }

      id = R.id.iv_image_sale;
      ImageView ivImageSale = ViewBindings.findChildViewById(rootView, id);
      if (ivImageSale == null) {
        break missingId;
      }

      id = R.id.iv_item_price_icon;
      ImageView ivItemPriceIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivItemPriceIcon == null) {
        break missingId;
      }

      id = R.id.iv_item_thumbnail;
      ImageView ivItemThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivItemThumbnail == null) {
        break missingId;
      }

      id = R.id.tv_item_before_sale_price;
      NaviTextView tvItemBeforeSalePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvItemBeforeSalePrice == null) {
        break missingId;
      }

      id = R.id.tv_item_brand;
      NaviTextView tvItemBrand = ViewBindings.findChildViewById(rootView, id);
      if (tvItemBrand == null) {
        break missingId;
      }

      id = R.id.tv_item_name;
      NaviTextView tvItemName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemName == null) {
        break missingId;
      }

      id = R.id.tv_item_price;
      NaviTextView tvItemPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvItemPrice == null) {
        break missingId;
      }

      id = R.id.vDivider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      // This cast is the only type check on the root. A root that is not a ConstraintLayout passes
      // all the lookups and then throws ClassCastException here.
      return new CashShoppingListRowBinding((ConstraintLayout) rootView, clContents, clItemIcon,
          clItemPriceMain, ivImageSale, ivItemPriceIcon, ivItemThumbnail, tvItemBeforeSalePrice,
          tvItemBrand, tvItemName, tvItemPrice, vDivider);
    }
    // Converts the failed id to its package:type/entry name so the exception says which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
