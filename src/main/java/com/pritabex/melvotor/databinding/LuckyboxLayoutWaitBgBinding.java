/*
 * Binds the luckybox_layout_wait_bg layout, keeping its RelativeLayout root as progressLayout and
 * its single ProgressBar child as progressView. Both inflate overloads go through bind, which
 * throws a NullPointerException naming the id if the bar is absent.
 */
package com.pritabex.melvotor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritabex.melvotor.R;

public final class LuckyboxLayoutWaitBgBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout progressLayout;

  /**
   * Looked up by R.id.progLuckyBar; the field name does not follow that id.
   */
  @NonNull
  public final ProgressBar progressView;

  public LuckyboxLayoutWaitBgBinding(@NonNull RelativeLayout progressLayout,
      @NonNull ProgressBar progressView) {
    this.progressLayout = progressLayout;
    this.progressView = progressView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return progressLayout;
  }

  @NonNull
  public static LuckyboxLayoutWaitBgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LuckyboxLayoutWaitBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the binding's root is the inflated layout itself. When
    // attaching is requested, it is done afterwards with addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.luckybox_layout_wait_bg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LuckyboxLayoutWaitBgBinding bind(@NonNull View progressLayout) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.progLuckyBar;
      ProgressBar progressView = ViewBindings.findChildViewById(progressLayout, id);
      if (progressView == null) {
        break missingId;
      }

      // Only one child is required, so reaching here means the bar was found. The cast throws
      // ClassCastException if the layout root is not a RelativeLayout.
      return new LuckyboxLayoutWaitBgBinding((RelativeLayout) progressLayout, progressView);
    }
    String missingId = progressLayout.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
