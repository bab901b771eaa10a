/*
 * Wraps the bottom_dialog_footer layout so callers reach its RelativeLayout root and the
 * NaviTextView tvCenter through typed fields. Both inflate overloads end in bind, which looks up
 * the one child and throws if it is absent, so a returned binding always has both fields set.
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

public final class BottomDialogFooterBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final NaviTextView tvCenter;

  public BottomDialogFooterBinding(@NonNull RelativeLayout rootLayout,
      @NonNull NaviTextView tvCenter) {
    this.rootLayout = rootLayout;
    this.tvCenter = tvCenter;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static BottomDialogFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomDialogFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // without attaching the view; attaching happens next, and only when asked, in which case
    // parent must not be null.
    View root = inflater.inflate(R.layout.bottom_dialog_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomDialogFooterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvCenter;
      NaviTextView tvCenter = ViewBindings.findChildViewById(rootView, id);
      if (tvCenter == null) {
        break missingId;
      }

      return new BottomDialogFooterBinding((RelativeLayout) rootView, tvCenter);
    }
    // This code runs only after a break, and id still holds the lookup that failed, so the message
    // names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
