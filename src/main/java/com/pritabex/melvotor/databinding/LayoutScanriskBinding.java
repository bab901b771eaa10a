/*
 * Binds a layout whose RelativeLayout root holds one included dialog. bind finds the included view
 * by ID and wraps it in a NaviCustomDialogBinding, and the constructor stores it with the root.
 */
package com.pritabex.melvotor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritabex.melvotor.R;

public final class LayoutScanriskBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final NaviCustomDialogBinding allatoriDialog;

  /**
   * The root view itself, identical to rootLayout.
   */
  @NonNull
  public final RelativeLayout contentRoot;

  public LayoutScanriskBinding(@NonNull RelativeLayout rootView,
      @NonNull NaviCustomDialogBinding allatoriDialog, @NonNull RelativeLayout contentRoot) {
    this.rootLayout = rootView;
    this.allatoriDialog = allatoriDialog;
    this.contentRoot = contentRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static LayoutScanriskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutScanriskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_scanrisk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutScanriskBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.allatoriDialog;
      // This is the only lookup here; if it returns null, id still holds the allatoriDialog ID for
      // the error message.
      View allatoriDialog = ViewBindings.findChildViewById(rootView, id);
      if (allatoriDialog == null) {
        break missingId;
      }
      // The nested bind runs before the root cast below, so its own failures surface first.
      NaviCustomDialogBinding binding_allatoriDialog = NaviCustomDialogBinding.bind(allatoriDialog);

      // No lookup is needed, but a root of another class throws ClassCastException.
      RelativeLayout contentRoot = (RelativeLayout) rootView;

      return new LayoutScanriskBinding((RelativeLayout) rootView, binding_allatoriDialog,
          contentRoot);
    }
    // Reports the resource name of the one ID that can be missing here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
