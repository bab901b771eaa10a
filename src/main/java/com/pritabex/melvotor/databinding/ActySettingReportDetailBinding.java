/*
 * Holds direct, typed references to the views of the report-detail screen so callers skip repeated
 * id lookups. The inflate methods build the tree from R.layout.acty_air_setting_report_detail and
 * hand its root to bind. bind finds each required child by id, wraps the progressArea child in its
 * own ProgressAreaBinding, and passes everything by position to the constructor. bind either
 * returns a fully populated instance or throws an exception naming the first id it could not find,
 * so every field is non-null once an instance exists. All fields are final and set only in the
 * constructor.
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

import com.melvotor.common.component.titleview.TitleView;
import com.pritabex.melvotor.R;

import air.component.NaviEditText;
import air.component.NaviTextView;

/**
 * The bound layout's root must be a ConstraintLayout, because bind casts it. Several field names
 * differ from the layout ids that fill them, so trace a field back to the layout by its
 * constructor position rather than by its name.
 */
public final class ActySettingReportDetailBinding implements ViewBinding {
  /**
   * Root of the inflated tree. getRoot and getRootLayout both return it, and bind also passes it
   * as clRoot.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMapview;

  @NonNull
  public final ConstraintLayout clMapviewBg;

  @NonNull
  public final ConstraintLayout clReportAct;

  @NonNull
  public final ConstraintLayout clReportCate;

  @NonNull
  public final ConstraintLayout clReportCateDetail;

  @NonNull
  public final ConstraintLayout clReportCateTitle;

  @NonNull
  public final ConstraintLayout clReportDetailContent;

  @NonNull
  public final ConstraintLayout clReportDetailContentTitle;

  /**
   * Filled from the view with id cl_report_place, through the constructor parameter clReportPlace.
   */
  @NonNull
  public final ConstraintLayout reportPlaceLayout;

  /**
   * Filled from the view with id cl_report_place_title.
   */
  @NonNull
  public final ConstraintLayout reportPlaceTitleLayout;

  @NonNull
  public final ConstraintLayout clReportPoint;

  @NonNull
  public final ConstraintLayout clReportPointTitle;

  @NonNull
  public final NaviEditText etReportDetailContent;

  /**
   * Filled from the view with id et_report_place_content.
   */
  @NonNull
  public final NaviEditText placeContentEditText;

  // Same view as rootView.
  @NonNull
  public final ConstraintLayout clRoot;

  /**
   * Filled from the view with id iv_center_pin.
   */
  @NonNull
  public final ImageView centerPinIcon;

  @NonNull
  public final ImageView ivReportCateDetailDown;

  @NonNull
  public final ImageView ivReportCateDown;

  /**
   * Filled from the view with id iv_report_mapview_change.
   */
  @NonNull
  public final ImageView mapViewChangeIcon;

  /**
   * Filled from the view with id iv_report_mapview_self.
   */
  @NonNull
  public final ImageView mapViewSelfIcon;

  @NonNull
  public final ImageView ivReportPointPin;

  @NonNull
  public final ImageView ivReportPointSearch;

  /**
   * Filled from the TitleView with id llSearchBar.
   */
  @NonNull
  public final TitleView searchBar;

  /**
   * Holds a nested binding, not a view, built by ProgressAreaBinding.bind over the view with id
   * progressArea. The children of that included layout are reached through this binding.
   */
  @NonNull
  public final ProgressAreaBinding progressArea;

  @NonNull
  public final ScrollView svScroll;

  /**
   * Filled from the view with id tv_report_act; the next two fields come from tv_report_cate and
   * tv_report_cate_detail in the same way.
   */
  @NonNull
  public final NaviTextView reportActText;

  @NonNull
  public final NaviTextView reportCateText;

  @NonNull
  public final NaviTextView reportCateDetailText;

  @NonNull
  public final NaviTextView tvReportCateTitle;

  @NonNull
  public final NaviTextView tvReportCateTitleImportant;

  /**
   * Filled from tv_report_content_important; the next field comes from
   * tv_report_content_text_count.
   */
  @NonNull
  public final NaviTextView reportContentImportantText;

