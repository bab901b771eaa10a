/*
 * Binds a traffic list row whose RelativeLayout root holds an image, a text container, an inner
 * RelativeLayout and three NaviTextViews. inflate builds the row from common_row_traffic_list and
 * passes it to bind. bind finds each child by id in a fixed order and stops at the first missing
 * one, reporting it by resource name. If every child is found, it builds an instance whose final
 * fields hold the views. rootView and trafficItemMainRoot end up as the same root object.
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

public final class CommonRowTrafficListBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView ivRightImage;

  @NonNull
  public final LinearLayout llTrafficInfoText;

  @NonNull
  public final RelativeLayout rlSingleContents;

  /**
   * This is the same object as rootView, because bind fills it by casting the root rather than by
   * searching the root's children.
   */
  @NonNull
  public final RelativeLayout trafficItemMainRoot;

  @NonNull
  public final NaviTextView tvCount;

  @NonNull
  public final NaviTextView tvSubTitle;

  @NonNull
  public final NaviTextView tvTitle;

  public CommonRowTrafficListBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivRightImage, @NonNull LinearLayout llTrafficInfoText,
      @NonNull RelativeLayout rlSingleContents, @NonNull RelativeLayout trafficItemMainRoot,
      @NonNull NaviTextView tvCount, @NonNull NaviTextView tvSubTitle,
      @NonNull NaviTextView tvTitle) {
    this.rootView = rootView;
    this.ivRightImage = ivRightImage;
    this.llTrafficInfoText = llTrafficInfoText;
    this.rlSingleContents = rlSingleContents;
    this.trafficItemMainRoot = trafficItemMainRoot;
    this.tvCount = tvCount;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonRowTrafficListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonRowTrafficListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false but with the parent still given lets the parent create
    // the root's layout parameters; attaching happens only below, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.common_row_traffic_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonRowTrafficListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // For example, if ivRightImage and llTrafficInfoText are found but rlSingleContents is not, id
    // still holds R.id.rlSingleContents when the break runs, so the exception names that id and
    // the three text views are never looked up.
    missingId: {
      id = R.id.ivRightImage;
      // The element type is inferred from the variable, so a child with this id but of another
      // view class fails with ClassCastException rather than returning null.
      ImageView ivRightImage = ViewBindings.findChildViewById(rootView, id);
      if (ivRightImage == null) {
        break missingId;
      }

      id = R.id.llTrafficInfoText;
      LinearLayout llTrafficInfoText = ViewBindings.findChildViewById(rootView, id);
      if (llTrafficInfoText == null) {
        break missingId;
      }

      id = R.id.rlSingleContents;
      RelativeLayout rlSingleContents = ViewBindings.findChildViewById(rootView, id);
      if (rlSingleContents == null) {
        break missingId;
      }

      // Uses the root itself, not a child, so no lookup is done and this step can never trigger
      // the break.
      RelativeLayout trafficItemMainRoot = (RelativeLayout) rootView;

      id = R.id.tvCount;
      NaviTextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      NaviTextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      NaviTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new CommonRowTrafficListBinding((RelativeLayout) rootView, ivRightImage,
          llTrafficInfoText, rlSingleContents, trafficItemMainRoot, tvCount, tvSubTitle, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
