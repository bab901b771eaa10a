/*
 * Binds the topbar_notice_pager_row layout, a RelativeLayout root with one ImageView whose id is
 * ivNoticeImage. inflate creates the tree and passes it to bind, which finds the image by id and
 * either returns both views or throws, naming the missing id.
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

import com.pritabex.melvotor.R;

public final class TopbarNoticePagerRowBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView ivNoticeImage;

  public TopbarNoticePagerRowBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivNoticeImage) {
    this.rootView = rootView;
    this.ivNoticeImage = ivNoticeImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopbarNoticePagerRowBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopbarNoticePagerRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.topbar_notice_pager_row, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopbarNoticePagerRowBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ivNoticeImage;
      ImageView ivNoticeImage = ViewBindings.findChildViewById(rootView, id);
      if (ivNoticeImage == null) {
        break missingId;
      }

      // Reached only after the image is found; a root that is not a RelativeLayout fails this cast
      // with ClassCastException.
      return new TopbarNoticePagerRowBinding((RelativeLayout) rootView, ivNoticeImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
