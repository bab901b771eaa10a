package com.pritabex.melvotor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.melvotor.activities.map.adapter.views.TWVmsView;

/**
 * Binds vms_view as it is included in map_layer_layout. Its root is a TWVmsView, and getRoot
 * returns it with that type; the view reaches its own children by id.
 */
public final class VmsViewBinding implements ViewBinding {
  @NonNull
  public final TWVmsView rootView;

  private VmsViewBinding(@NonNull TWVmsView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TWVmsView getRoot() {
    return rootView;
  }

  @NonNull
  public static VmsViewBinding bind(@NonNull View rootView) {
    // A root of another type throws ClassCastException here.
    return new VmsViewBinding((TWVmsView) rootView);
  }
}
