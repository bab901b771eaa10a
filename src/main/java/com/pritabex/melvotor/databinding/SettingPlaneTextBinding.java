/*
 * Binds the setting_plane_text layout, whose root is a RelativeLayout, to typed fields: a
 * TitleView, two text views and a divider view. inflate creates the view and calls bind. bind
 * casts the root, looks up the four children by id and throws a NullPointerException naming the
 * first id it cannot find.
 */
package com.pritabex.melvotor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvotor.common.component.titleview.TitleView;
import com.pritabex.melvotor.R;

import air.component.NaviTextView;

public final class SettingPlaneTextBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Refers to the same RelativeLayout as rootView, because bind passes the cast root for both.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TitleView llSearchBar;

  @NonNull
  public final NaviTextView tvExtraText;

  /**
   * A plain TextView, unlike tvExtraText, which is a NaviTextView.
   */
  @NonNull
  public final TextView tvPlaneText;

  @NonNull
  public final View vDivideTop;

  public SettingPlaneTextBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull TitleView llSearchBar,
      @NonNull NaviTextView tvExtraText, @NonNull TextView tvPlaneText,
      @NonNull View vDivideTop) {
    this.rootView = rootView;
    this.container = container;
    this.llSearchBar = llSearchBar;
    this.tvExtraText = tvExtraText;
    this.tvPlaneText = tvPlaneText;
    this.vDivideTop = vDivideTop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingPlaneTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingPlaneTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and then added to parent only on request, so parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.setting_plane_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingPlaneTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes before any lookup, so a root of another type fails with a
      // ClassCastException before any id is recorded.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.llSearchBar;
      // Each step sets id first, so the throw below can report which of the four children was
      // absent.
      TitleView llSearchBar = ViewBindings.findChildViewById(rootView, id);
      if (llSearchBar == null) {
        break missingId;
      }

      id = R.id.tvExtraText;
      NaviTextView tvExtraText = ViewBindings.findChildViewById(rootView, id);
      if (tvExtraText == null) {
        break missingId;
      }

      id = R.id.tvPlaneText;
      TextView tvPlaneText = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaneText == null) {
        break missingId;
      }

      id = R.id.vDivideTop;
      View vDivideTop = ViewBindings.findChildViewById(rootView, id);
      if (vDivideTop == null) {
        break missingId;
      }

      // The cast root and container are the same object, so the rootView and container fields end
      // up identical.
      return new SettingPlaneTextBinding((RelativeLayout) rootView, container, llSearchBar,
          tvExtraText, tvPlaneText, vDivideTop);
    }
    // Converts the id left by the failed lookup into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
