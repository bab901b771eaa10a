/*
 * Binds the view tree of R.layout.acty_setting_version to typed fields. These cover nested
 * ConstraintLayout sections, an icon, NaviTextView fields and a set of position-named plain views.
 * inflate builds the tree and passes its root to bind. bind looks each child up by id in a fixed
 * order and casts the root itself for the container field. Then it either builds the holder or
 * throws naming the first id that was absent.
 */
package com.pritabex.melvotor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritabex.melvotor.R;

import air.component.NaviTextView;

public final class SettingVersionBinding implements ViewBinding {
  /**
   * Set from a cast of rootView, like rootContainer, so both fields are the same view.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout appVersionLayout;

  @NonNull
  public final ConstraintLayout mapVersionLayout;

  @NonNull
  public final ConstraintLayout versionLayout;

  /**
   * Filled from the constructor's versionDataLayout parameter, which bind finds under
   * R.id.cl_versionData.
   */
  @NonNull
  public final ConstraintLayout clVersionData;

  /**
   * Not found by id: bind casts rootView itself, so this is the same object as root.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final NaviTextView appVersion1;

  @NonNull
  public final NaviTextView appVersion2;

  @NonNull
  public final NaviTextView copyRight;

  @NonNull
  public final NaviTextView dasiData;

  @NonNull
  public final NaviTextView mapVersion1;

  @NonNull
  public final NaviTextView mapVersion2;

  @NonNull
  public final NaviTextView simsafil;

  @NonNull
  public final NaviTextView simsafilData;

  /**
   * Found under R.id.tv_versionBtn; bind only checks that it exists and has this class and
   * attaches no listener.
   */
  @NonNull
  public final NaviTextView versionButton;

  /**
   * This and the other seven position-named fields are plain Views, so bind accepts any view class
   * under their ids; only their presence is required.
   */
  @NonNull
  public final View centerBottom;

  @NonNull
  public final View centerTop;

  @NonNull
  public final View leftBottom;

  @NonNull
  public final View leftCenter;

  @NonNull
  public final View leftTop;

  @NonNull
  public final View rightBottom;

  @NonNull
  public final View rightCenter;

  @NonNull
  public final View rightTop;

