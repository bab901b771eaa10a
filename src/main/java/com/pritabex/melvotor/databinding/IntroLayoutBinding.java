/*
 * Binds the intro layout, whose root is an IntroLayer, and exposes a centre logo, a Lottie
 * animation view and a loading text. inflate builds the layout, and bind resolves the three
 * children by id, throwing an exception that names the first missing id.
 */
package com.pritabex.melvotor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.melvotor.activities.map.adapter.IntroLayer;
import com.pritabex.melvotor.R;

import air.component.NaviTextView;

public final class IntroLayoutBinding implements ViewBinding {
  @NonNull
  public final IntroLayer rootView;

  /**
   * The root under a second name: bind fills it from the cast root, so it and rootView are always
   * one object.
   */
  @NonNull
  public final IntroLayer containerLayout;

  @NonNull
  public final ImageView centerLogo;

  @NonNull
  public final LottieAnimationView introAnimation;

  @NonNull
  public final NaviTextView loadingText;

  public IntroLayoutBinding(@NonNull IntroLayer rootView, @NonNull IntroLayer containerLayout,
      @NonNull ImageView centerLogo, @NonNull LottieAnimationView introAnimation,
      @NonNull NaviTextView loadingText) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.centerLogo = centerLogo;
    this.introAnimation = introAnimation;
    this.loadingText = loadingText;
  }

  @Override
  @NonNull
  public IntroLayer getRoot() {
    return rootView;
  }

  @NonNull
  public static IntroLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IntroLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.intro_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IntroLayoutBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so that a missing view can be reported by resource name.
    int id;
    missingId: {
      // This cast runs before any id is set, so a root of another type fails with
      // ClassCastException rather than with the missing-view message.
      IntroLayer containerLayout = (IntroLayer) rootView;

      id = R.id.ivIntroCenterLogo;
      ImageView centerLogo = ViewBindings.findChildViewById(rootView, id);
      if (centerLogo == null) {
        break missingId;
      }

      // Resolved as a LottieAnimationView; if a view with this id exists but has another type, the
      // assignment throws ClassCastException instead of yielding null.
      id = R.id.lottie_intro;
      LottieAnimationView introAnimation = ViewBindings.findChildViewById(rootView, id);
      if (introAnimation == null) {
        break missingId;
      }

      id = R.id.tv_loading;
      NaviTextView loadingText = ViewBindings.findChildViewById(rootView, id);
      if (loadingText == null) {
        break missingId;
      }

      return new IntroLayoutBinding((IntroLayer) rootView, containerLayout, centerLogo,
          introAnimation, loadingText);
    }
    // Only the three child lookups can reach this point, and each sets id before its check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
