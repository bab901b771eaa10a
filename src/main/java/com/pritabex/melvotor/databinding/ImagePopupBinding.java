/*
 * Holds typed, final references to the views of the image popup layout, whose root is an
 * ImagePopupLayer. The inflate overloads build the layout and hand its root to bind. bind finds
 * six children by id, two ConstraintLayout containers, an ImageView and three NaviTextViews, and
 * constructs the binding only when all are present. The first missing child stops the search and
 * is reported by resource name in a NullPointerException.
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

import com.melvotor.activities.map.adapter.ImagePopupLayer;
import com.pritabex.melvotor.R;

import air.component.NaviTextView;

public final class ImagePopupBinding implements ViewBinding {
  /**
   * Kept as the narrow ImagePopupLayer type for getRootView, while getRoot widens it to View to
   * satisfy ViewBinding.
   */
  @NonNull
  public final ImagePopupLayer rootView;

  @NonNull
  public final ConstraintLayout clButton;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final NaviTextView tvBottmButton;

  @NonNull
  public final NaviTextView tvNegativeBtn;

  @NonNull
  public final NaviTextView tvPositiveBtn;

  public ImagePopupBinding(@NonNull ImagePopupLayer rootView, @NonNull ConstraintLayout clButton,
      @NonNull ConstraintLayout clMain, @NonNull ImageView ivImage,
      @NonNull NaviTextView tvBottmButton, @NonNull NaviTextView tvNegativeBtn,
      @NonNull NaviTextView tvPositiveBtn) {
    this.rootView = rootView;
    this.clButton = clButton;
    this.clMain = clMain;
    this.ivImage = ivImage;
    this.tvBottmButton = tvBottmButton;
    this.tvNegativeBtn = tvNegativeBtn;
    this.tvPositiveBtn = tvPositiveBtn;
  }

  @NonNull
  public ImagePopupLayer getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ImagePopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImagePopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, so parent only provides layout params; the root is attached by the
    // addView below only when attachToParent is true.
    View root = inflater.inflate(R.layout.image_popup_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImagePopupBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookup order decides which id is reported when several are missing. If clMain and ivImage
    // are both absent, id stops at clMain and ivImage is never searched.
    missingId: {
      id = R.id.clButton;
      ConstraintLayout clButton = ViewBindings.findChildViewById(rootView, id);
      if (clButton == null) {
        break missingId;
      }

      id = R.id.clMain;
      ConstraintLayout clMain = ViewBindings.findChildViewById(rootView, id);
      if (clMain == null) {
        break missingId;
      }

      id = R.id.ivImage;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tv_bottmButton;
      NaviTextView tvBottmButton = ViewBindings.findChildViewById(rootView, id);
      if (tvBottmButton == null) {
        break missingId;
      }

      id = R.id.tvNegativeBtn;
      NaviTextView tvNegativeBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvNegativeBtn == null) {
        break missingId;
      }

      id = R.id.tvPositiveBtn;
      NaviTextView tvPositiveBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvPositiveBtn == null) {
        break missingId;
      }

      // The cast to ImagePopupLayer happens only after all six children are found, so a root of
      // another class throws ClassCastException here.
      return new ImagePopupBinding((ImagePopupLayer) rootView, clButton, clMain, ivImage,
          tvBottmButton, tvNegativeBtn, tvPositiveBtn);
    }
    // Reached only by a break; id still holds the id that was not found, turned into its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
