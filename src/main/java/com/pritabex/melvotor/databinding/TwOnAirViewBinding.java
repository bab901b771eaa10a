/*
 * Binds the tw_onair_view_layout layout to its custom TWOnAirView root and four required children:
 * pause and play ImageViews and two LottieAnimationViews. inflate builds the tree and passes it to
 * bind. bind checks each child in order and either returns the binding or throws, naming the first
 * id it did not find.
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
import com.melvotor.activities.map.adapter.views.TWOnAirView;
import com.pritabex.melvotor.R;

public final class TwOnAirViewBinding implements ViewBinding {
  /**
   * Same name as bind's parameter. Since bind is static, the name there always refers to the
   * parameter.
   */
  @NonNull
  public final TWOnAirView rootView;

  @NonNull
  public final ImageView pauseIcon;

  @NonNull
  public final ImageView playIcon;

  @NonNull
  public final LottieAnimationView accumulateAnimation;

  @NonNull
  public final LottieAnimationView progressAnimation;

  public TwOnAirViewBinding(@NonNull TWOnAirView rootView, @NonNull ImageView pauseIcon,
      @NonNull ImageView playIcon, @NonNull LottieAnimationView accumulateAnimation,
      @NonNull LottieAnimationView progressAnimation) {
    this.rootView = rootView;
    this.pauseIcon = pauseIcon;
    this.playIcon = playIcon;
    this.accumulateAnimation = accumulateAnimation;
    this.progressAnimation = progressAnimation;
  }

  @Override
  @NonNull
  public TWOnAirView getRoot() {
    // Returns the custom TWOnAirView type, so callers reach its own members without casting.
    return rootView;
  }

  @NonNull
  public static TwOnAirViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TwOnAirViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies only layout params here. Attaching with a null parent throws in addView.
    View root = inflater.inflate(R.layout.tw_onair_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TwOnAirViewBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // Lookups stop at the first miss. For example, with iv_on_air_play and lottie_on_air_progress
    // both absent, the error names iv_on_air_play, because it is checked second and the other
    // fourth.
    missingId: {
      id = R.id.iv_on_air_pause;
      ImageView pauseIcon = ViewBindings.findChildViewById(rootView, id);
      if (pauseIcon == null) {
        break missingId;
      }

      id = R.id.iv_on_air_play;
      ImageView playIcon = ViewBindings.findChildViewById(rootView, id);
      if (playIcon == null) {
        break missingId;
      }

      id = R.id.lottie_on_air_accumulate;
      // A view under this id that is not a LottieAnimationView throws ClassCastException on
      // assignment, not the missing-view error.
      LottieAnimationView accumulateAnimation = ViewBindings.findChildViewById(rootView, id);
      if (accumulateAnimation == null) {
        break missingId;
      }

      id = R.id.lottie_on_air_progress;
      LottieAnimationView progressAnimation = ViewBindings.findChildViewById(rootView, id);
      if (progressAnimation == null) {
        break missingId;
      }

      // The layout's root must be a TWOnAirView or subclass, or this cast throws even when all
      // four children are found.
      return new TwOnAirViewBinding((TWOnAirView) rootView, pauseIcon, playIcon,
          accumulateAnimation, progressAnimation);
    }
    // Builds the error text from the resource name, so it names which of the four children is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
