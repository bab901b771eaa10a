/*
 * Binds the common_row_poi_detail_info layout to typed fields: a LinearLayout root, two inner
 * LinearLayouts, three ImageViews and three NaviTextViews. bind finds the eight ids beneath the
 * root in a fixed order and stops at the first absent one with a NullPointerException naming it;
 * otherwise it builds the binding, which getRoot exposes as the LinearLayout. The inflate
 * overloads inflate the layout, attach it to the parent only on request, and pass the root to
 * bind.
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

/**
 * Unlike the ConstraintLayout-rooted bindings alongside it, rootView here is a LinearLayout, so
 * getRoot returns that type and bind needs a LinearLayout root.
 */
public final class CommonRowPoiDetailInfoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivContents;

  @NonNull
  public final ImageView ivContentsArrow;

  @NonNull
  public final ImageView ivExtraContents;

  @NonNull
  public final LinearLayout llContents;

  @NonNull
  public final LinearLayout llExtraContents;

  @NonNull
  public final NaviTextView tvContents;

  @NonNull
  public final NaviTextView tvExtraContents;

  @NonNull
  public final NaviTextView tvTitle;

  public CommonRowPoiDetailInfoBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivContents, @NonNull ImageView ivContentsArrow,
      @NonNull ImageView ivExtraContents, @NonNull LinearLayout llContents,
      @NonNull LinearLayout llExtraContents, @NonNull NaviTextView tvContents,
      @NonNull NaviTextView tvExtraContents, @NonNull NaviTextView tvTitle) {
    this.rootView = rootView;
    this.ivContents = ivContents;
    this.ivContentsArrow = ivContentsArrow;
    this.ivExtraContents = ivExtraContents;
    this.llContents = llContents;
    this.llExtraContents = llExtraContents;
    this.tvContents = tvContents;
    this.tvExtraContents = tvExtraContents;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonRowPoiDetailInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonRowPoiDetailInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can build layout params that fit it; the attach,
    // when requested, happens on the next lines and needs a non-null parent.
    View root = inflater.inflate(R.layout.common_row_poi_detail_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonRowPoiDetailInfoBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Order matters for reporting: with ivContentsArrow and tvTitle both absent, the break at
    // ivContentsArrow fires first and tvTitle is never looked up.
    missingId: {
      id = R.id.ivContents;
      ImageView ivContents = ViewBindings.findChildViewById(rootView, id);
      if (ivContents == null) {
        break missingId;
      }

      id = R.id.ivContentsArrow;
      ImageView ivContentsArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivContentsArrow == null) {
        break missingId;
      }

      id = R.id.ivExtraContents;
      ImageView ivExtraContents = ViewBindings.findChildViewById(rootView, id);
      if (ivExtraContents == null) {
        break missingId;
      }

      id = R.id.llContents;
      LinearLayout llContents = ViewBindings.findChildViewById(rootView, id);
      if (llContents == null) {
        break missingId;
      }

      id = R.id.llExtraContents;
      LinearLayout llExtraContents = ViewBindings.findChildViewById(rootView, id);
      if (llExtraContents == null) {
        break missingId;
      }

      id = R.id.tvContents;
      NaviTextView tvContents = ViewBindings.findChildViewById(rootView, id);
      if (tvContents == null) {
        break missingId;
      }

      id = R.id.tvExtraContents;
      NaviTextView tvExtraContents = ViewBindings.findChildViewById(rootView, id);
      if (tvExtraContents == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      NaviTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root of another type throws ClassCastException
      // after all eight lookups have passed.
      return new CommonRowPoiDetailInfoBinding((LinearLayout) rootView, ivContents, ivContentsArrow,
          ivExtraContents, llContents, llExtraContents, tvContents, tvExtraContents, tvTitle);
    }
    // getResourceName turns the failing id into a package:id/entry string, so a missing tvTitle
    // yields a message ending in id/tvTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
