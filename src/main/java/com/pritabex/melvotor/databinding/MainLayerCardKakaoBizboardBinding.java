/*
 * Wraps a layout whose root is a ConstraintLayout and keeps no child references. inflate builds
 * the view tree and may add it to a parent. bind only checks the root for null and casts it.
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

public final class MainLayerCardKakaoBizboardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  public MainLayerCardKakaoBizboardBinding(@NonNull ConstraintLayout root) {
    this.root = root;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return root;
  }

  @NonNull
  public static MainLayerCardKakaoBizboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainLayerCardKakaoBizboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false and the add happens below, so attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.tw_main_layer_card_kakao_bizboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainLayerCardKakaoBizboardBinding bind(@NonNull View rootView) {
    // With no descendants to look up, null is the only case rejected before the cast; a root that
    // is not a ConstraintLayout fails there with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new MainLayerCardKakaoBizboardBinding((ConstraintLayout) rootView);
  }
}
