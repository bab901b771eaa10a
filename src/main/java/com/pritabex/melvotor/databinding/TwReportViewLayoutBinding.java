/*
 * Collects the thirteen views of the tw_report_view_layout layout, whose root is a TWReportView,
 * so code can use them as typed fields. inflate creates the tree and passes it to bind. bind
 * checks twelve children by id in field order, then casts the root and builds the binding. The
 * first missing child stops the checks and produces a NullPointerException carrying that child's
 * resource name.
 */
package com.pritabex.melvotor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvotor.activities.map.adapter.views.TWReportView;
import com.pritabex.melvotor.R;

import air.component.NaviTextView;

public final class TwReportViewLayoutBinding implements ViewBinding {
  /**
   * Typed as TWReportView, so getRoot hands callers that class with no cast.
   */
  @NonNull
  public final TWReportView rootView;

  @NonNull
  public final ConstraintLayout clMainCate;

  @NonNull
  public final ConstraintLayout clMainTop;

  @NonNull
  public final ConstraintLayout clSaveText;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivReportBtnCamera;

  @NonNull
  public final ImageView ivReportBtnEtc;

  @NonNull
  public final ImageView ivReportBtnLocation;

  @NonNull
  public final ImageView ivReportBtnRoad;

  @NonNull
  public final ImageView ivReportSave;

  @NonNull
  public final NaviTextView tvReportTitle;

  @NonNull
  public final NaviTextView tvSaveCompleted;

  @NonNull
  public final NaviTextView tvSaveDescription;

  /**
   * Parameter order matches both the field order and the lookup order in bind, so a view added to
   * the layout has to be added in all three places.
   */
  public TwReportViewLayoutBinding(@NonNull TWReportView rootView,
      @NonNull ConstraintLayout clMainCate, @NonNull ConstraintLayout clMainTop,
      @NonNull ConstraintLayout clSaveText,
      @NonNull ImageView ivClose, @NonNull ImageView ivReportBtnCamera,
      @NonNull ImageView ivReportBtnEtc, @NonNull ImageView ivReportBtnLocation,
      @NonNull ImageView ivReportBtnRoad, @NonNull ImageView ivReportSave,
      @NonNull NaviTextView tvReportTitle, @NonNull NaviTextView tvSaveCompleted,
      @NonNull NaviTextView tvSaveDescription) {
    this.rootView = rootView;
    this.clMainCate = clMainCate;
    this.clMainTop = clMainTop;
    this.clSaveText = clSaveText;
    this.ivClose = ivClose;
    this.ivReportBtnCamera = ivReportBtnCamera;
    this.ivReportBtnEtc = ivReportBtnEtc;
    this.ivReportBtnLocation = ivReportBtnLocation;
    this.ivReportBtnRoad = ivReportBtnRoad;
    this.ivReportSave = ivReportSave;
    this.tvReportTitle = tvReportTitle;
    this.tvSaveCompleted = tvSaveCompleted;
    this.tvSaveDescription = tvSaveDescription;
  }

  @Override
  @NonNull
  public TWReportView getRoot() {
    return rootView;
  }

  @NonNull
  public static TwReportViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is neither attached nor given LayoutParams by a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TwReportViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the TWReportView rather than parent.
    View root = inflater.inflate(R.layout.tw_report_view_layout, parent, false);
    // Only reached with attachToParent true; parent must then be non-null. addView with no index
    // places the root after parent's existing children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TwReportViewLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Containers are checked first, then the image views, then the texts. With several ids
      // absent, only the earliest in this sequence is reported.
      id = R.id.cl_main_cate;
      ConstraintLayout clMainCate = ViewBindings.findChildViewById(rootView, id);
      if (clMainCate == null) {
        break missingId;
      }

      id = R.id.cl_main_top;
      ConstraintLayout clMainTop = ViewBindings.findChildViewById(rootView, id);
      if (clMainTop == null) {
        break missingId;
      }

      id = R.id.cl_save_text;
      ConstraintLayout clSaveText = ViewBindings.findChildViewById(rootView, id);
      if (clSaveText == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_report_btn_camera;
      ImageView ivReportBtnCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivReportBtnCamera == null) {
        break missingId;
      }

      id = R.id.iv_report_btn_etc;
      ImageView ivReportBtnEtc = ViewBindings.findChildViewById(rootView, id);
      if (ivReportBtnEtc == null) {
        break missingId;
      }

      id = R.id.iv_report_btn_location;
      ImageView ivReportBtnLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivReportBtnLocation == null) {
        break missingId;
      }

      id = R.id.iv_report_btn_road;
      ImageView ivReportBtnRoad = ViewBindings.findChildViewById(rootView, id);
      if (ivReportBtnRoad == null) {
        break missingId;
      }

      id = R.id.iv_report_save;
      ImageView ivReportSave = ViewBindings.findChildViewById(rootView, id);
      if (ivReportSave == null) {
        break missingId;
      }

      id = R.id.tv_report_title;
      NaviTextView tvReportTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvReportTitle == null) {
        break missingId;
      }

      id = R.id.tv_save_completed;
      NaviTextView tvSaveCompleted = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveCompleted == null) {
        break missingId;
      }

      // This is the last lookup. When only tv_save_description is missing, eleven checks pass
      // first and id still holds R.id.tv_save_description when the block exits.
      id = R.id.tv_save_description;
      NaviTextView tvSaveDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveDescription == null) {
        break missingId;
      }

      // The root cast runs only after every child lookup succeeded, so a missing child is reported
      // before a wrong root type could be.
      return new TwReportViewLayoutBinding((TWReportView) rootView, clMainCate, clMainTop,
          clSaveText, ivClose, ivReportBtnCamera, ivReportBtnEtc, ivReportBtnLocation,
          ivReportBtnRoad, ivReportSave, tvReportTitle, tvSaveCompleted, tvSaveDescription);
    }
    // Converts id to its full resource name. For example, a missing iv_close gives "Missing
    // required view with ID: com.pritabex.melvotor:id/iv_close".
    String missingId = rootView.getResources().getResourceName(id);
    // Callers that want to handle a layout mismatch must catch NullPointerException, since that is
    // what bind throws for a missing child.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
