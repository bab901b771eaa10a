/*
 * Inflates the bottom-sheet fragment layout and binds its root LinearLayout, the FeedBannerAdView
 * and the fragment container frame to final fields. Both inflate overloads end in bind, which
 * resolves the two ids in order and, on the first absent one, throws a NullPointerException
 * carrying its resource name, so bind returns only fully filled bindings.
 */
package com.skplanet.skpad.benefit.presentation.feed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.skplanet.skpad.benefit.presentation.feed.R;
import com.skplanet.skpad.benefit.presentation.feed.banner.FeedBannerAdView;

/**
 * Binding for skpad_fragment_bottom_sheet: the bottom-sheet ad page: a banner ad above the container the landing browser fragment goes in.
 */
public final class SkpadFragmentBottomSheetBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FeedBannerAdView feedBannerAdView;

  @NonNull
  public final FrameLayout fragmentContainer;

  public SkpadFragmentBottomSheetBinding(@NonNull LinearLayout rootView, @NonNull FeedBannerAdView feedBannerAdView, @NonNull FrameLayout fragmentContainer) {
    this.rootView = rootView;
    this.feedBannerAdView = feedBannerAdView;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SkpadFragmentBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkpadFragmentBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflation always passes false for attaching, so the layout gets the parent's layout
    // parameters without being added; the addView below does the attaching and throws if parent is
    // null.
    View root = inflater.inflate(R.layout.skpad_fragment_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkpadFragmentBottomSheetBinding bind(@NonNull View rootView) {
    // The id of the first child view that is missing.
    int id;
    missingId: {
      // These ids are camelCase, unlike the other layouts in this package, so code referring to
      // them must use R.id.feedBannerAdView and R.id.fragmentContainer.
      id = R.id.feedBannerAdView;
      FeedBannerAdView feedBannerAdView = ViewBindings.findChildViewById(rootView, id);
      if (feedBannerAdView == null) {
        break missingId;
      }

      id = R.id.fragmentContainer;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      return new SkpadFragmentBottomSheetBinding((LinearLayout) rootView, feedBannerAdView, fragmentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
