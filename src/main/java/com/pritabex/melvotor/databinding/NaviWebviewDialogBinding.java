/*
 * Binds the navi_webview_dialog layout to typed fields: a LinearLayout root holding two
 * RouteMenuLayouts and a WebView. inflate builds the tree and passes its root to bind. bind finds
 * the three children in order and the constructor stores them. A missing child aborts with an
 * exception naming its id.
 */
package com.pritabex.melvotor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritabex.melvotor.R;

import air.component.RouteMenuLayout;

public final class NaviWebviewDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RouteMenuLayout vgBottom;

  @NonNull
  public final RouteMenuLayout vgTop;

  @NonNull
  public final WebView webViewContent;

  public NaviWebviewDialogBinding(@NonNull LinearLayout rootView,
      @NonNull RouteMenuLayout vgBottom, @NonNull RouteMenuLayout vgTop,
      @NonNull WebView webViewContent) {
    this.rootView = rootView;
    this.vgBottom = vgBottom;
    this.vgTop = vgTop;
    this.webViewContent = webViewContent;
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NaviWebviewDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NaviWebviewDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so root is the dialog layout's own top view for bind. Attaching on
    // request needs a non-null parent.
    View root = inflater.inflate(R.layout.navi_webview_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NaviWebviewDialogBinding bind(@NonNull View rootView) {
    // On the first missing child, leave the block and report the id looked up last.
    int id;
    // For example, with vgBottom present but vgTop absent, the block is left with id set to vgTop,
    // and webViewContent is never searched.
    missingId: {
      id = R.id.vgBottom;
      RouteMenuLayout vgBottom = ViewBindings.findChildViewById(rootView, id);
      if (vgBottom == null) {
        break missingId;
      }

      id = R.id.vgTop;
      RouteMenuLayout vgTop = ViewBindings.findChildViewById(rootView, id);
      if (vgTop == null) {
        break missingId;
      }

      id = R.id.webViewContent;
      WebView webViewContent = ViewBindings.findChildViewById(rootView, id);
      if (webViewContent == null) {
        break missingId;
      }

      // The root is cast only after all three children are found, so a root of the wrong type
      // throws ClassCastException at this point.
      return new NaviWebviewDialogBinding((LinearLayout) rootView, vgBottom, vgTop, webViewContent);
    }
    // getResourceName turns the failing id into package:id/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
