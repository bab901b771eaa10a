/*
 * Binds the POI detail EVC info row, a layout whose binding exposes only its LinearLayout root.
 * inflate builds the view from row_poi_detail_evc_info and passes it to bind. bind does no child
 * lookups and simply wraps the root.
 */
package com.pritabex.melvotor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pritabex.melvotor.R;

public final class RowPoiDetailEvcInfoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public RowPoiDetailEvcInfoBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowPoiDetailEvcInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowPoiDetailEvcInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching happens below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.row_poi_detail_evc_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowPoiDetailEvcInfoBinding bind(@NonNull View rootView) {
    // With no child ids to search, this null check is the only guard; a non-null root that is not
    // a LinearLayout fails with ClassCastException on the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new RowPoiDetailEvcInfoBinding((LinearLayout) rootView);
  }
}
