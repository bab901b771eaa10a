/*
 * Gives typed access to the views of the navi_custom_dialog layout: top, contents and bottom
 * sections, two buttons, divider and progress images, and three text views. inflate creates the
 * layout from the resource and hands its root to bind, and bind may also be given a root inflated
 * elsewhere. bind resolves all ten children by id in a fixed order and returns an instance only
 * when each is present. Otherwise it throws, naming the first id it could not find. Once built,
 * the instance only holds these references in final fields.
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

import air.component.NaviButton;
import air.component.NaviTextView;

public final class NaviCustomDialogBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Both buttons are required; a layout without either one fails in bind.
   */
  @NonNull
  public final NaviButton btnLeft;

  @NonNull
  public final NaviButton btnRight;

  /**
   * The three section containers map to ids with underscores (common_top_layout,
   * common_contents_layout and common_bottom_layout), while the other fields match their ids as
   * written.
   */
  @NonNull
  public final LinearLayout commonBottomLayout;

  @NonNull
  public final RelativeLayout commonContentsLayout;

  @NonNull
  public final LinearLayout commonTopLayout;

  @NonNull
  public final ImageView ivDivide;

  @NonNull
  public final ImageView ivProgress;

  @NonNull
  public final NaviTextView tvContents;

  @NonNull
  public final NaviTextView tvSubContents;

  @NonNull
  public final NaviTextView tvTitle;

  public NaviCustomDialogBinding(@NonNull RelativeLayout rootView, @NonNull NaviButton btnLeft,
      @NonNull NaviButton btnRight, @NonNull LinearLayout commonBottomLayout,
      @NonNull RelativeLayout commonContentsLayout, @NonNull LinearLayout commonTopLayout,
      @NonNull ImageView ivDivide, @NonNull ImageView ivProgress,
      @NonNull NaviTextView tvContents, @NonNull NaviTextView tvSubContents,
      @NonNull NaviTextView tvTitle) {
    this.rootView = rootView;
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.commonBottomLayout = commonBottomLayout;
    this.commonContentsLayout = commonContentsLayout;
    this.commonTopLayout = commonTopLayout;
    this.ivDivide = ivDivide;
    this.ivProgress = ivProgress;
    this.tvContents = tvContents;
    this.tvSubContents = tvSubContents;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument overload with a null parent and no attaching.
   */
  @NonNull
  public static NaviCustomDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NaviCustomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the parent only as a source of layout params. Attaching is done
    // below, so passing attachToParent true with a null parent throws.
    View root = inflater.inflate(R.layout.navi_custom_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NaviCustomDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id first, so the shared error path after the block can report which view was
    // absent. With ten lookups, a missing tvTitle is found only after the nine others succeed.
    missingId: {
      id = R.id.btnLeft;
      NaviButton btnLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.btnRight;
      NaviButton btnRight = ViewBindings.findChildViewById(rootView, id);
      if (btnRight == null) {
        break missingId;
      }

      id = R.id.common_bottom_layout;
      LinearLayout commonBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (commonBottomLayout == null) {
        break missingId;
      }

      id = R.id.common_contents_layout;
      RelativeLayout commonContentsLayout = ViewBindings.findChildViewById(rootView, id);
      if (commonContentsLayout == null) {
        break missingId;
      }

      id = R.id.common_top_layout;
      LinearLayout commonTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (commonTopLayout == null) {
        break missingId;
      }

      id = R.id.ivDivide;
      ImageView ivDivide = ViewBindings.findChildViewById(rootView, id);
      if (ivDivide == null) {
        break missingId;
      }

      id = R.id.ivProgress;
      ImageView ivProgress = ViewBindings.findChildViewById(rootView, id);
      if (ivProgress == null) {
        break missingId;
      }

      id = R.id.tvContents;
      NaviTextView tvContents = ViewBindings.findChildViewById(rootView, id);
      if (tvContents == null) {
        break missingId;
      }

      id = R.id.tvSubContents;
      NaviTextView tvSubContents = ViewBindings.findChildViewById(rootView, id);
      if (tvSubContents == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      NaviTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new NaviCustomDialogBinding((RelativeLayout) rootView, btnLeft, btnRight,
          commonBottomLayout, commonContentsLayout, commonTopLayout, ivDivide, ivProgress,
          tvContents, tvSubContents, tvTitle);
    }
    // The thrown NullPointerException carries the full resource name of the missing view rather
    // than its numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
