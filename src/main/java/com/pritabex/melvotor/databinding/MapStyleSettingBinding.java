/*
 * Binds the view tree of R.layout.acty_air_setting_map_style to typed fields. inflate builds the
 * tree and passes its root to bind. bind finds each required child by id. For the included
 * sub-layouts, it passes the found view to that sub-layout's own binding class, so the holder
 * keeps nested bindings rather than raw views. If any required view is absent, bind stops at the
 * first one in its lookup order and throws with that id's resource name.
 */
package com.pritabex.melvotor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvotor.common.component.titleview.TitleView;
import com.pritabex.melvotor.R;

public final class MapStyleSettingBinding implements ViewBinding {
  /**
   * Set from a cast of rootView, as is rootContainer, so both fields refer to the same view.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout clContents;

  @NonNull
  public final ConstraintLayout driveInfoLayout;

  @NonNull
  public final ConstraintLayout mapStyleLayout;

  @NonNull
  public final ConstraintLayout rootContainer;

  /**
   * A nested binding for an included row; that row's children are reached through it, not through
   * fields of this class.
   */
  @NonNull
  public final SettingMainRowItemBinding basicStyleItem;

  @NonNull
  public final SettingMainRowItemBinding cartoonStyleItem;

  /**
   * Uses ExtremeMapStyleItemBinding instead of the SettingMainRowItemBinding used by the other
   * three style rows, so its included layout is bound by a different class.
   */
  @NonNull
  public final ExtremeMapStyleItemBinding extremeStyleItem;

  @NonNull
  public final SettingMainRowItemBinding natureStyleItem;

  @NonNull
  public final ImageView mapStyleIcon;

  /**
   * Filled from the view found under R.id.llSearchBar; the constructor's searchBar parameter is
   * stored here.
   */
  @NonNull
  public final TitleView titleBar;

  /**
   * Wraps the included view found under R.id.progressArea via ProgressAreaBinding.bind.
   */
  @NonNull
  public final ProgressAreaBinding progressArea;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final View dividerTop;

  /**
   * Stores the arguments as given with no checks; three parameters share the
   * SettingMainRowItemBinding type, so swapping them would compile unnoticed.
   */
  public MapStyleSettingBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout contentsLayout, @NonNull ConstraintLayout driveInfoLayout,
      @NonNull ConstraintLayout mapStyleLayout, @NonNull ConstraintLayout rootContainer,
      @NonNull SettingMainRowItemBinding basicStyleItem,
      @NonNull SettingMainRowItemBinding cartoonStyleItem,
      @NonNull ExtremeMapStyleItemBinding extremeStyleItem,
      @NonNull SettingMainRowItemBinding natureStyleItem, @NonNull ImageView mapStyleIcon,
      @NonNull TitleView searchBar, @NonNull ProgressAreaBinding progressArea,
      @NonNull ScrollView scrollView, @NonNull View dividerTop) {
    this.root = root;
    this.clContents = contentsLayout;
    this.driveInfoLayout = driveInfoLayout;
    this.mapStyleLayout = mapStyleLayout;
    this.rootContainer = rootContainer;
    this.basicStyleItem = basicStyleItem;
    this.cartoonStyleItem = cartoonStyleItem;
    this.extremeStyleItem = extremeStyleItem;
    this.natureStyleItem = natureStyleItem;
    this.mapStyleIcon = mapStyleIcon;
    this.titleBar = searchBar;
    this.progressArea = progressArea;
    this.scrollView = scrollView;
    this.dividerTop = dividerTop;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  /**
   * Returns rootContainer, which bind sets to the same view as root; it differs from getRoot only
   * in its declared type.
   */
  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootContainer;
  }

  @NonNull
  public static MapStyleSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapStyleSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation: parent only supplies layout params, and addView below
    // attaches on request, so bind receives this layout's own root.
    View root = inflater.inflate(R.layout.acty_air_setting_map_style, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapStyleSettingBinding bind(@NonNull View rootView) {
    // Any missing required child view breaks out with its id for the error message.
    int id;
    // Each id is assigned before its lookup, so the value left after a break names the missing
    // view, and lookups after the first failure never run.
    missingId: {
      id = R.id.cl_contents;
      ConstraintLayout contentsLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentsLayout == null) {
        break missingId;
      }

      id = R.id.cl_setting_drive_info;
      ConstraintLayout driveInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (driveInfoLayout == null) {
        break missingId;
      }

      id = R.id.cl_setting_map_style;
      ConstraintLayout mapStyleLayout = ViewBindings.findChildViewById(rootView, id);
      if (mapStyleLayout == null) {
        break missingId;
      }

      // The container is the root itself, so it is cast rather than looked up; a root of another
      // class throws ClassCastException here, before the remaining child lookups.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.item_map_style_basic;
      // Found as a plain View because the include's root is handed to the nested binding rather
      // than stored directly.
      View basicStyleItem = ViewBindings.findChildViewById(rootView, id);
      if (basicStyleItem == null) {
        break missingId;
      }
      // The nested bind runs only after the null check above passes, so it always receives a
      // non-null view.
      SettingMainRowItemBinding binding_basicStyleItem = SettingMainRowItemBinding.bind(basicStyleItem);

      id = R.id.item_map_style_cartoon;
      View cartoonStyleItem = ViewBindings.findChildViewById(rootView, id);
      if (cartoonStyleItem == null) {
        break missingId;
      }
      SettingMainRowItemBinding binding_cartoonStyleItem = SettingMainRowItemBinding.bind(cartoonStyleItem);

      id = R.id.item_map_style_extream;
      View extremeStyleItem = ViewBindings.findChildViewById(rootView, id);
      if (extremeStyleItem == null) {
        break missingId;
      }
      ExtremeMapStyleItemBinding binding_extremeStyleItem = ExtremeMapStyleItemBinding.bind(extremeStyleItem);

      id = R.id.item_map_style_nature;
      View natureStyleItem = ViewBindings.findChildViewById(rootView, id);
      if (natureStyleItem == null) {
        break missingId;
      }
      SettingMainRowItemBinding binding_natureStyleItem = SettingMainRowItemBinding.bind(natureStyleItem);

      id = R.id.iv_map_style;
      ImageView mapStyleIcon = ViewBindings.findChildViewById(rootView, id);
      if (mapStyleIcon == null) {
        break missingId;
      }

      id = R.id.llSearchBar;
      // The generic lookup is cast to TitleView on assignment, so a view of another class under
      // this id throws ClassCastException rather than reaching the null check.
      TitleView searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.progressArea;
      View progressArea = ViewBindings.findChildViewById(rootView, id);
      if (progressArea == null) {
        break missingId;
      }
      ProgressAreaBinding binding_progressArea = ProgressAreaBinding.bind(progressArea);

      id = R.id.sv_scroll;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.vDivideTop;
      View dividerTop = ViewBindings.findChildViewById(rootView, id);
      if (dividerTop == null) {
        break missingId;
      }

      // rootView is cast again for root; both casts act on the same view, which is why root and
      // rootContainer are identical.
      return new MapStyleSettingBinding((ConstraintLayout) rootView, contentsLayout, driveInfoLayout,
          mapStyleLayout, rootContainer, binding_basicStyleItem, binding_cartoonStyleItem,
          binding_extremeStyleItem, binding_natureStyleItem, mapStyleIcon, searchBar,
          binding_progressArea, scrollView, dividerTop);
    }
    // Reached only through a break; getResourceName gives the full package:type/entry name, so a
    // missing sv_scroll yields a message ending in :id/sv_scroll.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning a partial binding means every field of a returned instance is
    // non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
