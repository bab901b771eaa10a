/*
 * Binds the skp_ad_feed_error layout, whose one required child is the ImageView iv_error_view
 * under a ConstraintLayout root; inflate inflates the layout and passes its root to bind, which
 * looks up the image and throws if it is absent.
 */
package com.pritabex.melvotor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritabex.melvotor.R;

public final class SkpAdFeedErrorBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView errorImage;

  public SkpAdFeedErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView errorImage) {
    this.rootLayout = rootView;
    this.errorImage = errorImage;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static SkpAdFeedErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkpAdFeedErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attaching off so the layout's root, not parent, reaches bind; parent only
    // supplies layout params, and when attachToParent is true parent must not be null.
    View root = inflater.inflate(R.layout.skp_ad_feed_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkpAdFeedErrorBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, a failure always names iv_error_view; the cast to ConstraintLayout
    // runs only after that lookup succeeds, so a root of another type that does contain the image
    // throws ClassCastException instead.
    missingId: {
      id = R.id.iv_error_view;
      ImageView errorImage = ViewBindings.findChildViewById(rootView, id);
      if (errorImage == null) {
        break missingId;
      }

      return new SkpAdFeedErrorBinding((ConstraintLayout) rootView, errorImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
