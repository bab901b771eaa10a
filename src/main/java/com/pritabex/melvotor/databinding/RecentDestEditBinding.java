/*
 * Binds the recent-destination edit layout: a RelativeLayout root plus eight children, including a
 * ListView, a TitleView, a select-all row, two NaviTextViews, a bottom area and a divider. bind
 * casts the root first, then finds each child by id in a fixed order. It builds the binding only
 * when every child is present; otherwise the first missing id is reported by resource name in a
 * NullPointerException. The root is exposed through two fields that bind fills with the same
 * object.
 */
package com.pritabex.melvotor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvotor.common.component.layout.TWRelativeLayout;
import com.melvotor.common.component.titleview.TitleView;
import com.pritabex.melvotor.R;

import air.component.NaviTextView;

public final class RecentDestEditBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Always the same object as rootView, because bind passes the cast root for both, so a change
   * made through one field is seen through the other.
   */
  @NonNull
  public final RelativeLayout rootContainer;

  @NonNull
  public final ImageView ivCheckRecentDestSelectAll;

  @NonNull
  public final TitleView llSearchBar;

  @NonNull
  public final ListView lvRecenDest;

  @NonNull
  public final RelativeLayout rlRecentDestEditBottomArea;

  @NonNull
  public final TWRelativeLayout rlRecentDestSelectAll;

  @NonNull
  public final NaviTextView tvCheckRecentDestCount;

  @NonNull
  public final NaviTextView tvDeleteRecentDest;

  @NonNull
  public final View vDivideTop;

  public RecentDestEditBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rootContainer, @NonNull ImageView ivCheckRecentDestSelectAll,
      @NonNull TitleView llSearchBar, @NonNull ListView lvRecenDest,
      @NonNull RelativeLayout rlRecentDestEditBottomArea,
      @NonNull TWRelativeLayout rlRecentDestSelectAll, @NonNull NaviTextView tvCheckRecentDestCount,
      @NonNull NaviTextView tvDeleteRecentDest, @NonNull View vDivideTop) {
    this.rootView = rootView;
    this.rootContainer = rootContainer;
    this.ivCheckRecentDestSelectAll = ivCheckRecentDestSelectAll;
    this.llSearchBar = llSearchBar;
    this.lvRecenDest = lvRecenDest;
    this.rlRecentDestEditBottomArea = rlRecentDestEditBottomArea;
    this.rlRecentDestSelectAll = rlRecentDestSelectAll;
    this.tvCheckRecentDestCount = tvCheckRecentDestCount;
    this.tvDeleteRecentDest = tvDeleteRecentDest;
    this.vDivideTop = vDivideTop;
  }

  @NonNull
  public RelativeLayout getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RecentDestEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecentDestEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with false, so parent only supplies layout params; attaching is left to the
    // addView below when attachToParent is true.
    View root = inflater.inflate(R.layout.recentdest_edit_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The cast to RelativeLayout runs before any lookup, so a root of another class fails with
   * ClassCastException before a missing child could be reported.
   */
  @NonNull
  public static RecentDestEditBinding bind(@NonNull View rootView) {
    // The root layout itself serves as the container view.
    RelativeLayout rootContainer = (RelativeLayout) rootView;
    int id;
    missingId: {
      id = R.id.ivCheckRecentDestSelectAll;
      ImageView ivCheckRecentDestSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckRecentDestSelectAll == null) {
        break missingId;
      }

      // findChildViewById returns the type the variable declares, so a view of another class at
      // this id fails with ClassCastException instead of taking the missing-view path.
      id = R.id.llSearchBar;
      TitleView llSearchBar = ViewBindings.findChildViewById(rootView, id);
      if (llSearchBar == null) {
        break missingId;
      }

      id = R.id.lvRecenDest;
      ListView lvRecenDest = ViewBindings.findChildViewById(rootView, id);
      if (lvRecenDest == null) {
        break missingId;
      }

      id = R.id.rlRecentDestEditBottomArea;
      RelativeLayout rlRecentDestEditBottomArea = ViewBindings.findChildViewById(rootView, id);
      if (rlRecentDestEditBottomArea == null) {
        break missingId;
      }

      id = R.id.rlRecentDestSelectAll;
      TWRelativeLayout rlRecentDestSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (rlRecentDestSelectAll == null) {
        break missingId;
      }

      id = R.id.tvCheckRecentDestCount;
      NaviTextView tvCheckRecentDestCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckRecentDestCount == null) {
        break missingId;
      }

      id = R.id.tvDeleteRecentDest;
      NaviTextView tvDeleteRecentDest = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteRecentDest == null) {
        break missingId;
      }

      id = R.id.vDivideTop;
      // Declared as plain View, so any view class at this id is accepted; only its absence ends
      // the search.
      View vDivideTop = ViewBindings.findChildViewById(rootView, id);
      if (vDivideTop == null) {
        break missingId;
      }

      // rootContainer is passed twice, filling both rootView and rootContainer with the one root.
      return new RecentDestEditBinding(rootContainer, rootContainer,
          ivCheckRecentDestSelectAll, llSearchBar, lvRecenDest, rlRecentDestEditBottomArea,
          rlRecentDestSelectAll, tvCheckRecentDestCount, tvDeleteRecentDest, vDivideTop);
    }
    // Reached only by a break, with id holding the first child not found. For example, if both
    // lvRecenDest and vDivideTop are missing, the message names lvRecenDest.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
