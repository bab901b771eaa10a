/*
 * Gives typed access to the views of the custom_dlg_title layout: a constraint root, two
 * guidelines, a content container and five text views. inflate creates the layout from the
 * resource and passes the root to bind, and bind can also wrap a root inflated elsewhere. bind
 * looks up the eight children in a fixed order and builds the instance only when every one is
 * found. Otherwise it throws, naming the first missing id.
 */
package com.pritabex.melvotor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritabex.melvotor.R;

import air.component.NaviTextView;

public final class CustomDlgTitleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The guidelines are required like any other child, so a layout without either one fails in
   * bind.
   */
  @NonNull
  public final Guideline LeftGuideline;

  @NonNull
  public final Guideline RightGuideline;

  @NonNull
  public final ConstraintLayout clContents;

  @NonNull
  public final NaviTextView tvContents1;

  @NonNull
  public final NaviTextView tvContents2;

  @NonNull
  public final NaviTextView tvNegativeBtn;

  @NonNull
  public final NaviTextView tvPositiveBtn;

  @NonNull
  public final NaviTextView tvTitle;

  public CustomDlgTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline LeftGuideline, @NonNull Guideline RightGuideline,
      @NonNull ConstraintLayout clContents, @NonNull NaviTextView tvContents1,
      @NonNull NaviTextView tvContents2, @NonNull NaviTextView tvNegativeBtn,
      @NonNull NaviTextView tvPositiveBtn, @NonNull NaviTextView tvTitle) {
    this.rootView = rootView;
    this.LeftGuideline = LeftGuideline;
    this.RightGuideline = RightGuideline;
    this.clContents = clContents;
    this.tvContents1 = tvContents1;
    this.tvContents2 = tvContents2;
    this.tvNegativeBtn = tvNegativeBtn;
    this.tvPositiveBtn = tvPositiveBtn;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout attributes get no container to resolve against
   * and nothing is attached.
   */
  @NonNull
  public static CustomDlgTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomDlgTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create matching layout params. The false flag
    // defers attaching to the explicit addView below, which throws if attachToParent is true and
    // parent is null.
    View root = inflater.inflate(R.layout.custom_dlg_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomDlgTitleBinding bind(@NonNull View rootView) {
    int id;
    // A labeled block stands in for nested ifs. Any failed lookup breaks out with id still set to
    // that view's id, and control falls to the error path after the block.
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

      id = R.id.clContents;
      ConstraintLayout clContents = ViewBindings.findChildViewById(rootView, id);
      if (clContents == null) {
        break missingId;
      }

      id = R.id.tvContents1;
      NaviTextView tvContents1 = ViewBindings.findChildViewById(rootView, id);
      if (tvContents1 == null) {
        break missingId;
      }

      id = R.id.tvContents2;
      NaviTextView tvContents2 = ViewBindings.findChildViewById(rootView, id);
      if (tvContents2 == null) {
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

      id = R.id.tvTitle;
      NaviTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; a root of another type raises
      // ClassCastException here.
      return new CustomDlgTitleBinding((ConstraintLayout) rootView, LeftGuideline, RightGuideline,
          clContents, tvContents1, tvContents2, tvNegativeBtn, tvPositiveBtn, tvTitle);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message names
    // the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
