/*
 * Holds typed references to the views of the acty_air_setting_main layout, so callers reach them
 * without their own lookups. Callers either inflate the layout through one of the inflate
 * overloads, which end in bind, or pass an already inflated root straight to bind. bind resolves
 * each required id under the root in a fixed order, wraps the included rows, titles and progress
 * area in their own binding classes, and hands everything to the constructor. The first id not
 * found stops the walk and raises a NullPointerException naming it. Once built, the binding's
 * fields never change.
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

import air.component.NaviTextView;

/**
 * Every field is final and set once in the constructor; when built by bind, rootView and
 * innerContainer refer to the same ConstraintLayout, because bind uses the root for both.
 */
public final class ActyAirSettingMainBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clAdditionalInfo;

  @NonNull
  public final ConstraintLayout clMemeberLeave;

  @NonNull
  public final ConstraintLayout clSettingMyInfo;

  @NonNull
  public final ConstraintLayout clSettingNavigation;

  @NonNull
  public final ConstraintLayout clSettingOthers;

  @NonNull
  public final View dividerLeft;

  @NonNull
  public final View dividerRight;

  @NonNull
  public final ConstraintLayout innerContainer;

  /**
   * The eleven SettingMainRowItemBinding fields wrap included row layouts; each was bound from its
   * own included view, so the views inside a row are reached through the nested binding, not
   * directly from this class.
   */
  @NonNull
  public final SettingMainRowItemBinding hudSettingItem;

  @NonNull
  public final SettingMainRowItemBinding memberInfoItem;

  @NonNull
  public final SettingMainRowItemBinding myCarInfoItem;

  @NonNull
  public final SettingMainRowItemBinding navigationGuideItem;

  @NonNull
  public final SettingMainRowItemBinding navigationLaboratoryItem;

  @NonNull
  public final SettingMainRowItemBinding navigationMapItem;

  @NonNull
  public final SettingMainRowItemBinding otherAlarmItem;

  @NonNull
  public final SettingMainRowItemBinding otherFaqItem;

  @NonNull
  public final SettingMainRowItemBinding otherNoticeItem;

  @NonNull
  public final SettingMainRowItemBinding otherReportItem;

  @NonNull
  public final SettingMainRowItemBinding otherVersionItem;

  /**
   * Filled from the view with id llSearchBar, and the constructor parameter is also llSearchBar,
   * so trace this field by that id rather than by its own name.
   */
  @NonNull
  public final TitleView searchBar;

  @NonNull
  public final ProgressAreaBinding progressArea;

  /**
   * The three SettingMainRowTitleBinding fields come from the included views row_title_my_info,
   * row_title_navigation and row_title_other, each wrapped by its own bind call.
   */
  @NonNull
  public final SettingMainRowTitleBinding rowTitleMyInfo;

  @NonNull
  public final SettingMainRowTitleBinding rowTitleNavigation;

  @NonNull
  public final SettingMainRowTitleBinding rowTitleOther;

  @NonNull
  public final ScrollView svScroll;

  @NonNull
  public final NaviTextView tvAdditionalClause;

  @NonNull
  public final NaviTextView tvAdditionalOpensource;

  @NonNull
  public final NaviTextView tvAdditionalProvider;

  @NonNull
  public final NaviTextView tvMemberLeave;

  @NonNull
  public final View vDivideTop;

  public ActyAirSettingMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAdditionalInfo, @NonNull ConstraintLayout clMemeberLeave,
      @NonNull ConstraintLayout clSettingMyInfo, @NonNull ConstraintLayout clSettingNavigation,
      @NonNull ConstraintLayout clSettingOthers, @NonNull View dividerLeft,
      @NonNull View dividerRight, @NonNull ConstraintLayout innerContainer,
      @NonNull SettingMainRowItemBinding itemHudSetting,
      @NonNull SettingMainRowItemBinding itemMemberInfo,
      @NonNull SettingMainRowItemBinding itemMyCarInfo,
      @NonNull SettingMainRowItemBinding itemNavigationGuide,
      @NonNull SettingMainRowItemBinding itemNavigationLaboratory,
      @NonNull SettingMainRowItemBinding itemNavigationMap,
      @NonNull SettingMainRowItemBinding itemOtherAlarm,
      @NonNull SettingMainRowItemBinding itemOtherFaq,
      @NonNull SettingMainRowItemBinding itemOtherNotice,
      @NonNull SettingMainRowItemBinding itemOtherReport,
      @NonNull SettingMainRowItemBinding itemOtherVersion, @NonNull TitleView llSearchBar,
      @NonNull ProgressAreaBinding progressArea,
      @NonNull SettingMainRowTitleBinding rowTitleMyInfo,
      @NonNull SettingMainRowTitleBinding rowTitleNavigation,
      @NonNull SettingMainRowTitleBinding rowTitleOther, @NonNull ScrollView svScroll,
      @NonNull NaviTextView tvAdditionalClause, @NonNull NaviTextView tvAdditionalOpensource,
      @NonNull NaviTextView tvAdditionalProvider, @NonNull NaviTextView tvMemberLeave,
      @NonNull View vDivideTop) {
    this.rootView = rootView;
    this.clAdditionalInfo = clAdditionalInfo;
    this.clMemeberLeave = clMemeberLeave;
    this.clSettingMyInfo = clSettingMyInfo;
    this.clSettingNavigation = clSettingNavigation;
    this.clSettingOthers = clSettingOthers;
    this.dividerLeft = dividerLeft;
    this.dividerRight = dividerRight;
    this.innerContainer = innerContainer;
    // Parameter names start with item while the fields end with Item, so itemHudSetting lands in
    // hudSettingItem; the following ten lines rename the same way.
    this.hudSettingItem = itemHudSetting;
    this.memberInfoItem = itemMemberInfo;
    this.myCarInfoItem = itemMyCarInfo;
    this.navigationGuideItem = itemNavigationGuide;
    this.navigationLaboratoryItem = itemNavigationLaboratory;
    this.navigationMapItem = itemNavigationMap;
    this.otherAlarmItem = itemOtherAlarm;
    this.otherFaqItem = itemOtherFaq;
    this.otherNoticeItem = itemOtherNotice;
    this.otherReportItem = itemOtherReport;
    this.otherVersionItem = itemOtherVersion;
    this.searchBar = llSearchBar;
    this.progressArea = progressArea;
    this.rowTitleMyInfo = rowTitleMyInfo;
    this.rowTitleNavigation = rowTitleNavigation;
    this.rowTitleOther = rowTitleOther;
    this.svScroll = svScroll;
    this.tvAdditionalClause = tvAdditionalClause;
    this.tvAdditionalOpensource = tvAdditionalOpensource;
    this.tvAdditionalProvider = tvAdditionalProvider;
    this.tvMemberLeave = tvMemberLeave;
    this.vDivideTop = vDivideTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActyAirSettingMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root comes back detached and has no layout params built
    // against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActyAirSettingMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching is wanted: giving the parent still lets the inflater
    // build matching layout params for the root, and the attach itself happens on the next lines.
    View root = inflater.inflate(R.layout.acty_air_setting_main, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout, or the casts at the innerContainer step and in the final
   * constructor call throw ClassCastException. Lookups run in a fixed order, so when several ids
   * are missing only the first in that order is reported.
   */
  @NonNull
  public static ActyAirSettingMainBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Labelled block: any failed lookup breaks out to the shared error code after it, and only a
    // complete pass reaches the return inside it.
    missingId: {
      id = R.id.cl_additional_info;
      // The generic return type of findChildViewById is inferred from the variable, so a view of
      // another type carrying this id fails here with ClassCastException rather than with the
      // missing-id message.
      ConstraintLayout clAdditionalInfo = ViewBindings.findChildViewById(rootView, id);
      if (clAdditionalInfo == null) {
        break missingId;
      }

      id = R.id.cl_memeber_leave;
      ConstraintLayout clMemeberLeave = ViewBindings.findChildViewById(rootView, id);
      if (clMemeberLeave == null) {
        break missingId;
      }

      id = R.id.cl_setting_my_info;
      ConstraintLayout clSettingMyInfo = ViewBindings.findChildViewById(rootView, id);
      if (clSettingMyInfo == null) {
        break missingId;
      }

      id = R.id.cl_setting_navigation;
      ConstraintLayout clSettingNavigation = ViewBindings.findChildViewById(rootView, id);
      if (clSettingNavigation == null) {
        break missingId;
      }

      id = R.id.cl_setting_others;
      ConstraintLayout clSettingOthers = ViewBindings.findChildViewById(rootView, id);
      if (clSettingOthers == null) {
        break missingId;
      }

      id = R.id.divider_left;
      View dividerLeft = ViewBindings.findChildViewById(rootView, id);
      if (dividerLeft == null) {
        break missingId;
      }

      id = R.id.divider_right;
      View dividerRight = ViewBindings.findChildViewById(rootView, id);
      if (dividerRight == null) {
        break missingId;
      }

      // innerContainer takes the root itself with no lookup, so it has no id to check and cannot
      // be missing; only the cast can fail.
      ConstraintLayout innerContainer = (ConstraintLayout) rootView;

      // From here each included row is first found as a plain View and then handed to
      // SettingMainRowItemBinding.bind; any exception from inside that nested bind comes from that
      // class, not from the error path at the end of this method.
      id = R.id.item_hud_setting;
      View itemHudSetting = ViewBindings.findChildViewById(rootView, id);
      if (itemHudSetting == null) {
        break missingId;
      }
      SettingMainRowItemBinding binding_itemHudSetting = SettingMainRowItemBinding.bind(itemHudSetting);

      id = R.id.item_member_info;
      View itemMemberInfo = ViewBindings.findChildViewById(rootView, id);
      if (itemMemberInfo == null) {
        break missingId;
      }
      SettingMainRowItemBinding binding_itemMemberInfo = SettingMainRowItemBinding.bind(itemMemberInfo);

      id = R.id.item_my_car_info;
      View itemMyCarInfo = ViewBindings.findChildViewById(rootView, id);
      if (itemMyCarInfo == null) {
        break missingId;
      }
      SettingMainRowItemBinding binding_itemMyCarInfo = SettingMainRowItemBinding.bind(itemMyCarInfo);

      id = R.id.item_navigation_guide;
      View itemNavigationGuide = ViewBindings.findChildViewById(rootView, id);
      if (itemNavigationGuide == null) {
        break missingId;
      }
      SettingMainRowItemBinding binding_itemNavigationGuide = SettingMainRowItemBinding.bind(itemNavigationGuide);

      id = R.id.item_navigation_laboratory;
      View itemNavigationLaboratory = ViewBindings.findChildViewById(rootView, id);
      if (itemNavigationLaboratory == null) {
        break missingId;
      }
      SettingMainRowItemBinding binding_itemNavigationLaboratory = SettingMainRowItemBinding.bind(itemNavigationLaboratory);

      id = R.id.item_navigation_map;
      View itemNavigationMap = ViewBindings.findChildViewById(rootView, id);
      if (itemNavigationMap == null) {
        break missingId;
      }
      SettingMainRowItemBinding binding_itemNavigationMap = SettingMainRowItemBinding.bind(itemNavigationMap);

      id = R.id.item_other_alarm;
      View itemOtherAlarm = ViewBindings.findChildViewById(rootView, id);
      if (itemOtherAlarm == null) {
        break missingId;
      }
      SettingMainRowItemBinding binding_itemOtherAlarm = SettingMainRowItemBinding.bind(itemOtherAlarm);

      id = R.id.item_other_faq;
      View itemOtherFaq = ViewBindings.findChildViewById(rootView, id);
      if (itemOtherFaq == null) {
        break missingId;
      }
      SettingMainRowItemBinding binding_itemOtherFaq = SettingMainRowItemBinding.bind(itemOtherFaq);

      id = R.id.item_other_notice;
      View itemOtherNotice = ViewBindings.findChildViewById(rootView, id);
      if (itemOtherNotice == null) {
        break missingId;
      }
      SettingMainRowItemBinding binding_itemOtherNotice = SettingMainRowItemBinding.bind(itemOtherNotice);

      id = R.id.item_other_report;
      View itemOtherReport = ViewBindings.findChildViewById(rootView, id);
      if (itemOtherReport == null) {
        break missingId;
      }
      SettingMainRowItemBinding binding_itemOtherReport = SettingMainRowItemBinding.bind(itemOtherReport);

      id = R.id.item_other_version;
      View itemOtherVersion = ViewBindings.findChildViewById(rootView, id);
      if (itemOtherVersion == null) {
        break missingId;
      }
      SettingMainRowItemBinding binding_itemOtherVersion = SettingMainRowItemBinding.bind(itemOtherVersion);

      id = R.id.llSearchBar;
      TitleView llSearchBar = ViewBindings.findChildViewById(rootView, id);
      if (llSearchBar == null) {
        break missingId;
      }

      // progressArea follows the same pattern as the rows: found as a plain View, then wrapped by
      // ProgressAreaBinding.bind.
      id = R.id.progressArea;
      View progressArea = ViewBindings.findChildViewById(rootView, id);
      if (progressArea == null) {
        break missingId;
      }
      ProgressAreaBinding binding_progressArea = ProgressAreaBinding.bind(progressArea);

      id = R.id.row_title_my_info;
      View rowTitleMyInfo = ViewBindings.findChildViewById(rootView, id);
      if (rowTitleMyInfo == null) {
        break missingId;
      }
      SettingMainRowTitleBinding binding_rowTitleMyInfo = SettingMainRowTitleBinding.bind(rowTitleMyInfo);

      id = R.id.row_title_navigation;
      View rowTitleNavigation = ViewBindings.findChildViewById(rootView, id);
      if (rowTitleNavigation == null) {
        break missingId;
      }
      SettingMainRowTitleBinding binding_rowTitleNavigation = SettingMainRowTitleBinding.bind(rowTitleNavigation);

      id = R.id.row_title_other;
      View rowTitleOther = ViewBindings.findChildViewById(rootView, id);
      if (rowTitleOther == null) {
        break missingId;
      }
      SettingMainRowTitleBinding binding_rowTitleOther = SettingMainRowTitleBinding.bind(rowTitleOther);

      id = R.id.sv_scroll;
      ScrollView svScroll = ViewBindings.findChildViewById(rootView, id);
      if (svScroll == null) {
        break missingId;
      }

      id = R.id.tv_additional_clause;
      NaviTextView tvAdditionalClause = ViewBindings.findChildViewById(rootView, id);
      if (tvAdditionalClause == null) {
        break missingId;
      }

      id = R.id.tv_additional_opensource;
      NaviTextView tvAdditionalOpensource = ViewBindings.findChildViewById(rootView, id);
      if (tvAdditionalOpensource == null) {
        break missingId;
      }

      id = R.id.tv_additional_provider;
      NaviTextView tvAdditionalProvider = ViewBindings.findChildViewById(rootView, id);
      if (tvAdditionalProvider == null) {
        break missingId;
      }

      id = R.id.tv_member_leave;
      NaviTextView tvMemberLeave = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberLeave == null) {
        break missingId;
      }

      // vDivideTop is the last lookup, so control reaches the constructor only after all of the id
      // lookups above have succeeded.
      id = R.id.vDivideTop;
      View vDivideTop = ViewBindings.findChildViewById(rootView, id);
      if (vDivideTop == null) {
        break missingId;
      }

      // The root is cast again here and passed both as rootView and, through innerContainer, as
      // the ninth argument, so those two fields hold the same view.
      return new ActyAirSettingMainBinding((ConstraintLayout) rootView, clAdditionalInfo,
          clMemeberLeave, clSettingMyInfo, clSettingNavigation, clSettingOthers, dividerLeft,
          dividerRight, innerContainer, binding_itemHudSetting, binding_itemMemberInfo,
          binding_itemMyCarInfo, binding_itemNavigationGuide, binding_itemNavigationLaboratory,
          binding_itemNavigationMap, binding_itemOtherAlarm, binding_itemOtherFaq,
          binding_itemOtherNotice, binding_itemOtherReport, binding_itemOtherVersion, llSearchBar,
          binding_progressArea, binding_rowTitleMyInfo, binding_rowTitleNavigation,
          binding_rowTitleOther, svScroll, tvAdditionalClause, tvAdditionalOpensource,
          tvAdditionalProvider, tvMemberLeave, vDivideTop);
    }
    // Reached only through a break, with id still holding the lookup that failed; getResourceName
    // turns it into a full name of the form package:id/entry, so a missing divider_left gives a
    // message ending in id/divider_left.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind and inflate never receive a partly
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
