/*
 * Wraps the map_guide_layout layout, whose root view is a GuideLayer, in a binding with no child
 * fields; inflate creates the view and passes it to bind.
 */
package com.pritabex.melvotor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvotor.activities.map.adapter.GuideLayer;
import com.pritabex.melvotor.R;

public final class MapGuideLayerBinding implements ViewBinding {
  @NonNull
  public final GuideLayer rootView;

  public MapGuideLayerBinding(@NonNull GuideLayer rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public GuideLayer getRoot() {
    return rootView;
  }

  @NonNull
  public static MapGuideLayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapGuideLayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.map_guide_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapGuideLayerBinding bind(@NonNull View rootView) {
    // No children are looked up, so the only check is on the root itself, and a null view fails
    // here with the parameter name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException when the given view is not a GuideLayer.
    return new MapGuideLayerBinding((GuideLayer) rootView);
  }
}
