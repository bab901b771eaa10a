/*
 * Binds the common_row_detail_infos_info layout, a LinearLayout row holding an ImageView icon and
 * a NaviTextView text. inflate builds the view tree and passes it to bind. bind finds both
 * children by id in a fixed order and either wraps them with the root or throws, naming the first
 * id it could not find.
 */
package com.pritabex.melvotor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritabex.melvotor.R;

import air.component.NaviTextView;

public final class CommonRowDetailInfosInfoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivInfoIcon;

  @NonNull
  public final NaviTextView tvInfoText;

  public CommonRowDetailInfosInfoBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivInfoIcon, @NonNull NaviTextView tvInfoText) {
    this.rootView = rootView;
    this.ivInfoIcon = ivInfoIcon;
    this.tvInfoText = tvInfoText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonRowDetailInfosInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonRowDetailInfosInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.common_row_detail_infos_info, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonRowDetailInfosInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ivInfoIcon;
      ImageView ivInfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivInfoIcon == null) {
        break missingId;
      }

      // If both children are absent, the icon's id is the one reported, because it is checked
      // first.
      id = R.id.tvInfoText;
      NaviTextView tvInfoText = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoText == null) {
        break missingId;
      }

      return new CommonRowDetailInfosInfoBinding((LinearLayout) rootView, ivInfoIcon, tvInfoText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
