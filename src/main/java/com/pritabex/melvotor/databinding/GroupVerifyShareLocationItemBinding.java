/*
 * Holds typed, final references to the views of the share-location list item layout, so callers
 * reach each child without looking it up again. Both inflate overloads create the layout and pass
 * its root to bind. bind looks up five children by id in a fixed order and builds the object only
 * when every lookup finds a view. The first id that finds nothing ends the search and is reported
 * by resource name in a NullPointerException. The fields are set once, so one instance stays tied
 * to one inflated view tree.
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

import com.pritabex.melvotor.R;

import air.component.NaviTextView;

public final class GroupVerifyShareLocationItemBinding implements ViewBinding {
  /**
   * Returned by both getRootView and getRoot. bind casts the incoming view to ConstraintLayout
   * only after all five children are found, so a root of another class fails there with
   * ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final ImageView ivGroupVerifyShareLocationProfile;

  @NonNull
  public final ImageView ivGroupVerifyShareLocationSwitch;

  @NonNull
  public final NaviTextView tvGroupVerifyShareLocationUserInfo;

  @NonNull
  public final NaviTextView tvGroupVerifyShareLocationUserInfo2;

  /**
   * Stores the arguments as given, with no checks; bind is the path that ensures none of them is
   * null.
   */
  public GroupVerifyShareLocationItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline1, @NonNull ImageView ivGroupVerifyShareLocationProfile,
      @NonNull ImageView ivGroupVerifyShareLocationSwitch,
      @NonNull NaviTextView tvGroupVerifyShareLocationUserInfo,
      @NonNull NaviTextView tvGroupVerifyShareLocationUserInfo2) {
    this.rootView = rootView;
    this.guideline1 = guideline1;
    this.ivGroupVerifyShareLocationProfile = ivGroupVerifyShareLocationProfile;
    this.ivGroupVerifyShareLocationSwitch = ivGroupVerifyShareLocationSwitch;
    this.tvGroupVerifyShareLocationUserInfo = tvGroupVerifyShareLocationUserInfo;
    this.tvGroupVerifyShareLocationUserInfo2 = tvGroupVerifyShareLocationUserInfo2;
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupVerifyShareLocationItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is inflated without parent layout params and
    // left detached; the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupVerifyShareLocationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with false, so parent only supplies layout params. The explicit addView
    // below does the attaching, for example inflate(inflater, list, true) inflates against list,
    // adds root to it, then binds root.
    View root = inflater.inflate(R.layout.tw_group_verify_share_location_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupVerifyShareLocationItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this labelled block past the return, with id still holding
    // the failing id. If the switch image is absent, id keeps that value and the guideline and
    // profile views already found are dropped.
    missingId: {
      id = R.id.guideline1;
      Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.iv_group_verify_share_location_profile;
      ImageView ivGroupVerifyShareLocationProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivGroupVerifyShareLocationProfile == null) {
        break missingId;
      }

      id = R.id.iv_group_verify_share_location_switch;
      ImageView ivGroupVerifyShareLocationSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivGroupVerifyShareLocationSwitch == null) {
        break missingId;
      }

      id = R.id.tv_group_verify_share_location_user_info;
      NaviTextView tvGroupVerifyShareLocationUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupVerifyShareLocationUserInfo == null) {
        break missingId;
      }

      id = R.id.tv_group_verify_share_location_user_info2;
      NaviTextView tvGroupVerifyShareLocationUserInfo2 = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupVerifyShareLocationUserInfo2 == null) {
        break missingId;
      }

      return new GroupVerifyShareLocationItemBinding((ConstraintLayout) rootView, guideline1,
          ivGroupVerifyShareLocationProfile, ivGroupVerifyShareLocationSwitch,
          tvGroupVerifyShareLocationUserInfo, tvGroupVerifyShareLocationUserInfo2);
    }
    // Reached only through a break. getResourceName turns the int id into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
