/*
 * Binds the userpoint_list_base_item layout, whose root is a LinearLayout, to typed fields: three
 * icons, a TWRelativeLayout row, an inner RelativeLayout and two NaviTextViews. inflate creates
 * the view and delegates to bind. bind finds each child by id in field order and treats the root
 * itself as llUserPointBase. The first id it cannot find raises a NullPointerException naming that
 * id.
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

public final class UserPointListBaseItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivCheckUserPoint;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final ImageView ivHomeOften;

  /**
   * Refers to the same LinearLayout as rootView, because bind fills it from the cast root rather
   * than from a child lookup.
   */
  @NonNull
  public final LinearLayout llUserPointBase;

  /**
   * Typed as TWRelativeLayout, so the layout must declare that class for this id.
   */
  @NonNull
  public final TWRelativeLayout rlUserPointRow;

  @NonNull
  public final RelativeLayout rlUserPointText;

  @NonNull
  public final NaviTextView tvUserPointAddress;

  @NonNull
  public final NaviTextView tvUserPointName;

  public UserPointListBaseItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivCheckUserPoint, @NonNull ImageView ivEdit,
      @NonNull ImageView ivHomeOften, @NonNull LinearLayout llUserPointBase,
      @NonNull TWRelativeLayout rlUserPointRow, @NonNull RelativeLayout rlUserPointText,
      @NonNull NaviTextView tvUserPointAddress, @NonNull NaviTextView tvUserPointName) {
    this.rootView = rootView;
    this.ivCheckUserPoint = ivCheckUserPoint;
    this.ivEdit = ivEdit;
    this.ivHomeOften = ivHomeOften;
    this.llUserPointBase = llUserPointBase;
    this.rlUserPointRow = rlUserPointRow;
    this.rlUserPointText = rlUserPointText;
    this.tvUserPointAddress = tvUserPointAddress;
    this.tvUserPointName = tvUserPointName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserPointListBaseItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserPointListBaseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches manually only when asked; with attachToParent true a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.userpoint_list_base_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserPointListBaseItemBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup so that the throw below reports the missing view.
    int id;
    missingId: {
      id = R.id.ivCheckUserPoint;
      ImageView ivCheckUserPoint = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckUserPoint == null) {
        break missingId;
      }

      id = R.id.ivEdit;
      ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.ivHomeOften;
      ImageView ivHomeOften = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeOften == null) {
        break missingId;
      }

      // The root is cast here, between the lookups, so a non-LinearLayout root throws a
      // ClassCastException only after the three image lookups have succeeded.
      LinearLayout llUserPointBase = (LinearLayout) rootView;

      // The lookups then resume in field order with the row, the text container and the two
      // labels.
      id = R.id.rlUserPointRow;
      TWRelativeLayout rlUserPointRow = ViewBindings.findChildViewById(rootView, id);
      if (rlUserPointRow == null) {
        break missingId;
      }

      id = R.id.rlUserPointText;
      RelativeLayout rlUserPointText = ViewBindings.findChildViewById(rootView, id);
      if (rlUserPointText == null) {
        break missingId;
      }

      id = R.id.tvUserPointAddress;
      NaviTextView tvUserPointAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvUserPointAddress == null) {
        break missingId;
      }

      id = R.id.tvUserPointName;
      NaviTextView tvUserPointName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserPointName == null) {
        break missingId;
      }

      // The root is cast again for rootView and passed alongside llUserPointBase, so both fields
      // hold one object.
      return new UserPointListBaseItemBinding((LinearLayout) rootView, ivCheckUserPoint, ivEdit,
          ivHomeOften, llUserPointBase, rlUserPointRow, rlUserPointText, tvUserPointAddress,
          tvUserPointName);
    }
    // The id recorded by the failed lookup becomes a resource name such as
    // package:id/tvUserPointName in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
