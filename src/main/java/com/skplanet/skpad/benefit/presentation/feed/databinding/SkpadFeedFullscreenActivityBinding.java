/*
 * Inflates the full-screen feed layout and binds its root LinearLayout, the toolbar frame and the
 * progress bar to final fields. inflate builds the tree and passes it to bind, which looks up the
 * toolbar frame and then the progress bar by id, and throws a NullPointerException naming the
 * first one that is absent.
 */
package com.skplanet.skpad.benefit.presentation.feed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.skplanet.skpad.benefit.presentation.feed.R;

/**
 * Binding for skpad_feed_fullscreen_activity: the full-screen feed: a toolbar frame and a progress spinner.
 */
public final class SkpadFeedFullscreenActivityBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout toolbarLayout;

  @NonNull
  public final ProgressBar progressBar;

  public SkpadFeedFullscreenActivityBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout toolbarLayout, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.toolbarLayout = toolbarLayout;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SkpadFeedFullscreenActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkpadFeedFullscreenActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only shapes layout parameters here; attachment is done explicitly below, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.skpad_feed_fullscreen_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkpadFeedFullscreenActivityBinding bind(@NonNull View rootView) {
    // The id of the first child view that is missing.
    int id;
    // If toolbar_layout is missing the search stops there and progress_bar is never checked, so
    // the message names toolbar_layout even when both are absent.
    missingId: {
      id = R.id.toolbar_layout;
      FrameLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Casting the root fails with a ClassCastException if the layout's top view is not a
      // LinearLayout.
      return new SkpadFeedFullscreenActivityBinding((LinearLayout) rootView, toolbarLayout, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
