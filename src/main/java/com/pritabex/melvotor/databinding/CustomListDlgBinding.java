/*
 * Holds typed references to the root and four descendant views of the custom_list_dlg layout.
 * Callers get an instance from inflate, which builds the view tree and hands its root to bind, or
 * they call bind on a tree inflated elsewhere. bind resolves every id before it calls the
 * constructor, so a returned instance has no null field, and a missing view ends in an exception
 * that names its resource.
 */
package com.pritabex.melvotor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritabex.melvotor.R;

import air.component.NaviTextView;

public final class CustomListDlgBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout clListMain;

  @NonNull
  public final RecyclerView rvItemList;

  @NonNull
  public final NaviTextView tvConfirmBtn;

  @NonNull
  public final NaviTextView tvItemEmpty;

  /**
   * Stores the references as given without checking them; bind is the path that checks each view
   * exists first.
   */
  public CustomListDlgBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ConstraintLayout clListMain, @NonNull RecyclerView rvItemList,
      @NonNull NaviTextView tvConfirmBtn, @NonNull NaviTextView tvItemEmpty) {
    this.rootLayout = rootLayout;
    this.clListMain = clListMain;
    this.rvItemList = rvItemList;
    this.tvConfirmBtn = tvConfirmBtn;
    this.tvItemEmpty = tvItemEmpty;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static CustomListDlgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomListDlgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the root
    // from that parent without adding it; when attachToParent is true, parent must be non-null
    // because addView is then called on it.
    View root = inflater.inflate(R.layout.custom_list_dlg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomListDlgBinding bind(@NonNull View rootView) {
    // Any missing child view leaves the block and is reported by its id.
    int id;
    // Lookups run in field order and stop at the first failure, so only that id is reported: if
    // rvItemList and tvItemEmpty are both absent, id still holds R.id.rvItemList when the block is
    // left.
    missingId: {
      id = R.id.clListMain;
      ConstraintLayout clListMain = ViewBindings.findChildViewById(rootView, id);
      if (clListMain == null) {
        break missingId;
      }

      id = R.id.rvItemList;
      RecyclerView rvItemList = ViewBindings.findChildViewById(rootView, id);
      if (rvItemList == null) {
        break missingId;
      }

      id = R.id.tvConfirmBtn;
      NaviTextView tvConfirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmBtn == null) {
        break missingId;
      }

      id = R.id.tvItemEmpty;
      NaviTextView tvItemEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvItemEmpty == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root of the given tree is not a
      // ConstraintLayout.
      return new CustomListDlgBinding((ConstraintLayout) rootView, clListMain, rvItemList,
          tvConfirmBtn, tvItemEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
