/*
 * Gives typed final fields for the views of the map mode setting layout: its buttons, linear
 * layouts, title view and divider. inflate builds the view tree and passes its root to bind. bind
 * looks up each child by ID and casts the root to RelativeLayout, and only then constructs the
 * binding. The first absent ID ends the lookups with a NullPointerException that names it. getRoot
 * hands back that RelativeLayout.
 */
package com.pritabex.melvotor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvotor.common.component.titleview.TitleView;
import com.pritabex.melvotor.R;

import air.component.NaviButton;

public final class AirMapdownMapmodesettingBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  /**
   * Refers to the same RelativeLayout as rootLayout, since bind casts rootView for both.
   */
  @NonNull
  public final RelativeLayout containerLayout;

  @NonNull
  public final TitleView clauseCheckTitleView;

  @NonNull
  public final NaviButton preDownButton;

  @NonNull
  public final NaviButton streamingButton;

  @NonNull
  public final LinearLayout preMapAreaLayout;

  @NonNull
  public final LinearLayout preMapLinearLayout;

  @NonNull
  public final LinearLayout streamLinearLayout;

  @NonNull
  public final LinearLayout streamingAreaLayout;

  @NonNull
  public final View dividerTopView;

  /**
   * Parameters are matched by position and follow a different order from the fields; several share
   * the type NaviButton or LinearLayout, so a reordering mistake still compiles and assigns views
   * to the wrong fields.
   */
  public AirMapdownMapmodesettingBinding(@NonNull RelativeLayout rootLayout,
      @NonNull NaviButton preDownButton, @NonNull NaviButton streamingButton,
      @NonNull LinearLayout preMapLinearLayout, @NonNull LinearLayout streamLinearLayout,
      @NonNull RelativeLayout containerLayout, @NonNull LinearLayout preMapAreaLayout,
      @NonNull LinearLayout streamingAreaLayout, @NonNull TitleView clauseCheckTitleView,
      @NonNull View dividerTopView) {
    this.rootLayout = rootLayout;
    this.containerLayout = containerLayout;
    this.clauseCheckTitleView = clauseCheckTitleView;
    this.preDownButton = preDownButton;
    this.streamingButton = streamingButton;
    this.preMapAreaLayout = preMapAreaLayout;
    this.preMapLinearLayout = preMapLinearLayout;
    this.streamLinearLayout = streamLinearLayout;
    this.streamingAreaLayout = streamingAreaLayout;
    this.dividerTopView = dividerTopView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static AirMapdownMapmodesettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AirMapdownMapmodesettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build the root's layout params
    // from the parent without adding it; the addView below does the adding when asked.
    View root = inflater.inflate(R.layout.air_mapdown_mapmodesetting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AirMapdownMapmodesettingBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by name.
    int id;
    // Breaking out of this block skips the return, leaving id set to the lookup that came back
    // null for the message built below.
    missingId: {
      id = R.id.ID_MAPDOWN_IMAGE_PREDOWN;
      NaviButton preDownButton = ViewBindings.findChildViewById(rootView, id);
      if (preDownButton == null) {
        break missingId;
      }

      id = R.id.ID_MAPDOWN_IMAGE_STREAMING;
      NaviButton streamingButton = ViewBindings.findChildViewById(rootView, id);
      if (streamingButton == null) {
        break missingId;
      }

      id = R.id.LinearPremap;
      LinearLayout preMapLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (preMapLinearLayout == null) {
        break missingId;
      }

      id = R.id.LinearStream;
      LinearLayout streamLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (streamLinearLayout == null) {
        break missingId;
      }

      // Cast rather than found: a root that is not a RelativeLayout throws a ClassCastException
      // here, after the first four lookups have already passed.
      RelativeLayout containerLayout = (RelativeLayout) rootView;

      id = R.id.llPreMapArea;
      LinearLayout preMapAreaLayout = ViewBindings.findChildViewById(rootView, id);
      if (preMapAreaLayout == null) {
        break missingId;
      }

      id = R.id.llStreamingArea;
      LinearLayout streamingAreaLayout = ViewBindings.findChildViewById(rootView, id);
      if (streamingAreaLayout == null) {
        break missingId;
      }

      id = R.id.tv_clause_check_title;
      TitleView clauseCheckTitleView = ViewBindings.findChildViewById(rootView, id);
      if (clauseCheckTitleView == null) {
        break missingId;
      }

      id = R.id.vDivideTop;
      View dividerTopView = ViewBindings.findChildViewById(rootView, id);
      if (dividerTopView == null) {
        break missingId;
      }

      return new AirMapdownMapmodesettingBinding((RelativeLayout) rootView, preDownButton,
          streamingButton, preMapLinearLayout, streamLinearLayout, containerLayout,
          preMapAreaLayout, streamingAreaLayout, clauseCheckTitleView, dividerTopView);
    }
    // Turns the numeric ID into its resource name for the message, so if llStreamingArea is the
    // first child missing, the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
