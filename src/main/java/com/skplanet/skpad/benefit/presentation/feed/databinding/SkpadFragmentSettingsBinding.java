/*
 * Binds the feed settings layout: inflate builds the views from the layout resource and passes the
 * root to bind, which looks up the back button, the inquiry row and its chevron by id. Lookups run
 * in that order and stop at the first missing view, so bind either returns a binding with every
 * view set or throws.
 */
package com.skplanet.skpad.benefit.presentation.feed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.skplanet.skpad.benefit.presentation.feed.R;

/**
 * Binding for skpad_fragment_settings: the feed settings screen: a back button and the inquiry row with its chevron.
 */
public final class SkpadFragmentSettingsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final LinearLayout layoutInquiry;

  @NonNull
  public final ImageView iconChevronInquiry;

  public SkpadFragmentSettingsBinding(@NonNull LinearLayout rootView, @NonNull ImageView backButton, @NonNull LinearLayout layoutInquiry, @NonNull ImageView iconChevronInquiry) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.layoutInquiry = layoutInquiry;
    this.iconChevronInquiry = iconChevronInquiry;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SkpadFragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkpadFragmentSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach stays false in the inflate call itself, and the root is added to the parent
    // separately only when attachToParent is true, so the layout params still come from the parent
    // either way.
    View root = inflater.inflate(R.layout.skpad_fragment_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkpadFragmentSettingsBinding bind(@NonNull View rootView) {
    // The id of the first child view that is missing.
    int id;
    // For example, if layout_inquiry is absent, the block breaks with id equal to
    // R.id.layout_inquiry, and the chevron is never searched.
    missingId: {
      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.layout_inquiry;
      LinearLayout layoutInquiry = ViewBindings.findChildViewById(rootView, id);
      if (layoutInquiry == null) {
        break missingId;
      }

      id = R.id.icon_chevron_inquiry;
      ImageView iconChevronInquiry = ViewBindings.findChildViewById(rootView, id);
      if (iconChevronInquiry == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, the layout's root type; any other root type throws
      // ClassCastException here.
      return new SkpadFragmentSettingsBinding((LinearLayout) rootView, backButton, layoutInquiry, iconChevronInquiry);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller never holds a binding with a null view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
