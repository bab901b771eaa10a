/*
 * Binds the birthday setting layout: a RelativeLayout root, three NaviNumberPickers, two
 * TWMultiplePickers, text, containers and a nested progress area. bind casts the root, then walks
 * thirteen ids in a fixed order. The progress-area view is handed to ProgressAreaBinding.bind and
 * kept as that nested binding rather than as a view. The binding is built only when every lookup
 * succeeds; the first missing id is reported by resource name in a NullPointerException. As in the
 * other screen bindings, rootView and rootContainer end up as the same root object.
 */
package com.pritabex.melvotor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvotor.activities.mymenu.TWMultiplePicker;
import com.melvotor.activities.route.NaviNumberPicker;
import com.melvotor.common.component.layout.TWRelativeLayout;
import com.melvotor.common.component.titleview.TitleView;
import com.pritabex.melvotor.R;

import air.component.NaviTextView;

public final class SettingBirthdayBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rootContainer;

  @NonNull
  public final LinearLayout llPickers;

  @NonNull
  public final TitleView llSearchBar;

  @NonNull
  public final TWMultiplePicker multiplePickerGender;

  @NonNull
  public final TWMultiplePicker multiplePickerTime;

  @NonNull
  public final NaviNumberPicker npDay;

  @NonNull
  public final NaviNumberPicker npMonth;

  @NonNull
  public final NaviNumberPicker npYear;

  /**
   * Holds a nested binding, not a view; the progress area's own view is reached through
   * progressArea.getRoot(), and its children through that binding's fields.
   */
  @NonNull
  public final ProgressAreaBinding progressArea;

  @NonNull
  public final RelativeLayout rlContents;

  @NonNull
  public final TWRelativeLayout rlOk;

  @NonNull
  public final NaviTextView tvBottom;

  @NonNull
  public final NaviTextView tvSetBirthdayMessage;

  @NonNull
  public final View vDivideTop;

  public SettingBirthdayBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rootContainer, @NonNull LinearLayout llPickers,
      @NonNull TitleView llSearchBar, @NonNull TWMultiplePicker multiplePickerGender,
      @NonNull TWMultiplePicker multiplePickerTime, @NonNull NaviNumberPicker npDay,
      @NonNull NaviNumberPicker npMonth, @NonNull NaviNumberPicker npYear,
      @NonNull ProgressAreaBinding progressArea, @NonNull RelativeLayout rlContents,
      @NonNull TWRelativeLayout rlOk, @NonNull NaviTextView tvBottom,
      @NonNull NaviTextView tvSetBirthdayMessage, @NonNull View vDivideTop) {
    this.rootView = rootView;
    this.rootContainer = rootContainer;
    this.llPickers = llPickers;
    this.llSearchBar = llSearchBar;
    this.multiplePickerGender = multiplePickerGender;
    this.multiplePickerTime = multiplePickerTime;
    this.npDay = npDay;
    this.npMonth = npMonth;
    this.npYear = npYear;
    this.progressArea = progressArea;
    this.rlContents = rlContents;
    this.rlOk = rlOk;
    this.tvBottom = tvBottom;
    this.tvSetBirthdayMessage = tvSetBirthdayMessage;
    this.vDivideTop = vDivideTop;
  }

  @NonNull
  public RelativeLayout getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingBirthdayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingBirthdayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with false; parent only supplies layout params, and the addView below
    // attaches the root when attachToParent is true.
    View root = inflater.inflate(R.layout.setting_birthday, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root is cast to RelativeLayout before any lookup, so a root of another class throws
   * ClassCastException before any child is checked.
   */
  @NonNull
  public static SettingBirthdayBinding bind(@NonNull View rootView) {
    // The root layout itself serves as the container view.
    RelativeLayout rootContainer = (RelativeLayout) rootView;
    int id;
    missingId: {
      id = R.id.llPickers;
      LinearLayout llPickers = ViewBindings.findChildViewById(rootView, id);
      if (llPickers == null) {
        break missingId;
      }

      id = R.id.llSearchBar;
      TitleView llSearchBar = ViewBindings.findChildViewById(rootView, id);
      if (llSearchBar == null) {
        break missingId;
      }

      id = R.id.multiplePickerGender;
      TWMultiplePicker multiplePickerGender = ViewBindings.findChildViewById(rootView, id);
      if (multiplePickerGender == null) {
        break missingId;
      }

      id = R.id.multiplePickerTime;
      TWMultiplePicker multiplePickerTime = ViewBindings.findChildViewById(rootView, id);
      if (multiplePickerTime == null) {
        break missingId;
      }

      // The pickers are searched day, month, year. If both npMonth and npYear are missing, the
      // search stops at npMonth and the message names that id.
      id = R.id.npDay;
      NaviNumberPicker npDay = ViewBindings.findChildViewById(rootView, id);
      if (npDay == null) {
        break missingId;
      }

      id = R.id.npMonth;
      NaviNumberPicker npMonth = ViewBindings.findChildViewById(rootView, id);
      if (npMonth == null) {
        break missingId;
      }

      id = R.id.npYear;
      NaviNumberPicker npYear = ViewBindings.findChildViewById(rootView, id);
      if (npYear == null) {
        break missingId;
      }

      id = R.id.progressArea;
      // Looked up as a plain View, because only its subtree is used, and that is handed to the
      // nested bind below.
      View progressArea = ViewBindings.findChildViewById(rootView, id);
      if (progressArea == null) {
        break missingId;
      }
      // Runs before the remaining lookups. Any exception it throws propagates straight out,
      // skipping the missingId report and every lookup from rlContents on.
      ProgressAreaBinding binding_progressArea = ProgressAreaBinding.bind(progressArea);

      id = R.id.rlContents;
      RelativeLayout rlContents = ViewBindings.findChildViewById(rootView, id);
      if (rlContents == null) {
        break missingId;
      }

      id = R.id.rlOk;
      TWRelativeLayout rlOk = ViewBindings.findChildViewById(rootView, id);
      if (rlOk == null) {
        break missingId;
      }

      id = R.id.tvBottom;
      NaviTextView tvBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvBottom == null) {
        break missingId;
      }

      id = R.id.tvSetBirthdayMessage;
      NaviTextView tvSetBirthdayMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvSetBirthdayMessage == null) {
        break missingId;
      }

      id = R.id.vDivideTop;
      View vDivideTop = ViewBindings.findChildViewById(rootView, id);
      if (vDivideTop == null) {
        break missingId;
      }

      // Passes rootContainer for both rootView and rootContainer, and the nested
      // binding_progressArea in place of the raw progress-area view.
      return new SettingBirthdayBinding(rootContainer, rootContainer, llPickers,
          llSearchBar, multiplePickerGender, multiplePickerTime, npDay, npMonth, npYear,
          binding_progressArea, rlContents, rlOk, tvBottom, tvSetBirthdayMessage, vDivideTop);
    }
    // Reached only through a break; id holds the first of the thirteen ids that found no view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
