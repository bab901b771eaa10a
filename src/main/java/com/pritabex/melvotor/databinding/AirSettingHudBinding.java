/*
 * Holds typed references to the views of the acty_air_setting_hud layout so callers can skip
 * repeated id lookups. Both inflate overloads build the view tree and pass its root to bind. bind
 * finds each required child by id and wraps the four included sub-layouts (two rows, the device
 * title row and the progress area) in their own binding classes. It then hands everything to the
 * constructor. If any child is missing, bind throws a NullPointerException naming that id, so an
 * instance exists only when every listed view was found. Fields are final and set once; the
 * binding never re-reads the tree.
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

import com.airbnb.lottie.LottieAnimationView;
import com.melvotor.common.component.titleview.TitleView;
import com.pritabex.melvotor.R;

import air.component.NaviEditText;
import air.component.NaviTextView;

public final class AirSettingHudBinding implements ViewBinding {
  /**
   * Top-level ConstraintLayout of the layout, and the object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bleConnectProgress;

  @NonNull
  public final ConstraintLayout clearSettingLayout;

  @NonNull
  public final ConstraintLayout completeHudCertification;

  @NonNull
  public final ConstraintLayout connectDevice;

  @NonNull
  public final NaviTextView clearSettingText;

  /**
   * Not found by id: bind fills it by casting the root, so it is the same object as rootView, and
   * a change made through either field affects both.
   */
  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final ConstraintLayout hudConnectCertification;

  @NonNull
  public final NaviTextView hudConnectCertificationText;

  @NonNull
  public final NaviTextView hudConnectContentText;

  @NonNull
  public final ConstraintLayout hudConnectInputSerial;

  @NonNull
  public final LottieAnimationView hudConnectProgressAnimation;

  @NonNull
  public final NaviTextView hudConnectProgressText;

  @NonNull
  public final NaviTextView hudConnectTitleText;

  @NonNull
  public final ConstraintLayout hudSerialCertification;

  /**
   * Wrapper for the included progress area, so its inner views are read through this nested
   * binding rather than through fields of this class.
   */
  @NonNull
  public final ProgressAreaBinding progressArea;

  @NonNull
  public final SettingMainRowTitleBinding rowTitleDevice;

  @NonNull
  public final TitleView searchBar;

  /**
   * Bound from id et_hud_connect_serial_number; field names in this class do not always match
   * their ids, so search by id when editing the XML.
   */
  @NonNull
  public final NaviEditText serialNumberInput;

  /**
   * This field and serialNumberItem share one binding type but come from different include ids,
   * item_connect_auto and item_serial_number.
   */
  @NonNull
  public final SettingMainRowItemBinding connectAutoItem;

  @NonNull
  public final SettingMainRowItemBinding serialNumberItem;

  /**
   * Arguments are positional and many share a type (nine ConstraintLayouts and five
   * NaviTextViews). bind's call must keep this exact order, because a swapped pair still compiles
   * but points fields at the wrong views.
   */
  public AirSettingHudBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bleConnectProgress,
      @NonNull ConstraintLayout clearSettingLayout,
      @NonNull ConstraintLayout completeHudCertification,
      @NonNull ConstraintLayout connectDevice,
      @NonNull ConstraintLayout hudConnectCertification,
      @NonNull ConstraintLayout hudConnectInputSerial,
      @NonNull ConstraintLayout hudSerialCertification,
      @NonNull NaviEditText serialNumberInput,
      @NonNull ConstraintLayout containerLayout,
      @NonNull SettingMainRowItemBinding connectAutoItem,
      @NonNull SettingMainRowItemBinding serialNumberItem, @NonNull TitleView searchBar,
      @NonNull LottieAnimationView hudConnectProgressAnimation,
      @NonNull ProgressAreaBinding progressArea,
      @NonNull SettingMainRowTitleBinding rowTitleDevice, @NonNull NaviTextView clearSettingText,
      @NonNull NaviTextView hudConnectCertificationText,
      @NonNull NaviTextView hudConnectContentText,
      @NonNull NaviTextView hudConnectProgressText, @NonNull NaviTextView hudConnectTitleText) {
    this.rootView = rootView;
    this.bleConnectProgress = bleConnectProgress;
    this.clearSettingLayout = clearSettingLayout;
    this.completeHudCertification = completeHudCertification;
    this.connectDevice = connectDevice;
    this.hudConnectCertification = hudConnectCertification;
    this.hudConnectInputSerial = hudConnectInputSerial;
    this.hudSerialCertification = hudSerialCertification;
    this.serialNumberInput = serialNumberInput;
    this.containerLayout = containerLayout;
    this.connectAutoItem = connectAutoItem;
    this.serialNumberItem = serialNumberItem;
    this.searchBar = searchBar;
    this.hudConnectProgressAnimation = hudConnectProgressAnimation;
    this.progressArea = progressArea;
    this.rowTitleDevice = rowTitleDevice;
    this.clearSettingText = clearSettingText;
    this.hudConnectCertificationText = hudConnectCertificationText;
    this.hudConnectContentText = hudConnectContentText;
    this.hudConnectProgressText = hudConnectProgressText;
    this.hudConnectTitleText = hudConnectTitleText;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container and stays unattached until the
   * caller adds it somewhere.
   */
  @NonNull
  public static AirSettingHudBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AirSettingHudBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater derive layout params from parent while leaving
    // attachment to the next step. When attachToParent is true, parent must be non-null, because
    // addView is then called on it.
    View root = inflater.inflate(R.layout.acty_air_setting_hud, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AirSettingHudBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each failed lookup sets id and breaks out of this labelled block to the single throw below.
    // Because the block ends in a return, code after it runs only through a break.
    missingId: {
      // Lookups run in this fixed order, so if both cl_ble_connect_progress and cl_clear_setting
      // are absent, only cl_ble_connect_progress is reported.
      ConstraintLayout bleConnectProgress = ViewBindings.findChildViewById(rootView, R.id.cl_ble_connect_progress);
      if (bleConnectProgress == null) {
        id = R.id.cl_ble_connect_progress;
        break missingId;
      }
      ConstraintLayout clearSettingLayout = ViewBindings.findChildViewById(rootView, R.id.cl_clear_setting);
      if (clearSettingLayout == null) {
        id = R.id.cl_clear_setting;
        break missingId;
      }
      ConstraintLayout completeHudCertification = ViewBindings.findChildViewById(rootView, R.id.cl_complete_hud_certification);
      if (completeHudCertification == null) {
        id = R.id.cl_complete_hud_certification;
        break missingId;
      }
      ConstraintLayout connectDevice = ViewBindings.findChildViewById(rootView, R.id.cl_connect_device);
      if (connectDevice == null) {
        id = R.id.cl_connect_device;
        break missingId;
      }
      ConstraintLayout hudConnectCertification = ViewBindings.findChildViewById(rootView, R.id.cl_hud_connect_certification);
      if (hudConnectCertification == null) {
        id = R.id.cl_hud_connect_certification;
        break missingId;
      }
      ConstraintLayout hudConnectInputSerial = ViewBindings.findChildViewById(rootView, R.id.cl_hud_connect_input_serial);
      if (hudConnectInputSerial == null) {
        id = R.id.cl_hud_connect_input_serial;
        break missingId;
      }
      ConstraintLayout hudSerialCertification = ViewBindings.findChildViewById(rootView, R.id.cl_hud_serial_certification);
      if (hudSerialCertification == null) {
        id = R.id.cl_hud_serial_certification;
        break missingId;
      }
      NaviEditText serialNumberInput = ViewBindings.findChildViewById(rootView, R.id.et_hud_connect_serial_number);
      if (serialNumberInput == null) {
        id = R.id.et_hud_connect_serial_number;
        break missingId;
      }
      // If the layout root is not a ConstraintLayout, this cast throws ClassCastException rather
      // than the missing-view error, and only after the eight lookups above have succeeded.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;
      View connectAutoItem = ViewBindings.findChildViewById(rootView, R.id.item_connect_auto);
      if (connectAutoItem == null) {
        id = R.id.item_connect_auto;
        break missingId;
      }
      // The field keeps this wrapper, not the raw include view found just above.
      SettingMainRowItemBinding binding_connectAutoItem = SettingMainRowItemBinding.bind(connectAutoItem);
      View serialNumberItem = ViewBindings.findChildViewById(rootView, R.id.item_serial_number);
      if (serialNumberItem == null) {
        id = R.id.item_serial_number;
        break missingId;
      }
      SettingMainRowItemBinding binding_serialNumberItem = SettingMainRowItemBinding.bind(serialNumberItem);
      TitleView searchBar = ViewBindings.findChildViewById(rootView, R.id.llSearchBar);
      if (searchBar == null) {
        id = R.id.llSearchBar;
        break missingId;
      }
      LottieAnimationView hudConnectProgressAnimation = ViewBindings.findChildViewById(rootView, R.id.lottie_hud_connect_progress);
      if (hudConnectProgressAnimation == null) {
        id = R.id.lottie_hud_connect_progress;
        break missingId;
      }
      View progressArea = ViewBindings.findChildViewById(rootView, R.id.progressArea);
      if (progressArea == null) {
        id = R.id.progressArea;
        break missingId;
      }
      // progressArea and rowTitleDevice are also includes. Callers reach their inner views through
      // ProgressAreaBinding and SettingMainRowTitleBinding.
      ProgressAreaBinding binding_progressArea = ProgressAreaBinding.bind(progressArea);
      View rowTitleDevice = ViewBindings.findChildViewById(rootView, R.id.row_title_device);
      if (rowTitleDevice == null) {
        id = R.id.row_title_device;
        break missingId;
      }
      SettingMainRowTitleBinding binding_rowTitleDevice = SettingMainRowTitleBinding.bind(rowTitleDevice);
      NaviTextView clearSettingText = ViewBindings.findChildViewById(rootView, R.id.tv_clear_setting);
      if (clearSettingText == null) {
        id = R.id.tv_clear_setting;
        break missingId;
      }
      NaviTextView hudConnectCertificationText = ViewBindings.findChildViewById(rootView, R.id.tv_hud_connect_certification);
      if (hudConnectCertificationText == null) {
        id = R.id.tv_hud_connect_certification;
        break missingId;
      }
      NaviTextView hudConnectContentText = ViewBindings.findChildViewById(rootView, R.id.tv_hud_connect_content);
      if (hudConnectContentText == null) {
        id = R.id.tv_hud_connect_content;
        break missingId;
      }
      NaviTextView hudConnectProgressText = ViewBindings.findChildViewById(rootView, R.id.tv_hud_connect_progress);
      if (hudConnectProgressText == null) {
        id = R.id.tv_hud_connect_progress;
        break missingId;
      }
      NaviTextView hudConnectTitleText = ViewBindings.findChildViewById(rootView, R.id.tv_hud_connect_title);
      if (hudConnectTitleText == null) {
        id = R.id.tv_hud_connect_title;
        break missingId;
      }

      // The root is cast again here, and containerLayout receives the same reference, so both
      // fields point at one view.
      return new AirSettingHudBinding((ConstraintLayout) rootView, bleConnectProgress,
          clearSettingLayout, completeHudCertification, connectDevice, hudConnectCertification,
          hudConnectInputSerial, hudSerialCertification, serialNumberInput, containerLayout,
          binding_connectAutoItem, binding_serialNumberItem, searchBar,
          hudConnectProgressAnimation, binding_progressArea, binding_rowTitleDevice,
          clearSettingText, hudConnectCertificationText, hudConnectContentText,
          hudConnectProgressText, hudConnectTitleText);
    }
    // Turns the int id into a readable name of the form package:id/cl_clear_setting, so the
    // message shows which XML id is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers get this exception instead of a partly filled binding; no instance is created when
    // any lookup fails.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
