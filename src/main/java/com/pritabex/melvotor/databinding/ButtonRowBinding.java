/*
 * Holds typed references to the icon and text views of one button row whose root is a
 * LinearLayout. Callers either call inflate, which builds the layout and passes its root on to
 * bind, or hand an already inflated root to bind directly. bind looks up each required child by id
 * and throws if one is absent, so any binding that bind returns has both child fields set.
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

public final class ButtonRowBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivButtonIcon;

  @NonNull
  public final NaviTextView tvButtonText;

  public ButtonRowBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivButtonIcon,
      @NonNull NaviTextView tvButtonText) {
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
  public static ButtonRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a parent and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root, and false keeps the call
    // returning the row's root rather than parent; attachment is then done by hand. When
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.common_row_detail_buttons_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonRowBinding bind(@NonNull View rootView) {
    // On a missing required view, id holds its resource id.
    int id;
    // Each failed lookup records its id and breaks out of this block, so only a full set of views
    // reaches the return. Lookups run in field order, so if both views are missing the message
    // names ivButtonIcon.
    missingId: {
      ImageView ivButtonIcon = ViewBindings.findChildViewById(rootView, R.id.ivButtonIcon);
      if (ivButtonIcon == null) {
        id = R.id.ivButtonIcon;
        break missingId;
      }

      NaviTextView tvButtonText = ViewBindings.findChildViewById(rootView, R.id.tvButtonText);
      if (tvButtonText == null) {
        id = R.id.tvButtonText;
        break missingId;
      }

      return new ButtonRowBinding((LinearLayout) rootView, ivButtonIcon, tvButtonText);
    }
    // getResourceName gives the full name, for example package:id/tvButtonText, which becomes the
    // message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
