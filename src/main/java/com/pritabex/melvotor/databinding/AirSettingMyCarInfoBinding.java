/*
 * Holds typed references to the views of the acty_air_setting_my_car_info layout, built from a
 * fresh inflation or from a root inflated elsewhere. Both inflate overloads end in bind. bind
 * looks up each required child by id in a fixed order and either returns a fully filled binding or
 * throws on the first id it cannot find. Five row items, two row titles and the progress area are
 * wrapped in their own binding classes rather than kept as raw views.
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

public final class AirSettingMyCarInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clSettingCarExtra;

  @NonNull
  public final ConstraintLayout clSettingCarInfo;

  /**
   * Refers to the same object as rootView, because bind casts the root itself rather than looking
   * up a separate child.
   */
  @NonNull
  public final ConstraintLayout editRoot;

  @NonNull
  public final SettingMainRowItemBinding itemCarNumber;

  @NonNull
  public final SettingMainRowItemBinding itemCarType;

  @NonNull
  public final SettingMainRowItemBinding itemHipassType;

  @NonNull
  public final SettingMainRowItemBinding itemNationMerit;

  @NonNull
  public final SettingMainRowItemBinding itemOilType;

  @NonNull
  public final TitleView llSearchBar;

  @NonNull
  public final ProgressAreaBinding progressArea;

  @NonNull
  public final SettingMainRowTitleBinding rowTitleCarExtra;

  @NonNull
  public final SettingMainRowTitleBinding rowTitleCarInfo;

  @NonNull
  public final ScrollView svScroll;

  @NonNull
  public final View vDivideTop;

  public AirSettingMyCarInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clSettingCarExtra, @NonNull ConstraintLayout clSettingCarInfo,
      @NonNull ConstraintLayout editRoot, @NonNull SettingMainRowItemBinding itemCarNumber,
      @NonNull SettingMainRowItemBinding itemCarType,
      @NonNull SettingMainRowItemBinding itemHipassType,
      @NonNull SettingMainRowItemBinding itemNationMerit,
      @NonNull SettingMainRowItemBinding itemOilType, @NonNull TitleView llSearchBar,
      @NonNull ProgressAreaBinding progressArea,
      @NonNull SettingMainRowTitleBinding rowTitleCarExtra,
      @NonNull SettingMainRowTitleBinding rowTitleCarInfo, @NonNull ScrollView svScroll,
      @NonNull View vDivideTop) {
    this.rootView = rootView;
    this.clSettingCarExtra = clSettingCarExtra;
    this.clSettingCarInfo = clSettingCarInfo;
    this.editRoot = editRoot;
    this.itemCarNumber = itemCarNumber;
    this.itemCarType = itemCarType;
    this.itemHipassType = itemHipassType;
    this.itemNationMerit = itemNationMerit;
    this.itemOilType = itemOilType;
    this.llSearchBar = llSearchBar;
    this.progressArea = progressArea;
    this.rowTitleCarExtra = rowTitleCarExtra;
    this.rowTitleCarInfo = rowTitleCarInfo;
    this.svScroll = svScroll;
    this.vDivideTop = vDivideTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AirSettingMyCarInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so the caller must add the returned root to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AirSettingMyCarInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and attaching is done afterwards with addView.
    // This way parent is used only for layout params, and bind always receives the layout's own
    // root rather than the parent.
    View root = inflater.inflate(R.layout.acty_air_setting_my_car_info, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AirSettingMyCarInfoBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one is reported by name.
    int id;
    // Each lookup that comes back null breaks out of this block to the throw below and skips every
    // later lookup, so only a run that finds all views reaches the return.
    missingId: {
      id = R.id.cl_setting_car_extra;
      // findChildViewById is generic, so the result is cast to ConstraintLayout on assignment. A
      // view of another type under this id fails with a ClassCastException, not a missing-id
      // error.
      ConstraintLayout clSettingCarExtra = ViewBindings.findChildViewById(rootView, id);
      if (clSettingCarExtra == null) {
        break missingId;
      }

      id = R.id.cl_setting_car_info;
      ConstraintLayout clSettingCarInfo = ViewBindings.findChildViewById(rootView, id);
      if (clSettingCarInfo == null) {
        break missingId;
      }

      // This cast comes after the first two lookups, so a missing cl_setting_car_extra or
      // cl_setting_car_info is reported before a root of the wrong type would raise a
      // ClassCastException.
      ConstraintLayout editRoot = (ConstraintLayout) rootView;

      id = R.id.item_car_number;
      View itemCarNumber = ViewBindings.findChildViewById(rootView, id);
      if (itemCarNumber == null) {
        break missingId;
      }
      // The found view is handed to the row binding's own bind, so the field holds a wrapper
      // rather than the view. The other four rows, the progress area and the two titles are
      // handled the same way.
      SettingMainRowItemBinding binding_itemCarNumber = SettingMainRowItemBinding.bind(itemCarNumber);

      id = R.id.item_car_type;
      View itemCarType = ViewBindings.findChildViewById(rootView, id);
      if (itemCarType == null) {
        break missingId;
      }
      SettingMainRowItemBinding binding_itemCarType = SettingMainRowItemBinding.bind(itemCarType);

      id = R.id.item_hipass_type;
      View itemHipassType = ViewBindings.findChildViewById(rootView, id);
      if (itemHipassType == null) {
        break missingId;
      }
      SettingMainRowItemBinding binding_itemHipassType = SettingMainRowItemBinding.bind(itemHipassType);

      id = R.id.item_nation_merit;
      View itemNationMerit = ViewBindings.findChildViewById(rootView, id);
      if (itemNationMerit == null) {
        break missingId;
      }
      SettingMainRowItemBinding binding_itemNationMerit = SettingMainRowItemBinding.bind(itemNationMerit);

      id = R.id.item_oil_type;
      View itemOilType = ViewBindings.findChildViewById(rootView, id);
      if (itemOilType == null) {
        break missingId;
      }
      SettingMainRowItemBinding binding_itemOilType = SettingMainRowItemBinding.bind(itemOilType);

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

      id = R.id.row_title_car_extra;
      View rowTitleCarExtra = ViewBindings.findChildViewById(rootView, id);
      if (rowTitleCarExtra == null) {
        break missingId;
      }
      SettingMainRowTitleBinding binding_rowTitleCarExtra = SettingMainRowTitleBinding.bind(rowTitleCarExtra);

      id = R.id.row_title_car_info;
      View rowTitleCarInfo = ViewBindings.findChildViewById(rootView, id);
      if (rowTitleCarInfo == null) {
        break missingId;
      }
      SettingMainRowTitleBinding binding_rowTitleCarInfo = SettingMainRowTitleBinding.bind(rowTitleCarInfo);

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

      return new AirSettingMyCarInfoBinding((ConstraintLayout) rootView, clSettingCarExtra,
          clSettingCarInfo, editRoot, binding_itemCarNumber, binding_itemCarType,
          binding_itemHipassType, binding_itemNationMerit, binding_itemOilType, llSearchBar,
          binding_progressArea, binding_rowTitleCarExtra, binding_rowTitleCarInfo, svScroll,
          vDivideTop);
    }
    // id still holds the lookup that failed. For example, if item_car_type is absent, the break
    // leaves id at R.id.item_car_type, and getResourceName turns it into a name ending in
    // id/item_car_type for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