  /**
   * Stores views exactly as passed with no checks, so bind is what guarantees they are non-null.
   * Many parameters share NaviTextView or View, so a swap in argument order would compile and
   * silently bind the wrong view to a field.
   */
  public SettingVersionBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout appVersionLayout, @NonNull ConstraintLayout mapVersionLayout,
      @NonNull ConstraintLayout versionLayout, @NonNull ConstraintLayout versionDataLayout,
      @NonNull ConstraintLayout rootContainer, @NonNull ImageView icon,
      @NonNull NaviTextView appVersion1, @NonNull NaviTextView appVersion2,
      @NonNull NaviTextView copyRight, @NonNull NaviTextView dasiData,
      @NonNull NaviTextView mapVersion1, @NonNull NaviTextView mapVersion2,
      @NonNull NaviTextView simsafil, @NonNull NaviTextView simsafilData,
      @NonNull NaviTextView versionButton, @NonNull View centerBottom, @NonNull View centerTop,
      @NonNull View leftBottom, @NonNull View leftCenter, @NonNull View leftTop,
      @NonNull View rightBottom, @NonNull View rightCenter, @NonNull View rightTop) {
    this.root = root;
    this.appVersionLayout = appVersionLayout;
    this.mapVersionLayout = mapVersionLayout;
    this.versionLayout = versionLayout;
    this.clVersionData = versionDataLayout;
    this.rootContainer = rootContainer;
    this.icon = icon;
    this.appVersion1 = appVersion1;
    this.appVersion2 = appVersion2;
    this.copyRight = copyRight;
    this.dasiData = dasiData;
    this.mapVersion1 = mapVersion1;
    this.mapVersion2 = mapVersion2;
    this.simsafil = simsafil;
    this.simsafilData = simsafilData;
    this.versionButton = versionButton;
    this.centerBottom = centerBottom;
    this.centerTop = centerTop;
    this.leftBottom = leftBottom;
    this.leftCenter = leftCenter;
    this.leftTop = leftTop;
    this.rightBottom = rightBottom;
    this.rightCenter = rightCenter;
    this.rightTop = rightTop;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  /**
   * Returns rootContainer, the same view as getRoot, typed as ConstraintLayout so callers need no
   * cast.
   */
  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootContainer;
  }

  @NonNull
  public static SettingVersionBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater cannot generate layout params, so the root's XML layout
    // params are not applied until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches: parent only supplies layout params, and addView below attaches on
    // request, so bind receives this layout's root rather than the parent.
    View root = inflater.inflate(R.layout.acty_setting_version, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, which needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingVersionBinding bind(@NonNull View rootView) {
    // Any missing required child view breaks out with its id for the error message.
    int id;
    // id is set before every lookup, so after a break it holds the failing id; only the first
    // absent view in this order is reported, and later lookups are skipped.
    missingId: {
      id = R.id.cl_appVersion;
      ConstraintLayout appVersionLayout = ViewBindings.findChildViewById(rootView, id);
      if (appVersionLayout == null) {
        break missingId;
      }

      id = R.id.cl_mapVersion;
      ConstraintLayout mapVersionLayout = ViewBindings.findChildViewById(rootView, id);
      if (mapVersionLayout == null) {
        break missingId;
      }

      id = R.id.cl_version;
      ConstraintLayout versionLayout = ViewBindings.findChildViewById(rootView, id);
      if (versionLayout == null) {
        break missingId;
      }

      id = R.id.cl_versionData;
      ConstraintLayout versionDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (versionDataLayout == null) {
        break missingId;
      }

      // Cast before the remaining lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException here even if later children are also missing.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.iv_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.tv_appVersion1;
      // The generic lookup is cast to NaviTextView on assignment, so a view of another class under
      // this id throws ClassCastException instead of reaching the null check.
      NaviTextView appVersion1 = ViewBindings.findChildViewById(rootView, id);
      if (appVersion1 == null) {
        break missingId;
      }

      id = R.id.tv_appVersion2;
      NaviTextView appVersion2 = ViewBindings.findChildViewById(rootView, id);
      if (appVersion2 == null) {
        break missingId;
      }

      id = R.id.tv_copyRight;
      NaviTextView copyRight = ViewBindings.findChildViewById(rootView, id);
      if (copyRight == null) {
        break missingId;
      }

      id = R.id.tv_dasiData;
      NaviTextView dasiData = ViewBindings.findChildViewById(rootView, id);
      if (dasiData == null) {
        break missingId;
      }

      id = R.id.tv_mapVersion1;
      NaviTextView mapVersion1 = ViewBindings.findChildViewById(rootView, id);
      if (mapVersion1 == null) {
        break missingId;
      }

      id = R.id.tv_mapVersion2;
      NaviTextView mapVersion2 = ViewBindings.findChildViewById(rootView, id);
      if (mapVersion2 == null) {
        break missingId;
      }

      id = R.id.tv_simsafil;
      NaviTextView simsafil = ViewBindings.findChildViewById(rootView, id);
      if (simsafil == null) {
        break missingId;
      }

      id = R.id.tv_simsafilData;
      NaviTextView simsafilData = ViewBindings.findChildViewById(rootView, id);
      if (simsafilData == null) {
        break missingId;
      }

      id = R.id.tv_versionBtn;
      NaviTextView versionButton = ViewBindings.findChildViewById(rootView, id);
      if (versionButton == null) {
        break missingId;
      }

      // Typed as View, so any class under this id passes; only a missing view breaks out.
      id = R.id.viewCenterBottom;
      View centerBottom = ViewBindings.findChildViewById(rootView, id);
      if (centerBottom == null) {
        break missingId;
      }

      id = R.id.viewCenterTop;
      View centerTop = ViewBindings.findChildViewById(rootView, id);
      if (centerTop == null) {
        break missingId;
      }

      id = R.id.viewLeftBottom;
      View leftBottom = ViewBindings.findChildViewById(rootView, id);
      if (leftBottom == null) {
        break missingId;
      }

      id = R.id.viewLeftCenter;
      View leftCenter = ViewBindings.findChildViewById(rootView, id);
      if (leftCenter == null) {
        break missingId;
      }

      id = R.id.viewLeftTop;
      View leftTop = ViewBindings.findChildViewById(rootView, id);
      if (leftTop == null) {
        break missingId;
      }

      id = R.id.viewRightBottom;
      View rightBottom = ViewBindings.findChildViewById(rootView, id);
      if (rightBottom == null) {
        break missingId;
      }

      id = R.id.viewRightCenter;
      View rightCenter = ViewBindings.findChildViewById(rootView, id);
      if (rightCenter == null) {
        break missingId;
      }

      id = R.id.viewRightTop;
      View rightTop = ViewBindings.findChildViewById(rootView, id);
      if (rightTop == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order exactly; rootView is cast again
      // here for root, the same view already stored in rootContainer.
      return new SettingVersionBinding((ConstraintLayout) rootView, appVersionLayout,
          mapVersionLayout, versionLayout, versionDataLayout, rootContainer, icon, appVersion1,
          appVersion2, copyRight, dasiData, mapVersion1, mapVersion2, simsafil, simsafilData,
          versionButton, centerBottom, centerTop, leftBottom, leftCenter, leftTop, rightBottom,
          rightCenter, rightTop);
    }
    // Only reached via a break, with getResourceName giving the full package:type/entry name. For
    // example, a layout missing both tv_copyRight and viewLeftTop reports only tv_copyRight,
    // because lookups stop at the first failure.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning a partial binding, so every field of a returned instance is
    // non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
