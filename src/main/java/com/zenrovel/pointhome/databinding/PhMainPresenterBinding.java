/*
 * Gives typed access to the point-home presenter layout: a FrameLayout root and its stateContainer
 * child. inflate builds the layout and passes its root to bind. bind needs just that one child,
 * found by id, before it builds the holder.
 */
package com.zenrovel.pointhome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenrovel.pointhome.R;

/**
 * View holder for the point-home page presenter: the WebView goes on the root, the state page into stateContainer.
 * bind either returns the holder with every field set or throws, so callers never see a null child.
 */
public final class PhMainPresenterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout stateContainer;

  private PhMainPresenterBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout stateContainer) {
    this.rootView = rootView;
    this.stateContainer = stateContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhMainPresenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate with a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhMainPresenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.ph_main_presenter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Hands over the layout root, not parent, because the inflater was told not to attach.
    return bind(root);
  }

  @NonNull
  public static PhMainPresenterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With a single lookup, a failed one always names state_container in the exception below.
      id = R.id.state_container;
      FrameLayout stateContainer = ViewBindings.findChildViewById(rootView, id);
      if (stateContainer == null) {
        break missingId;
      }

      // The root is cast to FrameLayout; a layout with another root type throws
      // ClassCastException.
      return new PhMainPresenterBinding((FrameLayout) rootView, stateContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
