/*
 * Wraps the view_poi_info_main layout, whose root is a LinearLayout, so callers get its search
 * bar, list, divider and a nested progress binding as typed fields. inflate creates the root and
 * passes it to bind. bind casts the root, checks four ids in order, builds the nested binding from
 * the progress view, and throws naming the first id it cannot find.
 */
package com.pritabex.melvotor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvotor.common.component.titleview.TitleView;
import com.pritabex.melvotor.R;

public final class PoiInfoMainBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Holds the same object as rootView, because bind takes it from the root by a cast and not by an
   * id lookup.
   */
  @NonNull
  public final LinearLayout contentsLayout;

  @NonNull
  public final TitleView llSearchBar;

  @NonNull
  public final ListView lvDetailInfo;

  /**
   * Nested binding built by ProgressAreaBinding.bind from the view found under progressArea.
   */
  @NonNull
  public final ProgressAreaBinding progressArea;

  @NonNull
  public final View vDivideTop;

  public PoiInfoMainBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentsLayout, @NonNull TitleView llSearchBar,
      @NonNull ListView lvDetailInfo, @NonNull ProgressAreaBinding progressArea,
      @NonNull View vDivideTop) {
    this.rootView = rootView;
    this.contentsLayout = contentsLayout;
    this.llSearchBar = llSearchBar;
    this.lvDetailInfo = lvDetailInfo;
    this.progressArea = progressArea;
    this.vDivideTop = vDivideTop;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static PoiInfoMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PoiInfoMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only provides layout params for the root; false keeps it detached, so the
    // attach step below controls whether it is added.
    View root = inflater.inflate(R.layout.view_poi_info_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PoiInfoMainBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException before any missing id can be reported.
      LinearLayout contentsLayout = (LinearLayout) rootView;

      id = R.id.llSearchBar;
      TitleView llSearchBar = ViewBindings.findChildViewById(rootView, id);
      if (llSearchBar == null) {
        break missingId;
      }

      id = R.id.lvDetailInfo;
      ListView lvDetailInfo = ViewBindings.findChildViewById(rootView, id);
      if (lvDetailInfo == null) {
        break missingId;
      }

      id = R.id.progressArea;
      View progressArea = ViewBindings.findChildViewById(rootView, id);
      if (progressArea == null) {
        break missingId;
      }
      // The nested binding is built before vDivideTop is checked, so its bind runs even when a
      // missing vDivideTop makes this method throw afterwards.
      ProgressAreaBinding progressAreaBinding = ProgressAreaBinding.bind(progressArea);

      id = R.id.vDivideTop;
      View vDivideTop = ViewBindings.findChildViewById(rootView, id);
      if (vDivideTop == null) {
        break missingId;
      }

      return new PoiInfoMainBinding((LinearLayout) rootView, contentsLayout, llSearchBar,
          lvDetailInfo, progressAreaBinding, vDivideTop);
    }
    // Names the first missing id in lookup order; for example, if both lvDetailInfo and vDivideTop
    // are missing, only lvDetailInfo appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
