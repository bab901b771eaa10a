/*
 * Binds the acty_air_setting_report layout to typed fields. inflate builds the view tree from the
 * layout resource. bind then looks up each required child by id, stops at the first one that is
 * absent, and throws with that id's resource name. The root is cast to ConstraintLayout and stored
 * twice, as rootLayout and as container. The included progress area is wrapped in its own
 * ProgressAreaBinding. All fields are final and are set once in the constructor.
 */
package com.pritabex.melvotor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvotor.common.component.titleview.TitleView;
import com.pritabex.melvotor.R;

import air.component.NaviTextView;

public final class ActyAirSettingReportBinding implements ViewBinding {
  /**
   * Root of the bound tree; bind passes the same view here and as container.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout clErrorReportTitle;

  /**
   * Filled from the view with id cl_not_list, so the field name does not match the id.
   */
  @NonNull
  public final ConstraintLayout notListArea;

  @NonNull
  public final ConstraintLayout clNotice;

  @NonNull
  public final ConstraintLayout clNoticeMain;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView ivNotList;

  /**
   * Filled from the view with id llSearchBar.
   */
  @NonNull
  public final TitleView searchBar;

  @NonNull
  public final NestedScrollView nsvMainContensts;

  /**
   * Nested binding for the included progressArea view; its inner views are reached through this
   * field.
   */
  @NonNull
  public final ProgressAreaBinding progressArea;

  /**
   * Filled from rc_history_report.
   */
  @NonNull
  public final RecyclerView historyReportList;

  /**
   * Filled from rc_save_report.
   */
  @NonNull
  public final RecyclerView saveReportList;

  @NonNull
  public final NaviTextView tvClose;

  @NonNull
  public final NaviTextView tvErrorReportTitle;

  @NonNull
  public final NaviTextView tvNotList;

  /**
   * Filled from tv_notice.
   */
  @NonNull
  public final NaviTextView noticeText;

  @NonNull
  public final NaviTextView tvReportHistoryTitle;

  /**
   * Filled from tv_report_save_count.
   */
  @NonNull
  public final NaviTextView reportSaveCountText;

  @NonNull
  public final View vDivideTop;

