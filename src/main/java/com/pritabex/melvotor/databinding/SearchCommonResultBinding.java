/*
 * Binds the search_common_result_root layout: a RelativeLayout root containing a list area, a
 * MapView and a TWMapPaddingView. The list area is not kept as a raw view but wrapped in a
 * SearchResultListBinding, so its own child views are reached through expandView. Inflation and
 * direct binding both end in bind, which returns a binding only when all three children are
 * present.
 */
package com.pritabex.melvotor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvotor.activities.route.TWMapPaddingView;
import com.pritabex.melvotor.R;
import com.pritabex.melvotor.map.MapView;

public final class SearchCommonResultBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final SearchResultListBinding expandView;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final TWMapPaddingView paddingView;

  public SearchCommonResultBinding(@NonNull RelativeLayout rootView,
      @NonNull SearchResultListBinding expandView, @NonNull MapView mapView,
      @NonNull TWMapPaddingView paddingView) {
    this.rootView = rootView;
    this.expandView = expandView;
    this.mapView = mapView;
    this.paddingView = paddingView;
  }

  @NonNull
  public RelativeLayout getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchCommonResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchCommonResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that the attach happens in the next step. A true
    // attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.search_common_result_root, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchCommonResultBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.lvExpand;
      // Found as a plain View because it only hosts the nested binding built below. The null check
      // comes first, so the nested bind never receives null.
      View lvExpand = ViewBindings.findChildViewById(rootView, id);
      if (lvExpand == null) {
        break missingId;
      }
      SearchResultListBinding binding_lvExpand = SearchResultListBinding.bind(lvExpand);

      id = R.id.mapView;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.paddingView;
      TWMapPaddingView paddingView = ViewBindings.findChildViewById(rootView, id);
      if (paddingView == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new SearchCommonResultBinding((RelativeLayout) rootView, binding_lvExpand, mapView,
          paddingView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
