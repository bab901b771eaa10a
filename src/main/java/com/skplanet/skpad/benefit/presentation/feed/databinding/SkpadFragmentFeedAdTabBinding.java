/*
 * Inflates one ad feed tab and binds its root frame, the RecyclerView list, the error frame and
 * the loading ProgressBar to final fields. inflate builds the tree and passes it to bind, which
 * casts the root and then looks up the list, error frame and loading view by id in that order. The
 * first absent view ends bind with a NullPointerException naming its id.
 */
package com.skplanet.skpad.benefit.presentation.feed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.skplanet.skpad.benefit.presentation.feed.R;

/**
 * Binding for skpad_fragment_feed_ad_tab: one tab of the ad feed: the list, its error frame and the loading spinner.
 */
public final class SkpadFragmentFeedAdTabBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * tabContainer is the root itself, not a child: bind assigns the cast root to it, so it and
   * rootView are the same frame.
   */
  @NonNull
  public final FrameLayout tabContainer;

  @NonNull
  public final RecyclerView feedListView;

  @NonNull
  public final FrameLayout feedErrorViewFrame;

  @NonNull
  public final ProgressBar feedLoadingView;

  public SkpadFragmentFeedAdTabBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout tabContainer, @NonNull RecyclerView feedListView, @NonNull FrameLayout feedErrorViewFrame, @NonNull ProgressBar feedLoadingView) {
    this.rootView = rootView;
    this.tabContainer = tabContainer;
    this.feedListView = feedListView;
    this.feedErrorViewFrame = feedErrorViewFrame;
    this.feedLoadingView = feedLoadingView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SkpadFragmentFeedAdTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkpadFragmentFeedAdTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is never forwarded to the inflater; the view is attached below instead, which
    // throws when true is paired with a null parent.
    View root = inflater.inflate(R.layout.skpad_fragment_feed_ad_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkpadFragmentFeedAdTabBinding bind(@NonNull View rootView) {
    // The id of the first child view that is missing.
    int id;
    // Each id is set just before its lookup, so if the list is present but feed_error_view_frame
    // is not, the message reports feed_error_view_frame and the loading view is not searched.
    missingId: {
      FrameLayout tabContainer = (FrameLayout) rootView;

      id = R.id.feed_list_view;
      RecyclerView feedListView = ViewBindings.findChildViewById(rootView, id);
      if (feedListView == null) {
        break missingId;
      }

      id = R.id.feed_error_view_frame;
      FrameLayout feedErrorViewFrame = ViewBindings.findChildViewById(rootView, id);
      if (feedErrorViewFrame == null) {
        break missingId;
      }

      id = R.id.feed_loading_view;
      ProgressBar feedLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (feedLoadingView == null) {
        break missingId;
      }

      return new SkpadFragmentFeedAdTabBinding((FrameLayout) rootView, tabContainer, feedListView, feedErrorViewFrame, feedLoadingView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
