/*
 * Gives typed access to the views of the custom_onair_dlg layout, whose name differs from the
 * class name, so look for that file when editing the layout. inflate creates the layout and hands
 * its root to bind. bind looks up eight required views, including two guidelines, in a fixed
 * order, and either builds the binding or throws for the first one it cannot find. The root must
 * be a ConstraintLayout, which getRoot returns.
 */
package com.pritabex.melvotor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritabex.melvotor.R;

import air.component.NaviTextView;

public final class OnAirDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The guideline fields keep the capitalised names of their layout ids. Guidelines are required
   * like any other view, so removing one from the layout makes bind throw.
   */
  @NonNull
  public final Guideline LeftGuideline;

  @NonNull
  public final Guideline RightGuideline;

  @NonNull
  public final ConstraintLayout clBottomBtnMain;

  @NonNull
  public final ImageView ivContents;

  @NonNull
  public final NaviTextView tvContents;

  @NonNull
  public final NaviTextView tvNegativeBtn;

  @NonNull
  public final NaviTextView tvPositiveBtn;

  @NonNull
  public final NaviTextView tvSubContents;

  public OnAirDialogBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline LeftGuideline,
      @NonNull Guideline RightGuideline, @NonNull ConstraintLayout clBottomBtnMain,
      @NonNull ImageView ivContents, @NonNull NaviTextView tvContents,
      @NonNull NaviTextView tvNegativeBtn, @NonNull NaviTextView tvPositiveBtn,
      @NonNull NaviTextView tvSubContents) {
    this.rootView = rootView;
    this.LeftGuideline = LeftGuideline;
    this.RightGuideline = RightGuideline;
    this.clBottomBtnMain = clBottomBtnMain;
    this.ivContents = ivContents;
    this.tvContents = tvContents;
    this.tvNegativeBtn = tvNegativeBtn;
    this.tvPositiveBtn = tvPositiveBtn;
    this.tvSubContents = tvSubContents;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnAirDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching, so the root's layout
    // attributes are not applied against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnAirDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false so that the inflater returns the layout root, not the
    // parent. Attaching, if requested, happens on the next line, and a null parent then throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.custom_onair_dlg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnAirDialogBinding bind(@NonNull View rootView) {
    // Each lookup first stores its id here, so after a break this variable identifies the first
    // view that was not found. Views later in the order are never checked.
    int id;
    missingId: {
      id = R.id.LeftGuideline;
      Guideline LeftGuideline = ViewBindings.findChildViewById(rootView, id);
      if (LeftGuideline == null) {
        break missingId;
      }

      id = R.id.RightGuideline;
      Guideline RightGuideline = ViewBindings.findChildViewById(rootView, id);
      if (RightGuideline == null) {
        break missingId;
      }

      id = R.id.cl_bottom_btn_main;
      ConstraintLayout clBottomBtnMain = ViewBindings.findChildViewById(rootView, id);
      if (clBottomBtnMain == null) {
        break missingId;
      }

      id = R.id.ivContents;
      ImageView ivContents = ViewBindings.findChildViewById(rootView, id);
      if (ivContents == null) {
        break missingId;
      }

      id = R.id.tvContents;
      NaviTextView tvContents = ViewBindings.findChildViewById(rootView, id);
      if (tvContents == null) {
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

      id = R.id.tvSubContents;
      NaviTextView tvSubContents = ViewBindings.findChildViewById(rootView, id);
      if (tvSubContents == null) {
        break missingId;
      }

      // The cast runs only after every lookup succeeded and throws ClassCastException if the
      // layout's root is not a ConstraintLayout.
      return new OnAirDialogBinding((ConstraintLayout) rootView, LeftGuideline, RightGuideline,
          clBottomBtnMain, ivContents, tvContents, tvNegativeBtn, tvPositiveBtn, tvSubContents);
    }
    // Example: if both guidelines and cl_bottom_btn_main are found but ivContents is not, id
    // equals R.id.ivContents and the message ends with package:id/ivContents.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