  /**
   * Stores each argument as given, with no checks. bind is the path that ensures every argument
   * was actually found and that rootLayout and container are one view. Arguments are matched by
   * position, so a caller must keep this exact order.
   */
  public ActyAirSettingReportBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ConstraintLayout clErrorReportTitle, @NonNull ConstraintLayout clNotList,
      @NonNull ConstraintLayout clNotice, @NonNull ConstraintLayout clNoticeMain,
      @NonNull ConstraintLayout clTop, @NonNull ConstraintLayout container,
      @NonNull ImageView ivNotList, @NonNull TitleView llSearchBar,
      @NonNull NestedScrollView nsvMainContensts, @NonNull ProgressAreaBinding progressArea,
      @NonNull RecyclerView rcHistoryReport, @NonNull RecyclerView rcSaveReport,
      @NonNull NaviTextView tvClose, @NonNull NaviTextView tvErrorReportTitle,
      @NonNull NaviTextView tvNotList, @NonNull NaviTextView tvNotice,
      @NonNull NaviTextView tvReportHistoryTitle, @NonNull NaviTextView tvReportSaveCount,
      @NonNull View vDivideTop) {
    this.rootLayout = rootLayout;
    this.clErrorReportTitle = clErrorReportTitle;
    this.notListArea = clNotList;
    this.clNotice = clNotice;
    this.clNoticeMain = clNoticeMain;
    this.clTop = clTop;
    this.container = container;
    this.ivNotList = ivNotList;
    this.searchBar = llSearchBar;
    this.nsvMainContensts = nsvMainContensts;
    this.progressArea = progressArea;
    this.historyReportList = rcHistoryReport;
    this.saveReportList = rcSaveReport;
    this.tvClose = tvClose;
    this.tvErrorReportTitle = tvErrorReportTitle;
    this.tvNotList = tvNotList;
    this.noticeText = tvNotice;
    this.tvReportHistoryTitle = tvReportHistoryTitle;
    this.reportSaveCountText = tvReportSaveCount;
    this.vDivideTop = vDivideTop;
  }

  /**
   * Returns rootLayout, not the container field; a binding made through bind holds the same view
   * in both.
   */
  @NonNull
  public ConstraintLayout getContainer() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Gives ViewBinding callers the same root as getContainer.
    return rootLayout;
  }

  @NonNull
  public static ActyAirSettingReportBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActyAirSettingReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params that suit
    // parent, while adding the view is left to the step below. If attachToParent is true and
    // parent is null, the addView call throws a NullPointerException.
    View root = inflater.inflate(R.layout.acty_air_setting_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the fresh tree, so a layout that lacks any required id fails here rather than
    // on first use of a field.
    return bind(root);
  }

  @NonNull
  public static ActyAirSettingReportBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // When every lookup succeeds, the block ends in the return. Any break leaves id holding the id
    // that was not found and falls through to the throw after the block.
    missingId: {
      // Lookups run in this fixed order, and only the first absent id is reported. For example, if
      // both cl_notice and tv_close are absent, the message names cl_notice.
      id = R.id.cl_error_report_title;
      ConstraintLayout clErrorReportTitle = ViewBindings.findChildViewById(rootView, id);
      if (clErrorReportTitle == null) {
        break missingId;
      }

      id = R.id.cl_not_list;
      ConstraintLayout clNotList = ViewBindings.findChildViewById(rootView, id);
      if (clNotList == null) {
        break missingId;
      }

      id = R.id.cl_notice;
      ConstraintLayout clNotice = ViewBindings.findChildViewById(rootView, id);
      if (clNotice == null) {
        break missingId;
      }

      id = R.id.cl_notice_main;
      ConstraintLayout clNoticeMain = ViewBindings.findChildViewById(rootView, id);
      if (clNoticeMain == null) {
        break missingId;
      }

      id = R.id.cl_top;
      ConstraintLayout clTop = ViewBindings.findChildViewById(rootView, id);
      if (clTop == null) {
        break missingId;
      }

      // The root itself serves as the container, so no lookup is needed. A root that is not a
      // ConstraintLayout throws ClassCastException here, but only after the five lookups above
      // succeed.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.iv_not_list;
      ImageView ivNotList = ViewBindings.findChildViewById(rootView, id);
      if (ivNotList == null) {
        break missingId;
      }

      id = R.id.llSearchBar;
      TitleView llSearchBar = ViewBindings.findChildViewById(rootView, id);
      if (llSearchBar == null) {
        break missingId;
      }

      id = R.id.nsv_main_contensts;
      NestedScrollView nsvMainContensts = ViewBindings.findChildViewById(rootView, id);
      if (nsvMainContensts == null) {
        break missingId;
      }

      id = R.id.progressArea;
      // Fetched as a plain View because it is an included layout; its own binding is built just
      // below.
      View progressArea = ViewBindings.findChildViewById(rootView, id);
      if (progressArea == null) {
        break missingId;
      }
      ProgressAreaBinding binding_progressArea = ProgressAreaBinding.bind(progressArea);

      id = R.id.rc_history_report;
      RecyclerView rcHistoryReport = ViewBindings.findChildViewById(rootView, id);
      if (rcHistoryReport == null) {
        break missingId;
      }

      id = R.id.rc_save_report;
      RecyclerView rcSaveReport = ViewBindings.findChildViewById(rootView, id);
      if (rcSaveReport == null) {
        break missingId;
      }

      id = R.id.tv_close;
      NaviTextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tv_error_report_title;
      NaviTextView tvErrorReportTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorReportTitle == null) {
        break missingId;
      }

      id = R.id.tv_not_list;
      NaviTextView tvNotList = ViewBindings.findChildViewById(rootView, id);
      if (tvNotList == null) {
        break missingId;
      }

      id = R.id.tv_notice;
      NaviTextView tvNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvNotice == null) {
        break missingId;
      }

      id = R.id.tv_report_history_title;
      NaviTextView tvReportHistoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvReportHistoryTitle == null) {
        break missingId;
      }

      id = R.id.tv_report_save_count;
      NaviTextView tvReportSaveCount = ViewBindings.findChildViewById(rootView, id);
      if (tvReportSaveCount == null) {
        break missingId;
      }

      id = R.id.vDivideTop;
      View vDivideTop = ViewBindings.findChildViewById(rootView, id);
      if (vDivideTop == null) {
        break missingId;
      }

      // rootView appears twice, once as rootLayout and once through the container cast, to match
      // the constructor's argument order.
      return new ActyAirSettingReportBinding((ConstraintLayout) rootView, clErrorReportTitle,
          clNotList, clNotice, clNoticeMain, clTop, container, ivNotList, llSearchBar,
          nsvMainContensts, binding_progressArea, rcHistoryReport, rcSaveReport, tvClose,
          tvErrorReportTitle, tvNotList, tvNotice, tvReportHistoryTitle, tvReportSaveCount,
          vDivideTop);
    }
    // Turns the numeric id into its full resource name, in package:type/entry form, so the message
    // names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is raised as NullPointerException, the same exception type a null view would
    // produce.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
