/*
 * Gives typed access to the named child views of the tutorial_depth_myinfo layout, so callers do
 * not repeat id lookups. Control runs from either inflate overload through bind, which looks up
 * each required child by id and then hands them all to the constructor. If any lookup comes back
 * empty, bind throws instead of returning a half-filled binding. The resulting object holds only
 * final view references, set once at construction and shared with whoever inflated the layout. The
 * root view must be a ConstraintLayout, because bind casts it to one.
 */
package com.pritabex.melvotor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritabex.melvotor.R;

import air.component.NaviEditText;
import air.component.NaviTextView;

/**
 * Immutable holder whose public fields are grouped by view type rather than by where they sit in
 * the layout, and whose field names often differ from the XML ids they come from.
 */
public final class TutorialDepthMyinfoBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to ConstraintLayout. getRoot and getRootLayout both return this
   * same object.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final Space bottomSpaceAge;

  @NonNull
  public final Space bottomSpaceGender;

  @NonNull
  public final Space centerAgreeSpace;

  /**
   * Filled from R.id.clAgreeInfo, so searching the layout XML for the field name will not find it.
   */
  @NonNull
  public final ConstraintLayout agreeInfoLayout;

  @NonNull
  public final ConstraintLayout contentsMyMainLayout;

  @NonNull
  public final ConstraintLayout inputAreaLayout;

  @NonNull
  public final ConstraintLayout mainLine1AgeLayout;

  @NonNull
  public final ConstraintLayout mainLine1Age1Layout;

  @NonNull
  public final ConstraintLayout mainLine1Age2Layout;

  @NonNull
  public final ConstraintLayout mainLine1Age3Layout;

  @NonNull
  public final ConstraintLayout mainLine1GenderLayout;

  @NonNull
  public final ConstraintLayout mainLine1GenderDummyLayout;

  @NonNull
  public final ConstraintLayout mainLine1GenderFemaleLayout;

  @NonNull
  public final ConstraintLayout mainLine1GenderMaleLayout;

  @NonNull
  public final ConstraintLayout mainLine2AgeLayout;

  @NonNull
  public final ConstraintLayout mainLine2Age4Layout;

  @NonNull
  public final ConstraintLayout mainLine2Age5Layout;

  @NonNull
  public final ConstraintLayout mainLine2Age6Layout;

  @NonNull
  public final ConstraintLayout myAgeLayout;

  @NonNull
  public final ConstraintLayout myCarNumberLayout;

  @NonNull
  public final ConstraintLayout myGenderLayout;

  /**
   * Filled from R.id.editCarNumber, and typed as the NaviEditText component rather than a platform
   * EditText.
   */
  @NonNull
  public final NaviEditText carNumberInput;

  @NonNull
  public final ImageView agreeCheckboxImage;

  @NonNull
  public final ImageView deleteImage;

  /**
   * Filled from R.id.iv_line2_age_20_down. Unlike line2Age4 to line2Age6, it has no matching Text
   * or Layout field.
   */
  @NonNull
  public final ImageView line2Age20DownImage;

  @NonNull
  public final ImageView line2Age4Image;

  @NonNull
  public final ImageView line2Age5Image;

  @NonNull
  public final ImageView line2Age6Image;

  @NonNull
  public final ImageView line2Age60UpImage;

  @NonNull
  public final Space midSpaceAge;

  @NonNull
  public final Space midSpaceGender;

  @NonNull
  public final Space midSpaceMy;

  /**
   * Filled from R.id.my_bottomSpaceMy, whose name does not follow the field name's pattern.
   */
  @NonNull
  public final Space myBottomSpace;

  @NonNull
  public final Space myDummySpace;

  @NonNull
  public final Space myTopSpace;

  @NonNull
  public final Space topSpaceAge;

  @NonNull
  public final NaviTextView agreeInfoText;

  @NonNull
  public final NaviTextView carNumberText;

  @NonNull
  public final NaviTextView line2Age4Text;

  @NonNull
  public final NaviTextView line2Age5Text;

  @NonNull
  public final NaviTextView line2Age6Text;

  @NonNull
  public final NaviTextView mainLine1Age1Text;

  @NonNull
  public final NaviTextView mainLine1Age2Text;

  @NonNull
  public final NaviTextView mainLine1Age3Text;

  @NonNull
  public final NaviTextView mainLine1GenderDummyText;

  @NonNull
  public final NaviTextView mainLine1GenderFemaleText;

  @NonNull
  public final NaviTextView mainLine1GenderMaleText;

  @NonNull
  public final NaviTextView myAgeText;

  @NonNull
  public final NaviTextView myGenderText;

  /**
   * Filled from R.id.view_main_line1_age1. All six mainLine1*Image fields come from view_-prefixed
   * ids, yet are bound as ImageView.
   */
  @NonNull
  public final ImageView mainLine1Age1Image;

  @NonNull
  public final ImageView mainLine1Age2Image;

  @NonNull
  public final ImageView mainLine1Age3Image;

  @NonNull
  public final ImageView mainLine1GenderDummyImage;

  @NonNull
  public final ImageView mainLine1GenderFemaleImage;

  @NonNull
  public final ImageView mainLine1GenderMaleImage;

  /**
   * Arguments are positional and many share a type, so the order here must match the call in bind
   * exactly. Swapping two ConstraintLayout or Space arguments still compiles, but silently binds
   * the wrong views. No null checks run here; non-null values are guaranteed only when the caller
   * is bind.
   */
  public TutorialDepthMyinfoBinding(@NonNull ConstraintLayout rootLayout, @NonNull Space bottomSpaceAge,
      @NonNull Space bottomSpaceGender, @NonNull Space centerAgreeSpace,
      @NonNull ConstraintLayout agreeInfoLayout, @NonNull ConstraintLayout contentsMyMainLayout,
      @NonNull ConstraintLayout inputAreaLayout, @NonNull ConstraintLayout mainLine1AgeLayout,
      @NonNull ConstraintLayout mainLine1Age1Layout, @NonNull ConstraintLayout mainLine1Age2Layout,
      @NonNull ConstraintLayout mainLine1Age3Layout, @NonNull ConstraintLayout mainLine1GenderLayout,
      @NonNull ConstraintLayout mainLine1GenderDummyLayout,
      @NonNull ConstraintLayout mainLine1GenderFemaleLayout,
      @NonNull ConstraintLayout mainLine1GenderMaleLayout,
      @NonNull ConstraintLayout mainLine2AgeLayout, @NonNull ConstraintLayout mainLine2Age4Layout,
      @NonNull ConstraintLayout mainLine2Age5Layout, @NonNull ConstraintLayout mainLine2Age6Layout,
      @NonNull ConstraintLayout myAgeLayout, @NonNull ConstraintLayout myCarNumberLayout,
      @NonNull ConstraintLayout myGenderLayout, @NonNull NaviEditText carNumberInput,
      @NonNull ImageView agreeCheckboxImage, @NonNull ImageView deleteImage,
      @NonNull ImageView line2Age20DownImage, @NonNull ImageView line2Age4Image,
      @NonNull ImageView line2Age5Image, @NonNull ImageView line2Age6Image,
      @NonNull ImageView line2Age60UpImage, @NonNull Space midSpaceAge,
      @NonNull Space midSpaceGender, @NonNull Space midSpaceMy, @NonNull Space myBottomSpace,
      @NonNull Space myDummySpace, @NonNull Space myTopSpace, @NonNull Space topSpaceAge,
      @NonNull NaviTextView agreeInfoText, @NonNull NaviTextView carNumberText,
      @NonNull NaviTextView line2Age4Text, @NonNull NaviTextView line2Age5Text,
      @NonNull NaviTextView line2Age6Text, @NonNull NaviTextView mainLine1Age1Text,
      @NonNull NaviTextView mainLine1Age2Text, @NonNull NaviTextView mainLine1Age3Text,
      @NonNull NaviTextView mainLine1GenderDummyText,
      @NonNull NaviTextView mainLine1GenderFemaleText,
      @NonNull NaviTextView mainLine1GenderMaleText, @NonNull NaviTextView myAgeText,
      @NonNull NaviTextView myGenderText, @NonNull ImageView mainLine1Age1Image,
      @NonNull ImageView mainLine1Age2Image, @NonNull ImageView mainLine1Age3Image,
      @NonNull ImageView mainLine1GenderDummyImage,
      @NonNull ImageView mainLine1GenderFemaleImage,
      @NonNull ImageView mainLine1GenderMaleImage) {
    // Each assignment just stores a reference; no view is read or changed during construction.
    this.rootLayout = rootLayout;
    this.bottomSpaceAge = bottomSpaceAge;
    this.bottomSpaceGender = bottomSpaceGender;
    this.centerAgreeSpace = centerAgreeSpace;
    this.agreeInfoLayout = agreeInfoLayout;
    this.contentsMyMainLayout = contentsMyMainLayout;
    this.inputAreaLayout = inputAreaLayout;
    this.mainLine1AgeLayout = mainLine1AgeLayout;
    this.mainLine1Age1Layout = mainLine1Age1Layout;
    this.mainLine1Age2Layout = mainLine1Age2Layout;
    this.mainLine1Age3Layout = mainLine1Age3Layout;
    this.mainLine1GenderLayout = mainLine1GenderLayout;
    this.mainLine1GenderDummyLayout = mainLine1GenderDummyLayout;
    this.mainLine1GenderFemaleLayout = mainLine1GenderFemaleLayout;
    this.mainLine1GenderMaleLayout = mainLine1GenderMaleLayout;
    this.mainLine2AgeLayout = mainLine2AgeLayout;
    this.mainLine2Age4Layout = mainLine2Age4Layout;
    this.mainLine2Age5Layout = mainLine2Age5Layout;
    this.mainLine2Age6Layout = mainLine2Age6Layout;
    this.myAgeLayout = myAgeLayout;
    this.myCarNumberLayout = myCarNumberLayout;
    this.myGenderLayout = myGenderLayout;
    this.carNumberInput = carNumberInput;
    this.agreeCheckboxImage = agreeCheckboxImage;
    this.deleteImage = deleteImage;
    this.line2Age20DownImage = line2Age20DownImage;
    this.line2Age4Image = line2Age4Image;
    this.line2Age5Image = line2Age5Image;
    this.line2Age6Image = line2Age6Image;
    this.line2Age60UpImage = line2Age60UpImage;
    this.midSpaceAge = midSpaceAge;
    this.midSpaceGender = midSpaceGender;
    this.midSpaceMy = midSpaceMy;
    this.myBottomSpace = myBottomSpace;
    this.myDummySpace = myDummySpace;
    this.myTopSpace = myTopSpace;
    this.topSpaceAge = topSpaceAge;
    this.agreeInfoText = agreeInfoText;
    this.carNumberText = carNumberText;
    this.line2Age4Text = line2Age4Text;
    this.line2Age5Text = line2Age5Text;
    this.line2Age6Text = line2Age6Text;
    this.mainLine1Age1Text = mainLine1Age1Text;
    this.mainLine1Age2Text = mainLine1Age2Text;
    this.mainLine1Age3Text = mainLine1Age3Text;
    this.mainLine1GenderDummyText = mainLine1GenderDummyText;
    this.mainLine1GenderFemaleText = mainLine1GenderFemaleText;
    this.mainLine1GenderMaleText = mainLine1GenderMaleText;
    this.myAgeText = myAgeText;
    this.myGenderText = myGenderText;
    this.mainLine1Age1Image = mainLine1Age1Image;
    this.mainLine1Age2Image = mainLine1Age2Image;
    this.mainLine1Age3Image = mainLine1Age3Image;
    this.mainLine1GenderDummyImage = mainLine1GenderDummyImage;
    this.mainLine1GenderFemaleImage = mainLine1GenderFemaleImage;
    this.mainLine1GenderMaleImage = mainLine1GenderMaleImage;
  }

  /**
   * Returns the same object as getRoot but typed as ConstraintLayout, so callers that need
   * constraint-specific methods can skip a cast.
   */
  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  /**
   * Implements the ViewBinding contract, which exposes the root only as a plain View.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  /**
   * Delegates with a null parent and attachToParent false. The root is inflated without a parent
   * to supply layout params and is left unattached for the caller to place.
   */
  @NonNull
  public static TutorialDepthMyinfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TutorialDepthMyinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attachToRoot, even when attaching is wanted. LayoutInflater would
    // otherwise return the parent instead of the inflated root, and bind needs the root.
    View root = inflater.inflate(R.layout.tutorial_depth_myinfo, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly with no check.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after the optional attach. A missing child therefore throws only once the
    // root has already been added to parent.
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout holding every id below. The cast to ConstraintLayout
   * happens only after all lookups succeed, so a wrong root type fails after the searches, not
   * before them.
   */
  @NonNull
  public static TutorialDepthMyinfoBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // Each break leaves this labeled block and skips the return, falling through to the error path
    // with id still set to the lookup that failed. For example, if clMyAge is absent, id equals
    // R.id.clMyAge at the break and the message names that id.
    missingId: {
      // The order of these lookups decides which id is reported when several are absent. If both
      // bottomSpaceAge and tvMyAge were missing, only bottomSpaceAge would appear in the
      // exception.
      id = R.id.bottomSpaceAge;
      // The generic result is cast to the declared type on assignment. A view with this id but of
      // another class throws ClassCastException here rather than taking the missing-view path.
      Space bottomSpaceAge = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpaceAge == null) {
        break missingId;
      }

      id = R.id.bottomSpaceGender;
      Space bottomSpaceGender = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpaceGender == null) {
        break missingId;
      }

      id = R.id.centerAgreeSpace;
      Space centerAgreeSpace = ViewBindings.findChildViewById(rootView, id);
      if (centerAgreeSpace == null) {
        break missingId;
      }

      // The ids from here to clMyGender use the cl prefix, and all are bound as ConstraintLayout
      // fields ending in Layout.
      id = R.id.clAgreeInfo;
      ConstraintLayout agreeInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (agreeInfoLayout == null) {
        break missingId;
      }

      id = R.id.clContentsMyMain;
      ConstraintLayout contentsMyMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentsMyMainLayout == null) {
        break missingId;
      }

      id = R.id.clInputArea;
      ConstraintLayout inputAreaLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputAreaLayout == null) {
        break missingId;
      }

      id = R.id.cl_main_line1_age;
      ConstraintLayout mainLine1AgeLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLine1AgeLayout == null) {
        break missingId;
      }

      id = R.id.cl_main_line1_age1;
      ConstraintLayout mainLine1Age1Layout = ViewBindings.findChildViewById(rootView, id);
      if (mainLine1Age1Layout == null) {
        break missingId;
      }

      id = R.id.cl_main_line1_age2;
      ConstraintLayout mainLine1Age2Layout = ViewBindings.findChildViewById(rootView, id);
      if (mainLine1Age2Layout == null) {
        break missingId;
      }

      id = R.id.cl_main_line1_age3;
      ConstraintLayout mainLine1Age3Layout = ViewBindings.findChildViewById(rootView, id);
      if (mainLine1Age3Layout == null) {
        break missingId;
      }

      id = R.id.cl_main_line1_gender;
      ConstraintLayout mainLine1GenderLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLine1GenderLayout == null) {
        break missingId;
      }

      id = R.id.cl_main_line1_gender_dummy;
      ConstraintLayout mainLine1GenderDummyLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLine1GenderDummyLayout == null) {
        break missingId;
      }

      id = R.id.cl_main_line1_gender_female;
      ConstraintLayout mainLine1GenderFemaleLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLine1GenderFemaleLayout == null) {
        break missingId;
      }

      id = R.id.cl_main_line1_gender_male;
      ConstraintLayout mainLine1GenderMaleLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLine1GenderMaleLayout == null) {
        break missingId;
      }

      id = R.id.cl_main_line2_age;
      ConstraintLayout mainLine2AgeLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLine2AgeLayout == null) {
        break missingId;
      }

      id = R.id.cl_main_line2_age4;
      ConstraintLayout mainLine2Age4Layout = ViewBindings.findChildViewById(rootView, id);
      if (mainLine2Age4Layout == null) {
        break missingId;
      }

      id = R.id.cl_main_line2_age5;
      ConstraintLayout mainLine2Age5Layout = ViewBindings.findChildViewById(rootView, id);
      if (mainLine2Age5Layout == null) {
        break missingId;
      }

      id = R.id.cl_main_line2_age6;
      ConstraintLayout mainLine2Age6Layout = ViewBindings.findChildViewById(rootView, id);
      if (mainLine2Age6Layout == null) {
        break missingId;
      }

      id = R.id.clMyAge;
      ConstraintLayout myAgeLayout = ViewBindings.findChildViewById(rootView, id);
      if (myAgeLayout == null) {
        break missingId;
      }

      id = R.id.clMyCarNumber;
      ConstraintLayout myCarNumberLayout = ViewBindings.findChildViewById(rootView, id);
      if (myCarNumberLayout == null) {
        break missingId;
      }

      id = R.id.clMyGender;
      ConstraintLayout myGenderLayout = ViewBindings.findChildViewById(rootView, id);
      if (myGenderLayout == null) {
        break missingId;
      }

      // The only editable field in the binding; its id and field name differ, as with
      // carNumberText further down.
      id = R.id.editCarNumber;
      NaviEditText carNumberInput = ViewBindings.findChildViewById(rootView, id);
      if (carNumberInput == null) {
        break missingId;
      }

      id = R.id.ivAgreeCheckbox;
      ImageView agreeCheckboxImage = ViewBindings.findChildViewById(rootView, id);
      if (agreeCheckboxImage == null) {
        break missingId;
      }

      id = R.id.ivDelete;
      ImageView deleteImage = ViewBindings.findChildViewById(rootView, id);
      if (deleteImage == null) {
        break missingId;
      }

      // Sits between the age4 to age6 image lookups without fitting their numbering. Its id uses
      // underscores around the number, unlike iv_line2_age4.
      id = R.id.iv_line2_age_20_down;
      ImageView line2Age20DownImage = ViewBindings.findChildViewById(rootView, id);
      if (line2Age20DownImage == null) {
        break missingId;
      }

      id = R.id.iv_line2_age4;
      ImageView line2Age4Image = ViewBindings.findChildViewById(rootView, id);
      if (line2Age4Image == null) {
        break missingId;
      }

      id = R.id.iv_line2_age5;
      ImageView line2Age5Image = ViewBindings.findChildViewById(rootView, id);
      if (line2Age5Image == null) {
        break missingId;
      }

      id = R.id.iv_line2_age6;
      ImageView line2Age6Image = ViewBindings.findChildViewById(rootView, id);
      if (line2Age6Image == null) {
        break missingId;
      }

      id = R.id.iv_line2_age_60_up;
      ImageView line2Age60UpImage = ViewBindings.findChildViewById(rootView, id);
      if (line2Age60UpImage == null) {
        break missingId;
      }

      id = R.id.midSpaceAge;
      Space midSpaceAge = ViewBindings.findChildViewById(rootView, id);
      if (midSpaceAge == null) {
        break missingId;
      }

      id = R.id.midSpaceGender;
      Space midSpaceGender = ViewBindings.findChildViewById(rootView, id);
      if (midSpaceGender == null) {
        break missingId;
      }

      id = R.id.midSpaceMy;
      Space midSpaceMy = ViewBindings.findChildViewById(rootView, id);
      if (midSpaceMy == null) {
        break missingId;
      }

      // The three my_ ids map to myBottomSpace, myDummySpace and myTopSpace, dropping the trailing
      // My from the first.
      id = R.id.my_bottomSpaceMy;
      Space myBottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (myBottomSpace == null) {
        break missingId;
      }

      id = R.id.my_dummySpace;
      Space myDummySpace = ViewBindings.findChildViewById(rootView, id);
      if (myDummySpace == null) {
        break missingId;
      }

      id = R.id.my_topSpace;
      Space myTopSpace = ViewBindings.findChildViewById(rootView, id);
      if (myTopSpace == null) {
        break missingId;
      }

      id = R.id.topSpaceAge;
      Space topSpaceAge = ViewBindings.findChildViewById(rootView, id);
      if (topSpaceAge == null) {
        break missingId;
      }

      // From here the tv-prefixed ids are bound as NaviTextView, whether written tvAgreeInfo or
      // tv_line2_age4.
      id = R.id.tvAgreeInfo;
      NaviTextView agreeInfoText = ViewBindings.findChildViewById(rootView, id);
      if (agreeInfoText == null) {
        break missingId;
      }

      id = R.id.tvCarNumber;
      NaviTextView carNumberText = ViewBindings.findChildViewById(rootView, id);
      if (carNumberText == null) {
        break missingId;
      }

      id = R.id.tv_line2_age4;
      NaviTextView line2Age4Text = ViewBindings.findChildViewById(rootView, id);
      if (line2Age4Text == null) {
        break missingId;
      }

      id = R.id.tv_line2_age5;
      NaviTextView line2Age5Text = ViewBindings.findChildViewById(rootView, id);
      if (line2Age5Text == null) {
        break missingId;
      }

      id = R.id.tv_line2_age6;
      NaviTextView line2Age6Text = ViewBindings.findChildViewById(rootView, id);
      if (line2Age6Text == null) {
        break missingId;
      }

      id = R.id.tv_main_line1_age1;
      NaviTextView mainLine1Age1Text = ViewBindings.findChildViewById(rootView, id);
      if (mainLine1Age1Text == null) {
        break missingId;
      }

      id = R.id.tv_main_line1_age2;
      NaviTextView mainLine1Age2Text = ViewBindings.findChildViewById(rootView, id);
      if (mainLine1Age2Text == null) {
        break missingId;
      }

      id = R.id.tv_main_line1_age3;
      NaviTextView mainLine1Age3Text = ViewBindings.findChildViewById(rootView, id);
      if (mainLine1Age3Text == null) {
        break missingId;
      }

      id = R.id.tv_main_line1_gender_dummy;
      NaviTextView mainLine1GenderDummyText = ViewBindings.findChildViewById(rootView, id);
      if (mainLine1GenderDummyText == null) {
        break missingId;
      }

      id = R.id.tv_main_line1_gender_female;
      NaviTextView mainLine1GenderFemaleText = ViewBindings.findChildViewById(rootView, id);
      if (mainLine1GenderFemaleText == null) {
        break missingId;
      }

      id = R.id.tv_main_line1_gender_male;
      NaviTextView mainLine1GenderMaleText = ViewBindings.findChildViewById(rootView, id);
      if (mainLine1GenderMaleText == null) {
        break missingId;
      }

      id = R.id.tvMyAge;
      NaviTextView myAgeText = ViewBindings.findChildViewById(rootView, id);
      if (myAgeText == null) {
        break missingId;
      }

      id = R.id.tvMyGender;
      NaviTextView myGenderText = ViewBindings.findChildViewById(rootView, id);
      if (myGenderText == null) {
        break missingId;
      }

      // The view_ prefix does not imply a plain View; each of these six lookups expects an
      // ImageView.
      id = R.id.view_main_line1_age1;
      ImageView mainLine1Age1Image = ViewBindings.findChildViewById(rootView, id);
      if (mainLine1Age1Image == null) {
        break missingId;
      }

      id = R.id.view_main_line1_age2;
      ImageView mainLine1Age2Image = ViewBindings.findChildViewById(rootView, id);
      if (mainLine1Age2Image == null) {
        break missingId;
      }

      id = R.id.view_main_line1_age3;
      ImageView mainLine1Age3Image = ViewBindings.findChildViewById(rootView, id);
      if (mainLine1Age3Image == null) {
        break missingId;
      }

      id = R.id.view_main_line1_gender_dummy;
      ImageView mainLine1GenderDummyImage = ViewBindings.findChildViewById(rootView, id);
      if (mainLine1GenderDummyImage == null) {
        break missingId;
      }

      id = R.id.view_main_line1_gender_female;
      ImageView mainLine1GenderFemaleImage = ViewBindings.findChildViewById(rootView, id);
      if (mainLine1GenderFemaleImage == null) {
        break missingId;
      }

      id = R.id.view_main_line1_gender_male;
      ImageView mainLine1GenderMaleImage = ViewBindings.findChildViewById(rootView, id);
      if (mainLine1GenderMaleImage == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null. The argument list mirrors the
      // constructor's parameter order one for one.
      return new TutorialDepthMyinfoBinding((ConstraintLayout) rootView, bottomSpaceAge,
          bottomSpaceGender, centerAgreeSpace, agreeInfoLayout, contentsMyMainLayout,
          inputAreaLayout, mainLine1AgeLayout, mainLine1Age1Layout, mainLine1Age2Layout,
          mainLine1Age3Layout, mainLine1GenderLayout, mainLine1GenderDummyLayout,
          mainLine1GenderFemaleLayout, mainLine1GenderMaleLayout, mainLine2AgeLayout,
          mainLine2Age4Layout, mainLine2Age5Layout, mainLine2Age6Layout, myAgeLayout,
          myCarNumberLayout, myGenderLayout, carNumberInput, agreeCheckboxImage, deleteImage,
          line2Age20DownImage, line2Age4Image, line2Age5Image, line2Age6Image, line2Age60UpImage,
          midSpaceAge, midSpaceGender, midSpaceMy, myBottomSpace, myDummySpace, myTopSpace,
          topSpaceAge, agreeInfoText, carNumberText, line2Age4Text, line2Age5Text, line2Age6Text,
          mainLine1Age1Text, mainLine1Age2Text, mainLine1Age3Text, mainLine1GenderDummyText,
          mainLine1GenderFemaleText, mainLine1GenderMaleText, myAgeText, myGenderText,
          mainLine1Age1Image, mainLine1Age2Image, mainLine1Age3Image, mainLine1GenderDummyImage,
          mainLine1GenderFemaleImage, mainLine1GenderMaleImage);
    }
    // Reached only through a break, so id always holds the single failing lookup. getResourceName
    // turns it into the full package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException carrying the resource name, so a caller that
    // wants to catch a bad layout must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