  @NonNull
  public final NaviTextView reportContentTextCountText;

  @NonNull
  public final NaviTextView tvReportDetailContentTitle;

  @NonNull
  public final NaviTextView tvReportPlaceImportant;

  @NonNull
  public final NaviTextView tvReportPlaceTitle;

  /**
   * Filled from the view with id tv_report_point.
   */
  @NonNull
  public final NaviTextView reportPointText;

  @NonNull
  public final NaviTextView tvReportPointImportant;

  @NonNull
  public final NaviTextView tvReportPointTitle;

  /**
   * Filled from the view with id tv_report_save_time.
   */
  @NonNull
  public final NaviTextView reportSaveTimeText;

  @NonNull
  public final View vDivideTop;

  /**
   * Assigns the arguments to fields purely by position. Fourteen parameters are ConstraintLayout
   * and fourteen are NaviTextView, so swapping two of the same type still compiles and silently
   * binds the wrong view. Keep the argument list in bind in step with this parameter order.
   */
  public ActySettingReportDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMapview, @NonNull ConstraintLayout clMapviewBg,
      @NonNull ConstraintLayout clReportAct, @NonNull ConstraintLayout clReportCate,
      @NonNull ConstraintLayout clReportCateDetail, @NonNull ConstraintLayout clReportCateTitle,
      @NonNull ConstraintLayout clReportDetailContent,
      @NonNull ConstraintLayout clReportDetailContentTitle,
      @NonNull ConstraintLayout clReportPlace, @NonNull ConstraintLayout clReportPlaceTitle,
      @NonNull ConstraintLayout clReportPoint, @NonNull ConstraintLayout clReportPointTitle,
      @NonNull NaviEditText etReportDetailContent, @NonNull NaviEditText etReportPlaceContent,
      @NonNull ConstraintLayout clRoot,
      @NonNull ImageView ivCenterPin, @NonNull ImageView ivReportCateDetailDown,
      @NonNull ImageView ivReportCateDown, @NonNull ImageView ivReportMapviewChange,
      @NonNull ImageView ivReportMapviewSelf, @NonNull ImageView ivReportPointPin,
      @NonNull ImageView ivReportPointSearch, @NonNull TitleView llSearchBar,
      @NonNull ProgressAreaBinding progressArea, @NonNull ScrollView svScroll,
      @NonNull NaviTextView tvReportAct, @NonNull NaviTextView tvReportCate,
      @NonNull NaviTextView tvReportCateDetail, @NonNull NaviTextView tvReportCateTitle,
      @NonNull NaviTextView tvReportCateTitleImportant,
      @NonNull NaviTextView tvReportContentImportant,
      @NonNull NaviTextView tvReportContentTextCount,
      @NonNull NaviTextView tvReportDetailContentTitle,
      @NonNull NaviTextView tvReportPlaceImportant, @NonNull NaviTextView tvReportPlaceTitle,
      @NonNull NaviTextView tvReportPoint, @NonNull NaviTextView tvReportPointImportant,
      @NonNull NaviTextView tvReportPointTitle, @NonNull NaviTextView tvReportSaveTime,
      @NonNull View vDivideTop) {
    this.rootView = rootView;
    this.clMapview = clMapview;
    this.clMapviewBg = clMapviewBg;
    this.clReportAct = clReportAct;
    this.clReportCate = clReportCate;
    this.clReportCateDetail = clReportCateDetail;
    this.clReportCateTitle = clReportCateTitle;
    this.clReportDetailContent = clReportDetailContent;
    this.clReportDetailContentTitle = clReportDetailContentTitle;
    this.reportPlaceLayout = clReportPlace;
    this.reportPlaceTitleLayout = clReportPlaceTitle;
    this.clReportPoint = clReportPoint;
    this.clReportPointTitle = clReportPointTitle;
    this.etReportDetailContent = etReportDetailContent;
    this.placeContentEditText = etReportPlaceContent;
    // Receives the same object as rootView, because bind passes clRoot in both places.
    this.clRoot = clRoot;
    this.centerPinIcon = ivCenterPin;
    this.ivReportCateDetailDown = ivReportCateDetailDown;
    this.ivReportCateDown = ivReportCateDown;
    this.mapViewChangeIcon = ivReportMapviewChange;
    this.mapViewSelfIcon = ivReportMapviewSelf;
    this.ivReportPointPin = ivReportPointPin;
    this.ivReportPointSearch = ivReportPointSearch;
    this.searchBar = llSearchBar;
    this.progressArea = progressArea;
    this.svScroll = svScroll;
    this.reportActText = tvReportAct;
    this.reportCateText = tvReportCate;
    this.reportCateDetailText = tvReportCateDetail;
    this.tvReportCateTitle = tvReportCateTitle;
    this.tvReportCateTitleImportant = tvReportCateTitleImportant;
    this.reportContentImportantText = tvReportContentImportant;
    this.reportContentTextCountText = tvReportContentTextCount;
    this.tvReportDetailContentTitle = tvReportDetailContentTitle;
    this.tvReportPlaceImportant = tvReportPlaceImportant;
    this.tvReportPlaceTitle = tvReportPlaceTitle;
    this.reportPointText = tvReportPoint;
    this.tvReportPointImportant = tvReportPointImportant;
    this.tvReportPointTitle = tvReportPointTitle;
    this.reportSaveTimeText = tvReportSaveTime;
    this.vDivideTop = vDivideTop;
  }

  /**
   * Returns the same object as getRoot, typed as ConstraintLayout so callers can use
   * ConstraintLayout methods without a cast.
   */
  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  /**
   * Required by ViewBinding; returns the same root as getRootLayout, typed as View.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so LayoutInflater cannot resolve the root's layout_ attributes against a
   * container, and nothing is attached.
   */
  @NonNull
  public static ActySettingReportDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActySettingReportDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so LayoutInflater returns the layout's own root;
    // with true it would return parent instead. A non-null parent still supplies the layout params
    // for that root, and attaching is done by hand just below.
    View root = inflater.inflate(R.layout.acty_air_setting_report_detail, parent, false);
    // When attachToParent is true, parent must be non-null; a null parent fails here with
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root is attached. If a required view is missing, the root has already
    // been added to parent by the time the exception is thrown.
    return bind(root);
  }

  /**
   * Lookups search the views beneath rootView in the fixed order below, and the first null ends
   * the search. So when several ids are absent, only the first one in this order is reported. For
   * example, if cl_report_act and tv_report_save_time are both missing, the break happens at
   * cl_report_act, and the message names that id.
   */
  @NonNull
  public static ActySettingReportDetailBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Labeled block: normal completion ends at the return at its bottom, and only a break reaches
    // the exception code after the block.
    missingId: {
      // Setting id before each findChildViewById call is what lets the error path name the right
      // view. A new lookup added without this assignment would report the id of the previous
      // lookup.
      id = R.id.cl_mapview;
      ConstraintLayout clMapview = ViewBindings.findChildViewById(rootView, id);
      if (clMapview == null) {
        break missingId;
      }

      id = R.id.cl_mapview_bg;
      ConstraintLayout clMapviewBg = ViewBindings.findChildViewById(rootView, id);
      if (clMapviewBg == null) {
        break missingId;
      }

      id = R.id.cl_report_act;
      ConstraintLayout clReportAct = ViewBindings.findChildViewById(rootView, id);
      if (clReportAct == null) {
        break missingId;
      }

      id = R.id.cl_report_cate;
      ConstraintLayout clReportCate = ViewBindings.findChildViewById(rootView, id);
      if (clReportCate == null) {
        break missingId;
      }

      id = R.id.cl_report_cate_detail;
      ConstraintLayout clReportCateDetail = ViewBindings.findChildViewById(rootView, id);
      if (clReportCateDetail == null) {
        break missingId;
      }

      id = R.id.cl_report_cate_title;
      ConstraintLayout clReportCateTitle = ViewBindings.findChildViewById(rootView, id);
      if (clReportCateTitle == null) {
        break missingId;
      }

      id = R.id.cl_report_detail_content;
      ConstraintLayout clReportDetailContent = ViewBindings.findChildViewById(rootView, id);
      if (clReportDetailContent == null) {
        break missingId;
      }

      id = R.id.cl_report_detail_content_title;
      ConstraintLayout clReportDetailContentTitle = ViewBindings.findChildViewById(rootView, id);
      if (clReportDetailContentTitle == null) {
        break missingId;
      }

      id = R.id.cl_report_place;
      ConstraintLayout clReportPlace = ViewBindings.findChildViewById(rootView, id);
      if (clReportPlace == null) {
        break missingId;
      }

      id = R.id.cl_report_place_title;
      ConstraintLayout clReportPlaceTitle = ViewBindings.findChildViewById(rootView, id);
      if (clReportPlaceTitle == null) {
        break missingId;
      }

      id = R.id.cl_report_point;
      ConstraintLayout clReportPoint = ViewBindings.findChildViewById(rootView, id);
      if (clReportPoint == null) {
        break missingId;
      }

      id = R.id.cl_report_point_title;
      ConstraintLayout clReportPointTitle = ViewBindings.findChildViewById(rootView, id);
      if (clReportPointTitle == null) {
        break missingId;
      }

      id = R.id.et_report_detail_content;
      NaviEditText etReportDetailContent = ViewBindings.findChildViewById(rootView, id);
      if (etReportDetailContent == null) {
        break missingId;
      }

      id = R.id.et_report_place_content;
      NaviEditText etReportPlaceContent = ViewBindings.findChildViewById(rootView, id);
      if (etReportPlaceContent == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so it can never trigger a break and leaves id
      // unchanged. A root of any other type throws ClassCastException here instead of the
      // missing-view exception.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.iv_center_pin;
      ImageView ivCenterPin = ViewBindings.findChildViewById(rootView, id);
      if (ivCenterPin == null) {
        break missingId;
      }

      id = R.id.iv_report_cate_detail_down;
      ImageView ivReportCateDetailDown = ViewBindings.findChildViewById(rootView, id);
      if (ivReportCateDetailDown == null) {
        break missingId;
      }

      id = R.id.iv_report_cate_down;
      ImageView ivReportCateDown = ViewBindings.findChildViewById(rootView, id);
      if (ivReportCateDown == null) {
        break missingId;
      }

      id = R.id.iv_report_mapview_change;
      ImageView ivReportMapviewChange = ViewBindings.findChildViewById(rootView, id);
      if (ivReportMapviewChange == null) {
        break missingId;
      }

      id = R.id.iv_report_mapview_self;
      ImageView ivReportMapviewSelf = ViewBindings.findChildViewById(rootView, id);
      if (ivReportMapviewSelf == null) {
        break missingId;
      }

      id = R.id.iv_report_point_pin;
      ImageView ivReportPointPin = ViewBindings.findChildViewById(rootView, id);
      if (ivReportPointPin == null) {
        break missingId;
      }

      id = R.id.iv_report_point_search;
      ImageView ivReportPointSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivReportPointSearch == null) {
        break missingId;
      }

      // The field searchBar receives this view.
      id = R.id.llSearchBar;
      TitleView llSearchBar = ViewBindings.findChildViewById(rootView, id);
      if (llSearchBar == null) {
        break missingId;
      }

      // This view is the root of an included layout; it gets the same null check as the others
      // before it is wrapped.
      id = R.id.progressArea;
      View progressAreaView = ViewBindings.findChildViewById(rootView, id);
      if (progressAreaView == null) {
        break missingId;
      }
      // This line is only reached after the null check, so ProgressAreaBinding.bind always
      // receives a non-null view. The nested binding is stored, not progressAreaView itself.
      ProgressAreaBinding progressArea = ProgressAreaBinding.bind(progressAreaView);

      id = R.id.sv_scroll;
      ScrollView svScroll = ViewBindings.findChildViewById(rootView, id);
      if (svScroll == null) {
        break missingId;
      }

      id = R.id.tv_report_act;
      NaviTextView tvReportAct = ViewBindings.findChildViewById(rootView, id);
      if (tvReportAct == null) {
        break missingId;
      }

      id = R.id.tv_report_cate;
      NaviTextView tvReportCate = ViewBindings.findChildViewById(rootView, id);
      if (tvReportCate == null) {
        break missingId;
      }

      id = R.id.tv_report_cate_detail;
      NaviTextView tvReportCateDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvReportCateDetail == null) {
        break missingId;
      }

      id = R.id.tv_report_cate_title;
      NaviTextView tvReportCateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvReportCateTitle == null) {
        break missingId;
      }

      id = R.id.tv_report_cate_title_important;
      NaviTextView tvReportCateTitleImportant = ViewBindings.findChildViewById(rootView, id);
      if (tvReportCateTitleImportant == null) {
        break missingId;
      }

      id = R.id.tv_report_content_important;
      NaviTextView tvReportContentImportant = ViewBindings.findChildViewById(rootView, id);
      if (tvReportContentImportant == null) {
        break missingId;
      }

      id = R.id.tv_report_content_text_count;
      NaviTextView tvReportContentTextCount = ViewBindings.findChildViewById(rootView, id);
      if (tvReportContentTextCount == null) {
        break missingId;
      }

      id = R.id.tv_report_detail_content_title;
      NaviTextView tvReportDetailContentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvReportDetailContentTitle == null) {
        break missingId;
      }

      id = R.id.tv_report_place_important;
      NaviTextView tvReportPlaceImportant = ViewBindings.findChildViewById(rootView, id);
      if (tvReportPlaceImportant == null) {
        break missingId;
      }

      id = R.id.tv_report_place_title;
      NaviTextView tvReportPlaceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvReportPlaceTitle == null) {
        break missingId;
      }

      id = R.id.tv_report_point;
      NaviTextView tvReportPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvReportPoint == null) {
        break missingId;
      }

      id = R.id.tv_report_point_important;
      NaviTextView tvReportPointImportant = ViewBindings.findChildViewById(rootView, id);
      if (tvReportPointImportant == null) {
        break missingId;
      }

      id = R.id.tv_report_point_title;
      NaviTextView tvReportPointTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvReportPointTitle == null) {
        break missingId;
      }

      id = R.id.tv_report_save_time;
      NaviTextView tvReportSaveTime = ViewBindings.findChildViewById(rootView, id);
      if (tvReportSaveTime == null) {
        break missingId;
      }

      id = R.id.vDivideTop;
      View vDivideTop = ViewBindings.findChildViewById(rootView, id);
      if (vDivideTop == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. clRoot is passed both as the first argument,
      // which becomes rootView, and again as the clRoot argument.
      return new ActySettingReportDetailBinding(clRoot, clMapview, clMapviewBg,
          clReportAct, clReportCate, clReportCateDetail, clReportCateTitle, clReportDetailContent,
          clReportDetailContentTitle, clReportPlace, clReportPlaceTitle, clReportPoint,
          clReportPointTitle, etReportDetailContent, etReportPlaceContent, clRoot, ivCenterPin,
          ivReportCateDetailDown, ivReportCateDown, ivReportMapviewChange, ivReportMapviewSelf,
          ivReportPointPin, ivReportPointSearch, llSearchBar, progressArea, svScroll, tvReportAct,
          tvReportCate, tvReportCateDetail, tvReportCateTitle, tvReportCateTitleImportant,
          tvReportContentImportant, tvReportContentTextCount, tvReportDetailContentTitle,
          tvReportPlaceImportant, tvReportPlaceTitle, tvReportPoint, tvReportPointImportant,
          tvReportPointTitle, tvReportSaveTime, vDivideTop);
    }
    // At this point id still holds the id of the failed lookup. getResourceName turns that number
    // into its package:type/entry form, so the message shows an entry such as id/cl_mapview
    // instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is reported as a NullPointerException, and nothing is returned on this
    // path.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
