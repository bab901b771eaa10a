/*
 * Gives typed access to the views of the tw_main_layer_card_fortune layout: a constraint root with
 * a Group, three images, a Barrier, a description text and a plain divider View. inflate creates
 * the layout and passes the root to bind. bind looks up seven children in a fixed order and builds
 * the instance only when each is found; otherwise it throws, naming the first missing id. Group
 * and Barrier are constraint helpers that are bound and required like ordinary views.
 */
package com.pritabex.melvotor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritabex.melvotor.R;

import air.component.NaviTextView;

public final class TwMainLayerCardFortuneBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Holds the view found under R.id.group_main_layer_card_fortune_today. The field name does not
   * follow that id, so search the layout by the id, not by the field name.
   */
  @NonNull
  public final Group fortuneGroup;

  @NonNull
  public final ImageView ivMainLayerCardFortuneDefault;

  @NonNull
  public final ImageView ivMainLayerCardFortuneIcon;

  @NonNull
  public final ImageView ivMainLayerCardFortuneText;

  @NonNull
  public final Barrier tempBarrier;

  @NonNull
  public final NaviTextView tvMainLayerCardFortuneDesc;

  /**
   * Typed as a plain View, so any view class with this id satisfies bind.
   */
  @NonNull
  public final View viewMainLayerCardFortuneDivider;

  public TwMainLayerCardFortuneBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group fortuneGroup, @NonNull ImageView ivMainLayerCardFortuneDefault,
      @NonNull ImageView ivMainLayerCardFortuneIcon, @NonNull ImageView ivMainLayerCardFortuneText,
      @NonNull Barrier tempBarrier, @NonNull NaviTextView tvMainLayerCardFortuneDesc,
      @NonNull View viewMainLayerCardFortuneDivider) {
    this.rootView = rootView;
    this.fortuneGroup = fortuneGroup;
    this.ivMainLayerCardFortuneDefault = ivMainLayerCardFortuneDefault;
    this.ivMainLayerCardFortuneIcon = ivMainLayerCardFortuneIcon;
    this.ivMainLayerCardFortuneText = ivMainLayerCardFortuneText;
    this.tempBarrier = tempBarrier;
    this.tvMainLayerCardFortuneDesc = tvMainLayerCardFortuneDesc;
    this.viewMainLayerCardFortuneDivider = viewMainLayerCardFortuneDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TwMainLayerCardFortuneBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument overload with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TwMainLayerCardFortuneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the view detached while still using the parent for layout params. The
    // addView below attaches it and throws if parent is null with attachToParent true.
    View root = inflater.inflate(R.layout.tw_main_layer_card_fortune, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TwMainLayerCardFortuneBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow the constructor's parameter order. A break leaves id at the failing view; for
    // example, it holds temp_barrier when the four lookups before it succeeded.
    missingId: {
      id = R.id.group_main_layer_card_fortune_today;
      Group groupMainLayerCardFortuneToday = ViewBindings.findChildViewById(rootView, id);
      if (groupMainLayerCardFortuneToday == null) {
        break missingId;
      }

      id = R.id.iv_main_layer_card_fortune_default;
      ImageView ivMainLayerCardFortuneDefault = ViewBindings.findChildViewById(rootView, id);
      if (ivMainLayerCardFortuneDefault == null) {
        break missingId;
      }

      id = R.id.iv_main_layer_card_fortune_icon;
      ImageView ivMainLayerCardFortuneIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivMainLayerCardFortuneIcon == null) {
        break missingId;
      }

      id = R.id.iv_main_layer_card_fortune_text;
      ImageView ivMainLayerCardFortuneText = ViewBindings.findChildViewById(rootView, id);
      if (ivMainLayerCardFortuneText == null) {
        break missingId;
      }

      id = R.id.temp_barrier;
      Barrier tempBarrier = ViewBindings.findChildViewById(rootView, id);
      if (tempBarrier == null) {
        break missingId;
      }

      id = R.id.tv_main_layer_card_fortune_desc;
      NaviTextView tvMainLayerCardFortuneDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvMainLayerCardFortuneDesc == null) {
        break missingId;
      }

      id = R.id.view_main_layer_card_fortune_divider;
      View viewMainLayerCardFortuneDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewMainLayerCardFortuneDivider == null) {
        break missingId;
      }

      // The local found under group_main_layer_card_fortune_today becomes the fortuneGroup field
      // here. The root must be a ConstraintLayout, or the cast throws.
      return new TwMainLayerCardFortuneBinding((ConstraintLayout) rootView,
          groupMainLayerCardFortuneToday, ivMainLayerCardFortuneDefault, ivMainLayerCardFortuneIcon,
          ivMainLayerCardFortuneText, tempBarrier, tvMainLayerCardFortuneDesc,
          viewMainLayerCardFortuneDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
