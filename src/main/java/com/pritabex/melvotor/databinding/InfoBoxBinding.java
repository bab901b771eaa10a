/*
 * Binds an info box layout whose root is a FrameLayout holding a text view and a LinearLayout.
 * inflate builds the layout and passes its root to bind. bind finds both children by id, throws a
 * NullPointerException naming the first one missing, and reuses the root for the rootLayout field.
 */
package com.pritabex.melvotor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritabex.melvotor.R;

import air.component.NaviTextView;

public final class InfoBoxBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final NaviTextView infoContent;

  @NonNull
  public final LinearLayout infoboxLayout;

  /**
   * Refers to the same object as rootView, because bind fills it by casting the root.
   */
  @NonNull
  public final FrameLayout rootLayout;

  public InfoBoxBinding(@NonNull FrameLayout rootView, @NonNull NaviTextView infoContent,
      @NonNull LinearLayout infoboxLayout, @NonNull FrameLayout rootLayout) {
    this.rootView = rootView;
    this.infoContent = infoContent;
    this.infoboxLayout = infoboxLayout;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfoBoxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent only provides layout params here. Attachment happens below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.infobox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoBoxBinding bind(@NonNull View rootView) {
    // On a missing required view, id holds its resource id.
    int id;
    // Lookups run in field order, so if both children are absent the message names info_content.
    missingId: {
      NaviTextView infoContent = ViewBindings.findChildViewById(rootView, R.id.info_content);
      if (infoContent == null) {
        id = R.id.info_content;
        break missingId;
      }

      LinearLayout infoboxLayout = ViewBindings.findChildViewById(rootView, R.id.infobox_layout);
      if (infoboxLayout == null) {
        id = R.id.infobox_layout;
        break missingId;
      }

      // The root is not searched for, since the lookups only look below it. This cast and the one
      // in the return both throw if the root is not a FrameLayout.
      FrameLayout rootLayout = (FrameLayout) rootView;

      return new InfoBoxBinding((FrameLayout) rootView, infoContent, infoboxLayout, rootLayout);
    }
    // Turns the recorded id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
