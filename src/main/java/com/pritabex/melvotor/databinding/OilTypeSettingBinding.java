/*
 * Binds the acty_air_setting_oil_type layout to typed fields. inflate builds the view tree and
 * hands its root to bind. bind looks up every required view by id, wraps each included row in that
 * row's own binding class, and passes everything to the constructor. The screen holds three
 * ConstraintLayout groups with the ids cl_setting_ev_type, cl_setting_oil_type and
 * cl_setting_station_type, along with rows, title rows, a search bar, a progress area, a scroll
 * view and a divider. Several field names differ from the ids they hold, so the constructor's
 * assignments, not the field names, show which view each field gets.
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

public final class OilTypeSettingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Holds the group with id cl_setting_ev_type, received through the clSettingEvType constructor
   * parameter.
   */
  @NonNull
  public final ConstraintLayout evTypeLayout;

  @NonNull
  public final ConstraintLayout clSettingOilType;

  /**
   * Holds the group with id cl_setting_station_type, received through the clSettingStationType
   * parameter.
   */
  @NonNull
  public final ConstraintLayout stationTypeLayout;

  /**
   * Same object as rootView, because bind casts the root itself instead of looking up a child, so
   * any change made through one field shows through the other.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * Each SettingMainRowItemBinding field wraps an included row found by an item_ id; for example,
   * evAcItem wraps item_ev_ac. A row's own child views are reached through that binding, not
   * through this class.
   */
  @NonNull
  public final SettingMainRowItemBinding evAcItem;

  @NonNull
  public final SettingMainRowItemBinding evAc3Item;

  @NonNull
  public final SettingMainRowItemBinding evDcComboItem;

  @NonNull
  public final SettingMainRowItemBinding evDcDemoItem;

  @NonNull
  public final SettingMainRowItemBinding oilDieselItem;

  @NonNull
  public final SettingMainRowItemBinding oilEvItem;

  @NonNull
  public final SettingMainRowItemBinding oilGasolineItem;

  @NonNull
  public final SettingMainRowItemBinding oilHighGasolineItem;

  @NonNull
  public final SettingMainRowItemBinding oilLpgItem;

  @NonNull
  public final SettingMainRowItemBinding stationAllItem;

  @NonNull
  public final SettingMainRowItemBinding stationE1Item;

  @NonNull
  public final SettingMainRowItemBinding stationGsItem;

  @NonNull
  public final SettingMainRowItemBinding stationHyundaiItem;

  @NonNull
  public final SettingMainRowItemBinding stationSkItem;

  @NonNull
  public final SettingMainRowItemBinding stationSoilItem;

  /**
   * The TitleView found by the id llSearchBar.
   */
  @NonNull
  public final TitleView searchBar;

  /**
   * Wraps the included view with id progressArea; its children are reached through
   * ProgressAreaBinding.
   */
  @NonNull
  public final ProgressAreaBinding progressArea;

  /**
   * Title row found by row_title_ev_info; oilInfoRow below likewise wraps row_title_oil_info.
   */
  @NonNull
  public final SettingMainRowTitleBinding evInfoRow;

  @NonNull
  public final SettingMainRowTitleBinding oilInfoRow;

  /**
   * Despite its name, this holds the title row found by row_title_station_info, as the constructor
   * assignment shows.
   */
  @NonNull
  public final SettingMainRowTitleBinding oilTypeLayout;

  @NonNull
  public final ScrollView svScroll;

  @NonNull
  public final View vDivideTop;

  /**
   * Stores each argument as given. Arguments must come in the order bind supplies them, and since
   * many parameters share a type, swapping two of the same type would compile without complaint
   * and bind the wrong view.
   */
  public OilTypeSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clSettingEvType, @NonNull ConstraintLayout clSettingOilType,
      @NonNull ConstraintLayout clSettingStationType, @NonNull ConstraintLayout contentLayout,
      @NonNull SettingMainRowItemBinding itemEvAc, @NonNull SettingMainRowItemBinding itemEvAc3,
      @NonNull SettingMainRowItemBinding itemEvDcCombo,
      @NonNull SettingMainRowItemBinding itemEvDcDemo,
      @NonNull SettingMainRowItemBinding itemOilDiesel,
      @NonNull SettingMainRowItemBinding itemOilEv,
      @NonNull SettingMainRowItemBinding itemOilGasoline,
      @NonNull SettingMainRowItemBinding itemOilHighGasoline,
      @NonNull SettingMainRowItemBinding itemOilLpg,
      @NonNull SettingMainRowItemBinding itemStationAll,
      @NonNull SettingMainRowItemBinding itemStationE1,
      @NonNull SettingMainRowItemBinding itemStationGs,
      @NonNull SettingMainRowItemBinding itemStationHyundai,
      @NonNull SettingMainRowItemBinding itemStationSk,
      @NonNull SettingMainRowItemBinding itemStationSoil, @NonNull TitleView llSearchBar,
      @NonNull ProgressAreaBinding progressArea,
      @NonNull SettingMainRowTitleBinding rowTitleEvInfo,
      @NonNull SettingMainRowTitleBinding rowTitleOilInfo,
      @NonNull SettingMainRowTitleBinding rowTitleStationInfo, @NonNull ScrollView svScroll,
      @NonNull View vDivideTop) {
    this.rootView = rootView;
    this.evTypeLayout = clSettingEvType;
    this.clSettingOilType = clSettingOilType;
    this.stationTypeLayout = clSettingStationType;
    this.contentLayout = contentLayout;
    this.evAcItem = itemEvAc;
    this.evAc3Item = itemEvAc3;
    this.evDcComboItem = itemEvDcCombo;
    this.evDcDemoItem = itemEvDcDemo;
    this.oilDieselItem = itemOilDiesel;
    this.oilEvItem = itemOilEv;
    this.oilGasolineItem = itemOilGasoline;
    this.oilHighGasolineItem = itemOilHighGasoline;
    this.oilLpgItem = itemOilLpg;
    this.stationAllItem = itemStationAll;
    this.stationE1Item = itemStationE1;
    this.stationGsItem = itemStationGs;
    this.stationHyundaiItem = itemStationHyundai;
    this.stationSkItem = itemStationSk;
    this.stationSoilItem = itemStationSoil;
    this.searchBar = llSearchBar;
    this.progressArea = progressArea;
    this.evInfoRow = rowTitleEvInfo;
    this.oilInfoRow = rowTitleOilInfo;
    // The station title row goes into oilTypeLayout, so code reading that field gets
    // row_title_station_info.
    this.oilTypeLayout = rowTitleStationInfo;
    this.svScroll = svScroll;
    this.vDivideTop = vDivideTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OilTypeSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OilTypeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when a parent is given: the parent still supplies layout
    // parameters, and attaching is done by hand below, so a true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.acty_air_setting_oil_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OilTypeSettingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break from this labeled block skips the constructor call and reaches the throw at the end,
    // with id still naming the failed lookup; lookups run in field order and stop at the first
    // missing view.
    missingId: {
      id = R.id.cl_setting_ev_type;
      ConstraintLayout clSettingEvType = ViewBindings.findChildViewById(rootView, id);
      if (clSettingEvType == null) {
        break missingId;
      }

      id = R.id.cl_setting_oil_type;
      ConstraintLayout clSettingOilType = ViewBindings.findChildViewById(rootView, id);
      if (clSettingOilType == null) {
        break missingId;
      }

      id = R.id.cl_setting_station_type;
      ConstraintLayout clSettingStationType = ViewBindings.findChildViewById(rootView, id);
      if (clSettingStationType == null) {
        break missingId;
      }

      // contentLayout needs no lookup because it is the root. This cast runs after the first three
      // lookups, so a root that is not a ConstraintLayout passes those checks and then throws
      // ClassCastException here.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.item_ev_ac;
      // Included rows are first found as plain View and only typed afterwards by their binding's
      // bind, so a missing row is reported by its include id before any of that row's own children
      // are examined.
      View itemEvAc = ViewBindings.findChildViewById(rootView, id);
      if (itemEvAc == null) {
        break missingId;
      }
      // The row is bound at once, so anything SettingMainRowItemBinding.bind throws leaves this
      // method before the lookups for later fields run.
      SettingMainRowItemBinding binding_itemEvAc = SettingMainRowItemBinding.bind(itemEvAc);

      id = R.id.item_ev_ac3;
      View itemEvAc3 = ViewBindings.findChildViewById(rootView, id);
      if (itemEvAc3 == null) {
        break missingId;
      }
      SettingMainRowItemBinding binding_itemEvAc3 = SettingMainRowItemBinding.bind(itemEvAc3);

      id = R.id.item_ev_dc_combo;
      View itemEvDcCombo = ViewBindings.findChildViewById(rootView, id);
      if (itemEvDcCombo == null) {
        break missingId;
      }
      SettingMainRowItemBinding binding_itemEvDcCombo = SettingMainRowItemBinding.bind(itemEvDcCombo);

      id = R.id.item_ev_dc_demo;
      View itemEvDcDemo = ViewBindings.findChildViewById(rootView, id);
      if (itemEvDcDemo == null) {
        break missingId;
      }
      SettingMainRowItemBinding binding_itemEvDcDemo = SettingMainRowItemBinding.bind(itemEvDcDemo);

      id = R.id.item_oil_diesel;
      View itemOilDiesel = ViewBindings.findChildViewById(rootView, id);
      if (itemOilDiesel == null) {
        break missingId;
      }
      SettingMainRowItemBinding binding_itemOilDiesel = SettingMainRowItemBinding.bind(itemOilDiesel);

      id = R.id.item_oil_ev;
      View itemOilEv = ViewBindings.findChildViewById(rootView, id);
      if (itemOilEv == null) {
        break missingId;
      }
      SettingMainRowItemBinding binding_itemOilEv = SettingMainRowItemBinding.bind(itemOilEv);

      id = R.id.item_oil_gasoline;
      View itemOilGasoline = ViewBindings.findChildViewById(rootView, id);
      if (itemOilGasoline == null) {
        break missingId;
      }
      SettingMainRowItemBinding binding_itemOilGasoline = SettingMainRowItemBinding.bind(itemOilGasoline);

      id = R.id.item_oil_high_gasoline;
      View itemOilHighGasoline = ViewBindings.findChildViewById(rootView, id);
      if (itemOilHighGasoline == null) {
        break missingId;
      }
      SettingMainRowItemBinding binding_itemOilHighGasoline = SettingMainRowItemBinding.bind(itemOilHighGasoline);

      id = R.id.item_oil_lpg;
      View itemOilLpg = ViewBindings.findChildViewById(rootView, id);
      if (itemOilLpg == null) {
        break missingId;
      }
      SettingMainRowItemBinding binding_itemOilLpg = SettingMainRowItemBinding.bind(itemOilLpg);

      id = R.id.item_station_all;
      View itemStationAll = ViewBindings.findChildViewById(rootView, id);
      if (itemStationAll == null) {
        break missingId;
      }
      SettingMainRowItemBinding binding_itemStationAll = SettingMainRowItemBinding.bind(itemStationAll);

      id = R.id.item_station_e1;
      View itemStationE1 = ViewBindings.findChildViewById(rootView, id);
      if (itemStationE1 == null) {
        break missingId;
      }
      SettingMainRowItemBinding binding_itemStationE1 = SettingMainRowItemBinding.bind(itemStationE1);

      id = R.id.item_station_gs;
      View itemStationGs = ViewBindings.findChildViewById(rootView, id);
      if (itemStationGs == null) {
        break missingId;
      }
      SettingMainRowItemBinding binding_itemStationGs = SettingMainRowItemBinding.bind(itemStationGs);

      id = R.id.item_station_hyundai;
      View itemStationHyundai = ViewBindings.findChildViewById(rootView, id);
      if (itemStationHyundai == null) {
        break missingId;
      }
      SettingMainRowItemBinding binding_itemStationHyundai = SettingMainRowItemBinding.bind(itemStationHyundai);

      id = R.id.item_station_sk;
      View itemStationSk = ViewBindings.findChildViewById(rootView, id);
      if (itemStationSk == null) {
        break missingId;
      }
      SettingMainRowItemBinding binding_itemStationSk = SettingMainRowItemBinding.bind(itemStationSk);

      id = R.id.item_station_soil;
      View itemStationSoil = ViewBindings.findChildViewById(rootView, id);
      if (itemStationSoil == null) {
        break missingId;
      }
      SettingMainRowItemBinding binding_itemStationSoil = SettingMainRowItemBinding.bind(itemStationSoil);

      id = R.id.llSearchBar;
      // Found directly as a TitleView, with no separate binding, unlike the included rows around
      // it.
      TitleView llSearchBar = ViewBindings.findChildViewById(rootView, id);
      if (llSearchBar == null) {
        break missingId;
      }

      id = R.id.progressArea;
      View progressArea = ViewBindings.findChildViewById(rootView, id);
      if (progressArea == null) {
        break missingId;
      }
      // Wrapped the same way as the rows; anything ProgressAreaBinding.bind throws ends this
      // method here.
      ProgressAreaBinding binding_progressArea = ProgressAreaBinding.bind(progressArea);

      id = R.id.row_title_ev_info;
      View rowTitleEvInfo = ViewBindings.findChildViewById(rootView, id);
      if (rowTitleEvInfo == null) {
        break missingId;
      }
      // Title rows use SettingMainRowTitleBinding, a different class from the item rows, so each
      // id must point at a layout of the matching kind.
      SettingMainRowTitleBinding binding_rowTitleEvInfo = SettingMainRowTitleBinding.bind(rowTitleEvInfo);

      id = R.id.row_title_oil_info;
      View rowTitleOilInfo = ViewBindings.findChildViewById(rootView, id);
      if (rowTitleOilInfo == null) {
        break missingId;
      }
      SettingMainRowTitleBinding binding_rowTitleOilInfo = SettingMainRowTitleBinding.bind(rowTitleOilInfo);

      id = R.id.row_title_station_info;
      View rowTitleStationInfo = ViewBindings.findChildViewById(rootView, id);
      if (rowTitleStationInfo == null) {
        break missingId;
      }
      SettingMainRowTitleBinding binding_rowTitleStationInfo = SettingMainRowTitleBinding.bind(rowTitleStationInfo);

      id = R.id.sv_scroll;
      // The scroll view is looked up like any other child; because the lookup starts from the
      // root, it is reachable wherever it sits below the root.
      ScrollView svScroll = ViewBindings.findChildViewById(rootView, id);
      if (svScroll == null) {
        break missingId;
      }

      id = R.id.vDivideTop;
      View vDivideTop = ViewBindings.findChildViewById(rootView, id);
      if (vDivideTop == null) {
        break missingId;
      }

      // Passes the root and 26 further views and bindings in constructor order; the first argument
      // and contentLayout are the same object.
      return new OilTypeSettingBinding((ConstraintLayout) rootView, clSettingEvType,
          clSettingOilType, clSettingStationType, contentLayout, binding_itemEvAc, binding_itemEvAc3,
          binding_itemEvDcCombo, binding_itemEvDcDemo, binding_itemOilDiesel, binding_itemOilEv,
          binding_itemOilGasoline, binding_itemOilHighGasoline, binding_itemOilLpg,
          binding_itemStationAll, binding_itemStationE1, binding_itemStationGs,
          binding_itemStationHyundai, binding_itemStationSk, binding_itemStationSoil, llSearchBar,
          binding_progressArea, binding_rowTitleEvInfo, binding_rowTitleOilInfo,
          binding_rowTitleStationInfo, svScroll, vDivideTop);
    }
    // Example: if item_oil_lpg is absent, id equals R.id.item_oil_lpg here, later ids such as
    // item_station_all are never checked, and the message ends with a name of the form
    // package:id/item_oil_lpg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
