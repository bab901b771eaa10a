/*
 * Binds the road event map layout. bind fetches the map view, the title bar, three text views, a
 * divider, a detail container and the progress area by ID and hands them to the constructor, and
 * both inflate methods end in bind. The progress area is exposed as its own nested binding, and
 * everything else is a direct view reference. A missing view stops binding with a
 * NullPointerException naming its ID.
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

import com.melvotor.common.component.titleview.TitleView;
import com.pritabex.melvotor.R;
import com.pritabex.melvotor.map.MapView;

import air.component.NaviTextView;

public final class ActyRoadEventMapBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout llRoadEventDetail;

  @NonNull
  public final TitleView llSearchBar;

  /**
   * Only a reference to the map view is kept, and nothing here starts, pauses or otherwise drives
   * it, so its lifecycle stays with whoever owns this binding.
   */
  @NonNull
  public final MapView mapView;

  @NonNull
  public final ProgressAreaBinding progressArea;

  @NonNull
  public final NaviTextView tvRoadEventAddress;

  @NonNull
  public final NaviTextView tvRoadEventComment;

  @NonNull
  public final NaviTextView tvRoadEventTime;

  @NonNull
  public final View vDivideTop;

  public ActyRoadEventMapBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull LinearLayout llRoadEventDetail,
      @NonNull TitleView llSearchBar, @NonNull MapView mapView,
      @NonNull ProgressAreaBinding progressArea, @NonNull NaviTextView tvRoadEventAddress,
      @NonNull NaviTextView tvRoadEventComment, @NonNull NaviTextView tvRoadEventTime,
      @NonNull View vDivideTop) {
    this.rootLayout = rootView;
    this.contentLayout = contentLayout;
    this.llRoadEventDetail = llRoadEventDetail;
    this.llSearchBar = llSearchBar;
    this.mapView = mapView;
    this.progressArea = progressArea;
    this.tvRoadEventAddress = tvRoadEventAddress;
    this.tvRoadEventComment = tvRoadEventComment;
    this.tvRoadEventTime = tvRoadEventTime;
    this.vDivideTop = vDivideTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActyRoadEventMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActyRoadEventMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches by hand, so bind always receives the layout root rather than
    // the parent. With attachToParent true, a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.acty_road_event_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActyRoadEventMapBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks to the throw after this block, with id still holding the ID that
    // failed.
    missingId: {
      // The root LinearLayout doubles as contentLayout, so if the layout's root is another type
      // this cast throws ClassCastException rather than the missing-ID error.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.llRoadEventDetail;
      LinearLayout llRoadEventDetail = ViewBindings.findChildViewById(rootView, id);
      if (llRoadEventDetail == null) {
        break missingId;
      }

      id = R.id.llSearchBar;
      TitleView llSearchBar = ViewBindings.findChildViewById(rootView, id);
      if (llSearchBar == null) {
        break missingId;
      }

      id = R.id.mapView;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.progressArea;
      View progressArea = ViewBindings.findChildViewById(rootView, id);
      if (progressArea == null) {
        break missingId;
      }
      // ProgressAreaBinding.bind runs on the included view as soon as it is found, ahead of the
      // text view lookups.
      ProgressAreaBinding bindprogressArea = ProgressAreaBinding.bind(progressArea);

      id = R.id.tvRoadEventAddress;
      NaviTextView tvRoadEventAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvRoadEventAddress == null) {
        break missingId;
      }

      id = R.id.tvRoadEventComment;
      NaviTextView tvRoadEventComment = ViewBindings.findChildViewById(rootView, id);
      if (tvRoadEventComment == null) {
        break missingId;
      }

      id = R.id.tvRoadEventTime;
      NaviTextView tvRoadEventTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRoadEventTime == null) {
        break missingId;
      }

      id = R.id.vDivideTop;
      View vDivideTop = ViewBindings.findChildViewById(rootView, id);
      if (vDivideTop == null) {
        break missingId;
      }

      return new ActyRoadEventMapBinding((LinearLayout) rootView, contentLayout, llRoadEventDetail,
          llSearchBar, mapView, bindprogressArea, tvRoadEventAddress, tvRoadEventComment,
          tvRoadEventTime, vDivideTop);
    }
    // Builds the message from the resource name of the failed ID; for example, a missing mapView
    // reports the package-qualified name of mapView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
