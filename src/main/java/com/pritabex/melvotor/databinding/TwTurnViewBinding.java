/*
 * Binds the tw_turn_view layout, rooted in a TWTurnView, to typed fields: a nested
 * ColorLaneViewBinding, two ConstraintLayouts, an ImageView and two NaviTextViews. bind resolves
 * each id below the root in a fixed order. The first id is found as a plain View and wrapped by
 * ColorLaneViewBinding.bind before the other lookups run. bind returns a complete instance or
 * throws a NullPointerException naming the first id it could not find.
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

import com.melvotor.activities.map.adapter.views.TWTurnView;
import com.pritabex.melvotor.R;

import air.component.NaviTextView;

public final class TwTurnViewBinding implements ViewBinding {
  @NonNull
  public final TWTurnView rootView;

  /**
   * Holds a binding over the view at cl_turn_view_color_lane rather than that view itself.
   */
  @NonNull
  public final ColorLaneViewBinding clTurnViewColorLane;

  @NonNull
  public final ConstraintLayout clTurnViewDir;

  @NonNull
  public final ConstraintLayout clTurnViewDistBottom;

  @NonNull
  public final ImageView ivTurnViewSymbol;

  @NonNull
  public final NaviTextView tvTurnViewDir;

  @NonNull
  public final NaviTextView tvTurnViewDist;

  /**
   * Takes the nested binding, not the raw color-lane view, so any caller other than bind must bind
   * that child first.
   */
  public TwTurnViewBinding(@NonNull TWTurnView rootView,
      @NonNull ColorLaneViewBinding clTurnViewColorLane,
      @NonNull ConstraintLayout clTurnViewDir, @NonNull ConstraintLayout clTurnViewDistBottom,
      @NonNull ImageView ivTurnViewSymbol, @NonNull NaviTextView tvTurnViewDir,
      @NonNull NaviTextView tvTurnViewDist) {
    this.rootView = rootView;
    this.clTurnViewColorLane = clTurnViewColorLane;
    this.clTurnViewDir = clTurnViewDir;
    this.clTurnViewDistBottom = clTurnViewDistBottom;
    this.ivTurnViewSymbol = ivTurnViewSymbol;
    this.tvTurnViewDir = tvTurnViewDir;
    this.tvTurnViewDist = tvTurnViewDist;
  }

  @Override
  @NonNull
  public TWTurnView getRoot() {
    return rootView;
  }

  @NonNull
  public static TwTurnViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TwTurnViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params while attaching is left to addView, so root stays the
    // TWTurnView that bind casts.
    View root = inflater.inflate(R.layout.tw_turn_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TwTurnViewBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.cl_turn_view_color_lane;
      View clTurnViewColorLane = ViewBindings.findChildViewById(rootView, id);
      if (clTurnViewColorLane == null) {
        break missingId;
      }
      // Runs before any other lookup, so a failure inside the nested bind surfaces from here even
      // if later ids are also missing.
      ColorLaneViewBinding binding_clTurnViewColorLane = ColorLaneViewBinding.bind(clTurnViewColorLane);

      id = R.id.cl_turn_view_dir;
      ConstraintLayout clTurnViewDir = ViewBindings.findChildViewById(rootView, id);
      if (clTurnViewDir == null) {
        break missingId;
      }

      id = R.id.cl_turn_view_dist_bottom;
      ConstraintLayout clTurnViewDistBottom = ViewBindings.findChildViewById(rootView, id);
      if (clTurnViewDistBottom == null) {
        break missingId;
      }

      id = R.id.iv_turn_view_symbol;
      ImageView ivTurnViewSymbol = ViewBindings.findChildViewById(rootView, id);
      if (ivTurnViewSymbol == null) {
        break missingId;
      }

      id = R.id.tv_turn_view_dir;
      NaviTextView tvTurnViewDir = ViewBindings.findChildViewById(rootView, id);
      if (tvTurnViewDir == null) {
        break missingId;
      }

      id = R.id.tv_turn_view_dist;
      NaviTextView tvTurnViewDist = ViewBindings.findChildViewById(rootView, id);
      if (tvTurnViewDist == null) {
        break missingId;
      }

      // The root is cast only after all lookups succeed, so a root that is not a TWTurnView throws
      // ClassCastException rather than the missing-view exception.
      return new TwTurnViewBinding((TWTurnView) rootView, binding_clTurnViewColorLane, clTurnViewDir,
          clTurnViewDistBottom, ivTurnViewSymbol, tvTurnViewDir, tvTurnViewDist);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // bind never returns null: every failure path ends in this exception or in one thrown by the
    // casts or the nested bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
