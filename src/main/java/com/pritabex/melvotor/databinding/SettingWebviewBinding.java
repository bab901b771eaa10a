/*
 * Binds the setting_webview layout's root, web view, OK-button area, error text and included
 * progress area to typed fields. Both inflate methods end in bind, which looks up each required
 * child in a fixed order and throws a NullPointerException naming the first absent id. The
 * progress area is wrapped in its own ProgressAreaBinding.
 */
package com.pritabex.melvotor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritabex.melvotor.R;

import air.component.NaviTextView;

public final class SettingWebviewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Same object as rootView, because bind casts the root view for both.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final LinearLayout llOkCancel;

  @NonNull
  public final ProgressAreaBinding progressArea;

  @NonNull
  public final RelativeLayout rlOk;

  @NonNull
  public final NaviTextView tvWebViewError;

  @NonNull
  public final WebView wvUrl;

  public SettingWebviewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull LinearLayout llOkCancel,
      @NonNull ProgressAreaBinding progressArea, @NonNull RelativeLayout rlOk,
      @NonNull NaviTextView tvWebViewError, @NonNull WebView wvUrl) {
    this.rootView = rootView;
    this.container = container;
    this.llOkCancel = llOkCancel;
    this.progressArea = progressArea;
    this.rlOk = rlOk;
    this.tvWebViewError = tvWebViewError;
    this.wvUrl = wvUrl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the next step, so that bind receives the layout root rather than the
    // parent; here parent only supplies the root's layout params.
    View root = inflater.inflate(R.layout.setting_webview, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingWebviewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      // Unlike in the other bindings, this cast runs before any id check. A root that is not a
      // RelativeLayout therefore fails with ClassCastException even when every child exists.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.llOkCancel;
      LinearLayout llOkCancel = ViewBindings.findChildViewById(rootView, id);
      if (llOkCancel == null) {
        break missingId;
      }

      id = R.id.progressArea;
      View progressArea = ViewBindings.findChildViewById(rootView, id);
      if (progressArea == null) {
        break missingId;
      }
      ProgressAreaBinding binding_progressArea = ProgressAreaBinding.bind(progressArea);

      id = R.id.rlOk;
      RelativeLayout rlOk = ViewBindings.findChildViewById(rootView, id);
      if (rlOk == null) {
        break missingId;
      }

      id = R.id.tvWebViewError;
      NaviTextView tvWebViewError = ViewBindings.findChildViewById(rootView, id);
      if (tvWebViewError == null) {
        break missingId;
      }

      id = R.id.wvUrl;
      WebView wvUrl = ViewBindings.findChildViewById(rootView, id);
      if (wvUrl == null) {
        break missingId;
      }

      return new SettingWebviewBinding((RelativeLayout) rootView, container, llOkCancel,
          binding_progressArea, rlOk, tvWebViewError, wvUrl);
    }
    // id still holds the lookup that failed. For example, with rlOk and wvUrl both missing, rlOk
    // is checked first and is the only name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
