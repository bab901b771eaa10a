/*
 * Collects typed references to the views of the group verify share location layout, whose root is
 * a TWGroupVerifyShareLocationView. inflate builds the layout and passes its root to bind. bind
 * looks up each child by id in field order, hands the progress subtree to
 * RouteplanProgressOldBinding.bind, and returns a binding only when every lookup succeeds. The
 * first id that cannot be found stops binding with a NullPointerException that names it, and the
 * lookups that come after it are never run.
 */
package com.pritabex.melvotor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvotor.activities.map.adapter.views.TWGroupVerifyShareLocationView;
import com.melvotor.common.component.layout.TWRelativeLayout;
import com.melvotor.common.component.titleview.TitleView;
import com.pritabex.melvotor.R;

import air.component.NaviTextView;

public final class GroupVerifyShareLocationBinding implements ViewBinding {
  @NonNull
  public final TWGroupVerifyShareLocationView rootView;

  /**
   * Refers to the same object as rootView, because bind fills it by casting the root rather than
   * by searching for it.
   */
  @NonNull
  public final TWGroupVerifyShareLocationView containerTWGroupVerifyShareLocationView;

  @NonNull
  public final ImageView ivGroupVerifyShareAllCheck;

  @NonNull
  public final RecyclerView rcyGroupVerifyShareLocation;

  @NonNull
  public final TWRelativeLayout rlGroupVerifyShareChk;

  @NonNull
  public final NaviTextView tvGroupVerifyShareCount;

  @NonNull
  public final NaviTextView tvGroupVerifyShareLocationAgree;

  @NonNull
  public final NaviTextView tvGroupVerifyShareLocationProvision;

  @NonNull
  public final ConstraintLayout tvGroupVerifyShareLocationProvisionBox;

  @NonNull
  public final NaviTextView tvGroupVerifyShareLocationProvisionIcon;

  /**
   * Holds a binding object for an included progress layout, not a view; the views inside that
   * layout are reached through it.
   */
  @NonNull
  public final RouteplanProgressOldBinding viewGroupVerifyShareLocationProgress;

  @NonNull
  public final TitleView viewGroupVerifyShareLocationTitle;

  public GroupVerifyShareLocationBinding(@NonNull TWGroupVerifyShareLocationView rootView,
      @NonNull TWGroupVerifyShareLocationView containerTWGroupVerifyShareLocationView,
      @NonNull ImageView ivGroupVerifyShareAllCheck,
      @NonNull RecyclerView rcyGroupVerifyShareLocation,
      @NonNull TWRelativeLayout rlGroupVerifyShareChk, @NonNull NaviTextView tvGroupVerifyShareCount,
      @NonNull NaviTextView tvGroupVerifyShareLocationAgree,
      @NonNull NaviTextView tvGroupVerifyShareLocationProvision,
      @NonNull ConstraintLayout tvGroupVerifyShareLocationProvisionBox,
      @NonNull NaviTextView tvGroupVerifyShareLocationProvisionIcon,
      @NonNull RouteplanProgressOldBinding viewGroupVerifyShareLocationProgress,
      @NonNull TitleView viewGroupVerifyShareLocationTitle) {
    this.rootView = rootView;
    this.containerTWGroupVerifyShareLocationView = containerTWGroupVerifyShareLocationView;
    this.ivGroupVerifyShareAllCheck = ivGroupVerifyShareAllCheck;
    this.rcyGroupVerifyShareLocation = rcyGroupVerifyShareLocation;
    this.rlGroupVerifyShareChk = rlGroupVerifyShareChk;
    this.tvGroupVerifyShareCount = tvGroupVerifyShareCount;
    this.tvGroupVerifyShareLocationAgree = tvGroupVerifyShareLocationAgree;
    this.tvGroupVerifyShareLocationProvision = tvGroupVerifyShareLocationProvision;
    this.tvGroupVerifyShareLocationProvisionBox = tvGroupVerifyShareLocationProvisionBox;
    this.tvGroupVerifyShareLocationProvisionIcon = tvGroupVerifyShareLocationProvisionIcon;
    this.viewGroupVerifyShareLocationProgress = viewGroupVerifyShareLocationProgress;
    this.viewGroupVerifyShareLocationTitle = viewGroupVerifyShareLocationTitle;
  }

