/*
 * Binds the tw_main_layer_card_cash_summary_content layout to typed fields for its
 * ConstraintLayout root. The fields cover two barriers, an inner card layout, two icons and two
 * NaviTextViews. inflate creates the view and delegates to bind. bind looks each child up by id in
 * the order of the fields and stops at the first absent one, throwing a NullPointerException that
 * carries the resource name. When every lookup succeeds, it passes the root and all of the
 * children to the constructor.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritabex.melvotor.R;

import air.component.NaviTextView;

public final class MainLayerCardCashSummaryContentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A constraint Barrier found under the id Barrier1. It is kept as a field even though it has no
   * visible content, because bind treats it as required like every other child.
   */
  @NonNull
  public final Barrier Barrier1;

  @NonNull
  public final ConstraintLayout clMainLayerCardCash;

  @NonNull
  public final ImageView ivCircleCashIcon;

  @NonNull
  public final ImageView ivMainLayerCardCashSummaryIcon;

  /**
   * Like Barrier1, this barrier must be present in the layout or bind throws.
   */
  @NonNull
  public final Barrier rightBarrier;

  @NonNull
  public final NaviTextView tvMainLayerCardCashContent;

  @NonNull
  public final NaviTextView tvMainLayerCardCashSummaryTitle;

  public MainLayerCardCashSummaryContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier Barrier1, @NonNull ConstraintLayout clMainLayerCardCash,
      @NonNull ImageView ivCircleCashIcon, @NonNull ImageView ivMainLayerCardCashSummaryIcon,
      @NonNull Barrier rightBarrier, @NonNull NaviTextView tvMainLayerCardCashContent,
      @NonNull NaviTextView tvMainLayerCardCashSummaryTitle) {
    this.rootView = rootView;
    this.Barrier1 = Barrier1;
    this.clMainLayerCardCash = clMainLayerCardCash;
    this.ivCircleCashIcon = ivCircleCashIcon;
    this.ivMainLayerCardCashSummaryIcon = ivMainLayerCardCashSummaryIcon;
    this.rightBarrier = rightBarrier;
    this.tvMainLayerCardCashContent = tvMainLayerCardCashContent;
    this.tvMainLayerCardCashSummaryTitle = tvMainLayerCardCashSummaryTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainLayerCardCashSummaryContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainLayerCardCashSummaryContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches afterwards only on request; a null parent with attachToParent
    // true fails at addView.
    View root = inflater.inflate(R.layout.tw_main_layer_card_cash_summary_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainLayerCardCashSummaryContentBinding bind(@NonNull View rootView) {
    // Set to each child's id just before its lookup, so the throw below reports exactly the view
    // that was not found.
    int id;
    missingId: {
      // Barriers are looked up like ordinary views, so a layout that drops either barrier breaks
      // binding as surely as one that drops a text view.
      id = R.id.Barrier1;
      Barrier Barrier1 = ViewBindings.findChildViewById(rootView, id);
      if (Barrier1 == null) {
        break missingId;
      }

      id = R.id.cl_main_layer_card_cash;
      ConstraintLayout clMainLayerCardCash = ViewBindings.findChildViewById(rootView, id);
      if (clMainLayerCardCash == null) {
        break missingId;
      }

      id = R.id.iv_circle_cash_icon;
      ImageView ivCircleCashIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCircleCashIcon == null) {
        break missingId;
      }

      id = R.id.iv_main_layer_card_cash_summary_icon;
      ImageView ivMainLayerCardCashSummaryIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivMainLayerCardCashSummaryIcon == null) {
        break missingId;
      }

      id = R.id.rightBarrier;
      Barrier rightBarrier = ViewBindings.findChildViewById(rootView, id);
      if (rightBarrier == null) {
        break missingId;
      }

      // Both NaviTextViews are looked up with the generic findChildViewById, whose result is
      // assigned straight to the declared field type.
      id = R.id.tv_main_layer_card_cash_content;
      NaviTextView tvMainLayerCardCashContent = ViewBindings.findChildViewById(rootView, id);
      if (tvMainLayerCardCashContent == null) {
        break missingId;
      }

      id = R.id.tv_main_layer_card_cash_summary_title;
      NaviTextView tvMainLayerCardCashSummaryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMainLayerCardCashSummaryTitle == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup has succeeded, so a layout whose root is
      // not a ConstraintLayout fails with a ClassCastException rather than the missing-id error.
      return new MainLayerCardCashSummaryContentBinding((ConstraintLayout) rootView, Barrier1,
          clMainLayerCardCash, ivCircleCashIcon, ivMainLayerCardCashSummaryIcon, rightBarrier,
          tvMainLayerCardCashContent, tvMainLayerCardCashSummaryTitle);
    }
    // Resolves the stored id to a name such as package:id/rightBarrier, which the exception
    // message then includes.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
