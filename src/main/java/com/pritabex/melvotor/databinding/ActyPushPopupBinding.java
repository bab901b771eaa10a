/*
 * Wraps the acty_push_popup layout, whose only required view is an included dialog title that bind
 * finds by id customDlgTitle and wraps in CustomDlgTitleBinding. The inflate overloads build the
 * hierarchy and end in bind; the root must be a ConstraintLayout, and a missing title raises a
 * NullPointerException naming the id.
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

public final class ActyPushPopupBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CustomDlgTitleBinding customDlgTitle;

  public ActyPushPopupBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomDlgTitleBinding customDlgTitle) {
    this.rootView = rootView;
    this.customDlgTitle = customDlgTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActyPushPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActyPushPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets fitting layout params; attaching happens below
    // and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.acty_push_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActyPushPopupBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.customDlgTitle;
      View customDlgTitle = ViewBindings.findChildViewById(rootView, id);
      if (customDlgTitle == null) {
        break missingId;
      }
      // Any exception from inside the title layout comes from CustomDlgTitleBinding.bind, not from
      // the error path of this method.
      CustomDlgTitleBinding binding_customDlgTitle = CustomDlgTitleBinding.bind(customDlgTitle);

      return new ActyPushPopupBinding((ConstraintLayout) rootView, binding_customDlgTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
