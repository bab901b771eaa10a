/*
 * Gives typed access to the views of the tw_dest_arrival_view layout. inflate builds the view
 * tree, may add it to a parent, and always passes it to bind. bind looks up twelve required
 * descendants by resource ID and either throws, naming the first one absent, or casts the root to
 * TWDestArrivalView and hands every view to the constructor. The object holds only final
 * references, so it belongs to that one tree and must be rebuilt if the layout is inflated again.
 */
package com.pritabex.melvotor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvotor.activities.map.adapter.views.TWDestArrivalView;
import com.pritabex.melvotor.R;

import air.component.NaviTextView;

public final class DestArrivalViewBinding implements ViewBinding {
  /**
   * Same object as the view bind received, kept with its TWDestArrivalView type so callers reach
   * that class's own methods without casting.
   */
  @NonNull
  public final TWDestArrivalView root;

  @NonNull
  public final ConstraintLayout contentsLayout;

  @NonNull
  public final Guideline bottomGuideline;

  @NonNull
  public final Guideline centerGuideline;

  @NonNull
  public final Guideline topGuideline;

  @NonNull
  public final ImageView distIcon;

  @NonNull
  public final ImageView feeIcon;

  @NonNull
  public final ImageView symbolIcon;

  @NonNull
  public final ImageView timeIcon;

  @NonNull
  public final NaviTextView distText;

  @NonNull
  public final NaviTextView feeText;

  @NonNull
  public final NaviTextView nameText;

  @NonNull
  public final NaviTextView timeText;

  public DestArrivalViewBinding(@NonNull TWDestArrivalView rootView,
      @NonNull ConstraintLayout contentsLayout, @NonNull Guideline bottomGuideline,
      @NonNull Guideline centerGuideline, @NonNull Guideline topGuideline,
      @NonNull ImageView distIcon, @NonNull ImageView feeIcon, @NonNull ImageView symbolIcon,
      @NonNull ImageView timeIcon, @NonNull NaviTextView distText, @NonNull NaviTextView feeText,
      @NonNull NaviTextView nameText, @NonNull NaviTextView timeText) {
    this.root = rootView;
    this.contentsLayout = contentsLayout;
    this.bottomGuideline = bottomGuideline;
    this.centerGuideline = centerGuideline;
    this.topGuideline = topGuideline;
    this.distIcon = distIcon;
    this.feeIcon = feeIcon;
    this.symbolIcon = symbolIcon;
    this.timeIcon = timeIcon;
    this.distText = distText;
    this.feeText = feeText;
    this.nameText = nameText;
    this.timeText = timeText;
  }

  /**
   * Returns the same object as getRootView, widened to View for the ViewBinding interface.
   */
  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public TWDestArrivalView getRootView() {
    return root;
  }

  @NonNull
  public static DestArrivalViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot build layout parameters for the root, so the root's
    // layout_ attributes from the XML are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DestArrivalViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so it can supply layout parameters, and attachToRoot stays false
    // so the add happens below; attachToParent true with a null parent fails with
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.tw_dest_arrival_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DestArrivalViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Lookups run in the alphabetical order of the ID names, so with several views absent the
    // message names the first in that order. For example, if iv_dest_arrival_fee and
    // tv_dest_arrival_name are both missing, id holds R.id.iv_dest_arrival_fee when the block is
    // left.
    missingId: {
      id = R.id.cl_dest_contents;
      // findChildViewById searches below the root, not the root itself, and returns null when
      // nothing matches; this check turns that null into the break.
      ConstraintLayout contentsLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentsLayout == null) {
        break missingId;
      }

      id = R.id.gl_dest_arrival_bottom;
      Guideline bottomGuideline = ViewBindings.findChildViewById(rootView, id);
      if (bottomGuideline == null) {
        break missingId;
      }

      id = R.id.gl_dest_arrival_center;
      Guideline centerGuideline = ViewBindings.findChildViewById(rootView, id);
      if (centerGuideline == null) {
        break missingId;
      }

      id = R.id.gl_dest_arrival_top;
      Guideline topGuideline = ViewBindings.findChildViewById(rootView, id);
      if (topGuideline == null) {
        break missingId;
      }

      id = R.id.iv_dest_arrival_dist;
      ImageView distIcon = ViewBindings.findChildViewById(rootView, id);
      if (distIcon == null) {
        break missingId;
      }

      id = R.id.iv_dest_arrival_fee;
      ImageView feeIcon = ViewBindings.findChildViewById(rootView, id);
      if (feeIcon == null) {
        break missingId;
      }

      id = R.id.iv_dest_arrival_symbol;
      ImageView symbolIcon = ViewBindings.findChildViewById(rootView, id);
      if (symbolIcon == null) {
        break missingId;
      }

      id = R.id.iv_dest_arrival_time;
      ImageView timeIcon = ViewBindings.findChildViewById(rootView, id);
      if (timeIcon == null) {
        break missingId;
      }

      id = R.id.tv_dest_arrival_dist;
      NaviTextView distText = ViewBindings.findChildViewById(rootView, id);
      if (distText == null) {
        break missingId;
      }

      id = R.id.tv_dest_arrival_fee;
      NaviTextView feeText = ViewBindings.findChildViewById(rootView, id);
      if (feeText == null) {
        break missingId;
      }

      id = R.id.tv_dest_arrival_name;
      NaviTextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tv_dest_arrival_time;
      NaviTextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed. The cast comes last, so a root of another
      // class passes every lookup and then fails with ClassCastException.
      return new DestArrivalViewBinding((TWDestArrivalView) rootView, contentsLayout, bottomGuideline,
          centerGuideline, topGuideline, distIcon, feeIcon, symbolIcon, timeIcon, distText, feeText,
          nameText, timeText);
    }
    // getResourceName gives the full package:type/entry form of whichever ID the block stopped on.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
