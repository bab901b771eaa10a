/*
 * Binds a layout whose LinearLayout root holds a top and a bottom RouteMenuLayout and a
 * RelativeLayout content area. bind finds the three children by ID and fails with a
 * NullPointerException naming the first missing one. The constructor then stores them with the
 * root. inflate is the usual entry point: it creates the view tree and passes it to bind.
 */
package com.pritabex.melvotor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritabex.melvotor.R;

import air.component.RouteMenuLayout;

public final class NaviWebviewDialogNoWebBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final RouteMenuLayout bottomMenuLayout;

  @NonNull
  public final RouteMenuLayout topMenuLayout;

  @NonNull
  public final RelativeLayout webViewContentLayout;

  /**
   * Both menu parameters share the type RouteMenuLayout, so swapping bottom and top in the call
   * compiles yet wires each menu to the other field.
   */
  public NaviWebviewDialogNoWebBinding(@NonNull LinearLayout rootLayout,
      @NonNull RouteMenuLayout bottomMenuLayout, @NonNull RouteMenuLayout topMenuLayout,
      @NonNull RelativeLayout webViewContentLayout) {
    this.rootLayout = rootLayout;
    this.bottomMenuLayout = bottomMenuLayout;
    this.topMenuLayout = topMenuLayout;
    this.webViewContentLayout = webViewContentLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static NaviWebviewDialogNoWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NaviWebviewDialogNoWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent only for its layout params; adding to the parent happens below, and
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.navi_webview_dialog_no_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NaviWebviewDialogNoWebBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by name.
    int id;
    // A break here jumps to the throw, with id naming the lookup that returned null.
    missingId: {
      id = R.id.vgBottom;
      RouteMenuLayout bottomMenuLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomMenuLayout == null) {
        break missingId;
      }

      id = R.id.vgTop;
      RouteMenuLayout topMenuLayout = ViewBindings.findChildViewById(rootView, id);
      if (topMenuLayout == null) {
        break missingId;
      }

      id = R.id.webViewContent;
      RelativeLayout webViewContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (webViewContentLayout == null) {
        break missingId;
      }

      // The root is cast, not looked up; a root that is not a LinearLayout throws a
      // ClassCastException here, after all three lookups have passed.
      return new NaviWebviewDialogNoWebBinding((LinearLayout) rootView, bottomMenuLayout,
          topMenuLayout, webViewContentLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
