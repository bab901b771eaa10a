/*
 * Binds the coupon_list_row layout to typed fields. inflate builds the view tree from that layout
 * and passes its root to bind. bind looks up five child views by id and hands them, with the root,
 * to the constructor. A binding can also be made from an already inflated view by calling bind
 * directly. If any child is absent, bind throws rather than returning a partly filled binding.
 */
package com.pritabex.melvotor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritabex.melvotor.R;

import air.component.NaviButton;
import air.component.NaviTextView;

public final class CouponListRowBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NaviButton btnApply;

  @NonNull
  public final ConstraintLayout clRowTextMain;

  @NonNull
  public final NaviTextView tvBottom;

  @NonNull
  public final NaviTextView tvMain;

  @NonNull
  public final NaviTextView tvTop;

  public CouponListRowBinding(@NonNull ConstraintLayout rootView, @NonNull NaviButton btnApply,
      @NonNull ConstraintLayout clRowTextMain, @NonNull NaviTextView tvBottom,
      @NonNull NaviTextView tvMain, @NonNull NaviTextView tvTop) {
    this.rootView = rootView;
    this.btnApply = btnApply;
    this.clRowTextMain = clRowTextMain;
    this.tvBottom = tvBottom;
    this.tvMain = tvMain;
    this.tvTop = tvTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CouponListRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's own layout attributes get no container to produce
    // layout parameters, and the view is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CouponListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when a parent is given: the parent still supplies layout
    // parameters, and attaching happens by hand below, so a true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.coupon_list_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CouponListRowBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break from this labeled block skips the constructor call and falls to the throw below,
    // with id still holding the failed lookup; lookups run in field order and stop at the first
    // missing view.
    missingId: {
      id = R.id.btnApply;
      NaviButton btnApply = ViewBindings.findChildViewById(rootView, id);
      if (btnApply == null) {
        break missingId;
      }

      id = R.id.clRowTextMain;
      ConstraintLayout clRowTextMain = ViewBindings.findChildViewById(rootView, id);
      if (clRowTextMain == null) {
        break missingId;
      }

      id = R.id.tvBottom;
      NaviTextView tvBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvBottom == null) {
        break missingId;
      }

      id = R.id.tvMain;
      NaviTextView tvMain = ViewBindings.findChildViewById(rootView, id);
      if (tvMain == null) {
        break missingId;
      }

      id = R.id.tvTop;
      NaviTextView tvTop = ViewBindings.findChildViewById(rootView, id);
      if (tvTop == null) {
        break missingId;
      }

      // The root cast runs only after all five lookups pass, and throws ClassCastException if the
      // top view of the layout is not a ConstraintLayout.
      return new CouponListRowBinding((ConstraintLayout) rootView, btnApply, clRowTextMain,
          tvBottom, tvMain, tvTop);
    }
    // Example: if tvMain is absent, id equals R.id.tvMain here, and the message ends with its
    // resource name, of the form package:id/tvMain.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
