/*
 * Binds the tw_map_btn_view_layout layout, rooted in a TWMapBtnView, to one ConstraintLayout and
 * two ImageViews. inflate builds the layout and passes the inflated root to bind. bind resolves
 * the three ids in order and either returns an instance or throws naming the first missing id.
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

import com.melvotor.activities.map.adapter.views.TWMapBtnView;
import com.pritabex.melvotor.R;

public final class TwMapBtnViewLayoutBinding implements ViewBinding {
  @NonNull
  public final TWMapBtnView rootView;

  @NonNull
  public final ConstraintLayout clMapBtnBack;

  @NonNull
  public final ImageView ivMapBtnLongIcon;

  @NonNull
  public final ImageView ivMapBtnNormalIcon;

  /**
   * Accepts the views as already resolved; no lookups or checks happen here, so bind is the path
   * that makes sure every one is present.
   */
  public TwMapBtnViewLayoutBinding(@NonNull TWMapBtnView rootView,
      @NonNull ConstraintLayout clMapBtnBack, @NonNull ImageView ivMapBtnLongIcon,
      @NonNull ImageView ivMapBtnNormalIcon) {
    this.rootView = rootView;
    this.clMapBtnBack = clMapBtnBack;
    this.ivMapBtnLongIcon = ivMapBtnLongIcon;
    this.ivMapBtnNormalIcon = ivMapBtnNormalIcon;
  }

  @Override
  @NonNull
  public TWMapBtnView getRoot() {
    return rootView;
  }

  @NonNull
  public static TwMapBtnViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, because addView is called on it
   * directly.
   */
  @NonNull
  public static TwMapBtnViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tw_map_btn_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TwMapBtnViewLayoutBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // The lookup order cl_map_btn_back, iv_map_btn_long_icon, iv_map_btn_normal_icon decides which
    // id is reported; if both icons are missing, the message names iv_map_btn_long_icon.
    missingId: {
      id = R.id.cl_map_btn_back;
      ConstraintLayout clMapBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (clMapBtnBack == null) {
        break missingId;
      }

      id = R.id.iv_map_btn_long_icon;
      ImageView ivMapBtnLongIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivMapBtnLongIcon == null) {
        break missingId;
      }

      id = R.id.iv_map_btn_normal_icon;
      ImageView ivMapBtnNormalIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivMapBtnNormalIcon == null) {
        break missingId;
      }

      return new TwMapBtnViewLayoutBinding((TWMapBtnView) rootView, clMapBtnBack, ivMapBtnLongIcon,
          ivMapBtnNormalIcon);
    }
    // getResourceName gives the full package:type/name form of the id, which is appended to the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
