/*
 * Gives typed access to the children of the tw_simulation_view_layout layout, whose root is a
 * TWSimulationView, through final fields: three ConstraintLayout panels, a TWButtonsView, a
 * SeekBar with a NaviTextView, and eight plain Views. Both inflate methods end in bind, and a
 * caller holding an inflated root can call bind directly. bind resolves the fourteen ids in a
 * fixed order, throws naming the first one not found, and otherwise casts the root and builds the
 * binding. Once built, the object only hands out these references and never reassigns them.
 */
package com.pritabex.melvotor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvotor.activities.map.adapter.views.TWButtonsView;
import com.melvotor.activities.map.adapter.views.TWSimulationView;
import com.pritabex.melvotor.R;

import air.component.NaviTextView;

public final class SimulationViewBinding implements ViewBinding {
  /**
   * The root is typed as the custom TWSimulationView. getRoot widens it to View, while
   * getSimulationView keeps the specific type.
   */
  @NonNull
  public final TWSimulationView rootView;

  @NonNull
  public final ConstraintLayout clSimulationViewController;

  @NonNull
  public final ConstraintLayout clSimulationViewExitPanel;

  /**
   * Typed as TWButtonsView whatever its prefix suggests, so the layout must declare that class
   * under this id for the lookup to succeed.
   */
  @NonNull
  public final TWButtonsView clSimulationViewExitPanelBottomButtons;

  @NonNull
  public final ConstraintLayout clSimulationViewProgress;

  /**
   * Looked up directly from the root, like tvSimulationViewProgressText, rather than through
   * clSimulationViewProgress. Both therefore resolve even if the views are nested differently
   * under the root.
   */
  @NonNull
  public final SeekBar skbSimulationViewProgress;

  @NonNull
  public final NaviTextView tvSimulationViewProgressText;

  /**
   * This field and the seven View fields after it are kept as plain View. Any view class in the
   * layout satisfies them, but callers get no type-specific methods without a cast.
   */
  @NonNull
  public final View viewSimulationViewControllerDivider;

  @NonNull
  public final View viewSimulationViewExit;

  @NonNull
  public final View viewSimulationViewExitPanelBack;

  @NonNull
  public final View viewSimulationViewExitPanelDivider;

  @NonNull
  public final View viewSimulationViewNext;

  @NonNull
  public final View viewSimulationViewPp;

  @NonNull
  public final View viewSimulationViewPrev;

  @NonNull
  public final View viewSimulationViewSpeed;

