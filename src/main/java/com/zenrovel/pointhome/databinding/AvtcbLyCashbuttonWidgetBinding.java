/*
 * Gives typed access to seven children of the cash button widget layout. inflate builds the layout
 * and passes its root to bind. bind looks the children up by id in a fixed order and, once all are
 * found, stores them in final fields of a new holder. The root must be a FrameLayout and each
 * child must have its field's type, or a cast fails.
 */
package com.zenrovel.pointhome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenrovel.pointhome.R;

/**
 * View holder for the cash button widget.
 * bind either returns the holder with every field set or throws, so callers never see a null child.
 */
public final class AvtcbLyCashbuttonWidgetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View phFbBgCoverFrame;

  @NonNull
  public final View phFbBgCoverHole;

  @NonNull
  public final ImageView phFbIvCenterIcon;

  @NonNull
  public final ImageView phFbIvFrame;

  @NonNull
  public final ImageView phFbIvStateholder;

  @NonNull
  public final TextView phFbTvCoin;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Private, so inflate and bind are the only ways to get a holder.
   */
  private AvtcbLyCashbuttonWidgetBinding(@NonNull FrameLayout rootView, @NonNull View phFbBgCoverFrame, @NonNull View phFbBgCoverHole, @NonNull ImageView phFbIvCenterIcon, @NonNull ImageView phFbIvFrame, @NonNull ImageView phFbIvStateholder, @NonNull TextView phFbTvCoin, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.phFbBgCoverFrame = phFbBgCoverFrame;
    this.phFbBgCoverHole = phFbBgCoverHole;
    this.phFbIvCenterIcon = phFbIvCenterIcon;
    this.phFbIvFrame = phFbIvFrame;
    this.phFbIvStateholder = phFbIvStateholder;
    this.phFbTvCoin = phFbTvCoin;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvtcbLyCashbuttonWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes have no container to build params
    // from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvtcbLyCashbuttonWidgetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent goes in only so LayoutInflater can build the root's layout params; passing false
    // keeps the return value the layout's own root, which bind needs, and attaching is done by
    // hand below.
    View root = inflater.inflate(R.layout.avtcb_ly_cashbutton_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvtcbLyCashbuttonWidgetBinding bind(@NonNull View rootView) {
    // Holds the last id tried, so after a break it names the first child that was not found.
    int id;
    missingId: {
      id = R.id.ph_fb_bg_cover_frame;
      View phFbBgCoverFrame = ViewBindings.findChildViewById(rootView, id);
      if (phFbBgCoverFrame == null) {
        break missingId;
      }

      id = R.id.ph_fb_bg_cover_hole;
      View phFbBgCoverHole = ViewBindings.findChildViewById(rootView, id);
      if (phFbBgCoverHole == null) {
        break missingId;
      }

      id = R.id.ph_fb_iv_center_icon;
      // The result is cast to the variable's type, so a view with this id that is not an ImageView
      // throws ClassCastException here.
      ImageView phFbIvCenterIcon = ViewBindings.findChildViewById(rootView, id);
      if (phFbIvCenterIcon == null) {
        break missingId;
      }

      id = R.id.ph_fb_iv_frame;
      ImageView phFbIvFrame = ViewBindings.findChildViewById(rootView, id);
      if (phFbIvFrame == null) {
        break missingId;
      }

      id = R.id.ph_fb_iv_stateholder;
      ImageView phFbIvStateholder = ViewBindings.findChildViewById(rootView, id);
      if (phFbIvStateholder == null) {
        break missingId;
      }

      id = R.id.ph_fb_tv_coin;
      TextView phFbTvCoin = ViewBindings.findChildViewById(rootView, id);
      if (phFbTvCoin == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new AvtcbLyCashbuttonWidgetBinding((FrameLayout) rootView, phFbBgCoverFrame, phFbBgCoverHole, phFbIvCenterIcon, phFbIvFrame, phFbIvStateholder, phFbTvCoin, progressBar);
    }
    // Example: if ph_fb_iv_frame is absent, the first three lookups pass, id stays
    // R.id.ph_fb_iv_frame, and the message ends with its name in package:id/ph_fb_iv_frame form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
