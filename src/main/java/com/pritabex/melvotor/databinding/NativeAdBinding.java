/*
 * Gives typed access to the views of the ad_native_rectangular_layout layout. Its root is a
 * NativeAdView from the Google Mobile Ads library, holding a media view, an icon, a container, and
 * headline, body and call-to-action text. inflate creates that layout and passes its root to bind,
 * which finds the six children by id and builds the instance only when all are present. The class
 * does not register these children with the ad view; it only exposes them.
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

public final class NativeAdBinding implements ViewBinding {
  /**
   * getRoot returns this as a NativeAdView, so bind requires the inflated root to be of that type.
   */
  @NonNull
  public final NativeAdView rootView;

  @NonNull
  public final NaviTextView adCallToAction;

  @NonNull
  public final MediaView adMedia;

  @NonNull
  public final ConstraintLayout clAdRoot;

  @NonNull
  public final ImageView ivAdIcon;

  @NonNull
  public final NaviTextView tvBody;

  @NonNull
  public final NaviTextView tvHeadline;

  public NativeAdBinding(@NonNull NativeAdView rootView, @NonNull NaviTextView adCallToAction,
      @NonNull MediaView adMedia, @NonNull ConstraintLayout clAdRoot,
      @NonNull ImageView ivAdIcon, @NonNull NaviTextView tvBody, @NonNull NaviTextView tvHeadline) {
    this.rootView = rootView;
    this.adCallToAction = adCallToAction;
    this.adMedia = adMedia;
    this.clAdRoot = clAdRoot;
    this.ivAdIcon = ivAdIcon;
    this.tvBody = tvBody;
    this.tvHeadline = tvHeadline;
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static NativeAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativeAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the view is attached by the explicit addView,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.ad_native_rectangular_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativeAdBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order below and stop at the first missing view. The ids use underscores;
    // for example, R.id.ad_call_to_action backs the adCallToAction field.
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

      id = R.id.cl_ad_root;
      ConstraintLayout clAdRoot = ViewBindings.findChildViewById(rootView, id);
      if (clAdRoot == null) {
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

      // Reached only when all six lookups succeeded. The cast to NativeAdView throws
      // ClassCastException if the root is another view type.
      return new NativeAdBinding((NativeAdView) rootView, adCallToAction, adMedia, clAdRoot,
          ivAdIcon, tvBody, tvHeadline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
