/*
 * Binds the recent_place_item layout: a ConstraintLayout root holding two ConstraintLayouts, a
 * Guideline, an ImageView and a NaviTextView. Both inflate overloads pass the new root to bind.
 * bind finds the five children by ID in turn and returns a binding, or throws naming the first ID
 * it could not find.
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

import com.pritabex.melvotor.R;

import air.component.NaviTextView;

public final class RecentPlaceItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMainCard;

  @NonNull
  public final ConstraintLayout clPin;

  @NonNull
  public final Guideline glImageMargin;

  @NonNull
  public final ImageView ivPin;

  @NonNull
  public final NaviTextView tvMainContent;

  public RecentPlaceItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMainCard, @NonNull ConstraintLayout clPin,
      @NonNull Guideline glImageMargin, @NonNull ImageView ivPin,
      @NonNull NaviTextView tvMainContent) {
    this.rootView = rootView;
    this.clMainCard = clMainCard;
    this.clPin = clPin;
    this.glImageMargin = glImageMargin;
    this.ivPin = ivPin;
    this.tvMainContent = tvMainContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecentPlaceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecentPlaceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams; attaching happens below so that bind gets the item root,
    // not parent.
    View root = inflater.inflate(R.layout.recent_place_item, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecentPlaceItemBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    missingId: {
      // Lookup IDs are snake_case while fields are camelCase, e.g. cl_main_card fills clMainCard.
      id = R.id.cl_main_card;
      ConstraintLayout clMainCard = ViewBindings.findChildViewById(rootView, id);
      if (clMainCard == null) {
        break missingId;
      }

      id = R.id.cl_pin;
      ConstraintLayout clPin = ViewBindings.findChildViewById(rootView, id);
      if (clPin == null) {
        break missingId;
      }

      id = R.id.glImageMargin;
      Guideline glImageMargin = ViewBindings.findChildViewById(rootView, id);
      if (glImageMargin == null) {
        break missingId;
      }

      id = R.id.iv_pin;
      ImageView ivPin = ViewBindings.findChildViewById(rootView, id);
      if (ivPin == null) {
        break missingId;
      }

      id = R.id.tv_main_content;
      NaviTextView tvMainContent = ViewBindings.findChildViewById(rootView, id);
      if (tvMainContent == null) {
        break missingId;
      }

      // The root is not looked up but cast, so a root of another class fails with
      // ClassCastException instead of the missing-view error.
      return new RecentPlaceItemBinding((ConstraintLayout) rootView, clMainCard, clPin,
          glImageMargin, ivPin, tvMainContent);
    }
    // Reached only through a break; id then holds the last ID tried, which is the one that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
