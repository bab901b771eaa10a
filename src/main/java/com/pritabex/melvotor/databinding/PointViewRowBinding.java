/*
 * Gives typed access to the sixteen required child views of the common_point_view_row layout, held
 * in final fields under a RelativeLayout root. inflate creates the layout without attaching
 * through the inflater, optionally adds it to a parent, and then calls bind. bind looks up each
 * view by id in the same order as the constructor parameters. It constructs the binding only if
 * every lookup succeeds; otherwise it throws a NullPointerException naming the first missing id.
 * bind can also be called directly on a root that was inflated elsewhere.
 */
package com.pritabex.melvotor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritabex.melvotor.R;

import air.component.NaviTextView;
import air.component.PointInfoLayout;

public final class PointViewRowBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * goal, start, via0 and via1 are separate PointInfoLayout instances, each found by its own id,
   * so the layout must declare all four even if a row shows fewer points.
   */
  @NonNull
  public final PointInfoLayout goal;

  @NonNull
  public final ImageView ivEventBtn;

  @NonNull
  public final ImageView ivLeftBtn;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final RelativeLayout rlEventBtn;

  @NonNull
  public final PointInfoLayout start;

  @NonNull
  public final NaviTextView tvLeft;

  @NonNull
  public final NaviTextView tvRight1;

  @NonNull
  public final NaviTextView tvRight2;

  /**
   * The three vDivider fields are typed as plain View, so only the base View API is available on
   * them without a cast.
   */
  @NonNull
  public final View vDivider1;

  @NonNull
  public final View vDivider2;

  @NonNull
  public final View vDivider3;

  /**
   * Unlike the vDivider fields, this one is an ImageView; bind assigns whatever view carries this
   * id to that type.
   */
  @NonNull
  public final ImageView vDividier;

  @NonNull
  public final PointInfoLayout via0;

  @NonNull
  public final PointInfoLayout via1;

  public PointViewRowBinding(@NonNull RelativeLayout rootView, @NonNull PointInfoLayout goal,
      @NonNull ImageView ivEventBtn, @NonNull ImageView ivLeftBtn, @NonNull LinearLayout llTop,
      @NonNull RelativeLayout rlBottom, @NonNull RelativeLayout rlEventBtn,
      @NonNull PointInfoLayout start, @NonNull NaviTextView tvLeft, @NonNull NaviTextView tvRight1,
      @NonNull NaviTextView tvRight2, @NonNull View vDivider1, @NonNull View vDivider2,
      @NonNull View vDivider3, @NonNull ImageView vDividier, @NonNull PointInfoLayout via0,
      @NonNull PointInfoLayout via1) {
    this.rootView = rootView;
    this.goal = goal;
    this.ivEventBtn = ivEventBtn;
    this.ivLeftBtn = ivLeftBtn;
    this.llTop = llTop;
    this.rlBottom = rlBottom;
    this.rlEventBtn = rlEventBtn;
    this.start = start;
    this.tvLeft = tvLeft;
    this.tvRight1 = tvRight1;
    this.tvRight2 = tvRight2;
    this.vDivider1 = vDivider1;
    this.vDivider2 = vDivider2;
    this.vDivider3 = vDivider3;
    this.vDividier = vDividier;
    this.via0 = via0;
    this.via1 = via1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PointViewRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller must add the returned root to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PointViewRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent true would return the parent instead of the row's
    // RelativeLayout. Passing false keeps the root for bind and still uses the parent for layout
    // params.
    View root = inflater.inflate(R.layout.common_point_view_row, parent, false);
    if (attachToParent) {
      // Reached only when attaching is requested, in which case parent must be non-null or addView
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PointViewRowBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup. The break paths leave it set to the view that failed,
    // and the code after the block reads it to build the message.
    int id;
    missingId: {
      // The chain stops at the first null. If, say, both llTop and via1 are missing, only llTop is
      // reported, because via1 is never looked up.
      id = R.id.goal;
      PointInfoLayout goal = ViewBindings.findChildViewById(rootView, id);
      if (goal == null) {
        break missingId;
      }

      id = R.id.ivEventBtn;
      ImageView ivEventBtn = ViewBindings.findChildViewById(rootView, id);
      if (ivEventBtn == null) {
        break missingId;
      }

      id = R.id.ivLeftBtn;
      ImageView ivLeftBtn = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftBtn == null) {
        break missingId;
      }

      id = R.id.llTop;
      LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.rlBottom;
      RelativeLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.rlEventBtn;
      RelativeLayout rlEventBtn = ViewBindings.findChildViewById(rootView, id);
      if (rlEventBtn == null) {
        break missingId;
      }

      id = R.id.start;
      PointInfoLayout start = ViewBindings.findChildViewById(rootView, id);
      if (start == null) {
        break missingId;
      }

      id = R.id.tvLeft;
      NaviTextView tvLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tvRight1;
      NaviTextView tvRight1 = ViewBindings.findChildViewById(rootView, id);
      if (tvRight1 == null) {
        break missingId;
      }

      id = R.id.tvRight2;
      NaviTextView tvRight2 = ViewBindings.findChildViewById(rootView, id);
      if (tvRight2 == null) {
        break missingId;
      }

      id = R.id.vDivider1;
      View vDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (vDivider1 == null) {
        break missingId;
      }

      id = R.id.vDivider2;
      View vDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (vDivider2 == null) {
        break missingId;
      }

      id = R.id.vDivider3;
      View vDivider3 = ViewBindings.findChildViewById(rootView, id);
      if (vDivider3 == null) {
        break missingId;
      }

      id = R.id.vDividier;
      ImageView vDividier = ViewBindings.findChildViewById(rootView, id);
      if (vDividier == null) {
        break missingId;
      }

      id = R.id.via0;
      PointInfoLayout via0 = ViewBindings.findChildViewById(rootView, id);
      if (via0 == null) {
        break missingId;
      }

      id = R.id.via1;
      PointInfoLayout via1 = ViewBindings.findChildViewById(rootView, id);
      if (via1 == null) {
        break missingId;
      }

      // Reached only when all sixteen views were found. Casting the root throws ClassCastException
      // if the layout's root is not a RelativeLayout.
      return new PointViewRowBinding((RelativeLayout) rootView, goal, ivEventBtn, ivLeftBtn, llTop,
          rlBottom, rlEventBtn, start, tvLeft, tvRight1, tvRight2, vDivider1, vDivider2, vDivider3,
          vDividier, via0, via1);
    }
    // Example: if every lookup up to rlBottom succeeds and rlEventBtn fails, id is R.id.rlEventBtn
    // and the exception text ends with package:id/rlEventBtn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
