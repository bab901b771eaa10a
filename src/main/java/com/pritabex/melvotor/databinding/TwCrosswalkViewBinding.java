/*
 * Binds R.layout.tw_ai_crosswalk_view_layout, whose root is itself a TWCrossWalkView, so the
 * binding holds only that root and looks up no children.
 */
package com.pritabex.melvotor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvotor.activities.map.adapter.views.TWCrossWalkView;
import com.pritabex.melvotor.R;

public final class TwCrosswalkViewBinding implements ViewBinding {
  @NonNull
  public final TWCrossWalkView rootView;

  public TwCrosswalkViewBinding(@NonNull TWCrossWalkView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Returns the same object as getRoot, typed as TWCrossWalkView.
   */
  @NonNull
  public TWCrossWalkView getCrossWalkView() {
    return rootView;
  }

  @NonNull
  public static TwCrosswalkViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TwCrosswalkViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tw_ai_crosswalk_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TwCrosswalkViewBinding bind(@NonNull View rootView) {
    // With no child lookups to fail first, bind rejects a null root explicitly.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type throws ClassCastException here.
    return new TwCrosswalkViewBinding((TWCrossWalkView) rootView);
  }
}
