/*
 * Binds a settings checklist screen whose root is a RelativeLayout holding a reset row, a title
 * view, a list, an included progress area and a divider. inflate builds the layout and passes its
 * root to bind. bind fetches each child by id in field order, binds the progress area through
 * ProgressAreaBinding.bind, and throws a NullPointerException naming the first id it cannot find.
 */
package com.pritabex.melvotor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvotor.common.component.titleview.TitleView;
import com.pritabex.melvotor.R;

public final class SettingChecklistBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Refers to the same object as rootView, because bind takes it by casting the root.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final LinearLayout llResetSettings;

  @NonNull
  public final TitleView llSearchBar;

  @NonNull
  public final ListView lvList;

  /**
   * Holds a nested binding for the included progress layout rather than a view.
   */
  @NonNull
  public final ProgressAreaBinding progressArea;

  /**
   * Kept as a plain View because no narrower type is requested for it.
   */
  @NonNull
  public final View vDivideTop;

  public SettingChecklistBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull LinearLayout llResetSettings,
      @NonNull TitleView llSearchBar, @NonNull ListView lvList,
      @NonNull ProgressAreaBinding progressArea, @NonNull View vDivideTop) {
    this.rootView = rootView;
    this.container = container;
    this.llResetSettings = llResetSettings;
    this.llSearchBar = llSearchBar;
    this.lvList = lvList;
    this.progressArea = progressArea;
    this.vDivideTop = vDivideTop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingChecklistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingChecklistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent provides layout params only, and the call returns the checklist root. With
    // attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.setting_checklist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingChecklistBinding bind(@NonNull View rootView) {
    // On a missing required view, id holds its resource id.
    int id;
    missingId: {
      // Cast before any lookup, so a root of another type throws ClassCastException before any id
      // is checked.
      RelativeLayout container = (RelativeLayout) rootView;

      LinearLayout llResetSettings = ViewBindings.findChildViewById(rootView, R.id.llResetSettings);
      if (llResetSettings == null) {
        id = R.id.llResetSettings;
        break missingId;
      }

      TitleView llSearchBar = ViewBindings.findChildViewById(rootView, R.id.llSearchBar);
      if (llSearchBar == null) {
        id = R.id.llSearchBar;
        break missingId;
      }

      ListView lvList = ViewBindings.findChildViewById(rootView, R.id.lvList);
      if (lvList == null) {
        id = R.id.lvList;
        break missingId;
      }

      // Fetched as a plain View so that its subtree can be bound as its own layout on the next
      // step.
      View progressArea = ViewBindings.findChildViewById(rootView, R.id.progressArea);
      if (progressArea == null) {
        id = R.id.progressArea;
        break missingId;
      }
      // Runs only once progressArea is known to be non-null. If vDivideTop is then missing, this
      // nested binding is discarded and the error names vDivideTop.
      ProgressAreaBinding binding_progressArea = ProgressAreaBinding.bind(progressArea);

      View vDivideTop = ViewBindings.findChildViewById(rootView, R.id.vDivideTop);
      if (vDivideTop == null) {
        id = R.id.vDivideTop;
        break missingId;
      }

      // The root is passed twice: once as rootView and once as container.
      return new SettingChecklistBinding((RelativeLayout) rootView, container, llResetSettings, llSearchBar,
          lvList, binding_progressArea, vDivideTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
