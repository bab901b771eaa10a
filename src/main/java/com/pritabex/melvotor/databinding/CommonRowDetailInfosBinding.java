/*
 * Binds the detail info layout, where each of four repeated detail rows is found by id and wrapped
 * in its own CommonRowDetailInfosInfoBinding, next to an info container and a divider. inflate
 * creates the layout and defers to bind. bind checks the views in a fixed order and either returns
 * the full binding or throws an exception naming the first missing id.
 */
package com.pritabex.melvotor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritabex.melvotor.R;

public final class CommonRowDetailInfosBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Nested binding for the row found under R.id.llDetail1; detailRow2 to detailRow4 map to
   * llDetail2 to llDetail4 in the same way.
   */
  @NonNull
  public final CommonRowDetailInfosInfoBinding detailRow1;

  @NonNull
  public final CommonRowDetailInfosInfoBinding detailRow2;

  @NonNull
  public final CommonRowDetailInfosInfoBinding detailRow3;

  @NonNull
  public final CommonRowDetailInfosInfoBinding detailRow4;

  /**
   * Looked up under R.id.llInfoOne, an id that does not match the field name.
   */
  @NonNull
  public final LinearLayout infoLayout;

  /**
   * Looked up under R.id.vDividerDetailInfo.
   */
  @NonNull
  public final View detailDivider;

  public CommonRowDetailInfosBinding(@NonNull LinearLayout rootView,
      @NonNull CommonRowDetailInfosInfoBinding detailRow1,
      @NonNull CommonRowDetailInfosInfoBinding detailRow2,
      @NonNull CommonRowDetailInfosInfoBinding detailRow3,
      @NonNull CommonRowDetailInfosInfoBinding detailRow4, @NonNull LinearLayout infoLayout,
      @NonNull View detailDivider) {
    this.rootView = rootView;
    this.detailRow1 = detailRow1;
    this.detailRow2 = detailRow2;
    this.detailRow3 = detailRow3;
    this.detailRow4 = detailRow4;
    this.infoLayout = infoLayout;
    this.detailDivider = detailDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonRowDetailInfosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonRowDetailInfosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent without attaching lets the inflater build the root's layout params from
    // that parent; the one-argument inflate passes a null parent, so no parent supplies them.
    View root = inflater.inflate(R.layout.common_row_detail_infos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonRowDetailInfosBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so that a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.llDetail1;
      // Each included row is first fetched as a plain View, so its null check can pass before a
      // nested binding is built from it.
      View llDetail1 = ViewBindings.findChildViewById(rootView, id);
      if (llDetail1 == null) {
        break missingId;
      }
      // The row view becomes the root of this nested binding; one binding class serves all four
      // rows, each with a different root view.
      CommonRowDetailInfosInfoBinding binding_detailRow1 = CommonRowDetailInfosInfoBinding.bind(llDetail1);

      id = R.id.llDetail2;
      View llDetail2 = ViewBindings.findChildViewById(rootView, id);
      if (llDetail2 == null) {
        break missingId;
      }
      CommonRowDetailInfosInfoBinding binding_detailRow2 = CommonRowDetailInfosInfoBinding.bind(llDetail2);

      id = R.id.llDetail3;
      View llDetail3 = ViewBindings.findChildViewById(rootView, id);
      if (llDetail3 == null) {
        break missingId;
      }
      CommonRowDetailInfosInfoBinding binding_detailRow3 = CommonRowDetailInfosInfoBinding.bind(llDetail3);

      id = R.id.llDetail4;
      View llDetail4 = ViewBindings.findChildViewById(rootView, id);
      if (llDetail4 == null) {
        break missingId;
      }
      CommonRowDetailInfosInfoBinding binding_detailRow4 = CommonRowDetailInfosInfoBinding.bind(llDetail4);

      id = R.id.llInfoOne;
      LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.vDividerDetailInfo;
      View detailDivider = ViewBindings.findChildViewById(rootView, id);
      if (detailDivider == null) {
        break missingId;
      }

      return new CommonRowDetailInfosBinding((LinearLayout) rootView, binding_detailRow1,
          binding_detailRow2, binding_detailRow3, binding_detailRow4, infoLayout, detailDivider);
    }
    // Reached only through a break, with id set to the last lookup attempted, so when several
    // views are missing only the first in this order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
