/*
 * Binds the single text view of a dialog header layout whose root is a RelativeLayout. inflate
 * builds the layout and hands its root to bind; bind finds tvCenter below the root and throws a
 * NullPointerException naming the id when it is absent.
 */
package com.pritabex.melvotor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritabex.melvotor.R;

import air.component.NaviTextView;

public final class DialogHeaderBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final NaviTextView tvCenter;

  public DialogHeaderBinding(@NonNull RelativeLayout rootView, @NonNull NaviTextView tvCenter) {
    this.rootView = rootView;
    this.tvCenter = tvCenter;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attaching is done on the next lines, and it needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.bottom_dialog_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHeaderBinding bind(@NonNull View rootView) {
    // On a missing required view, id holds its resource id.
    int id;
    // Breaking out of this block skips the return and falls through to the error path with id
    // already set.
    missingId: {
      NaviTextView tvCenter = ViewBindings.findChildViewById(rootView, R.id.tvCenter);
      if (tvCenter == null) {
        id = R.id.tvCenter;
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a RelativeLayout.
      return new DialogHeaderBinding((RelativeLayout) rootView, tvCenter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
