/*
 * Binds one recent destination list item whose root is a LinearLayout holding a check icon, a row
 * container, a text container and two text views. inflate builds the layout and passes its root to
 * bind. bind looks up each child by id in field order and stops at the first one missing, throwing
 * a NullPointerException that names it. The root is reused for the listItem field.
 */
package com.pritabex.melvotor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvotor.common.component.layout.TWRelativeLayout;
import com.pritabex.melvotor.R;

import air.component.NaviTextView;

public final class RecentDestItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivCheckRecentDest;

  /**
   * Refers to the same object as rootView, because bind assigns it by casting the root.
   */
  @NonNull
  public final LinearLayout listItem;

  @NonNull
  public final TWRelativeLayout rlRecentDestRow;

  @NonNull
  public final RelativeLayout rlRecentDestText;

  @NonNull
  public final NaviTextView tvRecentDestAddress;

  @NonNull
  public final NaviTextView tvRecentDestName;

  public RecentDestItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivCheckRecentDest, @NonNull LinearLayout listItem,
      @NonNull TWRelativeLayout rlRecentDestRow, @NonNull RelativeLayout rlRecentDestText,
      @NonNull NaviTextView tvRecentDestAddress, @NonNull NaviTextView tvRecentDestName) {
    this.rootView = rootView;
    this.ivCheckRecentDest = ivCheckRecentDest;
    this.listItem = listItem;
    this.rlRecentDestRow = rlRecentDestRow;
    this.rlRecentDestText = rlRecentDestText;
    this.tvRecentDestAddress = tvRecentDestAddress;
    this.tvRecentDestName = tvRecentDestName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecentDestItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecentDestItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching returns the item root itself. When attachToParent
    // is true, parent must be non-null or addView fails.
    View root = inflater.inflate(R.layout.recentdest_list_base_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecentDestItemBinding bind(@NonNull View rootView) {
    // On a missing required view, id holds its resource id.
    int id;
    // A failed lookup stores its id and breaks out of the block, skipping the return and every
    // lookup after it. For example, when only rlRecentDestText is missing, ivCheckRecentDest and
    // rlRecentDestRow are found first, then the break leads to an exception naming
    // rlRecentDestText.
    missingId: {
      ImageView ivCheckRecentDest = ViewBindings.findChildViewById(rootView, R.id.ivCheckRecentDest);
      if (ivCheckRecentDest == null) {
        id = R.id.ivCheckRecentDest;
        break missingId;
      }

      // The cast comes between the lookups but needs no null check, because rootView is non-null.
      // It throws ClassCastException if the root is not a LinearLayout.
      LinearLayout listItem = (LinearLayout) rootView;

      TWRelativeLayout rlRecentDestRow = ViewBindings.findChildViewById(rootView, R.id.rlRecentDestRow);
      if (rlRecentDestRow == null) {
        id = R.id.rlRecentDestRow;
        break missingId;
      }

      RelativeLayout rlRecentDestText = ViewBindings.findChildViewById(rootView, R.id.rlRecentDestText);
      if (rlRecentDestText == null) {
        id = R.id.rlRecentDestText;
        break missingId;
      }

      NaviTextView tvRecentDestAddress = ViewBindings.findChildViewById(rootView, R.id.tvRecentDestAddress);
      if (tvRecentDestAddress == null) {
        id = R.id.tvRecentDestAddress;
        break missingId;
      }

      NaviTextView tvRecentDestName = ViewBindings.findChildViewById(rootView, R.id.tvRecentDestName);
      if (tvRecentDestName == null) {
        id = R.id.tvRecentDestName;
        break missingId;
      }

      // rootView and listItem receive the same LinearLayout.
      return new RecentDestItemBinding((LinearLayout) rootView, ivCheckRecentDest, listItem,
          rlRecentDestRow, rlRecentDestText, tvRecentDestAddress, tvRecentDestName);
    }
    // getResourceName yields a name such as package:id/tvRecentDestName for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
