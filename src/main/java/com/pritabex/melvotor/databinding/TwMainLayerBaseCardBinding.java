/*
 * Binds the card layout R.layout.tw_main_layer_base_card and exposes its parts as fields: title,
 * subtitle and message texts, icon and button images, a page indicator row, a background view, a
 * loading ProgressBar and two content containers. The inflate overloads build the view tree and
 * pass it to bind. bind resolves ten children in a fixed order before building the binding. Any
 * missing child stops bind with a NullPointerException naming its resource, so every field of a
 * returned binding is set. The root is cast to ConstraintLayout only after all lookups succeed.
 */
package com.pritabex.melvotor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritabex.melvotor.R;

import air.component.NaviTextView;

public final class TwMainLayerBaseCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * clMainLayerCardContent and clMainLayerCardDefault are separate ConstraintLayouts found by
   * different ids; nothing in this binding changes their visibility or decides which one is shown.
   */
  @NonNull
  public final ConstraintLayout clMainLayerCardContent;

  @NonNull
  public final ConstraintLayout clMainLayerCardDefault;

  @NonNull
  public final ImageView ivMainLayerCardBt;

  @NonNull
  public final ImageView ivMainLayerCardIcon;

  /**
   * The page indicator is exposed as a LinearLayout; the binding itself adds no children to it.
   */
  @NonNull
  public final LinearLayout llMainLayerCardPageIndicator;

  @NonNull
  public final NaviTextView tvMainLayerCardMsg;

  @NonNull
  public final NaviTextView tvMainLayerCardSubTitle;

  @NonNull
  public final NaviTextView tvMainLayerCardTitle;

  @NonNull
  public final View viewMainLayerCardBg;

  @NonNull
  public final ProgressBar viewMainLayerCardLoading;

  public TwMainLayerBaseCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMainLayerCardContent,
      @NonNull ConstraintLayout clMainLayerCardDefault, @NonNull ImageView ivMainLayerCardBt,
      @NonNull ImageView ivMainLayerCardIcon,
      @NonNull LinearLayout llMainLayerCardPageIndicator, @NonNull NaviTextView tvMainLayerCardMsg,
      @NonNull NaviTextView tvMainLayerCardSubTitle, @NonNull NaviTextView tvMainLayerCardTitle,
      @NonNull View viewMainLayerCardBg, @NonNull ProgressBar viewMainLayerCardLoading) {
    this.rootView = rootView;
    this.clMainLayerCardContent = clMainLayerCardContent;
    this.clMainLayerCardDefault = clMainLayerCardDefault;
    this.ivMainLayerCardBt = ivMainLayerCardBt;
    this.ivMainLayerCardIcon = ivMainLayerCardIcon;
    this.llMainLayerCardPageIndicator = llMainLayerCardPageIndicator;
    this.tvMainLayerCardMsg = tvMainLayerCardMsg;
    this.tvMainLayerCardSubTitle = tvMainLayerCardSubTitle;
    this.tvMainLayerCardTitle = tvMainLayerCardTitle;
    this.viewMainLayerCardBg = viewMainLayerCardBg;
    this.viewMainLayerCardLoading = viewMainLayerCardLoading;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Returns the same object as getRoot, typed as ConstraintLayout.
   */
  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is not attached and gets no layout parameters from a
   * parent.
   */
  @NonNull
  public static TwMainLayerBaseCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TwMainLayerBaseCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; the explicit addView below does that only when
    // attachToParent is true, so a null parent with a true flag fails there.
    View root = inflater.inflate(R.layout.tw_main_layer_base_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TwMainLayerBaseCardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    // Each break jumps past the return to the error path, with id left at the lookup that failed.
    missingId: {
      // Lookup order sets which id is reported. For example, if both container ids were missing,
      // only cl_main_layer_card_content would appear in the message, since the break happens
      // before cl_main_layer_card_default is tried.
      id = R.id.cl_main_layer_card_content;
      ConstraintLayout clMainLayerCardContent = ViewBindings.findChildViewById(rootView, id);
      if (clMainLayerCardContent == null) {
        break missingId;
      }

      id = R.id.cl_main_layer_card_default;
      ConstraintLayout clMainLayerCardDefault = ViewBindings.findChildViewById(rootView, id);
      if (clMainLayerCardDefault == null) {
        break missingId;
      }

      id = R.id.iv_main_layer_card_bt;
      ImageView ivMainLayerCardBt = ViewBindings.findChildViewById(rootView, id);
      if (ivMainLayerCardBt == null) {
        break missingId;
      }

      id = R.id.iv_main_layer_card_icon;
      ImageView ivMainLayerCardIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivMainLayerCardIcon == null) {
        break missingId;
      }

      id = R.id.ll_main_layer_card_page_indicator;
      LinearLayout llMainLayerCardPageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (llMainLayerCardPageIndicator == null) {
        break missingId;
      }

      id = R.id.tv_main_layer_card_msg;
      NaviTextView tvMainLayerCardMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMainLayerCardMsg == null) {
        break missingId;
      }

      id = R.id.tv_main_layer_card_sub_title;
      NaviTextView tvMainLayerCardSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMainLayerCardSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_main_layer_card_title;
      NaviTextView tvMainLayerCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMainLayerCardTitle == null) {
        break missingId;
      }

      id = R.id.view_main_layer_card_bg;
      View viewMainLayerCardBg = ViewBindings.findChildViewById(rootView, id);
      if (viewMainLayerCardBg == null) {
        break missingId;
      }

      id = R.id.view_main_layer_card_loading;
      ProgressBar viewMainLayerCardLoading = ViewBindings.findChildViewById(rootView, id);
      if (viewMainLayerCardLoading == null) {
        break missingId;
      }

      // The cast of the root happens only here, so a root that is not a ConstraintLayout throws
      // ClassCastException after all ten lookups have passed.
      return new TwMainLayerBaseCardBinding((ConstraintLayout) rootView, clMainLayerCardContent,
          clMainLayerCardDefault, ivMainLayerCardBt, ivMainLayerCardIcon,
          llMainLayerCardPageIndicator, tvMainLayerCardMsg, tvMainLayerCardSubTitle,
          tvMainLayerCardTitle, viewMainLayerCardBg, viewMainLayerCardLoading);
    }
    // getResourceName turns the failing numeric id into its full resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
