/*
 * Binds tw_traffic_light_view_layout, whose root is the custom TWTrafficLightView, to typed
 * references for its guideline, four ImageViews and three NaviTextView counters. inflate creates
 * the tree and delegates to bind. bind looks up the eight required children in a fixed order and
 * throws on the first that is absent. Unlike the ConstraintLayout-rooted bindings, the root field
 * and getRoot are typed as TWTrafficLightView, so callers get the custom view without casting.
 */
package com.pritabex.melvotor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvotor.activities.map.adapter.views.TWTrafficLightView;
import com.pritabex.melvotor.R;

import air.component.NaviTextView;

public final class TrafficLightViewBinding implements ViewBinding {
  @NonNull
  public final TWTrafficLightView rootView;

  @NonNull
  public final Guideline glTrafficLightTurnMargin;

  @NonNull
  public final ImageView ivTrafficLightGreen;

  @NonNull
  public final ImageView ivTrafficLightMain;

  @NonNull
  public final ImageView ivTrafficLightRed;

  @NonNull
  public final ImageView ivTrafficLightTurn;

  @NonNull
  public final NaviTextView tvTrafficLightGreenCount;

  @NonNull
  public final NaviTextView tvTrafficLightRedCount;

  @NonNull
  public final NaviTextView tvTrafficLightTurnCount;

  public TrafficLightViewBinding(@NonNull TWTrafficLightView rootView,
      @NonNull Guideline glTrafficLightTurnMargin, @NonNull ImageView ivTrafficLightGreen,
      @NonNull ImageView ivTrafficLightMain, @NonNull ImageView ivTrafficLightRed,
      @NonNull ImageView ivTrafficLightTurn, @NonNull NaviTextView tvTrafficLightGreenCount,
      @NonNull NaviTextView tvTrafficLightRedCount,
      @NonNull NaviTextView tvTrafficLightTurnCount) {
    this.rootView = rootView;
    this.glTrafficLightTurnMargin = glTrafficLightTurnMargin;
    this.ivTrafficLightGreen = ivTrafficLightGreen;
    this.ivTrafficLightMain = ivTrafficLightMain;
    this.ivTrafficLightRed = ivTrafficLightRed;
    this.ivTrafficLightTurn = ivTrafficLightTurn;
    this.tvTrafficLightGreenCount = tvTrafficLightGreenCount;
    this.tvTrafficLightRedCount = tvTrafficLightRedCount;
    this.tvTrafficLightTurnCount = tvTrafficLightTurnCount;
  }

  @Override
  @NonNull
  public TWTrafficLightView getRoot() {
    return rootView;
  }

  @NonNull
  public static TrafficLightViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrafficLightViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the returned root is the inflated TWTrafficLightView itself, not
    // parent, and that is the view bind expects. parent only supplies layout params.
    View root = inflater.inflate(R.layout.tw_traffic_light_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrafficLightViewBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.gl_traffic_light_turn_margin;
      // The lookup result is cast to the declared type on assignment. A view with this ID of
      // another class fails with ClassCastException instead of taking the missing-ID path.
      Guideline glTrafficLightTurnMargin = ViewBindings.findChildViewById(rootView, id);
      if (glTrafficLightTurnMargin == null) {
        break missingId;
      }

      id = R.id.iv_traffic_light_green;
      ImageView ivTrafficLightGreen = ViewBindings.findChildViewById(rootView, id);
      if (ivTrafficLightGreen == null) {
        break missingId;
      }

      id = R.id.iv_traffic_light_main;
      ImageView ivTrafficLightMain = ViewBindings.findChildViewById(rootView, id);
      if (ivTrafficLightMain == null) {
        break missingId;
      }

      id = R.id.iv_traffic_light_red;
      ImageView ivTrafficLightRed = ViewBindings.findChildViewById(rootView, id);
      if (ivTrafficLightRed == null) {
        break missingId;
      }

      id = R.id.iv_traffic_light_turn;
      ImageView ivTrafficLightTurn = ViewBindings.findChildViewById(rootView, id);
      if (ivTrafficLightTurn == null) {
        break missingId;
      }

      id = R.id.tv_traffic_light_green_count;
      NaviTextView tvTrafficLightGreenCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTrafficLightGreenCount == null) {
        break missingId;
      }

      id = R.id.tv_traffic_light_red_count;
      NaviTextView tvTrafficLightRedCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTrafficLightRedCount == null) {
        break missingId;
      }

      id = R.id.tv_traffic_light_turn_count;
      NaviTextView tvTrafficLightTurnCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTrafficLightTurnCount == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a TWTrafficLightView or a subclass
      // of it. Calling bind on any other tree that has all eight IDs still fails here.
      return new TrafficLightViewBinding((TWTrafficLightView) rootView, glTrafficLightTurnMargin,
          ivTrafficLightGreen, ivTrafficLightMain, ivTrafficLightRed, ivTrafficLightTurn,
          tvTrafficLightGreenCount, tvTrafficLightRedCount, tvTrafficLightTurnCount);
    }
    // Example: with tv_traffic_light_red_count and tv_traffic_light_turn_count both absent, id was
    // last set to R.id.tv_traffic_light_red_count before the break, so only that ID is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
