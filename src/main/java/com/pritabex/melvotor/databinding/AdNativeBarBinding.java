/*
 * Binds the native-ad bar layout. inflate builds R.layout.ad_native_bar_layout, and bind finds its
 * six required children by id, then casts the root to NativeAdView and passes everything to the
 * constructor. bind throws an exception naming the first missing id, so an instance always has
 * every field set.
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

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.pritabex.melvotor.R;

import air.component.NaviTextView;

public final class AdNativeBarBinding implements ViewBinding {
  /**
   * Root of the layout, which must be a Google Mobile Ads NativeAdView; getRoot and
   * getNativeAdView both return this same object.
   */
  @NonNull
  public final NativeAdView rootView;

  @NonNull
  public final NaviTextView adCallToAction;

  @NonNull
  public final MediaView adMedia;

  @NonNull
  public final ConstraintLayout clHeadlineBody;

  @NonNull
  public final ImageView ivAdIcon;

  @NonNull
  public final NaviTextView tvBody;

  @NonNull
  public final NaviTextView tvHeadline;

  public AdNativeBarBinding(@NonNull NativeAdView rootView,
      @NonNull NaviTextView adCallToAction, @NonNull MediaView adMedia,
      @NonNull ConstraintLayout clHeadlineBody, @NonNull ImageView ivAdIcon,
      @NonNull NaviTextView tvBody, @NonNull NaviTextView tvHeadline) {
    this.rootView = rootView;
    this.adCallToAction = adCallToAction;
    this.adMedia = adMedia;
    this.clHeadlineBody = clHeadlineBody;
    this.ivAdIcon = ivAdIcon;
    this.tvBody = tvBody;
    this.tvHeadline = tvHeadline;
  }

  /**
   * Returns the same object as getRoot, typed as NativeAdView so ad-specific methods need no cast.
   */
  @NonNull
  public NativeAdView getNativeAdView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AdNativeBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdNativeBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so the layout root is returned rather than parent. A
    // non-null parent still supplies the layout params.
    View root = inflater.inflate(R.layout.ad_native_bar_layout, parent, false);
    // A non-null parent is required whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdNativeBarBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The lookup order below decides which id is reported when several are absent. For example, if
    // ad_media and tv_body are both missing, the message names ad_media.
    missingId: {
      id = R.id.ad_call_to_action;
      NaviTextView adCallToAction = ViewBindings.findChildViewById(rootView, id);
      if (adCallToAction == null) {
        break missingId;
      }

      id = R.id.ad_media;
      MediaView adMedia = ViewBindings.findChildViewById(rootView, id);
      if (adMedia == null) {
        break missingId;
      }

      id = R.id.cl_headline_body;
      ConstraintLayout clHeadlineBody = ViewBindings.findChildViewById(rootView, id);
      if (clHeadlineBody == null) {
        break missingId;
      }

      id = R.id.iv_ad_icon;
      ImageView ivAdIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAdIcon == null) {
        break missingId;
      }

      id = R.id.tv_body;
      NaviTextView tvBody = ViewBindings.findChildViewById(rootView, id);
      if (tvBody == null) {
        break missingId;
      }

      id = R.id.tv_headline;
      NaviTextView tvHeadline = ViewBindings.findChildViewById(rootView, id);
      if (tvHeadline == null) {
        break missingId;
      }

      // The cast runs only after all six lookups pass. A root that is not a NativeAdView therefore
      // throws ClassCastException here rather than the missing-view exception.
      return new AdNativeBarBinding((NativeAdView) rootView, adCallToAction, adMedia,
          clHeadlineBody, ivAdIcon, tvBody, tvHeadline);
    }
    // id still holds the id of the failed lookup, and getResourceName renders it as
    // package:type/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
