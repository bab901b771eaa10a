/*
 * Binds the skp_ad_native layout, whose children include ad library views (MediaView, AdInfoView,
 * NativeAdView) and the app's own NaviTextView labels. Inflate creates the tree and passes its
 * root to bind. Bind resolves thirteen children by id in a fixed order and uses the root itself
 * for both rootView and adContainer. The binding is built only after every lookup succeeds;
 * otherwise the first missing id becomes a NullPointerException.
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

import com.skplanet.skpad.benefit.presentation.guide.AdInfoView;
import com.skplanet.skpad.benefit.presentation.media.MediaView;
import com.skplanet.skpad.benefit.presentation.nativead.NativeAdView;
import com.pritabex.melvotor.R;

import air.component.NaviTextView;

public final class SkpAdNativeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Found under id ad_cta_view.
   */
  @NonNull
  public final ConstraintLayout ctaView;

  @NonNull
  public final NaviTextView descriptionText;

  @NonNull
  public final ImageView adIcon;

  @NonNull
  public final MediaView adMedia;

  @NonNull
  public final NaviTextView titleText;

  /**
   * Found under cl_left_layout, so the field name does not follow the id. Likewise, rightLayout
   * and titleLayout map to cl_right_layout and cl_title.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * The same object as rootView: bind passes the cast root for this slot instead of looking
   * anything up.
   */
  @NonNull
  public final ConstraintLayout adContainer;

  @NonNull
  public final ConstraintLayout rightLayout;

  @NonNull
  public final ConstraintLayout titleLayout;

  @NonNull
  public final AdInfoView infoView;

  /**
   * Found under iv_icon, and separate from adIcon, which maps to ad_icon_image.
   */
  @NonNull
  public final ImageView icon;

  @NonNull
  public final NativeAdView nativeAdView;

  /**
   * Found under tv_contents; descriptionText and titleText map to ad_description_text and
   * ad_title_text.
   */
  @NonNull
  public final NaviTextView contentsText;

  @NonNull
  public final NaviTextView rewardText;

  /**
   * Assigns fields without checks; only bind ensures the child views were found under rootView.
   */
  public SkpAdNativeBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout ctaView,
      @NonNull NaviTextView descriptionText, @NonNull ImageView adIcon, @NonNull MediaView adMedia,
      @NonNull NaviTextView titleText, @NonNull ConstraintLayout contentLayout,
      @NonNull ConstraintLayout adContainer, @NonNull ConstraintLayout rightLayout,
      @NonNull ConstraintLayout titleLayout, @NonNull AdInfoView infoView,
      @NonNull ImageView icon, @NonNull NativeAdView nativeAdView,
      @NonNull NaviTextView contentsText, @NonNull NaviTextView rewardText) {
    this.rootView = rootView;
    this.ctaView = ctaView;
    this.descriptionText = descriptionText;
    this.adIcon = adIcon;
    this.adMedia = adMedia;
    this.titleText = titleText;
    this.contentLayout = contentLayout;
    this.adContainer = adContainer;
    this.rightLayout = rightLayout;
    this.titleLayout = titleLayout;
    this.infoView = infoView;
    this.icon = icon;
    this.nativeAdView = nativeAdView;
    this.contentsText = contentsText;
    this.rewardText = rewardText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static SkpAdNativeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkpAdNativeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params; attaching happens below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.skp_ad_native, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkpAdNativeBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.ad_cta_view;
      ConstraintLayout ctaView = ViewBindings.findChildViewById(rootView, id);
      if (ctaView == null) {
        break missingId;
      }

      id = R.id.ad_description_text;
      NaviTextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.ad_icon_image;
      ImageView adIcon = ViewBindings.findChildViewById(rootView, id);
      if (adIcon == null) {
        break missingId;
      }

      // Trace: if ad_media_view is missing, the CTA view, description and icon are found, id
      // becomes R.id.ad_media_view, the lookup returns null, and the throw names that id.
      id = R.id.ad_media_view;
      MediaView adMedia = ViewBindings.findChildViewById(rootView, id);
      if (adMedia == null) {
        break missingId;
      }

      id = R.id.ad_title_text;
      NaviTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.cl_left_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // This is not a lookup. The root itself fills the adContainer slot, so no id is checked here
      // and id keeps its previous value. A root that is not a ConstraintLayout throws
      // ClassCastException at this point.
      ConstraintLayout rootViewLayout = (ConstraintLayout) rootView;

      // Id is reassigned before each lookup, so the root step above cannot leave a stale id in the
      // error message.
      id = R.id.cl_right_layout;
      ConstraintLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightLayout == null) {
        break missingId;
      }

      id = R.id.cl_title;
      ConstraintLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.information;
      AdInfoView infoView = ViewBindings.findChildViewById(rootView, id);
      if (infoView == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.native_ad_view;
      NativeAdView nativeAdView = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdView == null) {
        break missingId;
      }

      id = R.id.tv_contents;
      NaviTextView contentsText = ViewBindings.findChildViewById(rootView, id);
      if (contentsText == null) {
        break missingId;
      }

      id = R.id.tv_reward;
      NaviTextView rewardText = ViewBindings.findChildViewById(rootView, id);
      if (rewardText == null) {
        break missingId;
      }

      // The root is cast again for the first slot, and rootViewLayout, the same object, fills
      // adContainer.
      return new SkpAdNativeBinding((ConstraintLayout) rootView, ctaView, descriptionText, adIcon,
          adMedia, titleText, contentLayout, rootViewLayout, rightLayout, titleLayout, infoView,
          icon, nativeAdView, contentsText, rewardText);
    }
    // The name comes back package-qualified, for example com.pritabex.melvotor:id/native_ad_view.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id is reported; views after it are never checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
