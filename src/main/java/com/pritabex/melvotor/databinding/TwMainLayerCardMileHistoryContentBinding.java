/*
 * Binds the tw_main_layer_card_mile_history_content layout to final typed fields. It is a
 * ConstraintLayout with a title, subtitle, icon and divider, plus matching start and goal groups
 * of icon, name, day, time and am/pm text. Both inflate methods end in bind, which looks up
 * fifteen children by id in a fixed order. bind throws a NullPointerException naming the first
 * absent id; otherwise it passes all of them, with the cast root, to the constructor.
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

public final class TwMainLayerCardMileHistoryContentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Barrier, a helper that positions other views and draws no content. It is
   * still a required lookup, so removing it from the layout makes bind throw.
   */
  @NonNull
  public final Barrier Barrier1;

  @NonNull
  public final View divider;

  /**
   * Fields from here on drop the iv_/tv_main_layer_card_ prefix of their ids; for example,
   * mileHistoryIconGoal comes from iv_main_layer_card_mile_history_icon_goal. Searching the layout
   * by field name will not find them.
   */
  @NonNull
  public final ImageView mileHistoryIcon;

  @NonNull
  public final ImageView mileHistoryIconGoal;

  @NonNull
  public final ImageView mileHistoryIconStart;

  /**
   * Start and goal fields come in pairs, and bind looks up each goal id before its start id for
   * the icon, am/pm, day, name and time views. That order decides which member of a pair is
   * reported when both are missing.
   */
  @NonNull
  public final NaviTextView mileHistoryAmPmGoal;

  @NonNull
  public final NaviTextView mileHistoryAmPmStart;

  @NonNull
  public final NaviTextView mileHistoryDayGoal;

  @NonNull
  public final NaviTextView mileHistoryDayStart;

  @NonNull
  public final NaviTextView mileHistoryNameGoal;

  @NonNull
  public final NaviTextView mileHistoryNameStart;

  @NonNull
  public final NaviTextView mileHistorySubTitle;

  @NonNull
  public final NaviTextView mileHistoryTimeGoal;

  @NonNull
  public final NaviTextView mileHistoryTimeStart;

  @NonNull
  public final NaviTextView mileHistoryTitle;

  /**
   * Stores the sixteen arguments, which bind passes in field order. Swapping two NaviTextView
   * arguments would still compile but would bind the wrong views.
   */
  public TwMainLayerCardMileHistoryContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier Barrier1, @NonNull View divider, @NonNull ImageView mileHistoryIcon,
      @NonNull ImageView mileHistoryIconGoal, @NonNull ImageView mileHistoryIconStart,
      @NonNull NaviTextView mileHistoryAmPmGoal, @NonNull NaviTextView mileHistoryAmPmStart,
      @NonNull NaviTextView mileHistoryDayGoal, @NonNull NaviTextView mileHistoryDayStart,
      @NonNull NaviTextView mileHistoryNameGoal, @NonNull NaviTextView mileHistoryNameStart,
      @NonNull NaviTextView mileHistorySubTitle, @NonNull NaviTextView mileHistoryTimeGoal,
      @NonNull NaviTextView mileHistoryTimeStart, @NonNull NaviTextView mileHistoryTitle) {
    this.rootView = rootView;
    this.Barrier1 = Barrier1;
    this.divider = divider;
    this.mileHistoryIcon = mileHistoryIcon;
    this.mileHistoryIconGoal = mileHistoryIconGoal;
    this.mileHistoryIconStart = mileHistoryIconStart;
    this.mileHistoryAmPmGoal = mileHistoryAmPmGoal;
    this.mileHistoryAmPmStart = mileHistoryAmPmStart;
    this.mileHistoryDayGoal = mileHistoryDayGoal;
    this.mileHistoryDayStart = mileHistoryDayStart;
    this.mileHistoryNameGoal = mileHistoryNameGoal;
    this.mileHistoryNameStart = mileHistoryNameStart;
    this.mileHistorySubTitle = mileHistorySubTitle;
    this.mileHistoryTimeGoal = mileHistoryTimeGoal;
    this.mileHistoryTimeStart = mileHistoryTimeStart;
    this.mileHistoryTitle = mileHistoryTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and no attaching, so the XML root's
   * layout_* attributes have no parent to produce layout params.
   */
  @NonNull
  public static TwMainLayerCardMileHistoryContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TwMainLayerCardMileHistoryContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed to the inflater so that it returns the layout root itself; parent, if any,
    // only supplies layout params.
    View root = inflater.inflate(R.layout.tw_main_layer_card_mile_history_content, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TwMainLayerCardMileHistoryContentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      // Every lookup is required, so a layout variant lacking any one of these ids cannot be bound
      // by this class.
      id = R.id.Barrier1;
      Barrier Barrier1 = ViewBindings.findChildViewById(rootView, id);
      if (Barrier1 == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.iv_main_layer_card_mile_history_icon;
      ImageView mileHistoryIcon = ViewBindings.findChildViewById(rootView, id);
      if (mileHistoryIcon == null) {
        break missingId;
      }

      id = R.id.iv_main_layer_card_mile_history_icon_goal;
      ImageView mileHistoryIconGoal = ViewBindings.findChildViewById(rootView, id);
      if (mileHistoryIconGoal == null) {
        break missingId;
      }

      id = R.id.iv_main_layer_card_mile_history_icon_start;
      ImageView mileHistoryIconStart = ViewBindings.findChildViewById(rootView, id);
      if (mileHistoryIconStart == null) {
        break missingId;
      }

      id = R.id.tv_main_layer_card_mile_history_am_pm_goal;
      NaviTextView mileHistoryAmPmGoal = ViewBindings.findChildViewById(rootView, id);
      if (mileHistoryAmPmGoal == null) {
        break missingId;
      }

      id = R.id.tv_main_layer_card_mile_history_am_pm_start;
      NaviTextView mileHistoryAmPmStart = ViewBindings.findChildViewById(rootView, id);
      if (mileHistoryAmPmStart == null) {
        break missingId;
      }

      id = R.id.tv_main_layer_card_mile_history_day_goal;
      NaviTextView mileHistoryDayGoal = ViewBindings.findChildViewById(rootView, id);
      if (mileHistoryDayGoal == null) {
        break missingId;
      }

      id = R.id.tv_main_layer_card_mile_history_day_start;
      NaviTextView mileHistoryDayStart = ViewBindings.findChildViewById(rootView, id);
      if (mileHistoryDayStart == null) {
        break missingId;
      }

      id = R.id.tv_main_layer_card_mile_history_name_goal;
      NaviTextView mileHistoryNameGoal = ViewBindings.findChildViewById(rootView, id);
      if (mileHistoryNameGoal == null) {
        break missingId;
      }

      id = R.id.tv_main_layer_card_mile_history_name_start;
      NaviTextView mileHistoryNameStart = ViewBindings.findChildViewById(rootView, id);
      if (mileHistoryNameStart == null) {
        break missingId;
      }

      id = R.id.tv_main_layer_card_mile_history_sub_title;
      NaviTextView mileHistorySubTitle = ViewBindings.findChildViewById(rootView, id);
      if (mileHistorySubTitle == null) {
        break missingId;
      }

      id = R.id.tv_main_layer_card_mile_history_time_goal;
      NaviTextView mileHistoryTimeGoal = ViewBindings.findChildViewById(rootView, id);
      if (mileHistoryTimeGoal == null) {
        break missingId;
      }

      id = R.id.tv_main_layer_card_mile_history_time_start;
      NaviTextView mileHistoryTimeStart = ViewBindings.findChildViewById(rootView, id);
      if (mileHistoryTimeStart == null) {
        break missingId;
      }

      id = R.id.tv_main_layer_card_mile_history_title;
      NaviTextView mileHistoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (mileHistoryTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all fifteen lookups succeed, so a missing
      // child is reported before a wrong root type causes ClassCastException.
      return new TwMainLayerCardMileHistoryContentBinding((ConstraintLayout) rootView, Barrier1,
          divider, mileHistoryIcon, mileHistoryIconGoal, mileHistoryIconStart, mileHistoryAmPmGoal,
          mileHistoryAmPmStart, mileHistoryDayGoal, mileHistoryDayStart, mileHistoryNameGoal,
          mileHistoryNameStart, mileHistorySubTitle, mileHistoryTimeGoal, mileHistoryTimeStart,
          mileHistoryTitle);
    }
    // For example, if both the sub title and the title ids are missing, the sub title is checked
    // first and only its full resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
