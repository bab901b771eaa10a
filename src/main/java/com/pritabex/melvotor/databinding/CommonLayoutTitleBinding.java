/*
 * Binds the common_layout_title layout to typed fields: a RelativeLayout root holding three
 * ImageViews, a LinearLayout and three NaviTextViews. Callers either inflate it or hand an
 * already-inflated root to bind. bind resolves each child in a fixed order, and the constructor
 * only stores them. rootView and container are the same root object, and a missing child aborts
 * with an exception naming its id.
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

public final class CommonLayoutTitleBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivExit;

  @NonNull
  public final ImageView ivFunc;

  @NonNull
  public final LinearLayout llTitlebarContain;

  /**
   * Not a child lookup: bind assigns the root view here, so container and rootView are one object.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final NaviTextView tvRightText;

  @NonNull
  public final NaviTextView tvRightText2;

  @NonNull
  public final NaviTextView tvTitle;

  public CommonLayoutTitleBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivExit, @NonNull ImageView ivFunc,
      @NonNull LinearLayout llTitlebarContain, @NonNull RelativeLayout container,
      @NonNull NaviTextView tvRightText, @NonNull NaviTextView tvRightText2,
      @NonNull NaviTextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivExit = ivExit;
    this.ivFunc = ivFunc;
    this.llTitlebarContain = llTitlebarContain;
    this.container = container;
    this.tvRightText = tvRightText;
    this.tvRightText2 = tvRightText2;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public RelativeLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonLayoutTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonLayoutTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so root stays the layout's own top view for bind. When attachToParent
    // is true, parent must be non-null for the addView call below.
    View root = inflater.inflate(R.layout.common_layout_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonLayoutTitleBinding bind(@NonNull View rootView) {
    // On the first missing child, leave the block and report the id looked up last.
    int id;
    // If ivBack is found but ivExit is not, the block is left with id equal to R.id.ivExit, and
    // ivFunc and the later views are never searched.
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivExit;
      ImageView ivExit = ViewBindings.findChildViewById(rootView, id);
      if (ivExit == null) {
        break missingId;
      }

      id = R.id.ivFunc;
      ImageView ivFunc = ViewBindings.findChildViewById(rootView, id);
      if (ivFunc == null) {
        break missingId;
      }

      id = R.id.llTitlebarContain;
      LinearLayout llTitlebarContain = ViewBindings.findChildViewById(rootView, id);
      if (llTitlebarContain == null) {
        break missingId;
      }

      // The cast sits between lookups, so a root of the wrong type throws only after ivBack
      // through llTitlebarContain have been found.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.tvRightText;
      NaviTextView tvRightText = ViewBindings.findChildViewById(rootView, id);
      if (tvRightText == null) {
        break missingId;
      }

      id = R.id.tvRightText2;
      NaviTextView tvRightText2 = ViewBindings.findChildViewById(rootView, id);
      if (tvRightText2 == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      NaviTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView is cast again for the first argument; both casts target the same object.
      return new CommonLayoutTitleBinding((RelativeLayout) rootView, ivBack, ivExit, ivFunc,
          llTitlebarContain, container, tvRightText, tvRightText2, tvTitle);
    }
    // The numeric id becomes its package:id/entry resource name so the message identifies the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
