/*
 * Wraps the tw_group_detail_item_divider layout, whose binding exposes only its ConstraintLayout
 * root and does no child lookups. Inflate creates the view and calls bind, which rejects a null
 * root and casts it.
 */
package com.pritabex.melvotor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pritabex.melvotor.R;

public final class TwGroupDetailItemDividerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public TwGroupDetailItemDividerBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static TwGroupDetailItemDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TwGroupDetailItemDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params here; attaching below needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.tw_group_detail_item_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TwGroupDetailItemDividerBinding bind(@NonNull View rootView) {
    // With no children to find, there are only two failure paths: a null root, reported as a
    // NullPointerException naming rootView, and a root that is not a ConstraintLayout, which fails
    // the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new TwGroupDetailItemDividerBinding((ConstraintLayout) rootView);
  }
}
