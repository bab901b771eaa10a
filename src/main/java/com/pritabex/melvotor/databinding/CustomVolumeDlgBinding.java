/*
 * Holds typed references to the views of the custom_volume_dlg layout: a ConstraintLayout root
 * with three Guidelines, two ConstraintLayouts, four ImageViews, two SeekBars and five
 * NaviTextViews under it. Both inflate overloads end in bind. bind looks up the sixteen children
 * by resource ID one after another, and either builds the binding from all of them or throws on
 * the first ID it cannot find. Once built, an instance only hands out the stored views through its
 * public final fields and getRoot.
 */
package com.pritabex.melvotor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritabex.melvotor.R;

import air.component.NaviTextView;

/**
 * Every field is final and set once by the constructor, so a binding always refers to the views of
 * one inflation.
 */
public final class CustomVolumeDlgBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Guideline LeftGuideline;

  @NonNull
  public final Guideline LeftGuideline2;

  @NonNull
  public final Guideline RightGuideline;

  /**
   * Filled from the view whose ID is clSettingAutoVol, not from an ID named after this field.
   */
  @NonNull
  public final ConstraintLayout autoVolLayout;

  @NonNull
  public final ConstraintLayout clSettingMute;

  @NonNull
  public final ImageView ivAutoVolCheckbox;

  @NonNull
  public final ImageView ivDeviceVol;

  @NonNull
  public final ImageView ivMuteCheckbox;

  @NonNull
  public final ImageView ivNaviVol;

  @NonNull
  public final SeekBar sbDeviceVolume;

  @NonNull
  public final SeekBar sbNaviVolume;

  @NonNull
  public final NaviTextView tvAutoVolText;

  @NonNull
  public final NaviTextView tvConfirmBtn;

  @NonNull
  public final NaviTextView tvMuteText;

  @NonNull
  public final NaviTextView tvVolumeDevice;

  @NonNull
  public final NaviTextView tvVolumeNavi;

  /**
   * Stores the arguments without checking them; only bind confirms that each view was found before
   * calling this.
   */
  public CustomVolumeDlgBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline LeftGuideline, @NonNull Guideline LeftGuideline2,
      @NonNull Guideline RightGuideline, @NonNull ConstraintLayout autoVolLayout,
      @NonNull ConstraintLayout clSettingMute, @NonNull ImageView ivAutoVolCheckbox,
      @NonNull ImageView ivDeviceVol, @NonNull ImageView ivMuteCheckbox,
      @NonNull ImageView ivNaviVol, @NonNull SeekBar sbDeviceVolume,
      @NonNull SeekBar sbNaviVolume, @NonNull NaviTextView tvAutoVolText,
      @NonNull NaviTextView tvConfirmBtn, @NonNull NaviTextView tvMuteText,
      @NonNull NaviTextView tvVolumeDevice, @NonNull NaviTextView tvVolumeNavi) {
    this.rootView = rootView;
    this.LeftGuideline = LeftGuideline;
    this.LeftGuideline2 = LeftGuideline2;
    this.RightGuideline = RightGuideline;
    this.autoVolLayout = autoVolLayout;
    this.clSettingMute = clSettingMute;
    this.ivAutoVolCheckbox = ivAutoVolCheckbox;
    this.ivDeviceVol = ivDeviceVol;
    this.ivMuteCheckbox = ivMuteCheckbox;
    this.ivNaviVol = ivNaviVol;
    this.sbDeviceVolume = sbDeviceVolume;
    this.sbNaviVolume = sbNaviVolume;
    this.tvAutoVolText = tvAutoVolText;
    this.tvConfirmBtn = tvConfirmBtn;
    this.tvMuteText = tvMuteText;
    this.tvVolumeDevice = tvVolumeDevice;
    this.tvVolumeNavi = tvVolumeNavi;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no LayoutParams from a container and stays detached
   * until the caller adds getRoot to a view tree.
   */
  @NonNull
  public static CustomVolumeDlgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomVolumeDlgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater takes the root's LayoutParams from parent but still
    // returns the layout root. With true it would return parent, and bind would receive parent
    // instead of the layout root.
    View root = inflater.inflate(R.layout.custom_volume_dlg, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose descendants carry the sixteen IDs, not only one from inflate. The root
   * itself must be a ConstraintLayout, or the cast in the return throws ClassCastException.
   */
  @NonNull
  public static CustomVolumeDlgBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this labelled block, which skips the constructor call and
    // leaves id set to the ID that was not found.
    missingId: {
      // findChildViewById searches below rootView; when several IDs are absent, this order decides
      // which one is reported.
      id = R.id.LeftGuideline;
      // The lookup's generic result is cast to the declared type on assignment. A view with this
      // ID but another class therefore throws ClassCastException rather than taking the
      // missing-view path.
      Guideline LeftGuideline = ViewBindings.findChildViewById(rootView, id);
      if (LeftGuideline == null) {
        break missingId;
      }

      id = R.id.LeftGuideline2;
      Guideline LeftGuideline2 = ViewBindings.findChildViewById(rootView, id);
      if (LeftGuideline2 == null) {
        break missingId;
      }

      id = R.id.RightGuideline;
      Guideline RightGuideline = ViewBindings.findChildViewById(rootView, id);
      if (RightGuideline == null) {
        break missingId;
      }

      id = R.id.clSettingAutoVol;
      ConstraintLayout autoVolLayout = ViewBindings.findChildViewById(rootView, id);
      if (autoVolLayout == null) {
        break missingId;
      }

      id = R.id.clSettingMute;
      ConstraintLayout clSettingMute = ViewBindings.findChildViewById(rootView, id);
      if (clSettingMute == null) {
        break missingId;
      }

      id = R.id.ivAutoVolCheckbox;
      ImageView ivAutoVolCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (ivAutoVolCheckbox == null) {
        break missingId;
      }

      id = R.id.ivDeviceVol;
      ImageView ivDeviceVol = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceVol == null) {
        break missingId;
      }

      id = R.id.ivMuteCheckbox;
      ImageView ivMuteCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (ivMuteCheckbox == null) {
        break missingId;
      }

      id = R.id.ivNaviVol;
      ImageView ivNaviVol = ViewBindings.findChildViewById(rootView, id);
      if (ivNaviVol == null) {
        break missingId;
      }

      id = R.id.sbDeviceVolume;
      SeekBar sbDeviceVolume = ViewBindings.findChildViewById(rootView, id);
      if (sbDeviceVolume == null) {
        break missingId;
      }

      id = R.id.sbNaviVolume;
      SeekBar sbNaviVolume = ViewBindings.findChildViewById(rootView, id);
      if (sbNaviVolume == null) {
        break missingId;
      }

      id = R.id.tvAutoVolText;
      NaviTextView tvAutoVolText = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoVolText == null) {
        break missingId;
      }

      id = R.id.tvConfirmBtn;
      NaviTextView tvConfirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmBtn == null) {
        break missingId;
      }

      id = R.id.tvMuteText;
      NaviTextView tvMuteText = ViewBindings.findChildViewById(rootView, id);
      if (tvMuteText == null) {
        break missingId;
      }

      id = R.id.tvVolumeDevice;
      NaviTextView tvVolumeDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvVolumeDevice == null) {
        break missingId;
      }

      id = R.id.tvVolumeNavi;
      NaviTextView tvVolumeNavi = ViewBindings.findChildViewById(rootView, id);
      if (tvVolumeNavi == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned a view.
      return new CustomVolumeDlgBinding((ConstraintLayout) rootView, LeftGuideline, LeftGuideline2,
          RightGuideline, autoVolLayout, clSettingMute, ivAutoVolCheckbox, ivDeviceVol,
          ivMuteCheckbox, ivNaviVol, sbDeviceVolume, sbNaviVolume, tvAutoVolText, tvConfirmBtn,
          tvMuteText, tvVolumeDevice, tvVolumeNavi);
    }
    // getResourceName turns the numeric ID into package:type/name form, e.g.
    // com.pritabex.melvotor:id/sbNaviVolume if that SeekBar was absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means callers never receive a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
