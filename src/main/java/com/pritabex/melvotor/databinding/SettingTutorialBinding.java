/*
 * Gathers the views of the setting_tutorial layout into final fields: the root ConstraintLayout
 * under two names, nineteen descendants found by id, and three nested bindings built over the
 * clTutorialDepth views. inflate creates the tree from LayoutInflater and hands its root to bind.
 * bind looks up every id in a fixed order, builds each nested binding as soon as its view is
 * found, and calls the constructor only after all lookups succeed. The first id that cannot be
 * found ends the lookup and is reported in a NullPointerException that carries its resource name,
 * so no returned instance has a null field.
 */
package com.pritabex.melvotor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritabex.melvotor.R;

import air.component.NaviTextView;

public final class SettingTutorialBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final Space bottomSpace;

  @NonNull
  public final Space bottomTopSpace;

  @NonNull
  public final ConstraintLayout clAfterwards;

  @NonNull
  public final ConstraintLayout clBottomArea;

  @NonNull
  public final ConstraintLayout clContentsArea;

  @NonNull
  public final ConstraintLayout clNextstep;

  @NonNull
  public final ConstraintLayout clTopArea;

  /**
   * Holds a binding built over the clTutorialDepthCarInfo view, not the view; the two fields below
   * follow the same pattern with their own binding types.
   */
  @NonNull
  public final TutorialDepthCarInfoBinding clTutorialDepthCarInfo;

  @NonNull
  public final TutorialDepthMyinfoBinding clTutorialDepthMyInfo;

  @NonNull
  public final TutorialDepthOilInfoBinding clTutorialDepthOilInfo;

  @NonNull
  public final Space dummyLeftSpaceL;

  @NonNull
  public final Space dummyRightSpace;

  /**
   * Same object as rootLayout; bind passes the one cast root into both constructor slots.
   */
  @NonNull
  public final ConstraintLayout rootAlias;

  @NonNull
  public final ImageView ivNextArrow;

  @NonNull
  public final LinearLayout llPageIndicator;

  @NonNull
  public final Space midSpace;

  @NonNull
  public final Space nextstepSpace;

  @NonNull
  public final ScrollView svContents;

  @NonNull
  public final Space topSpace;

  @NonNull
  public final NaviTextView tvAfterwards;

  @NonNull
  public final NaviTextView tvMainTitle;

  @NonNull
  public final NaviTextView tvNextstep;

  @NonNull
  public final NaviTextView tvSubTitle;

  /**
   * Copies its twenty-four arguments into the matching fields without checking them; bind is the
   * path that makes sure each one exists.
   */
  public SettingTutorialBinding(@NonNull ConstraintLayout rootLayout, @NonNull Space bottomSpace,
      @NonNull Space bottomTopSpace, @NonNull ConstraintLayout clAfterwards,
      @NonNull ConstraintLayout clBottomArea, @NonNull ConstraintLayout clContentsArea,
      @NonNull ConstraintLayout clNextstep, @NonNull ConstraintLayout clTopArea,
      @NonNull TutorialDepthCarInfoBinding clTutorialDepthCarInfo,
      @NonNull TutorialDepthMyinfoBinding clTutorialDepthMyInfo,
      @NonNull TutorialDepthOilInfoBinding clTutorialDepthOilInfo, @NonNull Space dummyLeftSpaceL,
      @NonNull Space dummyRightSpace, @NonNull ConstraintLayout rootAlias,
      @NonNull ImageView ivNextArrow, @NonNull LinearLayout llPageIndicator, @NonNull Space midSpace,
      @NonNull Space nextstepSpace, @NonNull ScrollView svContents, @NonNull Space topSpace,
      @NonNull NaviTextView tvAfterwards, @NonNull NaviTextView tvMainTitle,
      @NonNull NaviTextView tvNextstep, @NonNull NaviTextView tvSubTitle) {
    this.rootLayout = rootLayout;
    this.bottomSpace = bottomSpace;
    this.bottomTopSpace = bottomTopSpace;
    this.clAfterwards = clAfterwards;
    this.clBottomArea = clBottomArea;
    this.clContentsArea = clContentsArea;
    this.clNextstep = clNextstep;
    this.clTopArea = clTopArea;
    this.clTutorialDepthCarInfo = clTutorialDepthCarInfo;
    this.clTutorialDepthMyInfo = clTutorialDepthMyInfo;
    this.clTutorialDepthOilInfo = clTutorialDepthOilInfo;
    this.dummyLeftSpaceL = dummyLeftSpaceL;
    this.dummyRightSpace = dummyRightSpace;
    this.rootAlias = rootAlias;
    this.ivNextArrow = ivNextArrow;
    this.llPageIndicator = llPageIndicator;
    this.midSpace = midSpace;
    this.nextstepSpace = nextstepSpace;
    this.svContents = svContents;
    this.topSpace = topSpace;
    this.tvAfterwards = tvAfterwards;
    this.tvMainTitle = tvMainTitle;
    this.tvNextstep = tvNextstep;
    this.tvSubTitle = tvSubTitle;
  }

  /**
   * Returns the root typed as ConstraintLayout, the same object that getRoot returns as a View.
   */
  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static SettingTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent, so the root keeps no container-derived layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false gives the root layout params suited to
    // parent while leaving it detached; with attachToParent true, parent must be non-null because
    // addView is called on it, and bind then runs on a root that is already attached.
    View root = inflater.inflate(R.layout.setting_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingTutorialBinding bind(@NonNull View rootView) {
    // Any missing child view leaves the block and is reported by its id.
    int id;
    // Lookups follow the field order; with both clNextstep and midSpace missing, the walk stops at
    // clNextstep and id holds R.id.clNextstep when the block is left.
    missingId: {
      id = R.id.bottomSpace;
      // findChildViewById returns a generic type, so the cast to Space happens at this assignment;
      // a view with this id of another class throws ClassCastException instead of ending the
      // block.
      Space bottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = R.id.bottomTopSpace;
      Space bottomTopSpace = ViewBindings.findChildViewById(rootView, id);
      if (bottomTopSpace == null) {
        break missingId;
      }

      id = R.id.clAfterwards;
      ConstraintLayout clAfterwards = ViewBindings.findChildViewById(rootView, id);
      if (clAfterwards == null) {
        break missingId;
      }

      id = R.id.clBottomArea;
      ConstraintLayout clBottomArea = ViewBindings.findChildViewById(rootView, id);
      if (clBottomArea == null) {
        break missingId;
      }

      id = R.id.clContentsArea;
      ConstraintLayout clContentsArea = ViewBindings.findChildViewById(rootView, id);
      if (clContentsArea == null) {
        break missingId;
      }

      id = R.id.clNextstep;
      ConstraintLayout clNextstep = ViewBindings.findChildViewById(rootView, id);
      if (clNextstep == null) {
        break missingId;
      }

      id = R.id.clTopArea;
      ConstraintLayout clTopArea = ViewBindings.findChildViewById(rootView, id);
      if (clTopArea == null) {
        break missingId;
      }

      id = R.id.clTutorialDepthCarInfo;
      // Found as a plain View because only its binding is stored; the null check comes before bind
      // so the nested bind is never handed null.
      View clTutorialDepthCarInfo = ViewBindings.findChildViewById(rootView, id);
      if (clTutorialDepthCarInfo == null) {
        break missingId;
      }
      // Built at once, before the later ids are checked, so any exception from the nested bind
      // surfaces ahead of a missing dummyLeftSpaceL or later view.
      TutorialDepthCarInfoBinding binding_clTutorialDepthCarInfo = TutorialDepthCarInfoBinding.bind(clTutorialDepthCarInfo);

      id = R.id.clTutorialDepthMyInfo;
      View clTutorialDepthMyInfo = ViewBindings.findChildViewById(rootView, id);
      if (clTutorialDepthMyInfo == null) {
        break missingId;
      }
      TutorialDepthMyinfoBinding binding_clTutorialDepthMyInfo = TutorialDepthMyinfoBinding.bind(clTutorialDepthMyInfo);

      id = R.id.clTutorialDepthOilInfo;
      View clTutorialDepthOilInfo = ViewBindings.findChildViewById(rootView, id);
      if (clTutorialDepthOilInfo == null) {
        break missingId;
      }
      TutorialDepthOilInfoBinding binding_clTutorialDepthOilInfo = TutorialDepthOilInfoBinding.bind(clTutorialDepthOilInfo);

      id = R.id.dummyLeftSpaceL;
      Space dummyLeftSpaceL = ViewBindings.findChildViewById(rootView, id);
      if (dummyLeftSpaceL == null) {
        break missingId;
      }

      id = R.id.dummyRightSpace;
      Space dummyRightSpace = ViewBindings.findChildViewById(rootView, id);
      if (dummyRightSpace == null) {
        break missingId;
      }

      // Obtained by cast instead of by id, so it cannot leave the block; a root that is not a
      // ConstraintLayout throws ClassCastException here, after nine descendant lookups and three
      // nested bindings have succeeded.
      ConstraintLayout rootAlias = (ConstraintLayout) rootView;

      id = R.id.ivNextArrow;
      ImageView ivNextArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivNextArrow == null) {
        break missingId;
      }

      id = R.id.llPageIndicator;
      LinearLayout llPageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (llPageIndicator == null) {
        break missingId;
      }

      id = R.id.midSpace;
      Space midSpace = ViewBindings.findChildViewById(rootView, id);
      if (midSpace == null) {
        break missingId;
      }

      id = R.id.nextstepSpace;
      Space nextstepSpace = ViewBindings.findChildViewById(rootView, id);
      if (nextstepSpace == null) {
        break missingId;
      }

      id = R.id.svContents;
      ScrollView svContents = ViewBindings.findChildViewById(rootView, id);
      if (svContents == null) {
        break missingId;
      }

      id = R.id.topSpace;
      Space topSpace = ViewBindings.findChildViewById(rootView, id);
      if (topSpace == null) {
        break missingId;
      }

      id = R.id.tvAfterwards;
      NaviTextView tvAfterwards = ViewBindings.findChildViewById(rootView, id);
      if (tvAfterwards == null) {
        break missingId;
      }

      id = R.id.tvMainTitle;
      NaviTextView tvMainTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMainTitle == null) {
        break missingId;
      }

      id = R.id.tvNextstep;
      NaviTextView tvNextstep = ViewBindings.findChildViewById(rootView, id);
      if (tvNextstep == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      NaviTextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      // rootAlias fills both the rootLayout and rootAlias slots, so the two fields refer to the
      // same view.
      return new SettingTutorialBinding(rootAlias, bottomSpace, bottomTopSpace,
          clAfterwards, clBottomArea, clContentsArea, clNextstep, clTopArea,
          binding_clTutorialDepthCarInfo, binding_clTutorialDepthMyInfo,
          binding_clTutorialDepthOilInfo, dummyLeftSpaceL, dummyRightSpace, rootAlias, ivNextArrow,
          llPageIndicator, midSpace, nextstepSpace, svContents, topSpace, tvAfterwards, tvMainTitle,
          tvNextstep, tvSubTitle);
    }
    // id holds the last value assigned before the break; getResourceName converts it to
    // package:type/name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
