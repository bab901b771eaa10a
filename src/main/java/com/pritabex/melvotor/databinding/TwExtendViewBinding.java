/*
 * Binds the tw_extend_view_layout resource, whose root is a TWExtendView with one required
 * NaviTextView, tempText. inflate builds the tree and passes it to bind, which looks up tempText
 * by id and either builds the binding or throws with that id's resource name.
 */
package com.pritabex.melvotor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvotor.activities.map.adapter.views.TWExtendView;
import com.pritabex.melvotor.R;

import air.component.NaviTextView;

public final class TwExtendViewBinding implements ViewBinding {
  @NonNull
  public final TWExtendView rootView;

  @NonNull
  public final NaviTextView tempText;

  public TwExtendViewBinding(@NonNull TWExtendView rootView, @NonNull NaviTextView tempText) {
    this.rootView = rootView;
    this.tempText = tempText;
  }

  @NonNull
  public TWExtendView getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TwExtendViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TwExtendViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only for layout params. A true attachToParent needs a non-null
    // parent for the addView below.
    View root = inflater.inflate(R.layout.tw_extend_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TwExtendViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tempText;
      NaviTextView tempText = ViewBindings.findChildViewById(rootView, id);
      if (tempText == null) {
        break missingId;
      }

      // The root is cast to TWExtendView, so a tree with another root type throws
      // ClassCastException here instead of the missing-view message.
      return new TwExtendViewBinding((TWExtendView) rootView, tempText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
