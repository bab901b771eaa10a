/*
 * Gives typed access to the views of the search_addr_itemlist layout: an IndexerView, a ListView
 * for results and a text view, all under a RelativeLayout root. inflate creates the layout and
 * passes its root to bind. bind finds the three children by id and returns an instance only when
 * all are found; otherwise it throws, naming the missing one.
 */
package com.pritabex.melvotor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvotor.common.component.indexer.IndexerView;
import com.pritabex.melvotor.R;

import air.component.NaviTextView;

public final class SearchAddrItemListBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * The assignment from findChildViewById casts to IndexerView, so a view of another class under
   * indexView fails with ClassCastException.
   */
  @NonNull
  public final IndexerView indexView;

  @NonNull
  public final ListView lvResult;

  @NonNull
  public final NaviTextView tvEmptyViewAddr;

  public SearchAddrItemListBinding(@NonNull RelativeLayout rootView,
      @NonNull IndexerView indexView, @NonNull ListView lvResult,
      @NonNull NaviTextView tvEmptyViewAddr) {
    this.rootView = rootView;
    this.indexView = indexView;
    this.lvResult = lvResult;
    this.tvEmptyViewAddr = tvEmptyViewAddr;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchAddrItemListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchAddrItemListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params but is not attached to here; the addView below attaches
    // instead and needs a non-null parent.
    View root = inflater.inflate(R.layout.search_addr_itemlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchAddrItemListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.indexView;
      IndexerView indexView = ViewBindings.findChildViewById(rootView, id);
      if (indexView == null) {
        break missingId;
      }

      id = R.id.lvResult;
      ListView lvResult = ViewBindings.findChildViewById(rootView, id);
      if (lvResult == null) {
        break missingId;
      }

      id = R.id.tvEmptyViewAddr;
      NaviTextView tvEmptyViewAddr = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyViewAddr == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; the root must be a RelativeLayout for this
      // cast to pass.
      return new SearchAddrItemListBinding((RelativeLayout) rootView, indexView, lvResult,
          tvEmptyViewAddr);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