  @Override
  @NonNull
  public TWGroupVerifyShareLocationView getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupVerifyShareLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupVerifyShareLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params while false keeps the returned view as this layout's root.
    // When attachToParent is true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.tw_group_verify_share_location_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupVerifyShareLocationBinding bind(@NonNull View rootView) {
    // On a missing required view, id holds its resource id.
    int id;
    // Every failed lookup sets id and breaks out of this block. Only when all lookups succeed does
    // control reach the return inside it.
    missingId: {
      // The root itself serves as this field, so it is cast instead of looked up. The cast runs
      // before any lookup, so a root of another type fails with ClassCastException before any id
      // is checked.
      TWGroupVerifyShareLocationView containerTWGroupVerifyShareLocationView = (TWGroupVerifyShareLocationView) rootView;

      ImageView ivGroupVerifyShareAllCheck = ViewBindings.findChildViewById(rootView, R.id.iv_group_verify_share_all_check);
      if (ivGroupVerifyShareAllCheck == null) {
        id = R.id.iv_group_verify_share_all_check;
        break missingId;
      }

      RecyclerView rcyGroupVerifyShareLocation = ViewBindings.findChildViewById(rootView, R.id.rcy_group_verify_share_location);
      if (rcyGroupVerifyShareLocation == null) {
        id = R.id.rcy_group_verify_share_location;
        break missingId;
      }

      TWRelativeLayout rlGroupVerifyShareChk = ViewBindings.findChildViewById(rootView, R.id.rl_group_verify_share_chk);
      if (rlGroupVerifyShareChk == null) {
        id = R.id.rl_group_verify_share_chk;
        break missingId;
      }

      NaviTextView tvGroupVerifyShareCount = ViewBindings.findChildViewById(rootView, R.id.tv_group_verify_share_count);
      if (tvGroupVerifyShareCount == null) {
        id = R.id.tv_group_verify_share_count;
        break missingId;
      }

      NaviTextView tvGroupVerifyShareLocationAgree = ViewBindings.findChildViewById(rootView, R.id.tv_group_verify_share_location_agree);
      if (tvGroupVerifyShareLocationAgree == null) {
        id = R.id.tv_group_verify_share_location_agree;
        break missingId;
      }

      NaviTextView tvGroupVerifyShareLocationProvision = ViewBindings.findChildViewById(rootView, R.id.tv_group_verify_share_location_provision);
      if (tvGroupVerifyShareLocationProvision == null) {
        id = R.id.tv_group_verify_share_location_provision;
        break missingId;
      }

      ConstraintLayout tvGroupVerifyShareLocationProvisionBox = ViewBindings.findChildViewById(rootView, R.id.tv_group_verify_share_location_provision_box);
      if (tvGroupVerifyShareLocationProvisionBox == null) {
        id = R.id.tv_group_verify_share_location_provision_box;
        break missingId;
      }

      NaviTextView tvGroupVerifyShareLocationProvisionIcon = ViewBindings.findChildViewById(rootView, R.id.tv_group_verify_share_location_provision_icon);
      if (tvGroupVerifyShareLocationProvisionIcon == null) {
        id = R.id.tv_group_verify_share_location_provision_icon;
        break missingId;
      }

      // Fetched as a plain View because its subtree is bound as a separate layout on the following
      // line.
      View viewGroupVerifyShareLocationProgress = ViewBindings.findChildViewById(rootView, R.id.view_group_verify_share_location_progress);
      if (viewGroupVerifyShareLocationProgress == null) {
        id = R.id.view_group_verify_share_location_progress;
        break missingId;
      }
      // Runs only after the null check above. A missing title view is reported after this nested
      // binding has already been built, and that nested binding is then dropped.
      RouteplanProgressOldBinding binding_viewGroupVerifyShareLocationProgress = RouteplanProgressOldBinding.bind(viewGroupVerifyShareLocationProgress);

      TitleView viewGroupVerifyShareLocationTitle = ViewBindings.findChildViewById(rootView, R.id.view_group_verify_share_location_title);
      if (viewGroupVerifyShareLocationTitle == null) {
        id = R.id.view_group_verify_share_location_title;
        break missingId;
      }

      // The first two arguments are the same object: the cast root and the container variable
      // taken from it.
      return new GroupVerifyShareLocationBinding((TWGroupVerifyShareLocationView) rootView,
          containerTWGroupVerifyShareLocationView, ivGroupVerifyShareAllCheck,
          rcyGroupVerifyShareLocation, rlGroupVerifyShareChk, tvGroupVerifyShareCount,
          tvGroupVerifyShareLocationAgree, tvGroupVerifyShareLocationProvision,
          tvGroupVerifyShareLocationProvisionBox, tvGroupVerifyShareLocationProvisionIcon,
          binding_viewGroupVerifyShareLocationProgress, viewGroupVerifyShareLocationTitle);
    }
    // The message carries the full resource name, for example
    // package:id/rcy_group_verify_share_location when the list is the first view missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
