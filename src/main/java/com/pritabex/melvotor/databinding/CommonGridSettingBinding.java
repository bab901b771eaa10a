/*
 * Maps the common_grid_setting tree, a RelativeLayout root with an ImageView and a
 * TWRelativeLayout below it, to typed fields. Either inflate method builds the tree and passes it
 * to bind. bind finds both children by id and throws with the name of the first one that is
 * absent. On success it returns a binding in which the root is held twice, as rootView and as
 * rlRoot.
 */
package com.pritabex.melvotor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvotor.common.component.layout.TWRelativeLayout;
import com.pritabex.melvotor.R;

public final class CommonGridSettingBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView ivImage;

  /**
   * Not a child view: bind sets it to the cast root, so it is always the same object as rootView.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final TWRelativeLayout rlSingleContents;

  public CommonGridSettingBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivImage,
      @NonNull RelativeLayout rlRoot, @NonNull TWRelativeLayout rlSingleContents) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.rlRoot = rlRoot;
    this.rlSingleContents = rlSingleContents;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public RelativeLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static CommonGridSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated detached, with the parent used only for layout parameters, and addView
   * attaches it when asked. When attachToParent is true, parent must be non-null.
   */
  @NonNull
  public static CommonGridSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.common_grid_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonGridSettingBinding bind(@NonNull View rootView) {
    // On a missing child view, leaves the block with that view's id in id.
    int id;
    missingId: {
      id = R.id.ivImage;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      // The root is cast between the two lookups. A root that is not a RelativeLayout throws
      // ClassCastException only after ivImage was found, and before rlSingleContents is checked.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      id = R.id.rlSingleContents;
      TWRelativeLayout rlSingleContents = ViewBindings.findChildViewById(rootView, id);
      if (rlSingleContents == null) {
        break missingId;
      }

      return new CommonGridSettingBinding((RelativeLayout) rootView, ivImage, rlRoot,
          rlSingleContents);
    }
    // Reached only after a break. At that point id still holds the id of the lookup that failed,
    // either ivImage or rlSingleContents, and its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
