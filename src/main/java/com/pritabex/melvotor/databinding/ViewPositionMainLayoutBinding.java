/*
 * Binds the position screen layout: a LinearLayout root containing the map, centre pin, compass,
 * current-location icon, detail row, title bar and a progress area. inflate routes through
 * inflateWithParent, which inflates the layout, optionally attaches it, and passes the root to
 * bind. bind casts the root, resolves each required child in order, wraps the progress area in its
 * own binding, and either returns a complete binding or throws naming the first missing id.
 */
package com.pritabex.melvotor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvotor.activities.search.view.listivew.CommonListRow;
import com.melvotor.common.component.titleview.TitleView;
import com.pritabex.melvotor.R;
import com.pritabex.melvotor.map.MapView;

public final class ViewPositionMainLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Set to the root itself rather than looked up, so it is the same instance as rootView.
   */
  @NonNull
  public final LinearLayout positionMainLayout;

  @NonNull
  public final ImageView ivCenterPin;

  @NonNull
  public final ImageView ivCompass;

  @NonNull
  public final ImageView ivCurLocation;

  @NonNull
  public final ConstraintLayout llCompassBg;

  @NonNull
  public final CommonListRow llDetailArea;

  @NonNull
  public final LinearLayout llIconArea;

  @NonNull
  public final TitleView llSearchBar;

  /**
   * The MapView is only referenced here; this binding makes no lifecycle calls on it, so any that
   * MapView needs are left to the code using the binding.
   */
  @NonNull
  public final MapView mapView;

  @NonNull
  public final ProgressAreaBinding progressArea;

  @NonNull
  public final View vDivideTop;

  public ViewPositionMainLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout positionMainLayout, @NonNull ImageView ivCenterPin,
      @NonNull ImageView ivCompass, @NonNull ImageView ivCurLocation,
      @NonNull ConstraintLayout llCompassBg, @NonNull CommonListRow llDetailArea,
      @NonNull LinearLayout llIconArea, @NonNull TitleView llSearchBar, @NonNull MapView mapView,
      @NonNull ProgressAreaBinding progressArea, @NonNull View vDivideTop) {
    this.rootView = rootView;
    this.positionMainLayout = positionMainLayout;
    this.ivCenterPin = ivCenterPin;
    this.ivCompass = ivCompass;
    this.ivCurLocation = ivCurLocation;
    this.llCompassBg = llCompassBg;
    this.llDetailArea = llDetailArea;
    this.llIconArea = llIconArea;
    this.llSearchBar = llSearchBar;
    this.mapView = mapView;
    this.progressArea = progressArea;
    this.vDivideTop = vDivideTop;
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPositionMainLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // This class names its parent-taking variant inflateWithParent; a null parent and false mean
    // no layout params from a parent and no attachment.
    return inflateWithParent(inflater, null, false);
  }

  @NonNull
  public static ViewPositionMainLayoutBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; attaching is done separately so
    // both cases reach bind the same way.
    View root = inflater.inflate(R.layout.view_position_main_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPositionMainLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // The cast happens before any id is set, so a root that is not a LinearLayout fails with
      // ClassCastException, never with the missing-view message.
      LinearLayout positionMainLayout = (LinearLayout) rootView;

      id = R.id.ivCenterPin;
      ImageView ivCenterPin = ViewBindings.findChildViewById(rootView, id);
      if (ivCenterPin == null) {
        break missingId;
      }

      id = R.id.ivCompass;
      ImageView ivCompass = ViewBindings.findChildViewById(rootView, id);
      if (ivCompass == null) {
        break missingId;
      }

      id = R.id.ivCurLocation;
      ImageView ivCurLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivCurLocation == null) {
        break missingId;
      }

      id = R.id.llCompassBg;
      ConstraintLayout llCompassBg = ViewBindings.findChildViewById(rootView, id);
      if (llCompassBg == null) {
        break missingId;
      }

      id = R.id.llDetailArea;
      CommonListRow llDetailArea = ViewBindings.findChildViewById(rootView, id);
      if (llDetailArea == null) {
        break missingId;
      }

      id = R.id.llIconArea;
      LinearLayout llIconArea = ViewBindings.findChildViewById(rootView, id);
      if (llIconArea == null) {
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
      // The progress area is first required here as a plain View, then passed to
      // ProgressAreaBinding.bind to resolve its own children.
      ProgressAreaBinding progressAreaBinding = ProgressAreaBinding.bind(progressArea);

      id = R.id.vDivideTop;
      View vDivideTop = ViewBindings.findChildViewById(rootView, id);
      if (vDivideTop == null) {
        break missingId;
      }

      // Reached only after all nine child lookups succeed; rootView and positionMainLayout both
      // receive the same root.
      return new ViewPositionMainLayoutBinding((LinearLayout) rootView, positionMainLayout,
          ivCenterPin, ivCompass, ivCurLocation, llCompassBg, llDetailArea, llIconArea,
          llSearchBar, mapView, progressAreaBinding, vDivideTop);
    }
    // Converts the id of the first child that was not found into its resource name, which the
    // exception then carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
