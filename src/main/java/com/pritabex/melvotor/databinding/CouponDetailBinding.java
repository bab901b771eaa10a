/*
 * Binds the coupon detail screen layout, giving typed access to its product containers, image,
 * title bar, scroll area, text fields, dividers and an included progress area. inflate creates the
 * layout from R.layout.acty_coupon_detail and passes it to bind. bind checks each required child
 * in a fixed order, and the first missing one aborts with an exception naming its resource. Every
 * field is final and is set once in the constructor.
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

public final class CouponDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clProductContents;

  @NonNull
  public final ConstraintLayout clProductExtraInfo;

  @NonNull
  public final ConstraintLayout clProductImageBg;

  @NonNull
  public final ConstraintLayout clProductInfo;

  @NonNull
  public final ConstraintLayout clReSendItem;

  /**
   * Filled in bind by casting the root, not by an id lookup.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView ivProductImage;

  /**
   * Found under R.id.llSearchBar, so the field name and the id differ.
   */
  @NonNull
  public final TitleView searchBar;

  /**
   * A nested binding for the included progress layout rather than a view; its root is the view
   * found under R.id.progressArea.
   */
  @NonNull
  public final ProgressAreaBinding progressArea;

  /**
   * Located under R.id.sv_main_contensts.
   */
  @NonNull
  public final ScrollView contentScrollView;

  @NonNull
  public final NaviTextView brandText;

  @NonNull
  public final NaviTextView expireDateText;

  @NonNull
  public final NaviTextView nameText;

  @NonNull
  public final NaviTextView descriptionMsg1Text;

  @NonNull
  public final NaviTextView reSendItemText;

  @NonNull
  public final NaviTextView reSendItemSubText;

  /**
   * divideTopView is found under R.id.vDivideTop and dividerCenterView under R.id.vDividerCenter.
   */
  @NonNull
  public final View divideTopView;

  @NonNull
  public final View dividerCenterView;

  public CouponDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clProductContents, @NonNull ConstraintLayout clProductExtraInfo,
      @NonNull ConstraintLayout clProductImageBg, @NonNull ConstraintLayout clProductInfo,
      @NonNull ConstraintLayout clReSendItem, @NonNull ConstraintLayout rootLayout,
      @NonNull ImageView ivProductImage, @NonNull TitleView searchBar,
      @NonNull ProgressAreaBinding progressArea, @NonNull ScrollView contentScrollView,
      @NonNull NaviTextView brandText, @NonNull NaviTextView expireDateText,
      @NonNull NaviTextView nameText, @NonNull NaviTextView descriptionMsg1Text,
      @NonNull NaviTextView reSendItemText, @NonNull NaviTextView reSendItemSubText,
      @NonNull View divideTopView, @NonNull View dividerCenterView) {
    this.rootView = rootView;
    this.clProductContents = clProductContents;
    this.clProductExtraInfo = clProductExtraInfo;
    this.clProductImageBg = clProductImageBg;
    this.clProductInfo = clProductInfo;
    this.clReSendItem = clReSendItem;
    this.rootLayout = rootLayout;
    this.ivProductImage = ivProductImage;
    this.searchBar = searchBar;
    this.progressArea = progressArea;
    this.contentScrollView = contentScrollView;
    this.brandText = brandText;
    this.expireDateText = expireDateText;
    this.nameText = nameText;
    this.descriptionMsg1Text = descriptionMsg1Text;
    this.reSendItemText = reSendItemText;
    this.reSendItemSubText = reSendItemSubText;
    this.divideTopView = divideTopView;
    this.dividerCenterView = dividerCenterView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // This is the same object as rootLayout; both refer to the inflated layout root.
    return rootView;
  }

  @NonNull
  public static CouponDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form passes a null parent, so no parent supplies LayoutParams for the root
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CouponDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout resource is acty_coupon_detail, a name this class does not follow; parent must be
    // non-null when attachToParent is true, because addView is called on it directly.
    View root = inflater.inflate(R.layout.acty_coupon_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CouponDetailBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so that a missing view can be reported by resource name.
    int id;
    missingId: {
      // Lookup order decides which id is reported when several are missing: if both
      // cl_product_contents and tv_item_name are absent, the exception names cl_product_contents.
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

      id = R.id.cl_re_send_item;
      ConstraintLayout clReSendItem = ViewBindings.findChildViewById(rootView, id);
      if (clReSendItem == null) {
        break missingId;
      }

      // The cast comes after five successful lookups; a root that is not a ConstraintLayout throws
      // ClassCastException here even if those earlier children were found.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.iv_product_image;
      ImageView ivProductImage = ViewBindings.findChildViewById(rootView, id);
      if (ivProductImage == null) {
        break missingId;
      }

      id = R.id.llSearchBar;
      TitleView searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.progressArea;
      // Held as a plain View so the null check runs before ProgressAreaBinding.bind receives it.
      View progressArea = ViewBindings.findChildViewById(rootView, id);
      if (progressArea == null) {
        break missingId;
      }
      ProgressAreaBinding binding_progressArea = ProgressAreaBinding.bind(progressArea);

      id = R.id.sv_main_contensts;
      ScrollView contentScrollView = ViewBindings.findChildViewById(rootView, id);
      if (contentScrollView == null) {
        break missingId;
      }

      id = R.id.tv_item_brand;
      NaviTextView brandText = ViewBindings.findChildViewById(rootView, id);
      if (brandText == null) {
        break missingId;
      }

      id = R.id.tv_item_expire_date;
      NaviTextView expireDateText = ViewBindings.findChildViewById(rootView, id);
      if (expireDateText == null) {
        break missingId;
      }

      id = R.id.tv_item_name;
      NaviTextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tv_product_description_msg_1;
      NaviTextView descriptionMsg1Text = ViewBindings.findChildViewById(rootView, id);
      if (descriptionMsg1Text == null) {
        break missingId;
      }

      id = R.id.tv_re_send_item;
      NaviTextView reSendItemText = ViewBindings.findChildViewById(rootView, id);
      if (reSendItemText == null) {
        break missingId;
      }

      id = R.id.tv_re_send_item_sub;
      NaviTextView reSendItemSubText = ViewBindings.findChildViewById(rootView, id);
      if (reSendItemSubText == null) {
        break missingId;
      }

      id = R.id.vDivideTop;
      View divideTopView = ViewBindings.findChildViewById(rootView, id);
      if (divideTopView == null) {
        break missingId;
      }

      id = R.id.vDividerCenter;
      View dividerCenterView = ViewBindings.findChildViewById(rootView, id);
      if (dividerCenterView == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order; many arguments share the type
      // ConstraintLayout or NaviTextView, so swapping two of the same type would still compile.
      return new CouponDetailBinding((ConstraintLayout) rootView, clProductContents,
          clProductExtraInfo, clProductImageBg, clProductInfo, clReSendItem, rootLayout,
          ivProductImage, searchBar, binding_progressArea, contentScrollView, brandText,
          expireDateText, nameText, descriptionMsg1Text, reSendItemText, reSendItemSubText,
          divideTopView, dividerCenterView);
    }
    // id still holds the failing lookup, and getResourceName turns it into the package:type/entry
    // form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
