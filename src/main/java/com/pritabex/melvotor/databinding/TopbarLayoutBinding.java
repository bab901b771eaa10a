/*
 * Holds typed references to the views of the topbar_layout layout, whose root must be a
 * TopBarLayer. inflate builds the layout and hands it to bind, which can also be called on a view
 * already built from that layout. bind looks each required child up by id in a fixed order and
 * throws a NullPointerException naming the first one missing. No child here is wrapped in a nested
 * binding.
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

import com.airbnb.lottie.LottieAnimationView;
import com.melvotor.activities.map.adapter.TopBarLayer;
import com.pritabex.melvotor.R;

import air.component.NaviTextView;

public final class TopbarLayoutBinding implements ViewBinding {
  /**
   * The root view passed to bind, cast to TopBarLayer; layerContainer refers to this same object.
   */
  @NonNull
  public final TopBarLayer rootView;

  @NonNull
  public final ImageView ivSearchIcon;

  @NonNull
  public final ImageView ivVoice;

  @NonNull
  public final LinearLayout llStatusBar;

  /**
   * The field name differs from its layout id, lottie_airbot, so search for that id when tracing
   * this view in layout files.
   */
  @NonNull
  public final LottieAnimationView lottieAirbot;

  @NonNull
  public final RelativeLayout rlKeywordRightArea;

  @NonNull
  public final RelativeLayout rlStatusBar;

  /**
   * Not a child lookup: bind assigns the root view here too, giving two names for one TopBarLayer.
   */
  @NonNull
  public final TopBarLayer layerContainer;

  @NonNull
  public final RelativeLayout rlTopbarContents;

  @NonNull
  public final RelativeLayout rlWordInput;

  @NonNull
  public final NaviTextView tvSearchHint;

  @NonNull
  public final View vDivideTop;

  public TopbarLayoutBinding(@NonNull TopBarLayer rootView, @NonNull ImageView ivSearchIcon,
      @NonNull ImageView ivVoice, @NonNull LinearLayout llStatusBar,
      @NonNull LottieAnimationView lottieAirbot, @NonNull RelativeLayout rlKeywordRightArea,
      @NonNull RelativeLayout rlStatusBar, @NonNull TopBarLayer layerContainer,
      @NonNull RelativeLayout rlTopbarContents, @NonNull RelativeLayout rlWordInput,
      @NonNull NaviTextView tvSearchHint, @NonNull View vDivideTop) {
    this.rootView = rootView;
    this.ivSearchIcon = ivSearchIcon;
    this.ivVoice = ivVoice;
    this.llStatusBar = llStatusBar;
    this.lottieAirbot = lottieAirbot;
    this.rlKeywordRightArea = rlKeywordRightArea;
    this.rlStatusBar = rlStatusBar;
    this.layerContainer = layerContainer;
    this.rlTopbarContents = rlTopbarContents;
    this.rlWordInput = rlWordInput;
    this.tvSearchHint = tvSearchHint;
    this.vDivideTop = vDivideTop;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Returns the root as a TopBarLayer, avoiding the cast needed on getRoot's View result.
   */
  @NonNull
  public TopBarLayer getRootLayer() {
    return rootView;
  }

  @NonNull
  public static TopbarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; the root is added by hand afterwards. A null
    // parent with attachToParent true fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.topbar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopbarLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.ivSearchIcon;
      ImageView ivSearchIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchIcon == null) {
        break missingId;
      }

      id = R.id.ivVoice;
      ImageView ivVoice = ViewBindings.findChildViewById(rootView, id);
      if (ivVoice == null) {
        break missingId;
      }

      id = R.id.llStatusBar;
      LinearLayout llStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (llStatusBar == null) {
        break missingId;
      }

      id = R.id.lottie_airbot;
      LottieAnimationView lottieAirbot = ViewBindings.findChildViewById(rootView, id);
      if (lottieAirbot == null) {
        break missingId;
      }

      id = R.id.rlKeywordRightArea;
      RelativeLayout rlKeywordRightArea = ViewBindings.findChildViewById(rootView, id);
      if (rlKeywordRightArea == null) {
        break missingId;
      }

      id = R.id.rlStatusBar;
      RelativeLayout rlStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (rlStatusBar == null) {
        break missingId;
      }

      // A root that is not a TopBarLayer throws ClassCastException here, after the first six
      // lookups but before the rest.
      TopBarLayer layerContainer = (TopBarLayer) rootView;

      id = R.id.rlTopbarContents;
      RelativeLayout rlTopbarContents = ViewBindings.findChildViewById(rootView, id);
      if (rlTopbarContents == null) {
        break missingId;
      }

      id = R.id.rlWordInput;
      RelativeLayout rlWordInput = ViewBindings.findChildViewById(rootView, id);
      if (rlWordInput == null) {
        break missingId;
      }

      id = R.id.tvSearchHint;
      NaviTextView tvSearchHint = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchHint == null) {
        break missingId;
      }

      id = R.id.vDivideTop;
      View vDivideTop = ViewBindings.findChildViewById(rootView, id);
      if (vDivideTop == null) {
        break missingId;
      }

      return new TopbarLayoutBinding((TopBarLayer) rootView, ivSearchIcon, ivVoice, llStatusBar,
          lottieAirbot, rlKeywordRightArea, rlStatusBar, layerContainer, rlTopbarContents,
          rlWordInput, tvSearchHint, vDivideTop);
    }
    // id is still the id whose lookup returned null; getResourceName turns it into a
    // package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
