/*
 * Binds the custom_single_agreement_dlg layout, a ConstraintLayout root with two guidelines, two
 * barriers, an image and four NaviTextView children. The inflate overloads create the tree and
 * hand the root to bind. Bind looks up all nine children in a fixed order and builds the binding
 * only if each one is found. The first id not found stops the search and becomes the message of a
 * NullPointerException, so a partly filled binding is never returned.
 */
package com.pritabex.melvotor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritabex.melvotor.R;

import air.component.NaviTextView;

public final class CustomSingleAgreementDlgBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Keeps the capitalised name of its id, LeftGuideline; RightGuideline follows the same pattern.
   */
  @NonNull
  public final Guideline LeftGuideline;

  @NonNull
  public final Guideline RightGuideline;

  /**
   * Found under id chk_agreement and typed here as ImageView.
   */
  @NonNull
  public final ImageView agreementCheck;

  @NonNull
  public final Barrier tempBarrier;

  @NonNull
  public final Barrier tempBarrier2;

  /**
   * Found under tv_contents. The three fields below map to tvNegativeBtn, tvPositiveBtn and
   * tv_subContents.
   */
  @NonNull
  public final NaviTextView contentsText;

  @NonNull
  public final NaviTextView negativeButton;

  @NonNull
  public final NaviTextView positiveButton;

  @NonNull
  public final NaviTextView subContentsText;

  /**
   * Assigns fields without checks; only bind ensures each view was found under rootView.
   */
  public CustomSingleAgreementDlgBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline LeftGuideline, @NonNull Guideline RightGuideline,
      @NonNull ImageView agreementCheck, @NonNull Barrier tempBarrier,
      @NonNull Barrier tempBarrier2, @NonNull NaviTextView contentsText,
      @NonNull NaviTextView negativeButton, @NonNull NaviTextView positiveButton,
      @NonNull NaviTextView subContentsText) {
    this.rootView = rootView;
    this.LeftGuideline = LeftGuideline;
    this.RightGuideline = RightGuideline;
    this.agreementCheck = agreementCheck;
    this.tempBarrier = tempBarrier;
    this.tempBarrier2 = tempBarrier2;
    this.contentsText = contentsText;
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
    this.subContentsText = subContentsText;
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
  public static CustomSingleAgreementDlgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomSingleAgreementDlgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params; attaching happens below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.custom_single_agreement_dlg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomSingleAgreementDlgBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    // Trace: if chk_agreement is missing, both guidelines are found, id is set to
    // R.id.chk_agreement, the lookup returns null, and control jumps past the return to the throw.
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

      id = R.id.chk_agreement;
      ImageView agreementCheck = ViewBindings.findChildViewById(rootView, id);
      if (agreementCheck == null) {
        break missingId;
      }

      // Barriers are looked up like any other child, so a missing barrier fails the whole bind.
      id = R.id.temp_barrier;
      Barrier tempBarrier = ViewBindings.findChildViewById(rootView, id);
      if (tempBarrier == null) {
        break missingId;
      }

      id = R.id.temp_barrier2;
      Barrier tempBarrier2 = ViewBindings.findChildViewById(rootView, id);
      if (tempBarrier2 == null) {
        break missingId;
      }

      id = R.id.tv_contents;
      NaviTextView contentsText = ViewBindings.findChildViewById(rootView, id);
      if (contentsText == null) {
        break missingId;
      }

      id = R.id.tvNegativeBtn;
      NaviTextView negativeButton = ViewBindings.findChildViewById(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }

      id = R.id.tvPositiveBtn;
      NaviTextView positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      id = R.id.tv_subContents;
      NaviTextView subContentsText = ViewBindings.findChildViewById(rootView, id);
      if (subContentsText == null) {
        break missingId;
      }

      // The root is cast only after every lookup, so a wrong root type shows up as
      // ClassCastException, not as the missing-view error.
      return new CustomSingleAgreementDlgBinding((ConstraintLayout) rootView, LeftGuideline,
          RightGuideline, agreementCheck, tempBarrier, tempBarrier2, contentsText, negativeButton,
          positiveButton, subContentsText);
    }
    // The name comes back package-qualified, for example com.pritabex.melvotor:id/tvPositiveBtn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
