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

public final class SettingCameraBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Twelve fields share this nested binding type, one for each included row. The views inside each
   * row are resolved by SettingMainRowItemBinding.bind, not by this class.
   */
  @NonNull
  public final SettingMainRowItemBinding accidentInfo;

  @NonNull
  public final SettingMainRowItemBinding boxOverspeedInfo;

  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final SettingMainRowItemBinding curveInfo;

  @NonNull
  public final View divideTop;

  /**
   * Unlike the item rows around it, greenAreaInfo is bound with ExtremeMapStyleItemBinding, so its
   * inner views follow that class rather than SettingMainRowItemBinding.
   */
  @NonNull
  public final ExtremeMapStyleItemBinding greenAreaInfo;

  @NonNull
  public final SettingMainRowItemBinding interruptInfo;

  @NonNull
  public final SettingMainRowItemBinding moveOverspeedInfo;

  @NonNull
  public final SettingMainRowItemBinding overloadInfo;

  @NonNull
  public final ProgressAreaBinding progressArea;

  @NonNull
  public final SettingMainRowItemBinding roadDropInfo;

  /**
   * All three section title rows share SettingMainRowTitleBinding: rowTitleOther,
   * rowTitleOverspeedInfo and rowTitleSafe.
   */
  @NonNull
  public final SettingMainRowTitleBinding rowTitleOther;

  @NonNull
  public final SettingMainRowTitleBinding rowTitleOverspeedInfo;

  @NonNull
  public final SettingMainRowTitleBinding rowTitleSafe;

  @NonNull
  public final SettingMainRowItemBinding schoolInfo;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TitleView searchBar;

  /**
   * settingInit is the row binding found under item_setting_init, while settingInitLayout is the
   * ConstraintLayout under cl_setting_init. They are different views despite the similar names.
   */
  @NonNull
  public final SettingMainRowNormalItemBinding settingInit;

  @NonNull
  public final ConstraintLayout settingInitLayout;

  @NonNull
  public final ConstraintLayout settingOtherInfoLayout;

  @NonNull
  public final ConstraintLayout settingOverspeedInfoLayout;

  @NonNull
  public final ConstraintLayout settingSafeInfoLayout;

  @NonNull
  public final SettingMainRowItemBinding speedbumpInfo;

  @NonNull
  public final SettingMainRowItemBinding trafficInfo;

  @NonNull
  public final SettingMainRowItemBinding trainTrackInfo;

  @NonNull
  public final SettingMainRowItemBinding wildAnimalInfo;

  /**
   * Parameter order differs from field order. There are twelve SettingMainRowItemBinding
   * parameters, five ConstraintLayout parameters and three SettingMainRowTitleBinding parameters,
   * so swapping two arguments in bind compiles and silently binds the wrong row. Keep the call in
   * bind matched to this list.
   */
  public SettingCameraBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ConstraintLayout settingInitLayout,
      @NonNull ConstraintLayout settingOtherInfoLayout,
      @NonNull ConstraintLayout settingOverspeedInfoLayout,
      @NonNull ConstraintLayout settingSafeInfoLayout,
      @NonNull ConstraintLayout containerLayout,
      @NonNull SettingMainRowItemBinding accidentInfo,
      @NonNull SettingMainRowItemBinding boxOverspeedInfo,
      @NonNull SettingMainRowItemBinding curveInfo,
      @NonNull ExtremeMapStyleItemBinding greenAreaInfo,
      @NonNull SettingMainRowItemBinding interruptInfo,
      @NonNull SettingMainRowItemBinding moveOverspeedInfo,
      @NonNull SettingMainRowItemBinding overloadInfo,
      @NonNull SettingMainRowItemBinding roadDropInfo, @NonNull SettingMainRowItemBinding schoolInfo,
      @NonNull SettingMainRowNormalItemBinding settingInit,
      @NonNull SettingMainRowItemBinding speedbumpInfo, @NonNull SettingMainRowItemBinding trafficInfo,
      @NonNull SettingMainRowItemBinding trainTrackInfo,
      @NonNull SettingMainRowItemBinding wildAnimalInfo, @NonNull TitleView searchBar,
      @NonNull ProgressAreaBinding progressArea, @NonNull SettingMainRowTitleBinding rowTitleOther,
      @NonNull SettingMainRowTitleBinding rowTitleOverspeedInfo, @NonNull SettingMainRowTitleBinding rowTitleSafe,
      @NonNull ScrollView scrollView, @NonNull View divideTop) {
    this.rootLayout = rootLayout;
    this.settingInitLayout = settingInitLayout;
    this.settingOtherInfoLayout = settingOtherInfoLayout;
    this.settingOverspeedInfoLayout = settingOverspeedInfoLayout;
    this.settingSafeInfoLayout = settingSafeInfoLayout;
    this.containerLayout = containerLayout;
    this.accidentInfo = accidentInfo;
    this.boxOverspeedInfo = boxOverspeedInfo;
    this.curveInfo = curveInfo;
    this.greenAreaInfo = greenAreaInfo;
    this.interruptInfo = interruptInfo;
    this.moveOverspeedInfo = moveOverspeedInfo;
    this.overloadInfo = overloadInfo;
    this.roadDropInfo = roadDropInfo;
    this.schoolInfo = schoolInfo;
    this.settingInit = settingInit;
    this.speedbumpInfo = speedbumpInfo;
    this.trafficInfo = trafficInfo;
    this.trainTrackInfo = trainTrackInfo;
    this.wildAnimalInfo = wildAnimalInfo;
    this.searchBar = searchBar;
    this.progressArea = progressArea;
    this.rowTitleOther = rowTitleOther;
    this.rowTitleOverspeedInfo = rowTitleOverspeedInfo;
    this.rowTitleSafe = rowTitleSafe;
    this.scrollView = scrollView;
    this.divideTop = divideTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static SettingCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false uses parent only for layout params. The view is
    // attached below only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.acty_air_setting_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingCameraBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before it searches, and every null result breaks out of this labeled
    // block to the throw below. Example: if item_overload_info is missing, the four section
    // lookups and the six item rows before it have passed, id equals R.id.item_overload_info, the
    // rest are skipped and the exception names that id.
    missingId: {
      id = R.id.cl_setting_init;
      View settingInitLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingInitLayout == null) {
        break missingId;
      }
      // This cast and the three section casts after it throw ClassCastException if the view under
      // the id is not a ConstraintLayout.
      ConstraintLayout binding_settingInitLayout = (ConstraintLayout) settingInitLayout;

      id = R.id.cl_setting_other_info;
      View settingOtherInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingOtherInfoLayout == null) {
        break missingId;
      }
      ConstraintLayout binding_settingOtherInfoLayout = (ConstraintLayout) settingOtherInfoLayout;

      id = R.id.cl_setting_overspeed_info;
      View settingOverspeedInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingOverspeedInfoLayout == null) {
        break missingId;
      }
      ConstraintLayout binding_settingOverspeedInfoLayout = (ConstraintLayout) settingOverspeedInfoLayout;

      id = R.id.cl_setting_safe_info;
      View settingSafeInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingSafeInfoLayout == null) {
        break missingId;
      }
      ConstraintLayout binding_settingSafeInfoLayout = (ConstraintLayout) settingSafeInfoLayout;

      // The root doubles as containerLayout. This cast runs after the four section lookups, so a
      // missing section is reported before a wrong root type is.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      id = R.id.item_accident_info;
      View accidentInfo = ViewBindings.findChildViewById(rootView, id);
      if (accidentInfo == null) {
        break missingId;
      }
      // The found row view is handed to SettingMainRowItemBinding.bind, and the same pattern
      // repeats for the other eleven rows of this type down to wild_animal.
      SettingMainRowItemBinding binding_accidentInfo = SettingMainRowItemBinding.bind(accidentInfo);

      id = R.id.item_box_overspeed_info;
      View boxOverspeedInfo = ViewBindings.findChildViewById(rootView, id);
      if (boxOverspeedInfo == null) {
        break missingId;
      }
      SettingMainRowItemBinding binding_boxOverspeedInfo = SettingMainRowItemBinding.bind(boxOverspeedInfo);

      id = R.id.item_curve_info;
      View curveInfo = ViewBindings.findChildViewById(rootView, id);
      if (curveInfo == null) {
        break missingId;
      }
      SettingMainRowItemBinding binding_curveInfo = SettingMainRowItemBinding.bind(curveInfo);

      id = R.id.item_green_area_info;
      View greenAreaInfo = ViewBindings.findChildViewById(rootView, id);
      if (greenAreaInfo == null) {
        break missingId;
      }
      // Changing this row to another binding class means changing the greenAreaInfo field and its
      // constructor parameter type as well as this call.
      ExtremeMapStyleItemBinding binding_greenAreaInfo = ExtremeMapStyleItemBinding.bind(greenAreaInfo);

      id = R.id.item_interrupt_info;
      View interruptInfo = ViewBindings.findChildViewById(rootView, id);
      if (interruptInfo == null) {
        break missingId;
      }
      SettingMainRowItemBinding binding_interruptInfo = SettingMainRowItemBinding.bind(interruptInfo);

      id = R.id.item_move_overspeed_info;
      View moveOverspeedInfo = ViewBindings.findChildViewById(rootView, id);
      if (moveOverspeedInfo == null) {
        break missingId;
      }
      SettingMainRowItemBinding binding_moveOverspeedInfo = SettingMainRowItemBinding.bind(moveOverspeedInfo);

      id = R.id.item_overload_info;
      View overloadInfo = ViewBindings.findChildViewById(rootView, id);
      if (overloadInfo == null) {
        break missingId;
      }
      SettingMainRowItemBinding binding_overloadInfo = SettingMainRowItemBinding.bind(overloadInfo);

      id = R.id.item_road_drop_info;
      View roadDropInfo = ViewBindings.findChildViewById(rootView, id);
      if (roadDropInfo == null) {
        break missingId;
      }
      SettingMainRowItemBinding binding_roadDropInfo = SettingMainRowItemBinding.bind(roadDropInfo);

      id = R.id.item_school_info;
      View schoolInfo = ViewBindings.findChildViewById(rootView, id);
      if (schoolInfo == null) {
        break missingId;
      }
      SettingMainRowItemBinding binding_schoolInfo = SettingMainRowItemBinding.bind(schoolInfo);

      id = R.id.item_setting_init;
      View settingInit = ViewBindings.findChildViewById(rootView, id);
      if (settingInit == null) {
        break missingId;
      }
      // This row alone uses SettingMainRowNormalItemBinding; it sits between the school and
      // speedbump rows in the lookup order.
      SettingMainRowNormalItemBinding binding_settingInit = SettingMainRowNormalItemBinding.bind(settingInit);

      id = R.id.item_speedbump_info;
      View speedbumpInfo = ViewBindings.findChildViewById(rootView, id);
      if (speedbumpInfo == null) {
        break missingId;
      }
      SettingMainRowItemBinding binding_speedbumpInfo = SettingMainRowItemBinding.bind(speedbumpInfo);

      id = R.id.item_traffic_info;
      View trafficInfo = ViewBindings.findChildViewById(rootView, id);
      if (trafficInfo == null) {
        break missingId;
      }
      SettingMainRowItemBinding binding_trafficInfo = SettingMainRowItemBinding.bind(trafficInfo);

      id = R.id.item_train_track_info;
      View trainTrackInfo = ViewBindings.findChildViewById(rootView, id);
      if (trainTrackInfo == null) {
        break missingId;
      }
      SettingMainRowItemBinding binding_trainTrackInfo = SettingMainRowItemBinding.bind(trainTrackInfo);

      id = R.id.item_wild_animal_info;
      View wildAnimalInfo = ViewBindings.findChildViewById(rootView, id);
      if (wildAnimalInfo == null) {
        break missingId;
      }
      SettingMainRowItemBinding binding_wildAnimalInfo = SettingMainRowItemBinding.bind(wildAnimalInfo);

      id = R.id.llSearchBar;
      View searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }
      TitleView binding_searchBar = (TitleView) searchBar;

      id = R.id.progressArea;
      View progressArea = ViewBindings.findChildViewById(rootView, id);
      if (progressArea == null) {
        break missingId;
      }
      ProgressAreaBinding binding_progressArea = ProgressAreaBinding.bind(progressArea);

      id = R.id.row_title_other;
      View rowTitleOther = ViewBindings.findChildViewById(rootView, id);
      if (rowTitleOther == null) {
        break missingId;
      }
      // The three title rows are resolved in the order other, overspeed, safe, and each is passed
      // to SettingMainRowTitleBinding.bind.
      SettingMainRowTitleBinding binding_rowTitleOther = SettingMainRowTitleBinding.bind(rowTitleOther);

      id = R.id.row_title_overspeed_info;
      View rowTitleOverspeedInfo = ViewBindings.findChildViewById(rootView, id);
      if (rowTitleOverspeedInfo == null) {
        break missingId;
      }
      SettingMainRowTitleBinding binding_rowTitleOverspeedInfo = SettingMainRowTitleBinding.bind(rowTitleOverspeedInfo);

      id = R.id.row_title_safe;
      View rowTitleSafe = ViewBindings.findChildViewById(rootView, id);
      if (rowTitleSafe == null) {
        break missingId;
      }
      SettingMainRowTitleBinding binding_rowTitleSafe = SettingMainRowTitleBinding.bind(rowTitleSafe);

      id = R.id.sv_scroll;
      View scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }
      // The ScrollView cast throws ClassCastException if sv_scroll is declared on another view
      // class.
      ScrollView binding_scrollView = (ScrollView) scrollView;

      id = R.id.vDivideTop;
      // divideTop stays a plain View with no cast, so any view class under vDivideTop is accepted.
      View divideTop = ViewBindings.findChildViewById(rootView, id);
      if (divideTop == null) {
        break missingId;
      }

      // containerLayout is passed twice and fills both the rootLayout and containerLayout
      // parameters. The remaining arguments must follow the constructor order exactly, because
      // many of them share a type.
      return new SettingCameraBinding(containerLayout, binding_settingInitLayout,
          binding_settingOtherInfoLayout, binding_settingOverspeedInfoLayout,
          binding_settingSafeInfoLayout, containerLayout, binding_accidentInfo,
          binding_boxOverspeedInfo, binding_curveInfo, binding_greenAreaInfo,
          binding_interruptInfo, binding_moveOverspeedInfo, binding_overloadInfo,
          binding_roadDropInfo, binding_schoolInfo, binding_settingInit, binding_speedbumpInfo,
          binding_trafficInfo, binding_trainTrackInfo, binding_wildAnimalInfo, binding_searchBar,
          binding_progressArea, binding_rowTitleOther, binding_rowTitleOverspeedInfo,
          binding_rowTitleSafe, binding_scrollView, divideTop);
    }
    // Reached only by break. getResourceName turns id into a name of the form package:id/entry,
    // which is appended to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
