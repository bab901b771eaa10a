/*
 * Binds the tw_buttons_view_layout layout, whose root is a TWButtonsView, and exposes three
 * ConstraintLayouts and four NaviTextViews alongside that root. inflate produces the root and
 * passes it to bind, which requires every child id and throws on the first missing one. The root
 * is held twice, as rootView and as twButtonsView.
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

import com.melvotor.activities.map.adapter.views.TWButtonsView;
import com.pritabex.melvotor.R;

import air.component.NaviTextView;

public final class TwButtonsViewLayoutBinding implements ViewBinding {
  /**
   * getRoot returns this field typed as TWButtonsView rather than as a plain View.
   */
  @NonNull
  public final TWButtonsView rootView;

  @NonNull
  public final ConstraintLayout clGuideStart;

  @NonNull
  public final ConstraintLayout clTotalGroupDrive;

  @NonNull
  public final ConstraintLayout clTotalRoute;

  /**
   * Same object as rootView; bind fills both from the one root.
   */
  @NonNull
  public final TWButtonsView twButtonsView;

  @NonNull
  public final NaviTextView tvGuideCount;

  @NonNull
  public final NaviTextView tvGuideStart;

  @NonNull
  public final NaviTextView tvTotalRoute;

  @NonNull
  public final NaviTextView twTotalGroupDrive;

  /**
   * Takes the root twice, once as rootView and once as twButtonsView, and stores both without
   * checks.
   */
  public TwButtonsViewLayoutBinding(@NonNull TWButtonsView rootView,
      @NonNull ConstraintLayout clGuideStart, @NonNull ConstraintLayout clTotalGroupDrive,
      @NonNull ConstraintLayout clTotalRoute, @NonNull TWButtonsView twButtonsView,
      @NonNull NaviTextView tvGuideCount, @NonNull NaviTextView tvGuideStart,
      @NonNull NaviTextView tvTotalRoute, @NonNull NaviTextView twTotalGroupDrive) {
    this.rootView = rootView;
    this.clGuideStart = clGuideStart;
    this.clTotalGroupDrive = clTotalGroupDrive;
    this.clTotalRoute = clTotalRoute;
    this.twButtonsView = twButtonsView;
    this.tvGuideCount = tvGuideCount;
    this.tvGuideStart = tvGuideStart;
    this.tvTotalRoute = tvTotalRoute;
    this.twTotalGroupDrive = twTotalGroupDrive;
  }

  @Override
  @NonNull
  public TWButtonsView getRoot() {
    return rootView;
  }

  @NonNull
  public static TwButtonsViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TwButtonsViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view. When attachToParent is true the root is added with
    // addView, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.tw_buttons_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TwButtonsViewLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one is reported by name.
    int id;
    // The first null lookup breaks to the throw, leaving id at the lookup that failed.
    missingId: {
      id = R.id.cl_guide_start;
      ConstraintLayout clGuideStart = ViewBindings.findChildViewById(rootView, id);
      if (clGuideStart == null) {
        break missingId;
      }

      id = R.id.cl_total_group_drive;
      ConstraintLayout clTotalGroupDrive = ViewBindings.findChildViewById(rootView, id);
      if (clTotalGroupDrive == null) {
        break missingId;
      }

      id = R.id.cl_total_route;
      ConstraintLayout clTotalRoute = ViewBindings.findChildViewById(rootView, id);
      if (clTotalRoute == null) {
        break missingId;
      }

      // This cast comes after three lookups, so a missing cl_guide_start, cl_total_group_drive or
      // cl_total_route is reported before a root that is not a TWButtonsView raises a
      // ClassCastException.
      TWButtonsView twButtonsView = (TWButtonsView) rootView;

      id = R.id.tv_guide_count;
      NaviTextView tvGuideCount = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideCount == null) {
        break missingId;
      }

      id = R.id.tv_guide_start;
      NaviTextView tvGuideStart = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideStart == null) {
        break missingId;
      }

      id = R.id.tv_total_route;
      NaviTextView tvTotalRoute = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalRoute == null) {
        break missingId;
      }

      // tw_total_group_drive is the last check. If it alone is missing, the other lookups all
      // succeed and the message names id/tw_total_group_drive.
      id = R.id.tw_total_group_drive;
      NaviTextView twTotalGroupDrive = ViewBindings.findChildViewById(rootView, id);
      if (twTotalGroupDrive == null) {
        break missingId;
      }

      return new TwButtonsViewLayoutBinding((TWButtonsView) rootView, clGuideStart,
          clTotalGroupDrive, clTotalRoute, twButtonsView, tvGuideCount, tvGuideStart, tvTotalRoute,
          twTotalGroupDrive);
    }
    // getResourceName turns the numeric id into a readable resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
