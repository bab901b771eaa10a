/*
 * Binds a reusable setting row layout, giving typed access to its images, text views and
 * containers. Both inflate overloads build the view tree and pass its root to bind. bind fetches
 * each child by ID in field-name order, treats the root RelativeLayout as rlRoot, and passes
 * everything to the constructor. Two image slots are declared as AnimatedImageView, so a layout
 * with a different class under those IDs fails the cast in bind. Any absent view aborts binding
 * with a NullPointerException that carries the resource name of that view's ID.
 */
package com.pritabex.melvotor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvotor.common.component.imageview.AnimatedImageView;
import com.pritabex.melvotor.R;

import air.component.NaviTextView;

public final class CommonRowSettingBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final ImageView ivLeftImage;

  /**
   * The lookup result is assigned to this type, so the layout must declare an AnimatedImageView or
   * a subclass under ivRightImage, or bind throws ClassCastException.
   */
  @NonNull
  public final AnimatedImageView ivRightImage;

  @NonNull
  public final ImageView ivRightImage2;

  @NonNull
  public final AnimatedImageView ivSelectImage;

  @NonNull
  public final LinearLayout llSettingContent;

  @NonNull
  public final LinearLayout llVoiceSample;

  @NonNull
  public final RelativeLayout rlRightImage;

  /**
   * Same object as rootLayout, because bind casts the root for both instead of looking it up.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final RelativeLayout rlSingleContents;

  @NonNull
  public final NaviTextView tvBottomText;

  @NonNull
  public final NaviTextView tvRightText;

  @NonNull
  public final NaviTextView tvSubTitle;

  @NonNull
  public final NaviTextView tvTitle;

  @NonNull
  public final NaviTextView tvVoicePreview;

  /**
   * Takes fifteen views in the order bind passes them. Several share a type, so swapping two
   * NaviTextView or RelativeLayout arguments still compiles but wires the wrong views.
   */
  public CommonRowSettingBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivLeftImage,
      @NonNull AnimatedImageView ivRightImage, @NonNull ImageView ivRightImage2,
      @NonNull AnimatedImageView ivSelectImage, @NonNull LinearLayout llSettingContent,
      @NonNull LinearLayout llVoiceSample, @NonNull RelativeLayout rlRightImage,
      @NonNull RelativeLayout rlRoot, @NonNull RelativeLayout rlSingleContents,
      @NonNull NaviTextView tvBottomText, @NonNull NaviTextView tvRightText,
      @NonNull NaviTextView tvSubTitle, @NonNull NaviTextView tvTitle,
      @NonNull NaviTextView tvVoicePreview) {
    this.rootLayout = rootView;
    this.ivLeftImage = ivLeftImage;
    this.ivRightImage = ivRightImage;
    this.ivRightImage2 = ivRightImage2;
    this.ivSelectImage = ivSelectImage;
    this.llSettingContent = llSettingContent;
    this.llVoiceSample = llVoiceSample;
    this.rlRightImage = rlRightImage;
    this.rlRoot = rlRoot;
    this.rlSingleContents = rlSingleContents;
    this.tvBottomText = tvBottomText;
    this.tvRightText = tvRightText;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
    this.tvVoicePreview = tvVoicePreview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static CommonRowSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonRowSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind receives the row root rather than parent, and passing parent
    // without attaching still lets the inflater derive layout params from it. The view is attached
    // only when attachToParent is true, and then parent must not be null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.common_row_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonRowSettingBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks from here to the throw, leaving id at the ID of the missing view.
    missingId: {
      id = R.id.ivLeftImage;
      // findChildViewById yields null when nothing has this ID, which is the only case that
      // reaches the missing-ID error.
      ImageView ivLeftImage = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftImage == null) {
        break missingId;
      }

      id = R.id.ivRightImage;
      AnimatedImageView ivRightImage = ViewBindings.findChildViewById(rootView, id);
      if (ivRightImage == null) {
        break missingId;
      }

      id = R.id.ivRightImage2;
      ImageView ivRightImage2 = ViewBindings.findChildViewById(rootView, id);
      if (ivRightImage2 == null) {
        break missingId;
      }

      id = R.id.ivSelectImage;
      AnimatedImageView ivSelectImage = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectImage == null) {
        break missingId;
      }

      id = R.id.llSettingContent;
      LinearLayout llSettingContent = ViewBindings.findChildViewById(rootView, id);
      if (llSettingContent == null) {
        break missingId;
      }

      id = R.id.llVoiceSample;
      LinearLayout llVoiceSample = ViewBindings.findChildViewById(rootView, id);
      if (llVoiceSample == null) {
        break missingId;
      }

      id = R.id.rlRightImage;
      RelativeLayout rlRightImage = ViewBindings.findChildViewById(rootView, id);
      if (rlRightImage == null) {
        break missingId;
      }

      // Placed in field-name order between rlRightImage and rlSingleContents. It does not change
      // id, so a later failure still reports its own ID.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      id = R.id.rlSingleContents;
      RelativeLayout rlSingleContents = ViewBindings.findChildViewById(rootView, id);
      if (rlSingleContents == null) {
        break missingId;
      }

      id = R.id.tvBottomText;
      NaviTextView tvBottomText = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomText == null) {
        break missingId;
      }

      id = R.id.tvRightText;
      NaviTextView tvRightText = ViewBindings.findChildViewById(rootView, id);
      if (tvRightText == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      NaviTextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      NaviTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvVoicePreview;
      NaviTextView tvVoicePreview = ViewBindings.findChildViewById(rootView, id);
      if (tvVoicePreview == null) {
        break missingId;
      }

      // rlRoot and the first argument are the same root view, cast to RelativeLayout twice.
      return new CommonRowSettingBinding((RelativeLayout) rootView, ivLeftImage, ivRightImage,
          ivRightImage2, ivSelectImage, llSettingContent, llVoiceSample, rlRightImage, rlRoot,
          rlSingleContents, tvBottomText, tvRightText, tvSubTitle, tvTitle, tvVoicePreview);
    }
    // For example, if tvVoicePreview is absent, every earlier lookup has already succeeded and the
    // message carries the resource name of tvVoicePreview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
