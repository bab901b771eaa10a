/*
 * Gives typed access to the setting_row_category layout, a LinearLayout root with one text view.
 * inflate creates the layout and passes the root to bind, which requires tvSettingCateText and
 * throws with its resource name if it is absent.
 */
package com.pritabex.melvotor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritabex.melvotor.R;

import air.component.NaviTextView;

public final class SettingRowCategoryBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final NaviTextView tvSettingCateText;

  public SettingRowCategoryBinding(@NonNull LinearLayout rootView,
      @NonNull NaviTextView tvSettingCateText) {
    this.rootView = rootView;
    this.tvSettingCateText = tvSettingCateText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingRowCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingRowCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens by the addView below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.setting_row_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingRowCategoryBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the labeled block has two outcomes: break on a missing view or return
    // the new binding.
    missingId: {
      id = R.id.tvSettingCateText;
      NaviTextView tvSettingCateText = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingCateText == null) {
        break missingId;
      }

      return new SettingRowCategoryBinding((LinearLayout) rootView, tvSettingCateText);
    }
    // Reached only when tvSettingCateText was not found, so id always holds that one id here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
