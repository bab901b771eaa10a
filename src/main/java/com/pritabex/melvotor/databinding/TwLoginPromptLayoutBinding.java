/*
 * Binds the tw_login_prompt_layout layout, whose root must be a TWLoginPromptView, to typed fields
 * for a Lottie animation view and a text view. bind looks up both ids below the root and then
 * casts the root. It returns an instance or throws a NullPointerException naming the first missing
 * id.
 */
package com.pritabex.melvotor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.melvotor.activities.map.adapter.views.TWLoginPromptView;
import com.pritabex.melvotor.R;

import air.component.NaviTextView;

public final class TwLoginPromptLayoutBinding implements ViewBinding {
  /**
   * Typed as the custom root class, so getRoot hands back a TWLoginPromptView with no further cast
   * needed.
   */
  @NonNull
  public final TWLoginPromptView rootView;

  @NonNull
  public final LottieAnimationView giftAnimation;

  @NonNull
  public final NaviTextView loginContent;

  public TwLoginPromptLayoutBinding(@NonNull TWLoginPromptView rootView,
      @NonNull LottieAnimationView giftAnimation, @NonNull NaviTextView loginContent) {
    this.rootView = rootView;
    this.giftAnimation = giftAnimation;
    this.loginContent = loginContent;
  }

  @Override
  @NonNull
  public TWLoginPromptView getRoot() {
    return rootView;
  }

  @NonNull
  public static TwLoginPromptLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TwLoginPromptLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; attaching afterwards with addView keeps root pointing at
    // the inflated TWLoginPromptView that bind casts.
    View root = inflater.inflate(R.layout.tw_login_prompt_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TwLoginPromptLayoutBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.lottie_setting_gift;
      LottieAnimationView giftAnimation = ViewBindings.findChildViewById(rootView, id);
      if (giftAnimation == null) {
        break missingId;
      }

      id = R.id.tv_login_content;
      NaviTextView loginContent = ViewBindings.findChildViewById(rootView, id);
      if (loginContent == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed, so a root of the wrong class throws
      // ClassCastException instead of the missing-view exception.
      return new TwLoginPromptLayoutBinding((TWLoginPromptView) rootView, giftAnimation,
          loginContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
