/*
 * Binds the progress area layout: a RelativeLayout root with one required ProgressBar. bind finds
 * the bar by ID and throws a NullPointerException naming that ID if it is absent. The constructor
 * then exposes the root under two field names. ActyAirUserPointDetailBinding calls bind on its
 * included view to nest this binding inside its own.
 */
package com.pritabex.melvotor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritabex.melvotor.R;

public final class ProgressAreaBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Same view as rootLayout (the screens name the root of the progress area progressLayout).
   */
  @NonNull
  public final RelativeLayout progressLayout;

  public ProgressAreaBinding(@NonNull RelativeLayout rootLayout,
      @NonNull ProgressBar progressBar) {
    this.rootLayout = rootLayout;
    this.progressBar = progressBar;
    // Aliasing the root means progressLayout needs neither a lookup in bind nor a constructor
    // parameter of its own.
    this.progressLayout = rootLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ProgressAreaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated resource is common_layout_wait_bg, whose root must be a RelativeLayout for the
    // cast in bind to succeed.
    View root = inflater.inflate(R.layout.common_layout_wait_bg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressAreaBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.progDetail;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Reached only when the progress bar was found; a root of another type fails the cast with a
      // ClassCastException.
      return new ProgressAreaBinding((RelativeLayout) rootView, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
