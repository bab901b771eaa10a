/*
 * Wraps the inflated settings layout so callers get typed references to its views instead of
 * calling findViewById themselves. Callers either inflate the layout through one of the inflate
 * methods or hand an existing root view to bind, and both routes end in bind. That method looks up
 * every child by resource ID and then passes the results to the constructor. The repeated rows,
 * the two section titles and the progress area come back as nested binding objects rather than raw
 * views. Every field is final, so the references never change after construction.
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

public final class ActyAirSettingMapInfoBinding implements ViewBinding {
  /**
   * Same object as contentRoot, because bind passes the root view for both, so getRoot and
   * contentRoot always return one view.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout clSettingDriveInfo;

  @NonNull
  public final ConstraintLayout clSettingMapInfo;

  @NonNull
  public final ConstraintLayout contentRoot;

  /**
   * Each row field is a nested binding built from the view found under its own ID, so the row's
   * inner views are reached through that binding's fields.
   */
  @NonNull
  public final SettingMainRowItemBinding itemAddrType;

  @NonNull
  public final SettingMainRowItemBinding itemAutoMapLevel;

  @NonNull
  public final SettingMainRowItemBinding itemCarIcon;

  @NonNull
  public final SettingMainRowItemBinding itemDayNightMode;

  @NonNull
  public final SettingMainRowItemBinding itemFontSize;

  @NonNull
  public final SettingMainRowItemBinding itemMapDownload;

  @NonNull
  public final SettingMainRowItemBinding itemMapStyle;

  @NonNull
  public final SettingMainRowItemBinding itemRouteLine;

  @NonNull
  public final SettingMainRowItemBinding itemScreenOrientation;

  @NonNull
  public final SettingMainRowItemBinding itemViewMode;

  @NonNull
  public final TitleView llSearchBar;

  @NonNull
  public final ProgressAreaBinding progressArea;

  @NonNull
  public final SettingMainRowTitleBinding rowTitleDriveInfo;

  @NonNull
  public final SettingMainRowTitleBinding rowTitleMapInfo;

  @NonNull
  public final ScrollView svScroll;

  @NonNull
  public final View vDivideTop;

  /**
   * Stores the arguments as given with no checks, and the NonNull annotations are the only guard.
   * Anyone calling it directly instead of through bind must supply matching views that have
   * already been found.
   */
  public ActyAirSettingMapInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clSettingDriveInfo, @NonNull ConstraintLayout clSettingMapInfo,
      @NonNull ConstraintLayout contentRoot, @NonNull SettingMainRowItemBinding itemAddrType,
      @NonNull SettingMainRowItemBinding itemAutoMapLevel,
      @NonNull SettingMainRowItemBinding itemCarIcon,
      @NonNull SettingMainRowItemBinding itemDayNightMode,
      @NonNull SettingMainRowItemBinding itemFontSize,
      @NonNull SettingMainRowItemBinding itemMapDownload,
      @NonNull SettingMainRowItemBinding itemMapStyle,
      @NonNull SettingMainRowItemBinding itemRouteLine,
      @NonNull SettingMainRowItemBinding itemScreenOrientation,
      @NonNull SettingMainRowItemBinding itemViewMode, @NonNull TitleView llSearchBar,
      @NonNull ProgressAreaBinding progressArea, @NonNull SettingMainRowTitleBinding rowTitleDriveInfo,
      @NonNull SettingMainRowTitleBinding rowTitleMapInfo, @NonNull ScrollView svScroll,
      @NonNull View vDivideTop) {
    this.rootLayout = rootView;
    this.clSettingDriveInfo = clSettingDriveInfo;
    this.clSettingMapInfo = clSettingMapInfo;
    this.contentRoot = contentRoot;
    this.itemAddrType = itemAddrType;
    this.itemAutoMapLevel = itemAutoMapLevel;
    this.itemCarIcon = itemCarIcon;
    this.itemDayNightMode = itemDayNightMode;
    this.itemFontSize = itemFontSize;
    this.itemMapDownload = itemMapDownload;
    this.itemMapStyle = itemMapStyle;
    this.itemRouteLine = itemRouteLine;
    this.itemScreenOrientation = itemScreenOrientation;
    this.itemViewMode = itemViewMode;
    this.llSearchBar = llSearchBar;
    this.progressArea = progressArea;
    this.rowTitleDriveInfo = rowTitleDriveInfo;
    this.rowTitleMapInfo = rowTitleMapInfo;
    this.svScroll = svScroll;
    this.vDivideTop = vDivideTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ActyAirSettingMapInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActyAirSettingMapInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false and adds the view afterwards if asked, so the
    // inflater returns the layout root, which bind needs, rather than the parent. Passing parent
    // still lets the inflater build layout params from it. With attachToParent true and a null
    // parent, the addView call throws NullPointerException.
    View root = inflater.inflate(R.layout.acty_air_setting_map_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActyAirSettingMapInfoBinding bind(@NonNull View rootView) {
    // Holds the ID of the most recent lookup, so after a break it names the view that was missing.
    int id;
    // Every failed lookup breaks out of this labelled block and falls through to the throw below,
    // and only a complete set of views reaches the return inside it. Lookups run in field-name
    // order, so when several views are absent the first one in that order is reported.
    missingId: {
      id = R.id.cl_setting_drive_info;
      // findChildViewById returns null when no view with this ID is found. A view of another class
      // under this ID fails the generic cast with ClassCastException instead.
      ConstraintLayout clSettingDriveInfo = ViewBindings.findChildViewById(rootView, id);
      if (clSettingDriveInfo == null) {
        break missingId;
      }

      id = R.id.cl_setting_map_info;
      ConstraintLayout clSettingMapInfo = ViewBindings.findChildViewById(rootView, id);
      if (clSettingMapInfo == null) {
        break missingId;
      }

      // The root itself needs no lookup and sets no id. A root that is not a ConstraintLayout
      // fails here with ClassCastException rather than with the missing-ID error.
      ConstraintLayout contentRoot = (ConstraintLayout) rootView;

      id = R.id.item_addr_type;
      View itemAddrType = ViewBindings.findChildViewById(rootView, id);
      if (itemAddrType == null) {
        break missingId;
      }
      // The included row is bound right after it is found, so any failure inside the nested bind
      // surfaces before the remaining lookups run.
      SettingMainRowItemBinding binditemAddrType = SettingMainRowItemBinding.bind(itemAddrType);

      id = R.id.item_auto_map_level;
      View itemAutoMapLevel = ViewBindings.findChildViewById(rootView, id);
      if (itemAutoMapLevel == null) {
        break missingId;
      }
      SettingMainRowItemBinding binditemAutoMapLevel = SettingMainRowItemBinding.bind(itemAutoMapLevel);

      id = R.id.item_car_icon;
      View itemCarIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemCarIcon == null) {
        break missingId;
      }
      SettingMainRowItemBinding binditemCarIcon = SettingMainRowItemBinding.bind(itemCarIcon);

      id = R.id.item_day_night_mode;
      View itemDayNightMode = ViewBindings.findChildViewById(rootView, id);
      if (itemDayNightMode == null) {
        break missingId;
      }
      SettingMainRowItemBinding binditemDayNightMode = SettingMainRowItemBinding.bind(itemDayNightMode);

      id = R.id.item_font_size;
      View itemFontSize = ViewBindings.findChildViewById(rootView, id);
      if (itemFontSize == null) {
        break missingId;
      }
      SettingMainRowItemBinding binditemFontSize = SettingMainRowItemBinding.bind(itemFontSize);

      id = R.id.item_map_download;
      View itemMapDownload = ViewBindings.findChildViewById(rootView, id);
      if (itemMapDownload == null) {
        break missingId;
      }
      SettingMainRowItemBinding binditemMapDownload = SettingMainRowItemBinding.bind(itemMapDownload);

      id = R.id.item_map_style;
      View itemMapStyle = ViewBindings.findChildViewById(rootView, id);
      if (itemMapStyle == null) {
        break missingId;
      }
      SettingMainRowItemBinding binditemMapStyle = SettingMainRowItemBinding.bind(itemMapStyle);

      id = R.id.item_route_line;
      View itemRouteLine = ViewBindings.findChildViewById(rootView, id);
      if (itemRouteLine == null) {
        break missingId;
      }
      SettingMainRowItemBinding binditemRouteLine = SettingMainRowItemBinding.bind(itemRouteLine);

      id = R.id.item_screen_orientation;
      View itemScreenOrientation = ViewBindings.findChildViewById(rootView, id);
      if (itemScreenOrientation == null) {
        break missingId;
      }
      SettingMainRowItemBinding binditemScreenOrientation = SettingMainRowItemBinding.bind(itemScreenOrientation);

      id = R.id.item_view_mode;
      View itemViewMode = ViewBindings.findChildViewById(rootView, id);
      if (itemViewMode == null) {
        break missingId;
      }
      SettingMainRowItemBinding binditemViewMode = SettingMainRowItemBinding.bind(itemViewMode);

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
      ProgressAreaBinding bindprogressArea = ProgressAreaBinding.bind(progressArea);

      id = R.id.row_title_drive_info;
      View rowTitleDriveInfo = ViewBindings.findChildViewById(rootView, id);
      if (rowTitleDriveInfo == null) {
        break missingId;
      }
      SettingMainRowTitleBinding bindrowTitleDriveInfo = SettingMainRowTitleBinding.bind(rowTitleDriveInfo);

      id = R.id.row_title_map_info;
      View rowTitleMapInfo = ViewBindings.findChildViewById(rootView, id);
      if (rowTitleMapInfo == null) {
        break missingId;
      }
      SettingMainRowTitleBinding bindrowTitleMapInfo = SettingMainRowTitleBinding.bind(rowTitleMapInfo);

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

      // The root is cast again here for the rootLayout parameter; it is the same object already
      // held as contentRoot.
      return new ActyAirSettingMapInfoBinding((ConstraintLayout) rootView, clSettingDriveInfo,
          clSettingMapInfo, contentRoot, binditemAddrType, binditemAutoMapLevel, binditemCarIcon,
          binditemDayNightMode, binditemFontSize, binditemMapDownload, binditemMapStyle,
          binditemRouteLine, binditemScreenOrientation, binditemViewMode, llSearchBar, bindprogressArea,
          bindrowTitleDriveInfo, bindrowTitleMapInfo, svScroll, vDivideTop);
    }
    // Turns the numeric ID into its resource name; for example, a missing item_font_size row
    // yields a message ending in the package-qualified name of item_font_size. getResourceName
    // itself throws Resources.NotFoundException if the resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
