package com.pritabex.melvotor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvotor.common.component.titleview.TitleView;
import com.pritabex.melvotor.R;

import air.component.NaviTextView;

public final class CashShoppingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView coinImage;

  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final View divideTop;

  @NonNull
  public final ConstraintLayout emptyShoppingListLayout;

  @NonNull
  public final ImageView emptyShoppingImage;

  @NonNull
  public final NaviTextView emptyShoppingMessage;

  /**
   * This field and progressArea hold nested bindings over included views, so the views inside them
   * are reached through these objects, not through fields of this class.
   */
  @NonNull
  public final SkpAdNativeBinding nativeAdLayout;

  @NonNull
  public final ProgressAreaBinding progressArea;

  @NonNull
  public final RecyclerView shoppingItemList;

  @NonNull
  public final TitleView searchBar;

  @NonNull
  public final ConstraintLayout shoppingContentsLayout;

  @NonNull
  public final ConstraintLayout shoppingUseableInfoLayout;

  @NonNull
  public final NaviTextView useableCash;

  @NonNull
  public final NaviTextView useableTitle;

  /**
   * Parameter order differs from field order, and five parameters are ConstraintLayout and three
   * are NaviTextView. If bind passes two same-typed arguments in the wrong order, the code still
   * compiles and binds the wrong view, so keep the call in bind in step with this list.
   */
  public CashShoppingBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ConstraintLayout emptyShoppingListLayout,
      @NonNull ConstraintLayout shoppingContentsLayout,
      @NonNull ConstraintLayout shoppingUseableInfoLayout,
      @NonNull ConstraintLayout containerLayout, @NonNull ImageView coinImage,
      @NonNull ImageView emptyShoppingImage, @NonNull TitleView searchBar,
      @NonNull ProgressAreaBinding progressArea, @NonNull RecyclerView shoppingItemList,
      @NonNull SkpAdNativeBinding nativeAdLayout, @NonNull NaviTextView emptyShoppingMessage,
      @NonNull NaviTextView useableCash, @NonNull NaviTextView useableTitle,
      @NonNull View divideTop) {
    this.rootLayout = rootLayout;
    this.emptyShoppingListLayout = emptyShoppingListLayout;
    this.shoppingContentsLayout = shoppingContentsLayout;
    this.shoppingUseableInfoLayout = shoppingUseableInfoLayout;
    this.containerLayout = containerLayout;
    this.coinImage = coinImage;
    this.emptyShoppingImage = emptyShoppingImage;
    this.searchBar = searchBar;
    this.progressArea = progressArea;
    this.shoppingItemList = shoppingItemList;
    this.nativeAdLayout = nativeAdLayout;
    this.emptyShoppingMessage = emptyShoppingMessage;
    this.useableCash = useableCash;
    this.useableTitle = useableTitle;
    this.divideTop = divideTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static CashShoppingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CashShoppingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null because addView is called on it; with
    // false, parent only supplies layout params.
    View root = inflater.inflate(R.layout.acty_cash_shopping, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CashShoppingBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before it searches, and a null result breaks out of this labeled block to
    // the throw below. Example: if only tv_useable_cash is missing, all earlier lookups succeed,
    // id equals R.id.tv_useable_cash, tv_useable_title and vDivideTop are never checked, and the
    // exception names tv_useable_cash.
    missingId: {
      id = R.id.cl_empty_shopping_list;
      View emptyShoppingListLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyShoppingListLayout == null) {
        break missingId;
      }
      // The cast expects a ConstraintLayout under this id; any other view type throws
      // ClassCastException here instead of the missing-view exception.
      ConstraintLayout binding_emptyShoppingListLayout = (ConstraintLayout) emptyShoppingListLayout;

      id = R.id.cl_shopping_contents;
      View shoppingContentsLayout = ViewBindings.findChildViewById(rootView, id);
      if (shoppingContentsLayout == null) {
        break missingId;
      }
      ConstraintLayout binding_shoppingContentsLayout = (ConstraintLayout) shoppingContentsLayout;

      id = R.id.cl_shopping_useable_info;
      View shoppingUseableInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (shoppingUseableInfoLayout == null) {
        break missingId;
      }
      ConstraintLayout binding_shoppingUseableInfoLayout = (ConstraintLayout) shoppingUseableInfoLayout;

      // The root itself serves as containerLayout. This cast runs only after the three section
      // lookups succeed, so a missing section is reported before a wrong root type.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      id = R.id.iv_coin_image;
      ImageView coinImage = ViewBindings.findChildViewById(rootView, id);
      if (coinImage == null) {
        break missingId;
      }

      id = R.id.iv_empty_shopping_image;
      ImageView emptyShoppingImage = ViewBindings.findChildViewById(rootView, id);
      if (emptyShoppingImage == null) {
        break missingId;
      }

      id = R.id.llSearchBar;
      View searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }
      TitleView binding_searchBar = (TitleView) searchBar;

      id = R.id.progressArea;
      View progressArea = ViewBindings.findChildViewById(rootView, id);
      if (progressArea == null) {
        break missingId;
      }
      // Only the included view is found here; the views inside it are resolved by
      // ProgressAreaBinding.bind, not by this method.
      ProgressAreaBinding binding_progressArea = ProgressAreaBinding.bind(progressArea);

      id = R.id.rv_shopping_item;
      RecyclerView shoppingItemList = ViewBindings.findChildViewById(rootView, id);
      if (shoppingItemList == null) {
        break missingId;
      }

      id = R.id.skp_ad_native_layout;
      View nativeAdLayout = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdLayout == null) {
        break missingId;
      }
      SkpAdNativeBinding binding_nativeAdLayout = SkpAdNativeBinding.bind(nativeAdLayout);

      id = R.id.tv_empty_shopping_msg;
      // The generic lookup casts to the declared type on assignment, so a view of another class
      // under this id fails with ClassCastException.
      NaviTextView emptyShoppingMessage = ViewBindings.findChildViewById(rootView, id);
      if (emptyShoppingMessage == null) {
        break missingId;
      }

      id = R.id.tv_useable_cash;
      NaviTextView useableCash = ViewBindings.findChildViewById(rootView, id);
      if (useableCash == null) {
        break missingId;
      }

      id = R.id.tv_useable_title;
      NaviTextView useableTitle = ViewBindings.findChildViewById(rootView, id);
      if (useableTitle == null) {
        break missingId;
      }

      id = R.id.vDivideTop;
      // divideTop is kept as a plain View with no cast, so any view class under this id is
      // accepted.
      View divideTop = ViewBindings.findChildViewById(rootView, id);
      if (divideTop == null) {
        break missingId;
      }

      // containerLayout fills both the rootLayout and containerLayout parameters, so getRoot and
      // containerLayout return the same object.
      return new CashShoppingBinding(containerLayout, binding_emptyShoppingListLayout,
          binding_shoppingContentsLayout, binding_shoppingUseableInfoLayout, containerLayout,
          coinImage, emptyShoppingImage, binding_searchBar, binding_progressArea, shoppingItemList,
          binding_nativeAdLayout, emptyShoppingMessage, useableCash, useableTitle, divideTop);
    }
    // getResourceName gives a name of the form package:id/entry, for example ending in
    // id/vDivideTop when only the divider is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
