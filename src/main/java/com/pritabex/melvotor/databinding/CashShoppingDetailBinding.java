/*
 * Binds the views of the acty_cash_shopping_detail layout, a product detail screen with a
 * ConstraintLayout root, into public final fields. Both inflate overloads inflate that layout and
 * pass the root to bind, and bind can also take a root inflated elsewhere. bind resolves each
 * child id in a fixed order and wraps the progressArea child in its own ProgressAreaBinding. It
 * then either builds the binding with every field set or throws a NullPointerException naming the
 * first id it could not find.
 */
package com.pritabex.melvotor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvotor.common.component.titleview.TitleView;
import com.pritabex.melvotor.R;

import air.component.NaviTextView;

public final class CashShoppingDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBuyItem;

  @NonNull
  public final ConstraintLayout clItemPriceMain;

  @NonNull
  public final ConstraintLayout clProductContents;

  @NonNull
  public final ConstraintLayout clProductExtraInfo;

  @NonNull
  public final ConstraintLayout clProductImageBg;

  @NonNull
  public final ConstraintLayout clProductInfo;

  /**
   * Same object as rootView: bind fills it by casting the root, not by a child lookup.
   */
  @NonNull
  public final ConstraintLayout contentRoot;

  @NonNull
  public final ImageView ivItemPriceIcon;

  /**
   * Filled from the child with id iv_product_image. Several field names here differ from their
   * ids, so search by id when tracing a view back to the layout.
   */
  @NonNull
  public final ImageView productImage;

  @NonNull
  public final ImageView productSale;

  /**
   * Found under the id llSearchBar.
   */
  @NonNull
  public final TitleView searchBar;

  /**
   * A nested binding object, built by ProgressAreaBinding.bind from the child with id
   * progressArea, rather than a view.
   */
  @NonNull
  public final ProgressAreaBinding progressArea;

  @NonNull
  public final ScrollView svMainContensts;

  @NonNull
  public final NaviTextView itemBeforeSalePrice;

  @NonNull
  public final NaviTextView itemBrand;

  @NonNull
  public final NaviTextView itemName;

  @NonNull
  public final NaviTextView itemPrice;

  @NonNull
  public final NaviTextView productDescriptionMsg1;

  @NonNull
  public final View vDivideTop;

  /**
   * Found under the id vDividerCenter.
   */
  @NonNull
  public final View dividerCenter;

  /**
   * Arguments are positional and many share a type, so swapping two ConstraintLayout, ImageView or
   * NaviTextView arguments still compiles; keep the order in step with the call at the end of
   * bind.
   */
  public CashShoppingDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBuyItem, @NonNull ConstraintLayout clItemPriceMain,
      @NonNull ConstraintLayout clProductContents, @NonNull ConstraintLayout clProductExtraInfo,
      @NonNull ConstraintLayout clProductImageBg, @NonNull ConstraintLayout clProductInfo,
      @NonNull ConstraintLayout contentRoot, @NonNull ImageView ivItemPriceIcon,
      @NonNull ImageView productImage, @NonNull ImageView productSale,
      @NonNull TitleView searchBar, @NonNull ProgressAreaBinding progressArea,
      @NonNull ScrollView svMainContensts, @NonNull NaviTextView itemBeforeSalePrice,
      @NonNull NaviTextView itemBrand, @NonNull NaviTextView itemName,
      @NonNull NaviTextView itemPrice, @NonNull NaviTextView productDescriptionMsg1,
      @NonNull View vDivideTop, @NonNull View dividerCenter) {
    this.rootView = rootView;
    this.clBuyItem = clBuyItem;
    this.clItemPriceMain = clItemPriceMain;
    this.clProductContents = clProductContents;
    this.clProductExtraInfo = clProductExtraInfo;
    this.clProductImageBg = clProductImageBg;
    this.clProductInfo = clProductInfo;
    this.contentRoot = contentRoot;
    this.ivItemPriceIcon = ivItemPriceIcon;
    this.productImage = productImage;
    this.productSale = productSale;
    this.searchBar = searchBar;
    this.progressArea = progressArea;
    this.svMainContensts = svMainContensts;
    this.itemBeforeSalePrice = itemBeforeSalePrice;
    this.itemBrand = itemBrand;
    this.itemName = itemName;
    this.itemPrice = itemPrice;
    this.productDescriptionMsg1 = productDescriptionMsg1;
    this.vDivideTop = vDivideTop;
    this.dividerCenter = dividerCenter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CashShoppingDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and no parent supplies layout params for the
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CashShoppingDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, parent only shapes layout params; the root is attached below only
    // when attachToParent is true, and then parent must be non-null because addView is called on
    // it.
    View root = inflater.inflate(R.layout.acty_cash_shopping_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CashShoppingDetailBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the first missing view for the error message.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first missing id, so if both cl_buy_item and
      // tv_item_name are absent, the exception names only cl_buy_item.
      id = R.id.cl_buy_item;
      ConstraintLayout clBuyItem = ViewBindings.findChildViewById(rootView, id);
      if (clBuyItem == null) {
        break missingId;
      }

      id = R.id.cl_item_price_main;
      ConstraintLayout clItemPriceMain = ViewBindings.findChildViewById(rootView, id);
      if (clItemPriceMain == null) {
        break missingId;
      }

      id = R.id.cl_product_contents;
      ConstraintLayout clProductContents = ViewBindings.findChildViewById(rootView, id);
      if (clProductContents == null) {
        break missingId;
      }

      id = R.id.cl_product_extra_info;
      ConstraintLayout clProductExtraInfo = ViewBindings.findChildViewById(rootView, id);
      if (clProductExtraInfo == null) {
        break missingId;
      }

      id = R.id.cl_product_image_bg;
      ConstraintLayout clProductImageBg = ViewBindings.findChildViewById(rootView, id);
      if (clProductImageBg == null) {
        break missingId;
      }

      id = R.id.cl_product_info;
      ConstraintLayout clProductInfo = ViewBindings.findChildViewById(rootView, id);
      if (clProductInfo == null) {
        break missingId;
      }

      // This is not a lookup: the root itself must be a ConstraintLayout, or this cast throws
      // ClassCastException before any later id is checked.
      ConstraintLayout contentRoot = (ConstraintLayout) rootView;

      id = R.id.iv_item_price_icon;
      ImageView ivItemPriceIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivItemPriceIcon == null) {
        break missingId;
      }

      id = R.id.iv_product_image;
      ImageView productImage = ViewBindings.findChildViewById(rootView, id);
      if (productImage == null) {
        break missingId;
      }

      id = R.id.iv_product_sale;
      ImageView productSale = ViewBindings.findChildViewById(rootView, id);
      if (productSale == null) {
        break missingId;
      }

      id = R.id.llSearchBar;
      TitleView searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.progressArea;
      // Fetched as a plain View because it is only handed to ProgressAreaBinding.bind, which
      // builds the nested binding from it right after the null check.
      View progressArea = ViewBindings.findChildViewById(rootView, id);
      if (progressArea == null) {
        break missingId;
      }
      ProgressAreaBinding binding_progressArea = ProgressAreaBinding.bind(progressArea);

      id = R.id.sv_main_contensts;
      // The lookup is generic, so if a view with this id exists but is not a ScrollView, the
      // assignment throws ClassCastException instead of the missing-view exception.
      ScrollView svMainContensts = ViewBindings.findChildViewById(rootView, id);
      if (svMainContensts == null) {
        break missingId;
      }

      id = R.id.tv_item_before_sale_price;
      NaviTextView itemBeforeSalePrice = ViewBindings.findChildViewById(rootView, id);
      if (itemBeforeSalePrice == null) {
        break missingId;
      }

      id = R.id.tv_item_brand;
      NaviTextView itemBrand = ViewBindings.findChildViewById(rootView, id);
      if (itemBrand == null) {
        break missingId;
      }

      id = R.id.tv_item_name;
      NaviTextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.tv_item_price;
      NaviTextView itemPrice = ViewBindings.findChildViewById(rootView, id);
      if (itemPrice == null) {
        break missingId;
      }

      id = R.id.tv_product_description_msg_1;
      NaviTextView productDescriptionMsg1 = ViewBindings.findChildViewById(rootView, id);
      if (productDescriptionMsg1 == null) {
        break missingId;
      }

      id = R.id.vDivideTop;
      View vDivideTop = ViewBindings.findChildViewById(rootView, id);
      if (vDivideTop == null) {
        break missingId;
      }

      id = R.id.vDividerCenter;
      View dividerCenter = ViewBindings.findChildViewById(rootView, id);
      if (dividerCenter == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded, so no field of the result is null; rootView and
      // contentRoot receive the same object.
      return new CashShoppingDetailBinding((ConstraintLayout) rootView, clBuyItem, clItemPriceMain,
          clProductContents, clProductExtraInfo, clProductImageBg, clProductInfo, contentRoot,
          ivItemPriceIcon, productImage, productSale, searchBar, binding_progressArea,
          svMainContensts, itemBeforeSalePrice, itemBrand, itemName, itemPrice,
          productDescriptionMsg1, vDivideTop, dividerCenter);
    }
    // id still holds the resource whose lookup failed, and getResourceName turns it into a full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
