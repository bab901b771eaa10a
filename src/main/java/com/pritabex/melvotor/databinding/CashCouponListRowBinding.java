/*
 * Binds the view tree of R.layout.cash_coupon_list_row to typed, final fields. inflate builds the
 * tree and passes its root to bind. bind looks up each required child by id in a fixed order. It
 * then either builds the holder through the constructor or throws, naming the first id it could
 * not find. bind can also be called directly on a view inflated elsewhere, so all lookups happen
 * once and later access goes through the fields.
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

public final class CashCouponListRowBinding implements ViewBinding {
  /**
   * The layout's outermost view, taken from rootView itself rather than found by id; getRoot and
   * getRootLayout both return it.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout contentsLayout;

  @NonNull
  public final ConstraintLayout itemIconLayout;

  @NonNull
  public final ImageView expiredIcon;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final ImageView thumbnailIcon;

  @NonNull
  public final ImageView useCompletedIcon;

  @NonNull
  public final NaviTextView itemBrand;

  @NonNull
  public final NaviTextView itemEndDate;

  @NonNull
  public final NaviTextView itemName;

  /**
   * Typed as plain View, so bind accepts a view of any class under R.id.vDivider; only its
   * presence is required.
   */
  @NonNull
  public final View divider;

  /**
   * Stores the views exactly as passed and checks nothing, so only bind guarantees they are
   * non-null and belong to one tree.
   */
  public CashCouponListRowBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout contentsLayout, @NonNull ConstraintLayout itemIconLayout,
      @NonNull ImageView expiredIcon, @NonNull ImageView searchIcon,
      @NonNull ImageView thumbnailIcon, @NonNull ImageView useCompletedIcon,
      @NonNull NaviTextView itemBrand, @NonNull NaviTextView itemEndDate,
      @NonNull NaviTextView itemName, @NonNull View divider) {
    this.root = root;
    this.contentsLayout = contentsLayout;
    this.itemIconLayout = itemIconLayout;
    this.expiredIcon = expiredIcon;
    this.searchIcon = searchIcon;
    this.thumbnailIcon = thumbnailIcon;
    this.useCompletedIcon = useCompletedIcon;
    this.itemBrand = itemBrand;
    this.itemEndDate = itemEndDate;
    this.itemName = itemName;
    this.divider = divider;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  /**
   * Returns the same object as getRoot, typed as ConstraintLayout so callers need no cast for
   * layout-specific calls.
   */
  @NonNull
  public ConstraintLayout getRootLayout() {
    return root;
  }

  @NonNull
  public static CashCouponListRowBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to generate layout params from, so the
    // root's XML layout params are not applied until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CashCouponListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here: parent, when given, only supplies matching layout params.
    // Attaching is left to addView below, so bind always receives the row's own root and not the
    // parent, which attachToRoot true would return.
    View root = inflater.inflate(R.layout.cash_coupon_list_row, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CashCouponListRowBinding bind(@NonNull View rootView) {
    // Any missing required child view breaks out with its id for the error message.
    int id;
    // id is assigned before each lookup, so after a break it still holds the id that failed. Only
    // the first missing view in this order is reported, and the lookups after it never run.
    missingId: {
      id = R.id.cl_contents;
      // The generic result is cast to the declared type at this assignment, so a view of another
      // class under this id throws ClassCastException instead of reaching the null check.
      ConstraintLayout contentsLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentsLayout == null) {
        break missingId;
      }

      id = R.id.cl_item_icon;
      ConstraintLayout itemIconLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemIconLayout == null) {
        break missingId;
      }

      id = R.id.iv_item_expired;
      ImageView expiredIcon = ViewBindings.findChildViewById(rootView, id);
      if (expiredIcon == null) {
        break missingId;
      }

      id = R.id.iv_item_search;
      ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.iv_item_thumbnail;
      ImageView thumbnailIcon = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailIcon == null) {
        break missingId;
      }

      id = R.id.iv_item_use_completed;
      ImageView useCompletedIcon = ViewBindings.findChildViewById(rootView, id);
      if (useCompletedIcon == null) {
        break missingId;
      }

      id = R.id.tv_item_brand;
      NaviTextView itemBrand = ViewBindings.findChildViewById(rootView, id);
      if (itemBrand == null) {
        break missingId;
      }

      id = R.id.tv_item_end_date;
      NaviTextView itemEndDate = ViewBindings.findChildViewById(rootView, id);
      if (itemEndDate == null) {
        break missingId;
      }

      id = R.id.tv_item_name;
      NaviTextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.vDivider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout only here, after every child check has passed; a
      // layout whose outermost element is another class fails at this point.
      return new CashCouponListRowBinding((ConstraintLayout) rootView, contentsLayout,
          itemIconLayout, expiredIcon, searchIcon, thumbnailIcon, useCompletedIcon, itemBrand,
          itemEndDate, itemName, divider);
    }
    // Only reached through a break. getResourceName turns the numeric id into its full
    // package:type/entry name, so a missing tv_item_name ends the message with :id/tv_item_name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never get a partly bound row; every field
    // of a returned instance is non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
