/*
 * Holds typed references to the views of the social-login settings screen, so callers do not need
 * to look up views again. A caller either inflates the layout through an inflate method, which
 * passes the new tree to bind, or gives an already inflated tree to bind directly. bind finds
 * twelve child ids in a fixed order and wraps two included sub-layouts in their own binding
 * objects. It throws on the first id it cannot find, so a returned instance has every field set
 * and never changes it.
 */
package com.pritabex.melvotor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.pritabex.melvotor.R;

public final class ActySettingSocialLoginBinding implements ViewBinding {
  /**
   * Returned by both getRoot and getRootView.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContents;

  @NonNull
  public final ConstraintLayout clLoginButtons;

  @NonNull
  public final ConstraintLayout clLoginIcon;

  @NonNull
  public final ConstraintLayout clSettingSocicalTitle;

  /**
   * Not looked up by id. It is the root view cast to ConstraintLayout, so it is always the same
   * object as rootView.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ConstraintLayout itemLoginGoogle;

  /**
   * Holds the binding object of an included row rather than the row view itself. That binding is
   * built from the view found under item_login_kakao.
   */
  @NonNull
  public final SettingMainRowNormalItemBinding itemLoginKakao;

  @NonNull
  public final ConstraintLayout itemLoginTw;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivLoginImg;

  @NonNull
  public final LottieAnimationView lottieSettingGift;

  /**
   * Also a nested binding, built from the view found under progressArea.
   */
  @NonNull
  public final ProgressAreaBinding progressArea;

  @NonNull
  public final ScrollView svScroll;

  /**
   * Does no checks of its own. A caller other than bind must supply non-null views of the declared
   * types.
   */
  public ActySettingSocialLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContents, @NonNull ConstraintLayout clLoginButtons,
      @NonNull ConstraintLayout clLoginIcon, @NonNull ConstraintLayout clSettingSocicalTitle,
      @NonNull ConstraintLayout clRoot,
      @NonNull ConstraintLayout itemLoginGoogle, @NonNull SettingMainRowNormalItemBinding itemLoginKakao,
      @NonNull ConstraintLayout itemLoginTw, @NonNull ImageView ivBack,
      @NonNull ImageView ivLoginImg, @NonNull LottieAnimationView lottieSettingGift,
      @NonNull ProgressAreaBinding progressArea, @NonNull ScrollView svScroll) {
    this.rootView = rootView;
    this.clContents = clContents;
    this.clLoginButtons = clLoginButtons;
    this.clLoginIcon = clLoginIcon;
    this.clSettingSocicalTitle = clSettingSocicalTitle;
    this.clRoot = clRoot;
    this.itemLoginGoogle = itemLoginGoogle;
    this.itemLoginKakao = itemLoginKakao;
    this.itemLoginTw = itemLoginTw;
    this.ivBack = ivBack;
    this.ivLoginImg = ivLoginImg;
    this.lottieSettingGift = lottieSettingGift;
    this.progressArea = progressArea;
    this.svScroll = svScroll;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Returns the same object as getRoot, typed as ConstraintLayout so callers need no cast.
   */
  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static ActySettingSocialLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated with attachToParent set to false, so the parent only supplies layout
   * parameters, and addView does the attaching. When attachToParent is true, parent must be
   * non-null because addView is called on it.
   */
  @NonNull
  public static ActySettingSocialLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.acty_air_setting_social_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActySettingSocialLoginBinding bind(@NonNull View rootView) {
    // On a missing child view, leaves the block with that view's id in id.
    int id;
    // Lookups stop at the first gap. If both cl_contents and sv_scroll are absent, only
    // cl_contents is reported.
    missingId: {
      id = R.id.cl_contents;
      ConstraintLayout clContents = ViewBindings.findChildViewById(rootView, id);
      if (clContents == null) {
        break missingId;
      }

      id = R.id.cl_login_buttons;
      ConstraintLayout clLoginButtons = ViewBindings.findChildViewById(rootView, id);
      if (clLoginButtons == null) {
        break missingId;
      }

      id = R.id.cl_login_icon;
      ConstraintLayout clLoginIcon = ViewBindings.findChildViewById(rootView, id);
      if (clLoginIcon == null) {
        break missingId;
      }

      id = R.id.cl_setting_socical_title;
      ConstraintLayout clSettingSocicalTitle = ViewBindings.findChildViewById(rootView, id);
      if (clSettingSocicalTitle == null) {
        break missingId;
      }

      // The root is taken by cast because findChildViewById searches only below the given view. A
      // root that is not a ConstraintLayout fails here with ClassCastException, before
      // item_login_google and the later ids are checked.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.item_login_google;
      ConstraintLayout itemLoginGoogle = ViewBindings.findChildViewById(rootView, id);
      if (itemLoginGoogle == null) {
        break missingId;
      }

      id = R.id.item_login_kakao;
      View itemLoginKakao = ViewBindings.findChildViewById(rootView, id);
      if (itemLoginKakao == null) {
        break missingId;
      }
      // The include is bound before the remaining lookups run. If that bind throws, item_login_tw
      // and every later id are never checked.
      SettingMainRowNormalItemBinding binditemLoginKakao = SettingMainRowNormalItemBinding.bind(itemLoginKakao);

      id = R.id.item_login_tw;
      ConstraintLayout itemLoginTw = ViewBindings.findChildViewById(rootView, id);
      if (itemLoginTw == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_login_img;
      ImageView ivLoginImg = ViewBindings.findChildViewById(rootView, id);
      if (ivLoginImg == null) {
        break missingId;
      }

      id = R.id.lottie_setting_gift;
      LottieAnimationView lottieSettingGift = ViewBindings.findChildViewById(rootView, id);
      if (lottieSettingGift == null) {
        break missingId;
      }

      id = R.id.progressArea;
      View progressArea = ViewBindings.findChildViewById(rootView, id);
      if (progressArea == null) {
        break missingId;
      }
      // As with the row above, failures inside this include surface from
      // ProgressAreaBinding.bind.
      ProgressAreaBinding bindprogressArea = ProgressAreaBinding.bind(progressArea);

      id = R.id.sv_scroll;
      ScrollView svScroll = ViewBindings.findChildViewById(rootView, id);
      if (svScroll == null) {
        break missingId;
      }

      // Reached only after all twelve lookups found a view.
      return new ActySettingSocialLoginBinding(clRoot, clContents,
          clLoginButtons, clLoginIcon, clSettingSocicalTitle, clRoot, itemLoginGoogle,
          binditemLoginKakao, itemLoginTw, ivBack, ivLoginImg, lottieSettingGift, bindprogressArea,
          svScroll);
    }
    // getResourceName gives the full name in package:type/entry form, so a missing back button is
    // reported by a name ending in id/iv_back rather than by a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The method throws instead of returning null, so callers never receive a partly filled
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
