/*
 * Holds the views of the custom_orda_popup_layout resource: a ConstraintLayout root with four
 * nested ConstraintLayouts, three ImageViews, a ShapeableImageView (noStampImage) and four
 * NaviTextViews. The two inflate overloads inflate that resource and hand the root to bind, which
 * can also be called directly on an existing tree. bind resolves all twelve children by id in a
 * fixed order and builds the binding only when every one is found. Otherwise it throws, naming the
 * first one missing.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.pritabex.melvotor.R;

import air.component.NaviTextView;

public final class OrdaPopupBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout existStampLayout;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final ConstraintLayout stampInfoLayout;

  @NonNull
  public final ConstraintLayout stampLayout;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final ShapeableImageView noStampImage;

  @NonNull
  public final ImageView stampInfoImage;

  @NonNull
  public final ImageView stampLogoImage;

  @NonNull
  public final NaviTextView bottomButton;

  @NonNull
  public final NaviTextView stampContent;

  @NonNull
  public final NaviTextView stampInfoAddress;

  @NonNull
  public final NaviTextView stampInfoName;

  public OrdaPopupBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout existStampLayout, @NonNull ConstraintLayout mainLayout,
      @NonNull ConstraintLayout stampInfoLayout, @NonNull ConstraintLayout stampLayout,
      @NonNull ImageView closeImage, @NonNull ShapeableImageView noStampImage,
      @NonNull ImageView stampInfoImage, @NonNull ImageView stampLogoImage,
      @NonNull NaviTextView bottomButton, @NonNull NaviTextView stampContent,
      @NonNull NaviTextView stampInfoAddress, @NonNull NaviTextView stampInfoName) {
    this.rootView = rootView;
    this.existStampLayout = existStampLayout;
    this.mainLayout = mainLayout;
    this.stampInfoLayout = stampInfoLayout;
    this.stampLayout = stampLayout;
    this.closeImage = closeImage;
    this.noStampImage = noStampImage;
    this.stampInfoImage = stampInfoImage;
    this.stampLogoImage = stampLogoImage;
    this.bottomButton = bottomButton;
    this.stampContent = stampContent;
    this.stampInfoAddress = stampInfoAddress;
    this.stampInfoName = stampInfoName;
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach, the same as calling the three-argument form with null
   * and false.
   */
  @NonNull
  public static OrdaPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrdaPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for it. The root is
    // attached, when asked, by the explicit addView, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.custom_orda_popup_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrdaPopupBinding bind(@NonNull View rootView) {
    int id;
    // Every step sets id first, then searches, and a null result breaks out of the labelled block
    // with id still naming that view. For example, if iv_close is absent, the four
    // ConstraintLayouts are found, id holds R.id.iv_close when the break runs, and the later views
    // are never searched.
    missingId: {
      id = R.id.cl_exist_stamp_layout;
      ConstraintLayout existStampLayout = ViewBindings.findChildViewById(rootView, id);
      if (existStampLayout == null) {
        break missingId;
      }

      id = R.id.cl_main;
      ConstraintLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.cl_stamp_info;
      ConstraintLayout stampInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (stampInfoLayout == null) {
        break missingId;
      }

      id = R.id.cl_stamp_layout;
      ConstraintLayout stampLayout = ViewBindings.findChildViewById(rootView, id);
      if (stampLayout == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.iv_no_stamp_image;
      ShapeableImageView noStampImage = ViewBindings.findChildViewById(rootView, id);
      if (noStampImage == null) {
        break missingId;
      }

      id = R.id.iv_stamp_info_image;
      ImageView stampInfoImage = ViewBindings.findChildViewById(rootView, id);
      if (stampInfoImage == null) {
        break missingId;
      }

      id = R.id.iv_stamp_logo;
      ImageView stampLogoImage = ViewBindings.findChildViewById(rootView, id);
      if (stampLogoImage == null) {
        break missingId;
      }

      id = R.id.tv_bottmButton;
      NaviTextView bottomButton = ViewBindings.findChildViewById(rootView, id);
      if (bottomButton == null) {
        break missingId;
      }

      id = R.id.tv_stamp_content;
      NaviTextView stampContent = ViewBindings.findChildViewById(rootView, id);
      if (stampContent == null) {
        break missingId;
      }

      id = R.id.tv_stamp_info_address;
      NaviTextView stampInfoAddress = ViewBindings.findChildViewById(rootView, id);
      if (stampInfoAddress == null) {
        break missingId;
      }

      id = R.id.tv_stamp_info_name;
      NaviTextView stampInfoName = ViewBindings.findChildViewById(rootView, id);
      if (stampInfoName == null) {
        break missingId;
      }

      // The root is cast without a check, so binding a tree whose top view is not a
      // ConstraintLayout throws ClassCastException instead of the missing-view message.
      return new OrdaPopupBinding((ConstraintLayout) rootView, existStampLayout, mainLayout,
          stampInfoLayout, stampLayout, closeImage, noStampImage, stampInfoImage, stampLogoImage,
          bottomButton, stampContent, stampInfoAddress, stampInfoName);
    }
    // getResourceName turns the numeric id into its full resource name for the message. This point
    // is reached only through a break, so id is always the one whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
