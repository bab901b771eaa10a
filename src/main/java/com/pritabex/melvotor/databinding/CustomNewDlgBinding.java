/*
 * Ties the views of the custom dialog layout to final fields of one binding object: three inner
 * ConstraintLayouts, an image, a Lottie animation view and two text views. inflate creates the
 * view tree and calls bind. bind checks each required child in order and builds the binding only
 * when all are present. Otherwise it throws a NullPointerException naming the first absent ID.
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

import com.airbnb.lottie.LottieAnimationView;
import com.pritabex.melvotor.R;

import air.component.NaviTextView;

public final class CustomNewDlgBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout dlgBackgroundLayout;

  @NonNull
  public final ConstraintLayout dlgContentLayout;

  @NonNull
  public final ConstraintLayout dlgPositiveLayout;

  @NonNull
  public final ImageView dlgImage;

  /**
   * Comes from the Lottie library; bind requires it just like the plain views, so a layout without
   * this animation view cannot be bound.
   */
  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final NaviTextView oneLineText;

  @NonNull
  public final NaviTextView twoLineText;

  /**
   * Every argument is stored as given; bind is the only caller shown, and it supplies the views in
   * this exact positional order.
   */
  public CustomNewDlgBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ConstraintLayout dlgBackgroundLayout,
      @NonNull ConstraintLayout dlgContentLayout,
      @NonNull ConstraintLayout dlgPositiveLayout, @NonNull ImageView dlgImage,
      @NonNull LottieAnimationView lottieView, @NonNull NaviTextView oneLineText,
      @NonNull NaviTextView twoLineText) {
    this.rootLayout = rootLayout;
    this.dlgBackgroundLayout = dlgBackgroundLayout;
    this.dlgContentLayout = dlgContentLayout;
    this.dlgPositiveLayout = dlgPositiveLayout;
    this.dlgImage = dlgImage;
    this.lottieView = lottieView;
    this.oneLineText = oneLineText;
    this.twoLineText = twoLineText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static CustomNewDlgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomNewDlgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the dialog root while attaching is put off; when
    // attachToParent is true, the root is then added to parent once.
    View root = inflater.inflate(R.layout.custom_new_dlg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomNewDlgBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by name.
    int id;
    // The break statements inside leave this block early and carry the failing ID in id down to
    // the throw.
    missingId: {
      id = R.id.cl_new_dlg_bg_main;
      ConstraintLayout dlgBackgroundLayout = ViewBindings.findChildViewById(rootView, id);
      if (dlgBackgroundLayout == null) {
        break missingId;
      }

      id = R.id.cl_new_dlg_content;
      ConstraintLayout dlgContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (dlgContentLayout == null) {
        break missingId;
      }

      id = R.id.cl_new_dlg_positive;
      ConstraintLayout dlgPositiveLayout = ViewBindings.findChildViewById(rootView, id);
      if (dlgPositiveLayout == null) {
        break missingId;
      }

      id = R.id.iv_new_dlg_img;
      ImageView dlgImage = ViewBindings.findChildViewById(rootView, id);
      if (dlgImage == null) {
        break missingId;
      }

      id = R.id.new_dlg_lottie_view;
      LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      id = R.id.tv_new_dlg_one_line;
      NaviTextView oneLineText = ViewBindings.findChildViewById(rootView, id);
      if (oneLineText == null) {
        break missingId;
      }

      id = R.id.tv_new_dlg_two_line;
      NaviTextView twoLineText = ViewBindings.findChildViewById(rootView, id);
      if (twoLineText == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the cast of the root to ConstraintLayout
      // throws a ClassCastException if the layout's root is another type.
      return new CustomNewDlgBinding((ConstraintLayout) rootView, dlgBackgroundLayout,
          dlgContentLayout, dlgPositiveLayout, dlgImage, lottieView, oneLineText, twoLineText);
    }
    // getResourceName turns id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
