/*
 * Wraps the tw_main_layer_card_mile_summary_content_v2 layout in one object whose final fields
 * reference its views by type: barriers, nested containers, images, a space, text views and plain
 * views. inflate creates the layout and always ends in bind, which is also the entry point for a
 * root that already exists. bind checks the ids one at a time in a fixed order and stops at the
 * first one that is missing, throwing an exception that names it. Only when all twenty lookups
 * succeed does it cast the root and build the binding. That binding is the only one of its kind
 * that bind produces.
 */
package com.pritabex.melvotor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritabex.melvotor.R;

import air.component.NaviTextView;

public final class MileSummaryContentV2Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Barrier1 through Barrier3 are ConstraintLayout helpers that place constraints from the edges
   * of the views they reference; bind still requires them like any drawn view, so dropping one
   * from the layout makes bind throw.
   */
  @NonNull
  public final Barrier Barrier1;

  @NonNull
  public final Barrier Barrier2;

  @NonNull
  public final Barrier Barrier3;

  /**
   * These two containers are looked up from the root by their own ids, like every other field, so
   * bind does not depend on which views sit inside them.
   */
  @NonNull
  public final ConstraintLayout clMainLayerCardMileSummaryDateType;

  @NonNull
  public final ConstraintLayout clMainLayerCardMileSummaryRanking;

  @NonNull
  public final ImageView ivMainLayerCardMileSummaryIcon;

  @NonNull
  public final ImageView ivMainLayerCardMileSummaryLogin;

  @NonNull
  public final ImageView ivMainLayerCardMileSummaryPoint;

  @NonNull
  public final ImageView ivMainLayerCardMileSummarySeekBarCar;

  /**
   * Space is an Android widget that takes room in the layout without drawing; it is still a
   * required view here.
   */
  @NonNull
  public final Space space01;

  /**
   * The NaviTextView fields that follow come from air.component; bind finds each one by its own id
   * and casts it to that type.
   */
  @NonNull
  public final NaviTextView tvMainLayerCardMileSummaryDateTypeTotal;

  @NonNull
  public final NaviTextView tvMainLayerCardMileSummaryDateTypeWeek;

  @NonNull
  public final NaviTextView tvMainLayerCardMileSummaryDescription;

  @NonNull
  public final NaviTextView tvMainLayerCardMileSummaryPoint;

  @NonNull
  public final NaviTextView tvMainLayerCardMileSummaryRanking;

  @NonNull
  public final NaviTextView tvMainLayerCardMileSummaryRankingWithBg1;

  @NonNull
  public final NaviTextView tvMainLayerCardMileSummaryRankingWithBg2;

  @NonNull
  public final NaviTextView tvMainLayerCardMileSummaryTitle;

  /**
   * The three views typed as plain View accept any view class under their ids, so bind checks only
   * that they are present.
   */
  @NonNull
  public final View viewMainLayerCardMileSummarySeekBar;

  @NonNull
  public final View viewMainLayerCardMileSummarySeekBarBg;

  @NonNull
  public final View viewMainLayerCardMileSummarySeekBarIndicator;

  /**
   * Stores the references without checking them; bind is the path that verifies presence, so
   * direct callers must themselves supply the non-null views the annotations require.
   */
  public MileSummaryContentV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier Barrier1, @NonNull Barrier Barrier2, @NonNull Barrier Barrier3,
      @NonNull ConstraintLayout clMainLayerCardMileSummaryDateType,
      @NonNull ConstraintLayout clMainLayerCardMileSummaryRanking,
      @NonNull ImageView ivMainLayerCardMileSummaryIcon,
      @NonNull ImageView ivMainLayerCardMileSummaryLogin,
      @NonNull ImageView ivMainLayerCardMileSummaryPoint,
      @NonNull ImageView ivMainLayerCardMileSummarySeekBarCar, @NonNull Space space01,
      @NonNull NaviTextView tvMainLayerCardMileSummaryDateTypeTotal,
      @NonNull NaviTextView tvMainLayerCardMileSummaryDateTypeWeek,
      @NonNull NaviTextView tvMainLayerCardMileSummaryDescription,
      @NonNull NaviTextView tvMainLayerCardMileSummaryPoint,
      @NonNull NaviTextView tvMainLayerCardMileSummaryRanking,
      @NonNull NaviTextView tvMainLayerCardMileSummaryRankingWithBg1,
      @NonNull NaviTextView tvMainLayerCardMileSummaryRankingWithBg2,
      @NonNull NaviTextView tvMainLayerCardMileSummaryTitle,
      @NonNull View viewMainLayerCardMileSummarySeekBar,
      @NonNull View viewMainLayerCardMileSummarySeekBarBg,
      @NonNull View viewMainLayerCardMileSummarySeekBarIndicator) {
    this.rootView = rootView;
    this.Barrier1 = Barrier1;
    this.Barrier2 = Barrier2;
    this.Barrier3 = Barrier3;
    this.clMainLayerCardMileSummaryDateType = clMainLayerCardMileSummaryDateType;
    this.clMainLayerCardMileSummaryRanking = clMainLayerCardMileSummaryRanking;
    this.ivMainLayerCardMileSummaryIcon = ivMainLayerCardMileSummaryIcon;
    this.ivMainLayerCardMileSummaryLogin = ivMainLayerCardMileSummaryLogin;
    this.ivMainLayerCardMileSummaryPoint = ivMainLayerCardMileSummaryPoint;
    this.ivMainLayerCardMileSummarySeekBarCar = ivMainLayerCardMileSummarySeekBarCar;
    this.space01 = space01;
    this.tvMainLayerCardMileSummaryDateTypeTotal = tvMainLayerCardMileSummaryDateTypeTotal;
    this.tvMainLayerCardMileSummaryDateTypeWeek = tvMainLayerCardMileSummaryDateTypeWeek;
    this.tvMainLayerCardMileSummaryDescription = tvMainLayerCardMileSummaryDescription;
    this.tvMainLayerCardMileSummaryPoint = tvMainLayerCardMileSummaryPoint;
    this.tvMainLayerCardMileSummaryRanking = tvMainLayerCardMileSummaryRanking;
    this.tvMainLayerCardMileSummaryRankingWithBg1 = tvMainLayerCardMileSummaryRankingWithBg1;
    this.tvMainLayerCardMileSummaryRankingWithBg2 = tvMainLayerCardMileSummaryRankingWithBg2;
    this.tvMainLayerCardMileSummaryTitle = tvMainLayerCardMileSummaryTitle;
    this.viewMainLayerCardMileSummarySeekBar = viewMainLayerCardMileSummarySeekBar;
    this.viewMainLayerCardMileSummarySeekBarBg = viewMainLayerCardMileSummarySeekBarBg;
    this.viewMainLayerCardMileSummarySeekBarIndicator = viewMainLayerCardMileSummarySeekBarIndicator;
  }

  /**
   * getRoot and getRootLayout return the same object: this one is typed View to satisfy
   * ViewBinding, the other ConstraintLayout for callers that need the layout type.
   */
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
  public static MileSummaryContentV2Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a parent, and it stays detached until
    // the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MileSummaryContentV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent is used only to build the root's layout params; false keeps the root
    // detached, so the call returns the layout root itself.
    View root = inflater.inflate(R.layout.tw_main_layer_card_mile_summary_content_v2, parent, false);
    // Attaching here rather than inside inflate means bind always gets the layout root; with true,
    // inflate would return the parent, and bind would search the wrong view.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MileSummaryContentV2Binding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each lookup sets id before it searches, so breaking out on a null leaves the failing id in
    // place for the message after the block.
    missingId: {
      id = R.id.Barrier1;
      // findChildViewById is generic, so the cast to Barrier happens at this assignment, and a
      // view of another class under this id throws ClassCastException instead of being treated as
      // missing.
      Barrier Barrier1 = ViewBindings.findChildViewById(rootView, id);
      if (Barrier1 == null) {
        break missingId;
      }

      id = R.id.Barrier2;
      Barrier Barrier2 = ViewBindings.findChildViewById(rootView, id);
      if (Barrier2 == null) {
        break missingId;
      }

      id = R.id.Barrier3;
      Barrier Barrier3 = ViewBindings.findChildViewById(rootView, id);
      if (Barrier3 == null) {
        break missingId;
      }

      id = R.id.cl_main_layer_card_mile_summary_date_type;
      ConstraintLayout clMainLayerCardMileSummaryDateType = ViewBindings.findChildViewById(rootView, id);
      if (clMainLayerCardMileSummaryDateType == null) {
        break missingId;
      }

      id = R.id.cl_main_layer_card_mile_summary_ranking;
      ConstraintLayout clMainLayerCardMileSummaryRanking = ViewBindings.findChildViewById(rootView, id);
      if (clMainLayerCardMileSummaryRanking == null) {
        break missingId;
      }

      id = R.id.iv_main_layer_card_mile_summary_icon;
      ImageView ivMainLayerCardMileSummaryIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivMainLayerCardMileSummaryIcon == null) {
        break missingId;
      }

      id = R.id.iv_main_layer_card_mile_summary_login;
      ImageView ivMainLayerCardMileSummaryLogin = ViewBindings.findChildViewById(rootView, id);
      if (ivMainLayerCardMileSummaryLogin == null) {
        break missingId;
      }

      id = R.id.iv_main_layer_card_mile_summary_point;
      ImageView ivMainLayerCardMileSummaryPoint = ViewBindings.findChildViewById(rootView, id);
      if (ivMainLayerCardMileSummaryPoint == null) {
        break missingId;
      }

      id = R.id.iv_main_layer_card_mile_summary_seek_bar_car;
      ImageView ivMainLayerCardMileSummarySeekBarCar = ViewBindings.findChildViewById(rootView, id);
      if (ivMainLayerCardMileSummarySeekBarCar == null) {
        break missingId;
      }

      id = R.id.space01;
      Space space01 = ViewBindings.findChildViewById(rootView, id);
      if (space01 == null) {
        break missingId;
      }

      id = R.id.tv_main_layer_card_mile_summary_date_type_total;
      NaviTextView tvMainLayerCardMileSummaryDateTypeTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvMainLayerCardMileSummaryDateTypeTotal == null) {
        break missingId;
      }

      id = R.id.tv_main_layer_card_mile_summary_date_type_week;
      NaviTextView tvMainLayerCardMileSummaryDateTypeWeek = ViewBindings.findChildViewById(rootView, id);
      if (tvMainLayerCardMileSummaryDateTypeWeek == null) {
        break missingId;
      }

      id = R.id.tv_main_layer_card_mile_summary_description;
      NaviTextView tvMainLayerCardMileSummaryDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvMainLayerCardMileSummaryDescription == null) {
        break missingId;
      }

      // Lookup order decides which id is reported: if both tv_main_layer_card_mile_summary_point
      // and view_main_layer_card_mile_summary_seek_bar are missing, only the point text view is
      // named, since it is checked first.
      id = R.id.tv_main_layer_card_mile_summary_point;
      NaviTextView tvMainLayerCardMileSummaryPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvMainLayerCardMileSummaryPoint == null) {
        break missingId;
      }

      id = R.id.tv_main_layer_card_mile_summary_ranking;
      NaviTextView tvMainLayerCardMileSummaryRanking = ViewBindings.findChildViewById(rootView, id);
      if (tvMainLayerCardMileSummaryRanking == null) {
        break missingId;
      }

      id = R.id.tv_main_layer_card_mile_summary_ranking_with_bg1;
      NaviTextView tvMainLayerCardMileSummaryRankingWithBg1 = ViewBindings.findChildViewById(rootView, id);
      if (tvMainLayerCardMileSummaryRankingWithBg1 == null) {
        break missingId;
      }

      id = R.id.tv_main_layer_card_mile_summary_ranking_with_bg2;
      NaviTextView tvMainLayerCardMileSummaryRankingWithBg2 = ViewBindings.findChildViewById(rootView, id);
      if (tvMainLayerCardMileSummaryRankingWithBg2 == null) {
        break missingId;
      }

      id = R.id.tv_main_layer_card_mile_summary_title;
      NaviTextView tvMainLayerCardMileSummaryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMainLayerCardMileSummaryTitle == null) {
        break missingId;
      }

      id = R.id.view_main_layer_card_mile_summary_seek_bar;
      View viewMainLayerCardMileSummarySeekBar = ViewBindings.findChildViewById(rootView, id);
      if (viewMainLayerCardMileSummarySeekBar == null) {
        break missingId;
      }

      id = R.id.view_main_layer_card_mile_summary_seek_bar_bg;
      View viewMainLayerCardMileSummarySeekBarBg = ViewBindings.findChildViewById(rootView, id);
      if (viewMainLayerCardMileSummarySeekBarBg == null) {
        break missingId;
      }

      // This is the last required lookup; reaching the constructor below means all twenty ids were
      // found under the root.
      id = R.id.view_main_layer_card_mile_summary_seek_bar_indicator;
      View viewMainLayerCardMileSummarySeekBarIndicator = ViewBindings.findChildViewById(rootView, id);
      if (viewMainLayerCardMileSummarySeekBarIndicator == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after every lookup has passed, so a root
      // of another class throws ClassCastException only once all of its children are present.
      return new MileSummaryContentV2Binding((ConstraintLayout) rootView, Barrier1, Barrier2,
          Barrier3, clMainLayerCardMileSummaryDateType, clMainLayerCardMileSummaryRanking,
          ivMainLayerCardMileSummaryIcon, ivMainLayerCardMileSummaryLogin,
          ivMainLayerCardMileSummaryPoint, ivMainLayerCardMileSummarySeekBarCar, space01,
          tvMainLayerCardMileSummaryDateTypeTotal, tvMainLayerCardMileSummaryDateTypeWeek,
          tvMainLayerCardMileSummaryDescription, tvMainLayerCardMileSummaryPoint,
          tvMainLayerCardMileSummaryRanking, tvMainLayerCardMileSummaryRankingWithBg1,
          tvMainLayerCardMileSummaryRankingWithBg2, tvMainLayerCardMileSummaryTitle,
          viewMainLayerCardMileSummarySeekBar, viewMainLayerCardMileSummarySeekBarBg,
          viewMainLayerCardMileSummarySeekBarIndicator);
    }
    // The exception message adds the id in package:type/entry form returned by getResourceName,
    // for example with an entry of space01 when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
