/*
 * Wraps the tw_speed_view_layout layout, whose root must be a TWSpeedView, and keeps typed
 * references to its image views, spacers, containers and average text. bind looks up the eleven
 * required children by id in a fixed order and builds the binding only when all of them are
 * present. Otherwise it throws a NullPointerException naming the first one missing. inflate builds
 * the layout and routes it through bind, and no child is wrapped in a nested binding.
 */
package com.pritabex.melvotor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvotor.activities.map.adapter.views.TWSpeedView;
import com.pritabex.melvotor.R;

import air.component.NaviTextView;

public final class TwSpeedViewLayoutBinding implements ViewBinding {
  @NonNull
  public final TWSpeedView rootView;

  @NonNull
  public final ConstraintLayout clSpeedViewAvg;

  @NonNull
  public final ConstraintLayout clSubSpeedViewAvg;

  @NonNull
  public final ImageView ivSpeedViewAvg1;

  @NonNull
  public final ImageView ivSpeedViewAvg2;

  @NonNull
  public final ImageView ivSpeedViewAvg3;

  @NonNull
  public final Space middleSpace;

  /**
   * The speedImgView fields map to ids spelled speed_imgView1 to speed_imgView3, so search for
   * those ids in layout files.
   */
  @NonNull
  public final ImageView speedImgView1;

  @NonNull
  public final ImageView speedImgView2;

  @NonNull
  public final ImageView speedImgView3;

  @NonNull
  public final Space topSpace;

  @NonNull
  public final NaviTextView twAvgText;

  public TwSpeedViewLayoutBinding(@NonNull TWSpeedView rootView,
      @NonNull ConstraintLayout clSpeedViewAvg, @NonNull ConstraintLayout clSubSpeedViewAvg,
      @NonNull ImageView ivSpeedViewAvg1, @NonNull ImageView ivSpeedViewAvg2,
      @NonNull ImageView ivSpeedViewAvg3, @NonNull Space middleSpace,
      @NonNull ImageView speedImgView1, @NonNull ImageView speedImgView2,
      @NonNull ImageView speedImgView3, @NonNull Space topSpace,
      @NonNull NaviTextView twAvgText) {
    this.rootView = rootView;
    this.clSpeedViewAvg = clSpeedViewAvg;
    this.clSubSpeedViewAvg = clSubSpeedViewAvg;
    this.ivSpeedViewAvg1 = ivSpeedViewAvg1;
    this.ivSpeedViewAvg2 = ivSpeedViewAvg2;
    this.ivSpeedViewAvg3 = ivSpeedViewAvg3;
    this.middleSpace = middleSpace;
    this.speedImgView1 = speedImgView1;
    this.speedImgView2 = speedImgView2;
    this.speedImgView3 = speedImgView3;
    this.topSpace = topSpace;
    this.twAvgText = twAvgText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Returns the root as a TWSpeedView, sparing callers the cast on getRoot's View result.
   */
  @NonNull
  public TWSpeedView getSpeedView() {
    return rootView;
  }

  @NonNull
  public static TwSpeedViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TwSpeedViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; when attachToParent is true the root is added by hand,
    // and a null parent then throws at addView.
    View root = inflater.inflate(R.layout.tw_speed_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TwSpeedViewLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.clSpeedViewAvg;
      ConstraintLayout clSpeedViewAvg = ViewBindings.findChildViewById(rootView, id);
      if (clSpeedViewAvg == null) {
        break missingId;
      }

      id = R.id.clSubSpeedViewAvg;
      ConstraintLayout clSubSpeedViewAvg = ViewBindings.findChildViewById(rootView, id);
      if (clSubSpeedViewAvg == null) {
        break missingId;
      }

      id = R.id.ivSpeedViewAvg1;
      ImageView ivSpeedViewAvg1 = ViewBindings.findChildViewById(rootView, id);
      if (ivSpeedViewAvg1 == null) {
        break missingId;
      }

      id = R.id.ivSpeedViewAvg2;
      ImageView ivSpeedViewAvg2 = ViewBindings.findChildViewById(rootView, id);
      if (ivSpeedViewAvg2 == null) {
        break missingId;
      }

      id = R.id.ivSpeedViewAvg3;
      ImageView ivSpeedViewAvg3 = ViewBindings.findChildViewById(rootView, id);
      if (ivSpeedViewAvg3 == null) {
        break missingId;
      }

      id = R.id.middleSpace;
      Space middleSpace = ViewBindings.findChildViewById(rootView, id);
      if (middleSpace == null) {
        break missingId;
      }

      id = R.id.speed_imgView1;
      ImageView speedImgView1 = ViewBindings.findChildViewById(rootView, id);
      if (speedImgView1 == null) {
        break missingId;
      }

      id = R.id.speed_imgView2;
      ImageView speedImgView2 = ViewBindings.findChildViewById(rootView, id);
      if (speedImgView2 == null) {
        break missingId;
      }

      id = R.id.speed_imgView3;
      ImageView speedImgView3 = ViewBindings.findChildViewById(rootView, id);
      if (speedImgView3 == null) {
        break missingId;
      }

      id = R.id.topSpace;
      Space topSpace = ViewBindings.findChildViewById(rootView, id);
      if (topSpace == null) {
        break missingId;
      }

      id = R.id.twAvgText;
      NaviTextView twAvgText = ViewBindings.findChildViewById(rootView, id);
      if (twAvgText == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups, so a root that is not a TWSpeedView raises
      // ClassCastException only when every child was found.
      return new TwSpeedViewLayoutBinding((TWSpeedView) rootView, clSpeedViewAvg,
          clSubSpeedViewAvg, ivSpeedViewAvg1, ivSpeedViewAvg2, ivSpeedViewAvg3, middleSpace,
          speedImgView1, speedImgView2, speedImgView3, topSpace, twAvgText);
    }
    // id is the last id assigned before the break, which is the one whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
