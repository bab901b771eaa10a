/*
 * Keeps typed references to the views of one route_setting_point_row layout, whose root is a
 * LinearLayout. inflate builds the tree and hands it to bind. bind looks up seven children in a
 * fixed order and stops at the first absent one, reporting its resource name in a
 * NullPointerException. The fields are final, so a binding always points at the views it was built
 * with.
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

import com.pritabex.melvotor.R;

import air.component.NaviTextView;

public final class RouteSettingPointRowBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView eventBtn;

  /**
   * Bound from R.id.name, so layout edits must keep that id even though the field is called
   * nameText.
   */
  @NonNull
  public final NaviTextView nameText;

  @NonNull
  public final RelativeLayout rlInfos;

  @NonNull
  public final RelativeLayout rlLeft;

  @NonNull
  public final RelativeLayout rlMain;

  @NonNull
  public final RelativeLayout rlRight;

  /**
   * An ImageView bound from R.id.title; it offers no text methods.
   */
  @NonNull
  public final ImageView title;

  public RouteSettingPointRowBinding(@NonNull LinearLayout rootView, @NonNull ImageView eventBtn,
      @NonNull NaviTextView nameText, @NonNull RelativeLayout rlInfos,
      @NonNull RelativeLayout rlLeft, @NonNull RelativeLayout rlMain,
      @NonNull RelativeLayout rlRight, @NonNull ImageView title) {
    this.rootView = rootView;
    this.eventBtn = eventBtn;
    this.nameText = nameText;
    this.rlInfos = rlInfos;
    this.rlLeft = rlLeft;
    this.rlMain = rlMain;
    this.rlRight = rlRight;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RouteSettingPointRowBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the row is not attached and its root gets no LayoutParams from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RouteSettingPointRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the returned root is the row and not parent; addView then
    // attaches it only when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.route_setting_point_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RouteSettingPointRowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // The order of these lookups decides which id is reported when several are missing:
      // event_btn is checked first and title last.
      id = R.id.event_btn;
      ImageView eventBtn = ViewBindings.findChildViewById(rootView, id);
      if (eventBtn == null) {
        break missingId;
      }

      id = R.id.name;
      NaviTextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.rlInfos;
      RelativeLayout rlInfos = ViewBindings.findChildViewById(rootView, id);
      if (rlInfos == null) {
        break missingId;
      }

      id = R.id.rlLeft;
      RelativeLayout rlLeft = ViewBindings.findChildViewById(rootView, id);
      if (rlLeft == null) {
        break missingId;
      }

      id = R.id.rlMain;
      RelativeLayout rlMain = ViewBindings.findChildViewById(rootView, id);
      if (rlMain == null) {
        break missingId;
      }

      id = R.id.rlRight;
      RelativeLayout rlRight = ViewBindings.findChildViewById(rootView, id);
      if (rlRight == null) {
        break missingId;
      }

      id = R.id.title;
      ImageView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other type throws
      // ClassCastException here, after all seven lookups passed.
      return new RouteSettingPointRowBinding((LinearLayout) rootView, eventBtn, nameText, rlInfos,
          rlLeft, rlMain, rlRight, title);
    }
    // If only rlMain is absent, the first four lookups succeed and the fifth breaks out with id
    // still set to R.id.rlMain, so the message ends in id/rlMain.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
