/*
 * Binds the acty_air_setting_guidance layout, a ConstraintLayout root with an info area, a
 * ScrollView, a TitleView, a top divider, an included progress area and six included setting rows.
 * inflate builds the tree and forwards it to bind. bind looks up every child id in a fixed order,
 * wraps each included row in a SettingMainRowItemBinding and the progress area in a
 * ProgressAreaBinding, and constructs the instance only when all lookups succeed. The first id
 * that cannot be found becomes a NullPointerException that names its resource.
 */
package com.pritabex.melvotor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvotor.common.component.titleview.TitleView;
import com.pritabex.melvotor.R;

public final class SettingGuidanceBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * One of six nested bindings, each built from a distinct included row; they share a type, so
   * only the field name tells them apart.
   */
  @NonNull
  public final SettingMainRowItemBinding autoVolumeItem;

  @NonNull
  public final SettingMainRowItemBinding basicSoundItem;

  @NonNull
  public final SettingMainRowItemBinding bgPopupItem;

  @NonNull
  public final ConstraintLayout clSettingGuideInfo;

  /**
   * The same object as rootView, taken by casting the root rather than by id lookup.
   */
  @NonNull
  public final ConstraintLayout contentRoot;

  @NonNull
  public final SettingMainRowItemBinding effectSoundItem;

  @NonNull
  public final ProgressAreaBinding progressArea;

  @NonNull
  public final SettingMainRowItemBinding safeTypeItem;

  @NonNull
  public final ScrollView scrollView;

  /**
   * Filled from the constructor parameter llSearchBar, whose id is also llSearchBar; only the
   * field uses the name searchBar.
   */
  @NonNull
  public final TitleView searchBar;

  @NonNull
  public final SettingMainRowItemBinding trafficRerouteItem;

  @NonNull
  public final View vDivideTop;

  /**
   * The six row bindings are adjacent parameters of one type, so a swapped pair still compiles;
   * their order here matches the order of the lookups in bind.
   */
  public SettingGuidanceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clSettingGuideInfo, @NonNull ConstraintLayout contentRoot,
      @NonNull SettingMainRowItemBinding autoVolumeItem,
      @NonNull SettingMainRowItemBinding basicSoundItem,
      @NonNull SettingMainRowItemBinding bgPopupItem,
      @NonNull SettingMainRowItemBinding effectSoundItem,
      @NonNull SettingMainRowItemBinding safeTypeItem,
      @NonNull SettingMainRowItemBinding trafficRerouteItem, @NonNull TitleView llSearchBar,
      @NonNull ProgressAreaBinding progressArea, @NonNull ScrollView scrollView,
      @NonNull View vDivideTop) {
    this.rootView = rootView;
    this.autoVolumeItem = autoVolumeItem;
    this.basicSoundItem = basicSoundItem;
    this.bgPopupItem = bgPopupItem;
    this.clSettingGuideInfo = clSettingGuideInfo;
    this.contentRoot = contentRoot;
    this.effectSoundItem = effectSoundItem;
    this.progressArea = progressArea;
    this.safeTypeItem = safeTypeItem;
    this.scrollView = scrollView;
    this.searchBar = llSearchBar;
    this.trafficRerouteItem = trafficRerouteItem;
    this.vDivideTop = vDivideTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingGuidanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingGuidanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the root, not parent, is returned. When attachToParent is true
    // the root is added afterwards, and parent must then be non-null.
    View root = inflater.inflate(R.layout.acty_air_setting_guidance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingGuidanceBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.cl_setting_guide_info;
      ConstraintLayout clSettingGuideInfo = ViewBindings.findChildViewById(rootView, id);
      if (clSettingGuideInfo == null) {
        break missingId;
      }

      // The content root needs no lookup: it is the root cast to ConstraintLayout, so a root of
      // another type throws ClassCastException at this point, after the info area check.
      ConstraintLayout contentRoot = (ConstraintLayout) rootView;

      id = R.id.item_guide_auto_volume;
      // Each included row is found as a plain View and only then wrapped, so the null check here
      // catches an absent row before SettingMainRowItemBinding.bind sees it.
      View itemGuideAutoVolume = ViewBindings.findChildViewById(rootView, id);
      if (itemGuideAutoVolume == null) {
        break missingId;
      }
      SettingMainRowItemBinding binding_itemGuideAutoVolume = SettingMainRowItemBinding.bind(itemGuideAutoVolume);

      id = R.id.item_guide_basic_sound;
      View itemGuideBasicSound = ViewBindings.findChildViewById(rootView, id);
      if (itemGuideBasicSound == null) {
        break missingId;
      }
      SettingMainRowItemBinding binding_itemGuideBasicSound = SettingMainRowItemBinding.bind(itemGuideBasicSound);

      id = R.id.item_guide_bg_popup;
      View itemGuideBgPopup = ViewBindings.findChildViewById(rootView, id);
      if (itemGuideBgPopup == null) {
        break missingId;
      }
      SettingMainRowItemBinding binding_itemGuideBgPopup = SettingMainRowItemBinding.bind(itemGuideBgPopup);

      id = R.id.item_guide_effect_sound;
      View itemGuideEffectSound = ViewBindings.findChildViewById(rootView, id);
      if (itemGuideEffectSound == null) {
        break missingId;
      }
      SettingMainRowItemBinding binding_itemGuideEffectSound = SettingMainRowItemBinding.bind(itemGuideEffectSound);

      id = R.id.item_guide_safe_type;
      View itemGuideSafeType = ViewBindings.findChildViewById(rootView, id);
      if (itemGuideSafeType == null) {
        break missingId;
      }
      SettingMainRowItemBinding binding_itemGuideSafeType = SettingMainRowItemBinding.bind(itemGuideSafeType);

      id = R.id.item_guide_traffic_re_route;
      View itemGuideTrafficReRoute = ViewBindings.findChildViewById(rootView, id);
      if (itemGuideTrafficReRoute == null) {
        break missingId;
      }
      SettingMainRowItemBinding binding_itemGuideTrafficReRoute = SettingMainRowItemBinding.bind(itemGuideTrafficReRoute);

      id = R.id.llSearchBar;
      TitleView llSearchBar = ViewBindings.findChildViewById(rootView, id);
      if (llSearchBar == null) {
        break missingId;
      }

      id = R.id.progressArea;
      View progressArea = ViewBindings.findChildViewById(rootView, id);
      if (progressArea == null) {
        break missingId;
      }
      ProgressAreaBinding binding_progressArea = ProgressAreaBinding.bind(progressArea);

      // Stored under the field scrollView, although the local name follows the id sv_scroll.
      id = R.id.sv_scroll;
      ScrollView svScroll = ViewBindings.findChildViewById(rootView, id);
      if (svScroll == null) {
        break missingId;
      }

      id = R.id.vDivideTop;
      View vDivideTop = ViewBindings.findChildViewById(rootView, id);
      if (vDivideTop == null) {
        break missingId;
      }

      return new SettingGuidanceBinding((ConstraintLayout) rootView, clSettingGuideInfo,
          contentRoot, binding_itemGuideAutoVolume, binding_itemGuideBasicSound,
          binding_itemGuideBgPopup, binding_itemGuideEffectSound, binding_itemGuideSafeType,
          binding_itemGuideTrafficReRoute, llSearchBar, binding_progressArea, svScroll,
          vDivideTop);
    }
    // id still holds the last value set before the break, which is the id that was not found. For
    // example, an absent item_guide_bg_popup is reported even if later ids are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
