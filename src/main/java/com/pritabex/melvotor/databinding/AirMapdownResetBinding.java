/*
 * Binds the air_mapdown_reset layout. inflate builds the tree and hands its root to bind, which
 * casts the root to RelativeLayout, finds the llDownCancel container and the tvContent text view
 * below it, and stores them in a final holder. Lookups run in that order and stop at the first
 * absent view, whose resource name goes into the thrown NullPointerException.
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

import com.pritabex.melvotor.R;

import air.component.NaviTextView;

public final class AirMapdownResetBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Not a separate child: bind stores the cast root here as well as in rootView.
   */
  @NonNull
  public final RelativeLayout llRoot;

  @NonNull
  public final LinearLayout llDownCancel;

  @NonNull
  public final NaviTextView tvContent;

  public AirMapdownResetBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout llRoot, @NonNull LinearLayout llDownCancel,
      @NonNull NaviTextView tvContent) {
    this.rootView = rootView;
    this.llRoot = llRoot;
    this.llDownCancel = llDownCancel;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AirMapdownResetBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the root gets no layout params from a parent and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AirMapdownResetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.air_mapdown_reset, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AirMapdownResetBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id set for the error below.
    int id;
    missingId: {
      RelativeLayout llRoot = (RelativeLayout) rootView;

      id = R.id.llDownCancel;
      LinearLayout llDownCancel = ViewBindings.findChildViewById(rootView, id);
      if (llDownCancel == null) {
        break missingId;
      }

      id = R.id.tvContent;
      // The generic lookup result is checked against NaviTextView on assignment, so a view with
      // this id of another class fails here with ClassCastException.
      NaviTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      return new AirMapdownResetBinding((RelativeLayout) rootView, llRoot, llDownCancel,
          tvContent);
    }
    // Reached only through a break, so id holds the failed lookup; with llDownCancel found and
    // tvContent missing, the message names tvContent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
