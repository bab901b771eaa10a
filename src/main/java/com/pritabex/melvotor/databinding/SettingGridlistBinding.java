/*
 * Binds the setting_gridlist layout, a RelativeLayout root holding a GridView, a TitleView and a
 * plain divider view, to typed fields. inflate builds the layout and passes it to bind. bind finds
 * the three child ids, reuses the root as rootLayout, and returns an instance or throws naming the
 * missing id.
 */
package com.pritabex.melvotor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvotor.common.component.titleview.TitleView;
import com.pritabex.melvotor.R;

public final class SettingGridlistBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final GridView list;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TitleView searchBar;

  /**
   * Kept as a plain View, so a view of any class at vDivideTop passes the lookup.
   */
  @NonNull
  public final View vDivideTop;

  public SettingGridlistBinding(@NonNull RelativeLayout rootView, @NonNull GridView list,
      @NonNull RelativeLayout rootLayout, @NonNull TitleView searchBar, @NonNull View vDivideTop) {
    this.rootView = rootView;
    this.list = list;
    this.rootLayout = rootLayout;
    this.searchBar = searchBar;
    this.vDivideTop = vDivideTop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is used, so the root's layout attributes produce no layout params and nothing is
   * attached.
   */
  @NonNull
  public static SettingGridlistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingGridlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.setting_gridlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingGridlistBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.gvList;
      GridView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // Cast from the root rather than found by id, and only after the gvList lookup, so a missing
      // gvList is reported before a wrong root type is detected.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      // The field is named searchBar but the id is llSearchBar, and the view found there must be a
      // TitleView.
      id = R.id.llSearchBar;
      TitleView searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.vDivideTop;
      View vDivideTop = ViewBindings.findChildViewById(rootView, id);
      if (vDivideTop == null) {
        break missingId;
      }

      return new SettingGridlistBinding((RelativeLayout) rootView, list, rootLayout, searchBar,
          vDivideTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
