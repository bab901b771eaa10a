/*
 * Binds the tw_main_layer_base_card_transparent layout, giving final fields for its
 * ConstraintLayout root and ten required children. The children are: two ConstraintLayouts, two
 * ImageViews, a LinearLayout, three NaviTextViews, a plain View and a ProgressBar. inflate builds
 * the tree and passes it to bind. bind resolves the children in a fixed order and either returns
 * the full binding or throws with the first missing id. Callers holding a binding from bind can
 * use every field without null checks.
 */
package com.pritabex.melvotor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritabex.melvotor.R;

import air.component.NaviTextView;

public final class TwMainLayerBaseCardTransparentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout cardContent;

  @NonNull
  public final ConstraintLayout cardDefault;

  @NonNull
  public final ImageView cardButtonIcon;

  @NonNull
  public final ImageView cardIcon;

  @NonNull
  public final LinearLayout pageIndicator;

  @NonNull
  public final NaviTextView cardMessage;

  @NonNull
  public final NaviTextView cardSubTitle;

  @NonNull
  public final NaviTextView cardTitle;

  @NonNull
  public final View cardBackground;

  @NonNull
  public final ProgressBar cardLoading;

  /**
   * Assigns the references as given, with no validation. bind is what guarantees every argument
   * exists.
   */
  public TwMainLayerBaseCardTransparentBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ConstraintLayout cardContent, @NonNull ConstraintLayout cardDefault,
      @NonNull ImageView cardButtonIcon, @NonNull ImageView cardIcon,
      @NonNull LinearLayout pageIndicator, @NonNull NaviTextView cardMessage,
      @NonNull NaviTextView cardSubTitle, @NonNull NaviTextView cardTitle,
      @NonNull View cardBackground, @NonNull ProgressBar cardLoading) {
    this.rootLayout = rootLayout;
    this.cardContent = cardContent;
    this.cardDefault = cardDefault;
    this.cardButtonIcon = cardButtonIcon;
    this.cardIcon = cardIcon;
    this.pageIndicator = pageIndicator;
    this.cardMessage = cardMessage;
    this.cardSubTitle = cardSubTitle;
    this.cardTitle = cardTitle;
    this.cardBackground = cardBackground;
    this.cardLoading = cardLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // This is the view that bind received, so attaching getRoot() places the whole card.
    return rootLayout;
  }

  @NonNull
  public static TwMainLayerBaseCardTransparentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent: the card is not attached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TwMainLayerBaseCardTransparentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, and attaching happens below. attachToParent being
    // true requires a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.tw_main_layer_base_card_transparent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TwMainLayerBaseCardTransparentBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // Ten lookups run in order, and the first failure ends the block. For example, if
    // tv_main_layer_card_msg (sixth) and view_main_layer_card_bg (ninth) are both absent, the
    // error names tv_main_layer_card_msg.
    missingId: {
      id = R.id.cl_main_layer_card_content;
      ConstraintLayout cardContent = ViewBindings.findChildViewById(rootView, id);
      if (cardContent == null) {
        break missingId;
      }

      id = R.id.cl_main_layer_card_default;
      ConstraintLayout cardDefault = ViewBindings.findChildViewById(rootView, id);
      if (cardDefault == null) {
        break missingId;
      }

      id = R.id.iv_main_layer_card_bt;
      ImageView cardButtonIcon = ViewBindings.findChildViewById(rootView, id);
      if (cardButtonIcon == null) {
        break missingId;
      }

      id = R.id.iv_main_layer_card_icon;
      ImageView cardIcon = ViewBindings.findChildViewById(rootView, id);
      if (cardIcon == null) {
        break missingId;
      }

      // bind checks only that this LinearLayout exists. Whatever children it holds are not checked
      // or bound here.
      id = R.id.ll_main_layer_card_page_indicator;
      LinearLayout pageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pageIndicator == null) {
        break missingId;
      }

      id = R.id.tv_main_layer_card_msg;
      NaviTextView cardMessage = ViewBindings.findChildViewById(rootView, id);
      if (cardMessage == null) {
        break missingId;
      }

      id = R.id.tv_main_layer_card_sub_title;
      NaviTextView cardSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_main_layer_card_title;
      NaviTextView cardTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardTitle == null) {
        break missingId;
      }

      // Typed as plain View, so any view class under this id passes.
      id = R.id.view_main_layer_card_bg;
      View cardBackground = ViewBindings.findChildViewById(rootView, id);
      if (cardBackground == null) {
        break missingId;
      }

      // Because the lookup is typed as ProgressBar, the view under view_main_layer_card_loading
      // must be a ProgressBar or subclass. Otherwise ClassCastException is thrown here instead of
      // the missing-view error.
      id = R.id.view_main_layer_card_loading;
      ProgressBar cardLoading = ViewBindings.findChildViewById(rootView, id);
      if (cardLoading == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed. The cast requires the layout's root to be a
      // ConstraintLayout.
      return new TwMainLayerBaseCardTransparentBinding((ConstraintLayout) rootView, cardContent,
          cardDefault, cardButtonIcon, cardIcon, pageIndicator, cardMessage, cardSubTitle, cardTitle,
          cardBackground, cardLoading);
    }
    // getResourceName maps the int id to its package:type/entry name, so the message identifies
    // the absent child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
