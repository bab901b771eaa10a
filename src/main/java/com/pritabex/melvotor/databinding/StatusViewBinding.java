/*
 * Wraps the tw_status_view_layout layout, whose root is a TWStatusBarView, with no child views
 * bound by id. Both inflate overloads build the view and pass it to bind, which only checks for
 * null and casts the root.
 */
package com.pritabex.melvotor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvotor.activities.map.adapter.views.TWStatusBarView;
import com.pritabex.melvotor.R;

public final class StatusViewBinding implements ViewBinding {
  @NonNull
  public final TWStatusBarView rootView;

  public StatusViewBinding(@NonNull TWStatusBarView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TWStatusBarView getRoot() {
    return rootView;
  }

  @NonNull
  public static StatusViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StatusViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tw_status_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StatusViewBinding bind(@NonNull View rootView) {
    // With no child lookups to report a missing view, a null root is rejected here, with rootView
    // as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout root must be a TWStatusBarView, or this cast throws ClassCastException.
    return new StatusViewBinding((TWStatusBarView) rootView);
  }
}
