/*
 * Binds the reward roulette layout into an object holding its root, five child views and a nested
 * binding for the included progress area. bind resolves the children in field order and wraps the
 * view found under progressArea with LayoutProgressBinding.bind. Only then does it construct this
 * object. The first id not found ends the process with a NullPointerException naming it. Both
 * inflate overloads create the view tree and pass it straight to bind.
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

import com.pritabex.melvotor.R;

import air.component.NaviTextView;

/**
 * View binding for R.layout.acty_cash_roulette_reward (the stamp-reward roulette: board, start and close buttons, ticket count).
 */
public final class ActyCashRouletteRewardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clCashRouletteRewardMain;

  @NonNull
  public final ImageView ivRouletteBoard;

  @NonNull
  public final ImageView ivCashGeneralRouletteStart;

  @NonNull
  public final ImageView ivRouletteRewardClose;

  @NonNull
  public final NaviTextView tvRouletteTicketCount;

  /**
   * A nested binding rather than a view, built from the element with id progressArea; the cash
   * roulette binding wraps the same id with ProgressAreaBinding, so which binding class applies
   * depends on the layout being bound.
   */
  @NonNull
  public final LayoutProgressBinding layoutProgress;

  /**
   * Stores the resolved references unchanged; bind null-checks each child and the progress
   * container before calling it.
   */
  public ActyCashRouletteRewardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCashRouletteRewardMain,
      @NonNull ImageView ivRouletteBoard,
      @NonNull ImageView ivCashGeneralRouletteStart,
      @NonNull ImageView ivRouletteRewardClose,
      @NonNull NaviTextView tvRouletteTicketCount,
      @NonNull LayoutProgressBinding layoutProgress) {
    this.rootView = rootView;
    this.clCashRouletteRewardMain = clCashRouletteRewardMain;
    this.ivRouletteBoard = ivRouletteBoard;
    this.ivCashGeneralRouletteStart = ivCashGeneralRouletteStart;
    this.ivRouletteRewardClose = ivRouletteRewardClose;
    this.tvRouletteTicketCount = tvRouletteTicketCount;
    this.layoutProgress = layoutProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached with no parent, so the root receives no parent-derived layout params.
   */
  @NonNull
  public static ActyCashRouletteRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActyCashRouletteRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false; a non-null parent only supplies LayoutParams, and the attach, if
    // requested, is done explicitly below.
    View root = inflater.inflate(R.layout.acty_cash_roulette_reward, parent, false);
    // When true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActyCashRouletteRewardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each null lookup breaks out of this labeled block to the throw below; only a complete run
    // reaches the return.
    missingId: {
      id = R.id.cl_cash_roulette_reward_main;
      ConstraintLayout clCashRouletteRewardMain = ViewBindings.findChildViewById(rootView, id);
      if (clCashRouletteRewardMain == null) {
        break missingId;
      }

      id = R.id.iv_roulette_board;
      ImageView ivRouletteBoard = ViewBindings.findChildViewById(rootView, id);
      if (ivRouletteBoard == null) {
        break missingId;
      }

      id = R.id.iv_cash_general_roulette_start;
      ImageView ivCashGeneralRouletteStart = ViewBindings.findChildViewById(rootView, id);
      if (ivCashGeneralRouletteStart == null) {
        break missingId;
      }

      id = R.id.iv_roulette_reward_close;
      ImageView ivRouletteRewardClose = ViewBindings.findChildViewById(rootView, id);
      if (ivRouletteRewardClose == null) {
        break missingId;
      }

      id = R.id.tv_roulette_ticket_count;
      NaviTextView tvRouletteTicketCount = ViewBindings.findChildViewById(rootView, id);
      if (tvRouletteTicketCount == null) {
        break missingId;
      }

      id = R.id.progressArea;
      // Held as a plain View since only its presence is checked here; its typed contents are
      // resolved in the next step.
      View layoutProgressView = ViewBindings.findChildViewById(rootView, id);
      if (layoutProgressView == null) {
        break missingId;
      }
      // Reached only after the null check, so LayoutProgressBinding.bind is never called with null
      // from here; an exception it throws leaves this bind without a binding.
      LayoutProgressBinding layoutProgress = LayoutProgressBinding.bind(layoutProgressView);

      // Casting the root to ConstraintLayout throws ClassCastException for any other root type,
      // even after every child was found.
      return new ActyCashRouletteRewardBinding((ConstraintLayout) rootView, clCashRouletteRewardMain, ivRouletteBoard, ivCashGeneralRouletteStart, ivRouletteRewardClose, tvRouletteTicketCount, layoutProgress);
    }
    // Example: if tv_roulette_ticket_count is missing, the four lookups before it succeed, id
    // keeps that value, and the message ends in id/tv_roulette_ticket_count.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
