/*
 * Binds the setting screen's main row title layout, a ConstraintLayout root with one NaviTextView.
 * inflate builds the view from setting_main_row_title and passes it to bind. bind finds the text
 * view among the root's children and keeps both in final fields. If the text view is absent, bind
 * throws a NullPointerException that names its id.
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

import air.component.NaviTextView;

public final class SettingMainRowTitleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NaviTextView tvSettingMainRowTitle;

  public SettingMainRowTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull NaviTextView tvSettingMainRowTitle) {
    this.rootView = rootView;
    this.tvSettingMainRowTitle = tvSettingMainRowTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingMainRowTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingMainRowTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the parent create the root's layout parameters;
    // attaching happens separately below, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.setting_main_row_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingMainRowTitleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.tv_setting_main_row_title;
      // The view type is inferred from the variable, so a child with this id that is not a
      // NaviTextView throws ClassCastException rather than taking the missing-view path.
      NaviTextView tvSettingMainRowTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingMainRowTitle == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException
      // after the text view has already been found.
      return new SettingMainRowTitleBinding((ConstraintLayout) rootView, tvSettingMainRowTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
