/*
 * Binds search_w3w_result_layout, whose ConstraintLayout root contains ConstraintLayouts,
 * NaviEditTexts, ImageViews, NaviTextViews, a Guideline, a plain View, a TWMapPaddingView, a
 * MapView and an included progress area. bind looks up twenty-four descendants by ID one after
 * another. It stops at the first absent one and throws with its resource name; otherwise it builds
 * a binding holding every reference. The progress area is stored as its own ProgressAreaBinding
 * rather than as a raw view, and the root is stored twice, as rootView and as main.
 */
package com.pritabex.melvotor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvotor.activities.route.TWMapPaddingView;
import com.pritabex.melvotor.R;
import com.pritabex.melvotor.map.MapView;

import air.component.NaviEditText;
import air.component.NaviTextView;

/**
 * Holds twenty-six references: the root, twenty-four looked-up views, and the root again as main.
 */
public final class SearchW3wResultLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clW3wBottomButton;

  @NonNull
  public final ConstraintLayout clW3wBottomRouteStart;

  @NonNull
  public final ConstraintLayout clW3wBottomShare;

  @NonNull
  public final ConstraintLayout clW3wDetailInfo;

  @NonNull
  public final ConstraintLayout clW3wLandBack;

  @NonNull
  public final ConstraintLayout clW3wLandSearchBar;

  @NonNull
  public final ConstraintLayout clW3wSearchBar;

  @NonNull
  public final ConstraintLayout clW3wSearchEdit;

  @NonNull
  public final NaviEditText etLandSearchText;

  @NonNull
  public final NaviEditText etSearchText;

  @NonNull
  public final Guideline glW3wLandConnect;

  /**
   * The same object as rootView; bind takes it from the root itself, so it has no lookup that can
   * fail.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivExit;

  @NonNull
  public final ImageView ivLandExit;

  @NonNull
  public final ImageView ivRouteSearch;

  @NonNull
  public final ImageView ivShare;

  /**
   * A nested binding, not a View: bind builds it with ProgressAreaBinding.bind from the view found
   * under the ID progressArea.
   */
  @NonNull
  public final ProgressAreaBinding progressArea;

  @NonNull
  public final NaviTextView tvInfoAddress;

  @NonNull
  public final NaviTextView tvInfoDist;

  @NonNull
  public final NaviTextView tvInfoTitle;

  @NonNull
  public final NaviTextView tvRouteSearch;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View vDividerDetailBottom;

  @NonNull
  public final TWMapPaddingView viewW3wDpRect;

  /**
   * Typed as this package's MapView, the type the lookup result is cast to on assignment.
   */
  @NonNull
  public final MapView viewW3wMapview;

  /**
   * Takes main separately from rootView, although bind passes the same root for both.
   */
  public SearchW3wResultLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clW3wBottomButton,
      @NonNull ConstraintLayout clW3wBottomRouteStart,
      @NonNull ConstraintLayout clW3wBottomShare, @NonNull ConstraintLayout clW3wDetailInfo,
      @NonNull ConstraintLayout clW3wLandBack, @NonNull ConstraintLayout clW3wLandSearchBar,
      @NonNull ConstraintLayout clW3wSearchBar, @NonNull ConstraintLayout clW3wSearchEdit,
      @NonNull NaviEditText etLandSearchText, @NonNull NaviEditText etSearchText,
      @NonNull Guideline glW3wLandConnect, @NonNull ConstraintLayout main, @NonNull ImageView ivBack,
      @NonNull ImageView ivExit, @NonNull ImageView ivLandExit,
      @NonNull ImageView ivRouteSearch, @NonNull ImageView ivShare,
      @NonNull ProgressAreaBinding progressArea, @NonNull NaviTextView tvInfoAddress,
      @NonNull NaviTextView tvInfoDist, @NonNull NaviTextView tvInfoTitle,
      @NonNull NaviTextView tvRouteSearch, @NonNull View vDividerDetailBottom,
      @NonNull TWMapPaddingView viewW3wDpRect, @NonNull MapView viewW3wMapview) {
    this.rootView = rootView;
    this.clW3wBottomButton = clW3wBottomButton;
    this.clW3wBottomRouteStart = clW3wBottomRouteStart;
    this.clW3wBottomShare = clW3wBottomShare;
    this.clW3wDetailInfo = clW3wDetailInfo;
    this.clW3wLandBack = clW3wLandBack;
    this.clW3wLandSearchBar = clW3wLandSearchBar;
    this.clW3wSearchBar = clW3wSearchBar;
    this.clW3wSearchEdit = clW3wSearchEdit;
    this.etLandSearchText = etLandSearchText;
    this.etSearchText = etSearchText;
    this.glW3wLandConnect = glW3wLandConnect;
    this.main = main;
    this.ivBack = ivBack;
    this.ivExit = ivExit;
    this.ivLandExit = ivLandExit;
    this.ivRouteSearch = ivRouteSearch;
    this.ivShare = ivShare;
    this.progressArea = progressArea;
    this.tvInfoAddress = tvInfoAddress;
    this.tvInfoDist = tvInfoDist;
    this.tvInfoTitle = tvInfoTitle;
    this.tvRouteSearch = tvRouteSearch;
    this.vDividerDetailBottom = vDividerDetailBottom;
    this.viewW3wDpRect = viewW3wDpRect;
    this.viewW3wMapview = viewW3wMapview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchW3wResultLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchW3wResultLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root, while parent, if given,
    // still supplies its LayoutParams.
    View root = inflater.inflate(R.layout.search_w3w_result_layout, parent, false);
    // Needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout. It is cast twice: once for main partway through, and once
   * in the return.
   */
  @NonNull
  public static SearchW3wResultLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // A break from this labelled block skips the constructor and goes straight to the error path,
    // with id naming the absent view.
    missingId: {
      // Lookups search below rootView in this fixed order, so when several views are absent, the
      // first one here is the one reported.
      id = R.id.cl_w3w_bottom_button;
      // The generic lookup result is cast to the declared type on assignment. A view with the
      // right ID but another class throws ClassCastException instead of taking the break.
      ConstraintLayout clW3wBottomButton = ViewBindings.findChildViewById(rootView, id);
      if (clW3wBottomButton == null) {
        break missingId;
      }

      id = R.id.cl_w3w_bottom_route_start;
      ConstraintLayout clW3wBottomRouteStart = ViewBindings.findChildViewById(rootView, id);
      if (clW3wBottomRouteStart == null) {
        break missingId;
      }

      id = R.id.cl_w3w_bottom_share;
      ConstraintLayout clW3wBottomShare = ViewBindings.findChildViewById(rootView, id);
      if (clW3wBottomShare == null) {
        break missingId;
      }

      id = R.id.cl_w3w_detail_info;
      ConstraintLayout clW3wDetailInfo = ViewBindings.findChildViewById(rootView, id);
      if (clW3wDetailInfo == null) {
        break missingId;
      }

      id = R.id.cl_w3w_land_back;
      ConstraintLayout clW3wLandBack = ViewBindings.findChildViewById(rootView, id);
      if (clW3wLandBack == null) {
        break missingId;
      }

      id = R.id.cl_w3w_land_search_bar;
      ConstraintLayout clW3wLandSearchBar = ViewBindings.findChildViewById(rootView, id);
      if (clW3wLandSearchBar == null) {
        break missingId;
      }

      id = R.id.cl_w3w_search_bar;
      ConstraintLayout clW3wSearchBar = ViewBindings.findChildViewById(rootView, id);
      if (clW3wSearchBar == null) {
        break missingId;
      }

      id = R.id.cl_w3w_search_edit;
      ConstraintLayout clW3wSearchEdit = ViewBindings.findChildViewById(rootView, id);
      if (clW3wSearchEdit == null) {
        break missingId;
      }

      id = R.id.et_land_search_text;
      NaviEditText etLandSearchText = ViewBindings.findChildViewById(rootView, id);
      if (etLandSearchText == null) {
        break missingId;
      }

      id = R.id.et_search_text;
      NaviEditText etSearchText = ViewBindings.findChildViewById(rootView, id);
      if (etSearchText == null) {
        break missingId;
      }

      id = R.id.gl_w3w_land_connect;
      Guideline glW3wLandConnect = ViewBindings.findChildViewById(rootView, id);
      if (glW3wLandConnect == null) {
        break missingId;
      }

      // No lookup here: the root itself is cast, so a root of another class throws
      // ClassCastException before any of the lookups below run, and id is left unchanged.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_exit;
      ImageView ivExit = ViewBindings.findChildViewById(rootView, id);
      if (ivExit == null) {
        break missingId;
      }

      id = R.id.iv_land_exit;
      ImageView ivLandExit = ViewBindings.findChildViewById(rootView, id);
      if (ivLandExit == null) {
        break missingId;
      }

      id = R.id.iv_route_search;
      ImageView ivRouteSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivRouteSearch == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      // Fetched as a plain View because the field it feeds is the nested binding built on the next
      // line.
      id = R.id.progressArea;
      View progressArea = ViewBindings.findChildViewById(rootView, id);
      if (progressArea == null) {
        break missingId;
      }
      // ProgressAreaBinding.bind works only on this subtree; if it throws, the exception leaves
      // this method directly and not through the message below.
      ProgressAreaBinding binding_progressArea = ProgressAreaBinding.bind(progressArea);

      id = R.id.tv_info_address;
      NaviTextView tvInfoAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoAddress == null) {
        break missingId;
      }

      id = R.id.tv_info_dist;
      NaviTextView tvInfoDist = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoDist == null) {
        break missingId;
      }

      id = R.id.tv_info_title;
      NaviTextView tvInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoTitle == null) {
        break missingId;
      }

      id = R.id.tv_route_search;
      NaviTextView tvRouteSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvRouteSearch == null) {
        break missingId;
      }

      id = R.id.v_divider_detail_bottom;
      View vDividerDetailBottom = ViewBindings.findChildViewById(rootView, id);
      if (vDividerDetailBottom == null) {
        break missingId;
      }

      id = R.id.view_w3w_dp_rect;
      TWMapPaddingView viewW3wDpRect = ViewBindings.findChildViewById(rootView, id);
      if (viewW3wDpRect == null) {
        break missingId;
      }

      id = R.id.view_w3w_mapview;
      MapView viewW3wMapview = ViewBindings.findChildViewById(rootView, id);
      if (viewW3wMapview == null) {
        break missingId;
      }

      // Reached only after all twenty-four lookups succeed. The root appears twice in the
      // arguments: cast for rootView and again as main.
      return new SearchW3wResultLayoutBinding((ConstraintLayout) rootView, clW3wBottomButton,
          clW3wBottomRouteStart, clW3wBottomShare, clW3wDetailInfo, clW3wLandBack,
          clW3wLandSearchBar, clW3wSearchBar, clW3wSearchEdit, etLandSearchText, etSearchText,
          glW3wLandConnect, main, ivBack, ivExit, ivLandExit, ivRouteSearch, ivShare,
          binding_progressArea, tvInfoAddress, tvInfoDist, tvInfoTitle, tvRouteSearch,
          vDividerDetailBottom, viewW3wDpRect, viewW3wMapview);
    }
    // id holds the failed lookup's ID, giving a name such as
    // com.pritabex.melvotor:id/view_w3w_mapview if the MapView was absent.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception carries that name, so the failing layout entry can be found without decoding
    // the numeric ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
