/*
 * Binds R.layout.tw_next_turn_view, whose root is a TWTurnView, to its turn symbol image, distance
 * text, dark background view and an included color lane section. The included section is not kept
 * as a plain view. bind wraps it with ColorLaneViewBinding.bind as soon as it is found, so the
 * field holds a nested binding. Both inflate overloads end in bind, which either returns a binding
 * with all fields set or throws naming the first missing id.
 */
package com.pritabex.melvotor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvotor.activities.map.adapter.views.TWTurnView;
import com.pritabex.melvotor.R;

import air.component.NaviTextView;

public final class TwNextTurnViewBinding implements ViewBinding {
  @NonNull
  public final TWTurnView rootView;

  @NonNull
  public final ColorLaneViewBinding clTurnNextViewColorLane;

  @NonNull
  public final ImageView ivTurnNextViewSymbol;

  @NonNull
  public final View turnNextDarkBg;

  @NonNull
  public final NaviTextView tvTurnNextViewDist;

  /**
   * clTurnNextViewColorLane must be an already built ColorLaneViewBinding, not the raw
   * included view.
   */
  public TwNextTurnViewBinding(@NonNull TWTurnView rootView,
      @NonNull ColorLaneViewBinding clTurnNextViewColorLane,
      @NonNull ImageView ivTurnNextViewSymbol, @NonNull View turnNextDarkBg,
      @NonNull NaviTextView tvTurnNextViewDist) {
    this.rootView = rootView;
    this.clTurnNextViewColorLane = clTurnNextViewColorLane;
    this.ivTurnNextViewSymbol = ivTurnNextViewSymbol;
    this.turnNextDarkBg = turnNextDarkBg;
    this.tvTurnNextViewDist = tvTurnNextViewDist;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public TWTurnView getTurnView() {
    // Returns the same object as getRoot, typed as TWTurnView.
    return rootView;
  }

  @NonNull
  public static TwNextTurnViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TwNextTurnViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; addView below attaches only when asked and needs a non-null
    // parent then.
    View root = inflater.inflate(R.layout.tw_next_turn_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TwNextTurnViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    // id tracks the current lookup so a break can report which child was absent.
    missingId: {
      id = R.id.cl_turn_next_view_color_lane;
      View clTurnNextViewColorLane = ViewBindings.findChildViewById(rootView, id);
      if (clTurnNextViewColorLane == null) {
        break missingId;
      }
      // The included view is bound before the remaining lookups. Anything
      // ColorLaneViewBinding.bind throws therefore comes before any of this layout's later ids are
      // checked.
      ColorLaneViewBinding binding_clTurnNextViewColorLane = ColorLaneViewBinding.bind(clTurnNextViewColorLane);

      id = R.id.iv_turn_next_view_symbol;
      ImageView ivTurnNextViewSymbol = ViewBindings.findChildViewById(rootView, id);
      if (ivTurnNextViewSymbol == null) {
        break missingId;
      }

      id = R.id.turn_next_dark_bg;
      View turnNextDarkBg = ViewBindings.findChildViewById(rootView, id);
      if (turnNextDarkBg == null) {
        break missingId;
      }

      id = R.id.tv_turn_next_view_dist;
      NaviTextView tvTurnNextViewDist = ViewBindings.findChildViewById(rootView, id);
      if (tvTurnNextViewDist == null) {
        break missingId;
      }

      // The root is cast to TWTurnView only after all four lookups succeed; another root type
      // throws ClassCastException here.
      return new TwNextTurnViewBinding((TWTurnView) rootView, binding_clTurnNextViewColorLane,
          ivTurnNextViewSymbol, turnNextDarkBg, tvTurnNextViewDist);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
