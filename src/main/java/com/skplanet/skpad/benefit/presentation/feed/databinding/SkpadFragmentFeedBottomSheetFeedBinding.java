/*
 * Binds the bottom-sheet feed layout: inflate turns the layout resource into views and hands the
 * root to bind, which finds the toolbar frame and the feed container by id and wraps them with the
 * root. If either child is missing, bind throws an exception naming that id, so a returned binding
 * always holds all three views.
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

/**
 * Binding for skpad_fragment_feed_bottom_sheet_feed: the feed in a bottom sheet: a toolbar frame above the feed fragment's container.
 */
public final class SkpadFragmentFeedBottomSheetFeedBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout toolbarLayout;

  @NonNull
  public final FrameLayout feedFragmentContainer;

  public SkpadFragmentFeedBottomSheetFeedBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout toolbarLayout, @NonNull FrameLayout feedFragmentContainer) {
    this.rootView = rootView;
    this.toolbarLayout = toolbarLayout;
    this.feedFragmentContainer = feedFragmentContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SkpadFragmentFeedBottomSheetFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkpadFragmentFeedBottomSheetFeedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed so the root gets layout params that fit it, but it is not attached
    // here; attaching, when asked, is done by addView below, so the root is never added twice.
    View root = inflater.inflate(R.layout.skpad_fragment_feed_bottom_sheet_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkpadFragmentFeedBottomSheetFeedBinding bind(@NonNull View rootView) {
    // The id of the first child view that is missing.
    int id;
    // Each step sets id before its search, so breaking out leaves id at the first view not found;
    // the lines after the block turn that id into its resource name for the message.
    missingId: {
      id = R.id.toolbar_layout;
      FrameLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.feed_fragment_container;
      FrameLayout feedFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (feedFragmentContainer == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws ClassCastException.
      return new SkpadFragmentFeedBottomSheetFeedBinding((LinearLayout) rootView, toolbarLayout, feedFragmentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