  /**
   * Assigns every argument unchecked. Eight consecutive View parameters share one type, so their
   * order must match the call at the end of bind exactly, or fields would silently point at the
   * wrong views.
   */
  public SimulationViewBinding(@NonNull TWSimulationView rootView,
      @NonNull ConstraintLayout clSimulationViewController,
      @NonNull ConstraintLayout clSimulationViewExitPanel,
      @NonNull TWButtonsView clSimulationViewExitPanelBottomButtons,
      @NonNull ConstraintLayout clSimulationViewProgress, @NonNull SeekBar skbSimulationViewProgress,
      @NonNull NaviTextView tvSimulationViewProgressText, @NonNull View viewSimulationViewControllerDivider,
      @NonNull View viewSimulationViewExit, @NonNull View viewSimulationViewExitPanelBack,
      @NonNull View viewSimulationViewExitPanelDivider, @NonNull View viewSimulationViewNext,
      @NonNull View viewSimulationViewPp, @NonNull View viewSimulationViewPrev,
      @NonNull View viewSimulationViewSpeed) {
    this.rootView = rootView;
    this.clSimulationViewController = clSimulationViewController;
    this.clSimulationViewExitPanel = clSimulationViewExitPanel;
    this.clSimulationViewExitPanelBottomButtons = clSimulationViewExitPanelBottomButtons;
    this.clSimulationViewProgress = clSimulationViewProgress;
    this.skbSimulationViewProgress = skbSimulationViewProgress;
    this.tvSimulationViewProgressText = tvSimulationViewProgressText;
    this.viewSimulationViewControllerDivider = viewSimulationViewControllerDivider;
    this.viewSimulationViewExit = viewSimulationViewExit;
    this.viewSimulationViewExitPanelBack = viewSimulationViewExitPanelBack;
    this.viewSimulationViewExitPanelDivider = viewSimulationViewExitPanelDivider;
    this.viewSimulationViewNext = viewSimulationViewNext;
    this.viewSimulationViewPp = viewSimulationViewPp;
    this.viewSimulationViewPrev = viewSimulationViewPrev;
    this.viewSimulationViewSpeed = viewSimulationViewSpeed;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public TWSimulationView getSimulationView() {
    return rootView;
  }

  @NonNull
  public static SimulationViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the view is neither attached nor given a container's layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimulationViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so layout params can be generated for the root. When attachToParent is
    // true, parent must be non-null because addView is then called on it.
    View root = inflater.inflate(R.layout.tw_simulation_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Every inflated tree passes through bind, so a missing id makes inflate throw just as bind
    // would.
    return bind(root);
  }

  @NonNull
  public static SimulationViewBinding bind(@NonNull View rootView) {
    // On the first missing view, id still holds its resource id for the error message.
    int id;
    // A failed lookup breaks out of this labelled block. That skips the return and reaches the
    // throw, so a binding exists only after every lookup succeeds.
    missingId: {
      id = R.id.cl_simulation_view_controller;
      ConstraintLayout clSimulationViewController = ViewBindings.findChildViewById(rootView, id);
      if (clSimulationViewController == null) {
        break missingId;
      }

      id = R.id.cl_simulation_view_exit_panel;
      ConstraintLayout clSimulationViewExitPanel = ViewBindings.findChildViewById(rootView, id);
      if (clSimulationViewExitPanel == null) {
        break missingId;
      }

      id = R.id.cl_simulation_view_exit_panel_bottom_buttons;
      // The variable's type fixes the cast, so a view with this id that is not a TWButtonsView
      // throws ClassCastException here rather than being treated as missing.
      TWButtonsView clSimulationViewExitPanelBottomButtons = ViewBindings.findChildViewById(rootView, id);
      if (clSimulationViewExitPanelBottomButtons == null) {
        break missingId;
      }

      id = R.id.cl_simulation_view_progress;
      ConstraintLayout clSimulationViewProgress = ViewBindings.findChildViewById(rootView, id);
      if (clSimulationViewProgress == null) {
        break missingId;
      }

      id = R.id.skb_simulation_view_progress;
      // Must be a SeekBar; a view of another class with this id fails at this assignment.
      SeekBar skbSimulationViewProgress = ViewBindings.findChildViewById(rootView, id);
      if (skbSimulationViewProgress == null) {
        break missingId;
      }

      id = R.id.tv_simulation_view_progress_text;
      NaviTextView tvSimulationViewProgressText = ViewBindings.findChildViewById(rootView, id);
      if (tvSimulationViewProgressText == null) {
        break missingId;
      }

      id = R.id.view_simulation_view_controller_divider;
      View viewSimulationViewControllerDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewSimulationViewControllerDivider == null) {
        break missingId;
      }

      id = R.id.view_simulation_view_exit;
      View viewSimulationViewExit = ViewBindings.findChildViewById(rootView, id);
      if (viewSimulationViewExit == null) {
        break missingId;
      }

      id = R.id.view_simulation_view_exit_panel_back;
      View viewSimulationViewExitPanelBack = ViewBindings.findChildViewById(rootView, id);
      if (viewSimulationViewExitPanelBack == null) {
        break missingId;
      }

      id = R.id.view_simulation_view_exit_panel_divider;
      View viewSimulationViewExitPanelDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewSimulationViewExitPanelDivider == null) {
        break missingId;
      }

      id = R.id.view_simulation_view_next;
      View viewSimulationViewNext = ViewBindings.findChildViewById(rootView, id);
      if (viewSimulationViewNext == null) {
        break missingId;
      }

      id = R.id.view_simulation_view_pp;
      View viewSimulationViewPp = ViewBindings.findChildViewById(rootView, id);
      if (viewSimulationViewPp == null) {
        break missingId;
      }

      id = R.id.view_simulation_view_prev;
      View viewSimulationViewPrev = ViewBindings.findChildViewById(rootView, id);
      if (viewSimulationViewPrev == null) {
        break missingId;
      }

      id = R.id.view_simulation_view_speed;
      View viewSimulationViewSpeed = ViewBindings.findChildViewById(rootView, id);
      if (viewSimulationViewSpeed == null) {
        break missingId;
      }

      // The root is cast only after all lookups. A root that is not a TWSimulationView fails here
      // with ClassCastException, not with the missing-view message.
      return new SimulationViewBinding((TWSimulationView) rootView, clSimulationViewController,
          clSimulationViewExitPanel, clSimulationViewExitPanelBottomButtons,
          clSimulationViewProgress, skbSimulationViewProgress, tvSimulationViewProgressText,
          viewSimulationViewControllerDivider, viewSimulationViewExit,
          viewSimulationViewExitPanelBack, viewSimulationViewExitPanelDivider,
          viewSimulationViewNext, viewSimulationViewPp, viewSimulationViewPrev,
          viewSimulationViewSpeed);
    }
    // getResourceName turns the stored id into its full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so callers of bind and inflate are not forced to handle it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
