/*
 * Gives typed access to the views of the daily mileage card content layout, created either by
 * inflating that layout or by binding an existing root. Both inflate paths end in bind, which
 * finds each required child by id in a fixed order. It returns the binding only after all of them
 * resolve, and otherwise throws naming the first id that was not found. The fields are final and
 * set once, so the binding is a fixed snapshot of the view references and holds no other state.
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

public final class MainLayerCardMileTodayContentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Barriers are ConstraintLayout helper views; they are looked up and required like any other
   * child even though they draw nothing.
   */
  @NonNull
  public final Barrier barrier1;

  @NonNull
  public final Barrier barrier2;

  @NonNull
  public final Barrier barrier3;

  @NonNull
  public final ImageView ivMainLayerCardMileTodayIcon;

  @NonNull
  public final ImageView ivMainLayerCardMileTodayPoint;

  @NonNull
  public final ImageView ivMainLayerCardMileTodaySeekBarCar;

  @NonNull
  public final NaviTextView tvMainLayerCardMileTodayDescription;

  @NonNull
  public final NaviTextView tvMainLayerCardMileTodayPoint;

  @NonNull
  public final NaviTextView tvMainLayerCardMileTodayTitle;

  @NonNull
  public final View viewMainLayerCardMileTodaySeekBar;

  @NonNull
  public final View viewMainLayerCardMileTodaySeekBarBg;

  @NonNull
  public final View viewMainLayerCardMileTodaySeekBarIndicator;

  /**
   * Only stores the references it is given; bind is the path that checks each argument before
   * calling it.
   */
  public MainLayerCardMileTodayContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier1, @NonNull Barrier barrier2, @NonNull Barrier barrier3,
      @NonNull ImageView ivMainLayerCardMileTodayIcon,
      @NonNull ImageView ivMainLayerCardMileTodayPoint,
      @NonNull ImageView ivMainLayerCardMileTodaySeekBarCar,
      @NonNull NaviTextView tvMainLayerCardMileTodayDescription,
      @NonNull NaviTextView tvMainLayerCardMileTodayPoint,
      @NonNull NaviTextView tvMainLayerCardMileTodayTitle,
      @NonNull View viewMainLayerCardMileTodaySeekBar,
      @NonNull View viewMainLayerCardMileTodaySeekBarBg,
      @NonNull View viewMainLayerCardMileTodaySeekBarIndicator) {
    this.rootView = rootView;
    this.barrier1 = barrier1;
    this.barrier2 = barrier2;
    this.barrier3 = barrier3;
    this.ivMainLayerCardMileTodayIcon = ivMainLayerCardMileTodayIcon;
    this.ivMainLayerCardMileTodayPoint = ivMainLayerCardMileTodayPoint;
    this.ivMainLayerCardMileTodaySeekBarCar = ivMainLayerCardMileTodaySeekBarCar;
    this.tvMainLayerCardMileTodayDescription = tvMainLayerCardMileTodayDescription;
    this.tvMainLayerCardMileTodayPoint = tvMainLayerCardMileTodayPoint;
    this.tvMainLayerCardMileTodayTitle = tvMainLayerCardMileTodayTitle;
    this.viewMainLayerCardMileTodaySeekBar = viewMainLayerCardMileTodaySeekBar;
    this.viewMainLayerCardMileTodaySeekBarBg = viewMainLayerCardMileTodaySeekBarBg;
    this.viewMainLayerCardMileTodaySeekBarIndicator = viewMainLayerCardMileTodaySeekBarIndicator;
  }

  /**
   * The same object as getRoot, exposed with its concrete ConstraintLayout type.
   */
  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and without attaching, so the caller decides where the returned root
   * goes.
   */
  @NonNull
  public static MainLayerCardMileTodayContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAndAttach(inflater, null, false);
  }

  @NonNull
  public static MainLayerCardMileTodayContentBinding inflateAndAttach(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout resource inflated here is tw_main_layer_card_mile_today_content; the parent is
    // supplied only so layout params can be derived, and attachment is deferred to the next step.
    View root = inflater.inflate(R.layout.tw_main_layer_card_mile_today_content, parent, false);
    // When attachToParent is true a null parent throws here before bind runs, so callers asking
    // for attachment must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout that contains all twelve required child ids; otherwise
   * bind throws instead of returning.
   */
  @NonNull
  public static MainLayerCardMileTodayContentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Each lookup writes id before searching, so when the block is left early id still holds the
    // resource that was not found.
    missingId: {
      // The three barriers are checked first, so a layout missing a barrier and a text view
      // reports the barrier.
      id = R.id.Barrier1;
      Barrier barrier1 = ViewBindings.findChildViewById(rootView, id);
      if (barrier1 == null) {
        break missingId;
      }

      id = R.id.Barrier2;
      Barrier barrier2 = ViewBindings.findChildViewById(rootView, id);
      if (barrier2 == null) {
        break missingId;
      }

      id = R.id.Barrier3;
      Barrier barrier3 = ViewBindings.findChildViewById(rootView, id);
      if (barrier3 == null) {
        break missingId;
      }

      // findChildViewById is generic, so the declared type here decides the cast; a view with this
      // id but another class would fail with ClassCastException, not with the missing-view
      // message.
      id = R.id.iv_main_layer_card_mile_today_icon;
      ImageView ivMainLayerCardMileTodayIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivMainLayerCardMileTodayIcon == null) {
        break missingId;
      }

      id = R.id.iv_main_layer_card_mile_today_point;
      ImageView ivMainLayerCardMileTodayPoint = ViewBindings.findChildViewById(rootView, id);
      if (ivMainLayerCardMileTodayPoint == null) {
        break missingId;
      }

      id = R.id.iv_main_layer_card_mile_today_seek_bar_car;
      ImageView ivMainLayerCardMileTodaySeekBarCar = ViewBindings.findChildViewById(rootView, id);
      if (ivMainLayerCardMileTodaySeekBarCar == null) {
        break missingId;
      }

      id = R.id.tv_main_layer_card_mile_today_description;
      NaviTextView tvMainLayerCardMileTodayDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvMainLayerCardMileTodayDescription == null) {
        break missingId;
      }

      id = R.id.tv_main_layer_card_mile_today_point;
      NaviTextView tvMainLayerCardMileTodayPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvMainLayerCardMileTodayPoint == null) {
        break missingId;
      }

      id = R.id.tv_main_layer_card_mile_today_title;
      NaviTextView tvMainLayerCardMileTodayTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMainLayerCardMileTodayTitle == null) {
        break missingId;
      }

      id = R.id.view_main_layer_card_mile_today_seek_bar;
      View viewMainLayerCardMileTodaySeekBar = ViewBindings.findChildViewById(rootView, id);
      if (viewMainLayerCardMileTodaySeekBar == null) {
        break missingId;
      }

      id = R.id.view_main_layer_card_mile_today_seek_bar_bg;
      View viewMainLayerCardMileTodaySeekBarBg = ViewBindings.findChildViewById(rootView, id);
      if (viewMainLayerCardMileTodaySeekBarBg == null) {
        break missingId;
      }

      id = R.id.view_main_layer_card_mile_today_seek_bar_indicator;
      View viewMainLayerCardMileTodaySeekBarIndicator = ViewBindings.findChildViewById(rootView, id);
      if (viewMainLayerCardMileTodaySeekBarIndicator == null) {
        break missingId;
      }

      // Runs only after all twelve lookups passed; the cast to ConstraintLayout throws
      // ClassCastException if the bound root is of another type.
      return new MainLayerCardMileTodayContentBinding((ConstraintLayout) rootView, barrier1,
          barrier2, barrier3, ivMainLayerCardMileTodayIcon, ivMainLayerCardMileTodayPoint,
          ivMainLayerCardMileTodaySeekBarCar, tvMainLayerCardMileTodayDescription,
          tvMainLayerCardMileTodayPoint, tvMainLayerCardMileTodayTitle,
          viewMainLayerCardMileTodaySeekBar, viewMainLayerCardMileTodaySeekBarBg,
          viewMainLayerCardMileTodaySeekBarIndicator);
    }
    // getResourceName gives the readable name of the id that ended the block, which makes the
    // exception identify the layout child.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is reported as a NullPointerException carrying its resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
