package com.skplanet.skpad.benefit.presentation.feed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.skplanet.skpad.benefit.presentation.feed.R;

/**
 * Binding for skpad_feed_exit_interstitial_bottomsheet: the exit interstitial's bottom sheet container.
 */
public final class SkpadFeedExitInterstitialBottomsheetBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public SkpadFeedExitInterstitialBottomsheetBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SkpadFeedExitInterstitialBottomsheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkpadFeedExitInterstitialBottomsheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.skpad_feed_exit_interstitial_bottomsheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkpadFeedExitInterstitialBottomsheetBinding bind(@NonNull View rootView) {
    return new SkpadFeedExitInterstitialBottomsheetBinding((FrameLayout) rootView);
  }
}
