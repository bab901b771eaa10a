/*
 * Binds the acty_air_setting_car_icon layout, a ConstraintLayout screen holding eighteen car
 * ImageViews, six ConstraintLayout groups, a title bar, a scroll view, a divider and a nested
 * progress area. inflate turns the layout into views and hands the root to bind, and bind can also
 * take any root already inflated from that layout. bind resolves each child id in a fixed order
 * and stops at the first one missing, throwing a NullPointerException that names it. Otherwise it
 * passes all the views to the constructor, so every field of a returned binding is non-null.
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

public final class SettingCarIconBinding implements ViewBinding {
  /**
   * Returned by getRoot; every lookup in bind searches the tree beneath this view.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContents;

  @NonNull
  public final ConstraintLayout clSettingCarIcon1;

  @NonNull
  public final ConstraintLayout clSettingCarIcon2;

  @NonNull
  public final ConstraintLayout clSettingCarIcon3;

  @NonNull
  public final ConstraintLayout clSettingCarIcon4;

  @NonNull
  public final ConstraintLayout clSettingCarIcon5;

  @NonNull
  public final ConstraintLayout clSettingCarIcon6;

  /**
   * Same object as rootView, because bind casts the root instead of searching for a child.
   */
  @NonNull
  public final ConstraintLayout contentRoot;

  /**
   * Fields, constructor parameters and lookups list the car images as 1, then 10 to 18, then 2 to
   * 9, not in numeric order, so match them by name rather than by position.
   */
  @NonNull
  public final ImageView ivCar1;

  @NonNull
  public final ImageView ivCar10;

  @NonNull
  public final ImageView ivCar11;

  @NonNull
  public final ImageView ivCar12;

  @NonNull
  public final ImageView ivCar13;

  @NonNull
  public final ImageView ivCar14;

  @NonNull
  public final ImageView ivCar15;

  @NonNull
  public final ImageView ivCar16;

  @NonNull
  public final ImageView ivCar17;

  @NonNull
  public final ImageView ivCar18;

  @NonNull
  public final ImageView ivCar2;

  @NonNull
  public final ImageView ivCar3;

  @NonNull
  public final ImageView ivCar4;

  @NonNull
  public final ImageView ivCar5;

  @NonNull
  public final ImageView ivCar6;

  @NonNull
  public final ImageView ivCar7;

  @NonNull
  public final ImageView ivCar8;

  @NonNull
  public final ImageView ivCar9;

  /**
   * Filled from the constructor parameter llSearchBar, which bind finds under the id llSearchBar.
   */
  @NonNull
  public final TitleView searchBar;

  /**
   * A nested binding built by ProgressAreaBinding.bind from the child with id progressArea.
   */
  @NonNull
  public final ProgressAreaBinding progressArea;

  @NonNull
  public final ScrollView svScroll;

  @NonNull
  public final View vDivideTop;

  /**
   * Twenty-seven of the parameters are ConstraintLayout or ImageView, so swapping two of them
   * compiles without error; the call at the end of bind must keep this exact order.
   */
  public SettingCarIconBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContents, @NonNull ConstraintLayout clSettingCarIcon1,
      @NonNull ConstraintLayout clSettingCarIcon2, @NonNull ConstraintLayout clSettingCarIcon3,
      @NonNull ConstraintLayout clSettingCarIcon4, @NonNull ConstraintLayout clSettingCarIcon5,
      @NonNull ConstraintLayout clSettingCarIcon6, @NonNull ConstraintLayout contentRoot,
      @NonNull ImageView ivCar1, @NonNull ImageView ivCar10, @NonNull ImageView ivCar11,
      @NonNull ImageView ivCar12, @NonNull ImageView ivCar13, @NonNull ImageView ivCar14,
      @NonNull ImageView ivCar15, @NonNull ImageView ivCar16, @NonNull ImageView ivCar17,
      @NonNull ImageView ivCar18, @NonNull ImageView ivCar2, @NonNull ImageView ivCar3,
      @NonNull ImageView ivCar4, @NonNull ImageView ivCar5, @NonNull ImageView ivCar6,
      @NonNull ImageView ivCar7, @NonNull ImageView ivCar8, @NonNull ImageView ivCar9,
      @NonNull TitleView llSearchBar, @NonNull ProgressAreaBinding progressArea,
      @NonNull ScrollView svScroll, @NonNull View vDivideTop) {
    this.rootView = rootView;
    this.clContents = clContents;
    this.clSettingCarIcon1 = clSettingCarIcon1;
    this.clSettingCarIcon2 = clSettingCarIcon2;
    this.clSettingCarIcon3 = clSettingCarIcon3;
    this.clSettingCarIcon4 = clSettingCarIcon4;
    this.clSettingCarIcon5 = clSettingCarIcon5;
    this.clSettingCarIcon6 = clSettingCarIcon6;
    this.contentRoot = contentRoot;
    this.ivCar1 = ivCar1;
    this.ivCar10 = ivCar10;
    this.ivCar11 = ivCar11;
    this.ivCar12 = ivCar12;
    this.ivCar13 = ivCar13;
    this.ivCar14 = ivCar14;
    this.ivCar15 = ivCar15;
    this.ivCar16 = ivCar16;
    this.ivCar17 = ivCar17;
    this.ivCar18 = ivCar18;
    this.ivCar2 = ivCar2;
    this.ivCar3 = ivCar3;
    this.ivCar4 = ivCar4;
    this.ivCar5 = ivCar5;
    this.ivCar6 = ivCar6;
    this.ivCar7 = ivCar7;
    this.ivCar8 = ivCar8;
    this.ivCar9 = ivCar9;
    this.searchBar = llSearchBar;
    this.progressArea = progressArea;
    this.svScroll = svScroll;
    this.vDivideTop = vDivideTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingCarIconBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and no parent supplies layout params for the
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingCarIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, parent only shapes layout params; the root is attached below only
    // when attachToParent is true, and then parent must be non-null because addView is called on
    // it.
    View root = inflater.inflate(R.layout.acty_air_setting_car_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingCarIconBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the first missing view for the error message.
    int id;
    missingId: {
      // Lookups stop at the first missing id. Because iv_car_10 is checked before iv_car_2, a
      // layout lacking both reports iv_car_10.
      id = R.id.cl_contents;
      ConstraintLayout clContents = ViewBindings.findChildViewById(rootView, id);
      if (clContents == null) {
        break missingId;
      }

      // The six groups are checked before any car image, so a missing group is the one reported
      // even when images are also absent.
      id = R.id.cl_setting_car_icon_1;
      ConstraintLayout clSettingCarIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (clSettingCarIcon1 == null) {
        break missingId;
      }

      id = R.id.cl_setting_car_icon_2;
      ConstraintLayout clSettingCarIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (clSettingCarIcon2 == null) {
        break missingId;
      }

      id = R.id.cl_setting_car_icon_3;
      ConstraintLayout clSettingCarIcon3 = ViewBindings.findChildViewById(rootView, id);
      if (clSettingCarIcon3 == null) {
        break missingId;
      }

      id = R.id.cl_setting_car_icon_4;
      ConstraintLayout clSettingCarIcon4 = ViewBindings.findChildViewById(rootView, id);
      if (clSettingCarIcon4 == null) {
        break missingId;
      }

      id = R.id.cl_setting_car_icon_5;
      ConstraintLayout clSettingCarIcon5 = ViewBindings.findChildViewById(rootView, id);
      if (clSettingCarIcon5 == null) {
        break missingId;
      }

      id = R.id.cl_setting_car_icon_6;
      ConstraintLayout clSettingCarIcon6 = ViewBindings.findChildViewById(rootView, id);
      if (clSettingCarIcon6 == null) {
        break missingId;
      }

      // This is not a lookup: the root itself must be a ConstraintLayout, or this cast throws
      // ClassCastException before the car images are checked.
      ConstraintLayout contentRoot = (ConstraintLayout) rootView;

      id = R.id.iv_car_1;
      ImageView ivCar1 = ViewBindings.findChildViewById(rootView, id);
      if (ivCar1 == null) {
        break missingId;
      }

      id = R.id.iv_car_10;
      ImageView ivCar10 = ViewBindings.findChildViewById(rootView, id);
      if (ivCar10 == null) {
        break missingId;
      }

      id = R.id.iv_car_11;
      ImageView ivCar11 = ViewBindings.findChildViewById(rootView, id);
      if (ivCar11 == null) {
        break missingId;
      }

      id = R.id.iv_car_12;
      ImageView ivCar12 = ViewBindings.findChildViewById(rootView, id);
      if (ivCar12 == null) {
        break missingId;
      }

      id = R.id.iv_car_13;
      ImageView ivCar13 = ViewBindings.findChildViewById(rootView, id);
      if (ivCar13 == null) {
        break missingId;
      }

      id = R.id.iv_car_14;
      ImageView ivCar14 = ViewBindings.findChildViewById(rootView, id);
      if (ivCar14 == null) {
        break missingId;
      }

      id = R.id.iv_car_15;
      ImageView ivCar15 = ViewBindings.findChildViewById(rootView, id);
      if (ivCar15 == null) {
        break missingId;
      }

      id = R.id.iv_car_16;
      ImageView ivCar16 = ViewBindings.findChildViewById(rootView, id);
      if (ivCar16 == null) {
        break missingId;
      }

      id = R.id.iv_car_17;
      ImageView ivCar17 = ViewBindings.findChildViewById(rootView, id);
      if (ivCar17 == null) {
        break missingId;
      }

      id = R.id.iv_car_18;
      ImageView ivCar18 = ViewBindings.findChildViewById(rootView, id);
      if (ivCar18 == null) {
        break missingId;
      }

      id = R.id.iv_car_2;
      ImageView ivCar2 = ViewBindings.findChildViewById(rootView, id);
      if (ivCar2 == null) {
        break missingId;
      }

      id = R.id.iv_car_3;
      ImageView ivCar3 = ViewBindings.findChildViewById(rootView, id);
      if (ivCar3 == null) {
        break missingId;
      }

      id = R.id.iv_car_4;
      ImageView ivCar4 = ViewBindings.findChildViewById(rootView, id);
      if (ivCar4 == null) {
        break missingId;
      }

      id = R.id.iv_car_5;
      ImageView ivCar5 = ViewBindings.findChildViewById(rootView, id);
      if (ivCar5 == null) {
        break missingId;
      }

      id = R.id.iv_car_6;
      ImageView ivCar6 = ViewBindings.findChildViewById(rootView, id);
      if (ivCar6 == null) {
        break missingId;
      }

      id = R.id.iv_car_7;
      ImageView ivCar7 = ViewBindings.findChildViewById(rootView, id);
      if (ivCar7 == null) {
        break missingId;
      }

      id = R.id.iv_car_8;
      ImageView ivCar8 = ViewBindings.findChildViewById(rootView, id);
      if (ivCar8 == null) {
        break missingId;
      }

      id = R.id.iv_car_9;
      ImageView ivCar9 = ViewBindings.findChildViewById(rootView, id);
      if (ivCar9 == null) {
        break missingId;
      }

      id = R.id.llSearchBar;
      // The lookup is generic, so a view with this id that is not a TitleView fails with
      // ClassCastException at this assignment rather than with the missing-view exception.
      TitleView llSearchBar = ViewBindings.findChildViewById(rootView, id);
      if (llSearchBar == null) {
        break missingId;
      }

      id = R.id.progressArea;
      // Kept as a plain View and converted by ProgressAreaBinding.bind right after the null check;
      // anything that call throws propagates before sv_scroll is checked.
      View progressArea = ViewBindings.findChildViewById(rootView, id);
      if (progressArea == null) {
        break missingId;
      }
      ProgressAreaBinding binding_progressArea = ProgressAreaBinding.bind(progressArea);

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

      // Reached only after every lookup succeeded. The argument order must match the constructor,
      // and rootView and contentRoot receive the same object.
      return new SettingCarIconBinding((ConstraintLayout) rootView, clContents,
          clSettingCarIcon1, clSettingCarIcon2, clSettingCarIcon3, clSettingCarIcon4,
          clSettingCarIcon5, clSettingCarIcon6, contentRoot, ivCar1, ivCar10, ivCar11,
          ivCar12, ivCar13, ivCar14, ivCar15, ivCar16, ivCar17, ivCar18, ivCar2, ivCar3,
          ivCar4, ivCar5, ivCar6, ivCar7, ivCar8, ivCar9, llSearchBar, binding_progressArea,
          svScroll, vDivideTop);
    }
    // id still names the failed lookup, and getResourceName gives its full package:type/entry
    // name, so a missing iv_car_7 yields a message ending in id/iv_car_7.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
