/*
 * Binds the setting_drive_history layout, a RelativeLayout root holding a TitleView, a ListView,
 * an empty-state RelativeLayout, a top divider and an included progress area wrapped by
 * ProgressAreaBinding. inflate creates the tree and passes it to bind. bind casts the root,
 * resolves each child id in order and builds the instance only when all are present; otherwise it
 * throws, naming the first absent id.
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

import com.melvotor.common.component.titleview.TitleView;
import com.pritabex.melvotor.R;

public final class SettingDriveHistoryBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Refers to the same object as rootView.
   */
  @NonNull
  public final RelativeLayout contentRoot;

  @NonNull
  public final ProgressAreaBinding progressArea;

  @NonNull
  public final ListView lvDriveHistory;

  @NonNull
  public final RelativeLayout rlEmptyView;

  @NonNull
  public final TitleView llSearchBar;

  @NonNull
  public final View vDivideTop;

  /**
   * The argument order differs from the field order: the search bar comes before the list, and the
   * progress area after it.
   */
  public SettingDriveHistoryBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout contentRoot, @NonNull TitleView llSearchBar,
      @NonNull ListView lvDriveHistory, @NonNull ProgressAreaBinding progressArea,
      @NonNull RelativeLayout rlEmptyView, @NonNull View vDivideTop) {
    this.rootView = rootView;
    this.contentRoot = contentRoot;
    this.progressArea = progressArea;
    this.lvDriveHistory = lvDriveHistory;
    this.rlEmptyView = rlEmptyView;
    this.llSearchBar = llSearchBar;
    this.vDivideTop = vDivideTop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingDriveHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingDriveHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.setting_drive_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingDriveHistoryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root of another type fails with
      // ClassCastException even when every child id is present.
      RelativeLayout contentRoot = (RelativeLayout) rootView;

      id = R.id.llSearchBar;
      TitleView llSearchBar = ViewBindings.findChildViewById(rootView, id);
      if (llSearchBar == null) {
        break missingId;
      }

      id = R.id.lvDriveHistory;
      ListView lvDriveHistory = ViewBindings.findChildViewById(rootView, id);
      if (lvDriveHistory == null) {
        break missingId;
      }

      id = R.id.progressArea;
      View progressArea = ViewBindings.findChildViewById(rootView, id);
      if (progressArea == null) {
        break missingId;
      }
      // The included layout view is wrapped in its own binding before the remaining ids are
      // checked.
      ProgressAreaBinding binding_progressArea = ProgressAreaBinding.bind(progressArea);

      id = R.id.rlEmptyView;
      RelativeLayout rlEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (rlEmptyView == null) {
        break missingId;
      }

      id = R.id.vDivideTop;
      View vDivideTop = ViewBindings.findChildViewById(rootView, id);
      if (vDivideTop == null) {
        break missingId;
      }

      // The one cast root fills both the rootView and contentRoot parameters.
      return new SettingDriveHistoryBinding(contentRoot, contentRoot, llSearchBar,
          lvDriveHistory, binding_progressArea, rlEmptyView, vDivideTop);
    }
    // Reached only through the break, when id holds the first child id that was not found. For
    // example, with lvDriveHistory and rlEmptyView both absent, the message names lvDriveHistory.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
