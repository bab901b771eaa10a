/*
 * Gives typed access to the tw_common_row_detail_buttons_search layout, a LinearLayout root
 * holding a button icon image and a button text view. inflate creates the layout and passes the
 * root to bind. bind resolves both children by id and builds the instance only when both exist;
 * otherwise it throws.
 */
package com.pritabex.melvotor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritabex.melvotor.R;

import air.component.NaviTextView;

public final class TwCommonRowDetailButtonsSearchBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivButtonIcon;

  @NonNull
  public final NaviTextView tvButtonText;

  public TwCommonRowDetailButtonsSearchBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivButtonIcon, @NonNull NaviTextView tvButtonText) {
    this.rootView = rootView;
    this.ivButtonIcon = ivButtonIcon;
    this.tvButtonText = tvButtonText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TwCommonRowDetailButtonsSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TwCommonRowDetailButtonsSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; the addView below does the attaching and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.tw_common_row_detail_buttons_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TwCommonRowDetailButtonsSearchBinding bind(@NonNull View rootView) {
    int id;
    // The icon is checked before the text, so if both are missing the error names ivButtonIcon.
    missingId: {
      id = R.id.ivButtonIcon;
      ImageView ivButtonIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivButtonIcon == null) {
        break missingId;
      }

      id = R.id.tvButtonText;
      NaviTextView tvButtonText = ViewBindings.findChildViewById(rootView, id);
      if (tvButtonText == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout root; another type raises ClassCastException.
      return new TwCommonRowDetailButtonsSearchBinding((LinearLayout) rootView, ivButtonIcon,
          tvButtonText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
