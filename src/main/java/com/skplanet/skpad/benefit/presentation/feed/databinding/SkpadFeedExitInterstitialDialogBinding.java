/*
 * Inflates the exit interstitial dialog layout and binds its root plus sixteen views looked up by
 * id to final fields: the spinner, the ad block with its native ad view and content, the error
 * block with its placeholder image, and the exit row with stay and close buttons and a close icon.
 * inflate builds the tree and passes it to bind, which resolves each id under the root in
 * declaration order. A missing view stops bind at once with a NullPointerException naming that id.
 */
package com.skplanet.skpad.benefit.presentation.feed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.skplanet.skpad.benefit.presentation.feed.R;
import com.skplanet.skpad.benefit.presentation.nativead.NativeAdView;

/**
 * Binding for skpad_feed_exit_interstitial_dialog: the exit interstitial dialog: outside area, progress, the ad (media, icon, title, description, sponsored mark, call to action), the error state, and the stay/stop buttons or the close icon.
 */
public final class SkpadFeedExitInterstitialDialogBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * container is the same object as rootView: bind casts the root rather than looking up a child,
   * so code using either field touches the same frame.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout adLayout;

  @NonNull
  public final NativeAdView nativeAdView;

  @NonNull
  public final FrameLayout mediaViewContainer;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final LinearLayout sponsoredLayout;

  @NonNull
  public final FrameLayout ctaViewContainer;

  @NonNull
  public final TextView ctaTextView;

  @NonNull
  public final LinearLayout errorLayout;

  @NonNull
  public final ImageView mediaImagePlaceHolder;

  @NonNull
  public final LinearLayout exitContainer;

  @NonNull
  public final Button stayButton;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final ImageView closeIcon;

  /**
   * The constructor stores what it is given without checks; bind is the path that ensures every
   * argument was found.
   */
  public SkpadFeedExitInterstitialDialogBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container, @NonNull ProgressBar progressBar, @NonNull LinearLayout adLayout, @NonNull NativeAdView nativeAdView, @NonNull FrameLayout mediaViewContainer, @NonNull ImageView iconView, @NonNull TextView titleTextView, @NonNull TextView descriptionTextView, @NonNull LinearLayout sponsoredLayout, @NonNull FrameLayout ctaViewContainer, @NonNull TextView ctaTextView, @NonNull LinearLayout errorLayout, @NonNull ImageView mediaImagePlaceHolder, @NonNull LinearLayout exitContainer, @NonNull Button stayButton, @NonNull Button closeButton, @NonNull ImageView closeIcon) {
    this.rootView = rootView;
    this.container = container;
    this.progressBar = progressBar;
    this.adLayout = adLayout;
    this.nativeAdView = nativeAdView;
    this.mediaViewContainer = mediaViewContainer;
    this.iconView = iconView;
    this.titleTextView = titleTextView;
    this.descriptionTextView = descriptionTextView;
    this.sponsoredLayout = sponsoredLayout;
    this.ctaViewContainer = ctaViewContainer;
    this.ctaTextView = ctaTextView;
    this.errorLayout = errorLayout;
    this.mediaImagePlaceHolder = mediaImagePlaceHolder;
    this.exitContainer = exitContainer;
    this.stayButton = stayButton;
    this.closeButton = closeButton;
    this.closeIcon = closeIcon;
  }

  /**
   * getRoot returns the frame inflate produced, which is also the container field.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no parent layout parameters and is not attached
   * anywhere.
   */
  @NonNull
  public static SkpadFeedExitInterstitialDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkpadFeedExitInterstitialDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent, if any, only informs layout parameters during inflation; attaching happens
    // below, and passing true with a null parent throws.
    View root = inflater.inflate(R.layout.skpad_feed_exit_interstitial_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkpadFeedExitInterstitialDialogBinding bind(@NonNull View rootView) {
    // The id of the first child view that is missing.
    int id;
    // Each step sets id before its lookup, so breaking out leaves id naming the first absent view;
    // if the progress bar is found but the ad layout is not, the message names ad_layout and later
    // views are never searched.
    missingId: {
      // The root is cast before any lookup, so a root that is not a FrameLayout fails with a
      // ClassCastException before any id is checked.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.ad_layout;
      LinearLayout adLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) {
        break missingId;
      }

      id = R.id.native_ad_view;
      // The lookup searches all levels below the root, so the native ad view may sit nested inside
      // ad_layout and still be found.
      NativeAdView nativeAdView = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdView == null) {
        break missingId;
      }

      id = R.id.media_view_container;
      FrameLayout mediaViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (mediaViewContainer == null) {
        break missingId;
      }

      id = R.id.icon_view;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.description_text_view;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.sponsored_layout;
      LinearLayout sponsoredLayout = ViewBindings.findChildViewById(rootView, id);
      if (sponsoredLayout == null) {
        break missingId;
      }

      id = R.id.cta_view_container;
      FrameLayout ctaViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (ctaViewContainer == null) {
        break missingId;
      }

      id = R.id.cta_text_view;
      TextView ctaTextView = ViewBindings.findChildViewById(rootView, id);
      if (ctaTextView == null) {
        break missingId;
      }

      id = R.id.error_layout;
      LinearLayout errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }

      // The placeholder image is checked after error_layout, so when both are missing the message
      // names error_layout.
      id = R.id.media_image_place_holder;
      ImageView mediaImagePlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (mediaImagePlaceHolder == null) {
        break missingId;
      }

      id = R.id.exit_container;
      LinearLayout exitContainer = ViewBindings.findChildViewById(rootView, id);
      if (exitContainer == null) {
        break missingId;
      }

      id = R.id.stay_button;
      Button stayButton = ViewBindings.findChildViewById(rootView, id);
      if (stayButton == null) {
        break missingId;
      }

      id = R.id.close_button;
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.close_icon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      return new SkpadFeedExitInterstitialDialogBinding((FrameLayout) rootView, container, progressBar, adLayout, nativeAdView, mediaViewContainer, iconView, titleTextView, descriptionTextView, sponsoredLayout, ctaViewContainer, ctaTextView, errorLayout, mediaImagePlaceHolder, exitContainer, stayButton, closeButton, closeIcon);
    }
    // getResourceName turns the numeric id into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
