/*
 * Binds the bottom_sheet_list_radio layout to typed references. inflate creates the view tree and
 * passes its root to bind, which looks up four required child views by ID and stores them, with
 * the root, in final fields. bind can also be called on a view tree inflated elsewhere. Callers
 * read the public fields instead of calling findViewById themselves, and getRoot returns the root
 * so it can be shown or added to a parent.
 */
package com.pritabex.melvotor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritabex.melvotor.R;

import air.component.NaviTextView;

public final class BottomSheetListRadioBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContents;

  @NonNull
  public final ImageView ivSettingIcon;

  @NonNull
  public final ImageView ivSettingRadio;

  @NonNull
  public final NaviTextView tvSettingName;

  public BottomSheetListRadioBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContents, @NonNull ImageView ivSettingIcon,
      @NonNull ImageView ivSettingRadio, @NonNull NaviTextView tvSettingName) {
    this.rootView = rootView;
    this.clContents = clContents;
    this.ivSettingIcon = ivSettingIcon;
    this.ivSettingRadio = ivSettingRadio;
    this.tvSettingName = tvSettingName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetListRadioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetListRadioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root from its
    // layout_ attributes. Attaching is always done separately below, so attachToParent true needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.bottom_sheet_list_radio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetListRadioBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.cl_contents;
      ConstraintLayout clContents = ViewBindings.findChildViewById(rootView, id);
      if (clContents == null) {
        break missingId;
      }

      id = R.id.iv_setting_icon;
      ImageView ivSettingIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSettingIcon == null) {
        break missingId;
      }

      id = R.id.iv_setting_radio;
      ImageView ivSettingRadio = ViewBindings.findChildViewById(rootView, id);
      if (ivSettingRadio == null) {
        break missingId;
      }

      id = R.id.tv_setting_name;
      NaviTextView tvSettingName = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingName == null) {
        break missingId;
      }

      // The cast needs the layout's top element to be a ConstraintLayout. Any other root type
      // throws ClassCastException here, even when all four children were found.
      return new BottomSheetListRadioBinding((ConstraintLayout) rootView, clContents, ivSettingIcon,
          ivSettingRadio, tvSettingName);
    }
    // id still holds the ID that failed. For example, if only iv_setting_radio is absent, id is
    // R.id.iv_setting_radio, and the message carries its full package:id/iv_setting_radio name
    // from getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
