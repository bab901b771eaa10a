/*
 * Wraps the acty_cash_offerwall layout so callers reach its views through typed final fields
 * instead of repeated id lookups. Callers either inflate the layout, which passes the new root to
 * bind, or hand an existing root straight to bind. bind looks up each required view by id in a
 * fixed order and wraps the ad view in its own nested binding. It throws on the first id it cannot
 * find, so a returned binding has every field set.
 */
package com.pritabex.melvotor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvotor.common.component.titleview.TitleView;
import com.pritabex.melvotor.R;

public final class CashOfferwallBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cashOfferwallLayout;

  /**
   * Holds the same object as rootView, because bind takes it from the root by a cast rather than
   * by an id lookup.
   */
  @NonNull
  public final ConstraintLayout contentsLayout;

  @NonNull
  public final TitleView searchBar;

  /**
   * Nested binding built by SkpAdNativeBinding.bind from the view found under
   * skp_ad_native_layout, rather than the raw view itself.
   */
  @NonNull
  public final SkpAdNativeBinding adBinding;

  @NonNull
  public final View vDivideTop;

  @NonNull
  public final View vDivider;

  public CashOfferwallBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cashOfferwallLayout, @NonNull ConstraintLayout contentsLayout,
      @NonNull TitleView searchBar, @NonNull SkpAdNativeBinding adBinding,
      @NonNull View vDivideTop, @NonNull View vDivider) {
    this.rootView = rootView;
    this.cashOfferwallLayout = cashOfferwallLayout;
    this.contentsLayout = contentsLayout;
    this.searchBar = searchBar;
    this.adBinding = adBinding;
    this.vDivideTop = vDivideTop;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static CashOfferwallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CashOfferwallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root from it, while false keeps
    // the root detached so that attaching happens only below, and only when asked.
    View root = inflater.inflate(R.layout.acty_cash_offerwall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CashOfferwallBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block with id still holding the id that failed, so the
    // code after the block names the first missing view in lookup order, and later ids are never
    // checked.
    missingId: {
      id = R.id.cl_offerwall;
      ConstraintLayout cashOfferwallLayout = ViewBindings.findChildViewById(rootView, id);
      if (cashOfferwallLayout == null) {
        break missingId;
      }

      // The root doubles as contentsLayout; if the inflated root is not a ConstraintLayout this
      // cast throws ClassCastException, and it runs only after cl_offerwall was found.
      ConstraintLayout contentsLayout = (ConstraintLayout) rootView;

      id = R.id.llSearchBar;
      TitleView searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.skp_ad_native_layout;
      View adBinding = ViewBindings.findChildViewById(rootView, id);
      if (adBinding == null) {
        break missingId;
      }
      SkpAdNativeBinding skpAdNativeLayoutBinding = SkpAdNativeBinding.bind(adBinding);

      id = R.id.vDivideTop;
      View vDivideTop = ViewBindings.findChildViewById(rootView, id);
      if (vDivideTop == null) {
        break missingId;
      }

      id = R.id.v_divider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      return new CashOfferwallBinding((ConstraintLayout) rootView, cashOfferwallLayout, contentsLayout,
          searchBar, skpAdNativeLayoutBinding, vDivideTop, vDivider);
    }
    // getResourceName gives the id in package:type/entry form, so a missing search bar is reported
    // with an entry of llSearchBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
