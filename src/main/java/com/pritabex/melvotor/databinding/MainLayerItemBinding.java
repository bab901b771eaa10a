/*
 * Binds the tw_main_layer_list_item layout, whose root is a TWMainRcyView holding one required
 * RecyclerView. inflate builds the tree and calls bind. bind finds the RecyclerView by id and
 * casts the root, throwing a NullPointerException naming the id if the RecyclerView is absent.
 */
package com.pritabex.melvotor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvotor.activities.map.adapter.views.mainlayer.TWMainRcyView;
import com.pritabex.melvotor.R;

public final class MainLayerItemBinding implements ViewBinding {
  @NonNull
  public final TWMainRcyView rootView;

  @NonNull
  public final RecyclerView mainRecyclerView;

  public MainLayerItemBinding(@NonNull TWMainRcyView rootView,
      @NonNull RecyclerView mainRecyclerView) {
    this.rootView = rootView;
    this.mainRecyclerView = mainRecyclerView;
  }

  @Override
  @NonNull
  public TWMainRcyView getRoot() {
    return rootView;
  }

  @NonNull
  public static MainLayerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainLayerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null only when attachToParent is false, because the next step calls addView on
    // it.
    View root = inflater.inflate(R.layout.tw_main_layer_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainLayerItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Looked up by id rcv_main_layer_item_recycler_view, a name that differs from the field.
      RecyclerView mainRecyclerView = ViewBindings.findChildViewById(rootView, R.id.rcv_main_layer_item_recycler_view);
      if (mainRecyclerView == null) {
        id = R.id.rcv_main_layer_item_recycler_view;
        break missingId;
      }

      // Requires the layout root to be a TWMainRcyView; any other root type fails here with
      // ClassCastException.
      return new MainLayerItemBinding((TWMainRcyView) rootView, mainRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
