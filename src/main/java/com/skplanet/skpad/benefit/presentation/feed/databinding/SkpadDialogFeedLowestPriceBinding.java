/*
 * Inflates the lowest-price layout and looks up its background frame and close button by id,
 * keeping them in final fields. Both inflate overloads end in bind, which checks each required
 * view in turn and throws if one is absent, so an object returned by bind has both views set.
 */
package com.skplanet.skpad.benefit.presentation.feed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.skplanet.skpad.benefit.presentation.feed.R;

/**
 * Binding for skpad_dialog_feed_lowest_price: the lowest-price notice: a background that closes it and a close button.
 */
public final class SkpadDialogFeedLowestPriceBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout backgroundLayout;

  @NonNull
  public final Button closeButton;

  public SkpadDialogFeedLowestPriceBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout backgroundLayout, @NonNull Button closeButton) {
    this.rootView = rootView;
    this.backgroundLayout = backgroundLayout;
    this.closeButton = closeButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SkpadDialogFeedLowestPriceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkpadDialogFeedLowestPriceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only for layout parameters, and attaching is done by hand just below;
    // attachToParent true with a null parent throws.
    View root = inflater.inflate(R.layout.skpad_dialog_feed_lowest_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkpadDialogFeedLowestPriceBinding bind(@NonNull View rootView) {
    // The id of the first child view that is missing.
    int id;
    // The first lookup that fails breaks out of the labeled block with id still naming that view;
    // for example, if the background frame is found but the close button is not, the error names
    // the close button id.
    missingId: {
      id = R.id.background_layout;
      FrameLayout backgroundLayout = ViewBindings.findChildViewById(rootView, id);
      if (backgroundLayout == null) {
        break missingId;
      }

      id = R.id.close_button;
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      return new SkpadDialogFeedLowestPriceBinding((FrameLayout) rootView, backgroundLayout, closeButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
