/*
 * Gives typed access to the progress overlay. inflate builds layout_progress, and bind finds the
 * progDetail bar inside it and then wraps the root as the blocker. Without that bar, bind throws a
 * NullPointerException naming the id; a root that is not a ConstraintLayout makes the cast throw
 * ClassCastException.
 */
package com.pritabex.melvotor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritabex.melvotor.R;

/**
 * View binding for R.layout.layout_progress: a full-screen blocker with a progress bar; screens make it clickable while a request runs.
 */
public final class LayoutProgressBinding implements ViewBinding {
  /**
   * The root view; getRoot returns this same object.
   */
  @NonNull
  public final ConstraintLayout progressBlocker;

  /**
   * Found under R.id.progDetail, which does not match the field name.
   */
  @NonNull
  public final ProgressBar progressBar;

  public LayoutProgressBinding(@NonNull ConstraintLayout progressBlocker,
      @NonNull ProgressBar progressBar) {
    this.progressBlocker = progressBlocker;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return progressBlocker;
  }

  @NonNull
  public static LayoutProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout params here; addView below does any attaching, and a null parent
    // with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProgressBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.progDetail;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new LayoutProgressBinding((ConstraintLayout) rootView, progressBar);
    }
    // Reached only by the break above, so id is always R.id.progDetail here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
