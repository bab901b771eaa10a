/*
 * Binds a stamp success cash item layout whose root is a ConstraintLayout containing one required
 * ConstraintLayout child. inflate builds the layout and passes its root to bind. bind returns a
 * binding when cl_stamp_success_main is found and otherwise throws a NullPointerException that
 * names that id.
 */
package com.pritabex.melvotor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritabex.melvotor.R;

public final class StampSuccessCashItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Refers to a child found by id below the root, not to the root itself.
   */
  @NonNull
  public final ConstraintLayout clStampSuccessMain;

  public StampSuccessCashItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clStampSuccessMain) {
    this.rootView = rootView;
    this.clStampSuccessMain = clStampSuccessMain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StampSuccessCashItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StampSuccessCashItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only layout params, so the returned view is the item root. With
    // attachToParent true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.stamp_success_cash_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StampSuccessCashItemBinding bind(@NonNull View rootView) {
    // On a missing required view, id holds its resource id.
    int id;
    // A missing child sets id and breaks out of this block to the error path below, skipping the
    // return.
    missingId: {
      ConstraintLayout clStampSuccessMain = ViewBindings.findChildViewById(rootView, R.id.cl_stamp_success_main);
      if (clStampSuccessMain == null) {
        id = R.id.cl_stamp_success_main;
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new StampSuccessCashItemBinding((ConstraintLayout) rootView, clStampSuccessMain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
