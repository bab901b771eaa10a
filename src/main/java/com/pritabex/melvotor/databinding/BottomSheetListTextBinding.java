/*
 * Gives typed access to the views of the bottom_sheet_list_text layout: two nested
 * ConstraintLayout containers, two ImageViews and two NaviTextViews. bind looks up the six ids
 * under a ConstraintLayout root in the order declared and builds the binding, stopping at the
 * first absent id with a NullPointerException that names it. The inflate overloads create the
 * hierarchy and then call bind on its root.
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

import com.pritabex.melvotor.R;

import air.component.NaviTextView;

public final class BottomSheetListTextBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContents;

  @NonNull
  public final ConstraintLayout clSubContents;

  @NonNull
  public final ImageView ivSettingIcon;

  @NonNull
  public final ImageView ivSettingSubIcon;

  /**
   * Holds a NaviTextView even though its name and id begin with iv, so treat it as text, not an
   * image.
   */
  @NonNull
  public final NaviTextView ivSettingSubName;

  @NonNull
  public final NaviTextView tvSettingName;

  public BottomSheetListTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContents, @NonNull ConstraintLayout clSubContents,
      @NonNull ImageView ivSettingIcon, @NonNull ImageView ivSettingSubIcon,
      @NonNull NaviTextView ivSettingSubName, @NonNull NaviTextView tvSettingName) {
    this.rootView = rootView;
    this.clContents = clContents;
    this.clSubContents = clSubContents;
    this.ivSettingIcon = ivSettingIcon;
    this.ivSettingSubIcon = ivSettingSubIcon;
    this.ivSettingSubName = ivSettingSubName;
    this.tvSettingName = tvSettingName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetListTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetListTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_sheet_list_text, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly; the inflate call above only borrowed it for layout params.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetListTextBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Ids are checked in the order written: if both cl_contents and iv_setting_icon are missing,
    // only cl_contents is reported, because the first break ends the search.
    missingId: {
      id = R.id.cl_contents;
      ConstraintLayout clContents = ViewBindings.findChildViewById(rootView, id);
      if (clContents == null) {
        break missingId;
      }

      id = R.id.cl_sub_contents;
      ConstraintLayout clSubContents = ViewBindings.findChildViewById(rootView, id);
      if (clSubContents == null) {
        break missingId;
      }

      id = R.id.iv_setting_icon;
      ImageView ivSettingIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSettingIcon == null) {
        break missingId;
      }

      id = R.id.iv_setting_sub_icon;
      ImageView ivSettingSubIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSettingSubIcon == null) {
        break missingId;
      }

      id = R.id.iv_setting_sub_name;
      // Declared as NaviTextView, so a view with this id of another type fails at this assignment
      // with ClassCastException instead of the missing-id message.
      NaviTextView ivSettingSubName = ViewBindings.findChildViewById(rootView, id);
      if (ivSettingSubName == null) {
        break missingId;
      }

      id = R.id.tv_setting_name;
      NaviTextView tvSettingName = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingName == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here, so a root of any other type throws
      // ClassCastException even after all six lookups succeed.
      return new BottomSheetListTextBinding((ConstraintLayout) rootView, clContents, clSubContents,
          ivSettingIcon, ivSettingSubIcon, ivSettingSubName, tvSettingName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
