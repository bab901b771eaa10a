/*
 * Wraps the acty_coupon_list layout: a ConstraintLayout root whose children include a coupon
 * content area, an empty-state area with an image and a message, a TitleView, a RecyclerView and a
 * top divider. Two included sub-layouts are themselves bound into ProgressAreaBinding and
 * SkpAdNativeBinding. inflate creates the tree and hands it to bind, which resolves each required
 * id in turn, nests the included bindings, and builds the instance only when every lookup
 * succeeds. At the first missing id it stops and throws a NullPointerException naming that
 * resource.
 */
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

public final class CouponListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Nested binding built from the included view with id skp_ad_native_layout, rather than a View
   * itself.
   */
  @NonNull
  public final SkpAdNativeBinding adNativeLayout;

  @NonNull
  public final ConstraintLayout clCouponContents;

  @NonNull
  public final ConstraintLayout emptyCouponLayout;

  /**
   * The same object as rootView, exposed under a second name; bind fills both from the one root
   * view.
   */
  @NonNull
  public final ConstraintLayout contentRoot;

  @NonNull
  public final ImageView ivEmptyCouponImage;

  @NonNull
  public final NaviTextView tvEmptyCouponMsg;

  @NonNull
  public final ProgressAreaBinding progressArea;

  @NonNull
  public final RecyclerView rvCouponList;

  @NonNull
  public final TitleView searchBar;

  @NonNull
  public final View dividerTop;

  /**
   * Parameter order differs from field order, so callers must follow this signature rather than
   * the field list; bind passes its arguments in this order.
   */
  public CouponListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCouponContents, @NonNull ConstraintLayout emptyCouponLayout,
      @NonNull ConstraintLayout contentRoot, @NonNull ImageView ivEmptyCouponImage,
      @NonNull TitleView searchBar, @NonNull ProgressAreaBinding progressArea,
      @NonNull RecyclerView rvCouponList, @NonNull SkpAdNativeBinding adNativeLayout,
      @NonNull NaviTextView tvEmptyCouponMsg, @NonNull View dividerTop) {
    this.rootView = rootView;
    this.adNativeLayout = adNativeLayout;
    this.clCouponContents = clCouponContents;
    this.emptyCouponLayout = emptyCouponLayout;
    this.contentRoot = contentRoot;
    this.ivEmptyCouponImage = ivEmptyCouponImage;
    this.tvEmptyCouponMsg = tvEmptyCouponMsg;
    this.progressArea = progressArea;
    this.rvCouponList = rvCouponList;
    this.searchBar = searchBar;
    this.dividerTop = dividerTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CouponListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CouponListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater still uses parent, when given, to create layout params
    // for the root, and it returns the root rather than parent.
    View root = inflater.inflate(R.layout.acty_coupon_list, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CouponListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.cl_coupon_contents;
      ConstraintLayout clCouponContents = ViewBindings.findChildViewById(rootView, id);
      if (clCouponContents == null) {
        break missingId;
      }

      id = R.id.cl_empty_coupon;
      ConstraintLayout emptyCouponLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyCouponLayout == null) {
        break missingId;
      }

      // contentRoot needs no lookup because it is the root itself. A root that is not a
      // ConstraintLayout fails this cast with ClassCastException before the later ids are checked.
      ConstraintLayout contentRoot = (ConstraintLayout) rootView;

      id = R.id.iv_empty_coupon_image;
      ImageView ivEmptyCouponImage = ViewBindings.findChildViewById(rootView, id);
      if (ivEmptyCouponImage == null) {
        break missingId;
      }

      // Ids are checked in this order, so if both the search bar and the progress area are
      // missing, the error names llSearchBar.
      id = R.id.llSearchBar;
      TitleView searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.progressArea;
      // The included layout is looked up as a plain View, and the view found is then handed to
      // ProgressAreaBinding.bind to build the nested binding.
      View progressArea = ViewBindings.findChildViewById(rootView, id);
      if (progressArea == null) {
        break missingId;
      }
      ProgressAreaBinding binding_progressArea = ProgressAreaBinding.bind(progressArea);

      id = R.id.rvCouponList;
      RecyclerView rvCouponList = ViewBindings.findChildViewById(rootView, id);
      if (rvCouponList == null) {
        break missingId;
      }

      id = R.id.skp_ad_native_layout;
      View skpAdNativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (skpAdNativeLayout == null) {
        break missingId;
      }
      SkpAdNativeBinding binding_skpAdNativeLayout = SkpAdNativeBinding.bind(skpAdNativeLayout);

      id = R.id.tv_empty_coupon_msg;
      NaviTextView tvEmptyCouponMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyCouponMsg == null) {
        break missingId;
      }

      id = R.id.vDivideTop;
      View dividerTop = ViewBindings.findChildViewById(rootView, id);
      if (dividerTop == null) {
        break missingId;
      }

      // clCouponContents and emptyCouponLayout are adjacent arguments of the same type, so swapping
      // them still compiles.
      return new CouponListBinding((ConstraintLayout) rootView, clCouponContents, emptyCouponLayout,
          contentRoot, ivEmptyCouponImage, searchBar, binding_progressArea, rvCouponList,
          binding_skpAdNativeLayout, tvEmptyCouponMsg, dividerTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
