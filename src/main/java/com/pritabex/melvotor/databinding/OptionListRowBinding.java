/*
 * Binds the option_list_row layout to typed fields: the RelativeLayout root, an icon, two
 * NaviTextView labels and a divider view. Inflate creates the row and calls bind. Bind finds the
 * four children in order and throws a NullPointerException naming the first one it cannot find.
 */
package com.pritabex.melvotor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritabex.melvotor.R;

import air.component.NaviTextView;

public final class OptionListRowBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Found under id ivOption.
   */
  @NonNull
  public final ImageView optionIcon;

  /**
   * Found under tvAddInfo, while optionText maps to tvOption.
   */
  @NonNull
  public final NaviTextView addInfoText;

  @NonNull
  public final NaviTextView optionText;

  /**
   * Found under id vDivide and held as a plain View.
   */
  @NonNull
  public final View divider;

  public OptionListRowBinding(@NonNull RelativeLayout rootView, @NonNull ImageView optionIcon,
      @NonNull NaviTextView addInfoText, @NonNull NaviTextView optionText, @NonNull View divider) {
    this.rootView = rootView;
    this.optionIcon = optionIcon;
    this.addInfoText = addInfoText;
    this.optionText = optionText;
    this.divider = divider;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public RelativeLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static OptionListRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OptionListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params here; attaching happens below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.option_list_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OptionListRowBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      // The order decides which id is reported. With both tvAddInfo and vDivide missing, the error
      // names tvAddInfo because its check runs first.
      id = R.id.ivOption;
      ImageView optionIcon = ViewBindings.findChildViewById(rootView, id);
      if (optionIcon == null) {
        break missingId;
      }

      id = R.id.tvAddInfo;
      NaviTextView addInfoText = ViewBindings.findChildViewById(rootView, id);
      if (addInfoText == null) {
        break missingId;
      }

      id = R.id.tvOption;
      NaviTextView optionText = ViewBindings.findChildViewById(rootView, id);
      if (optionText == null) {
        break missingId;
      }

      id = R.id.vDivide;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The root is cast only here, so a root that is not a RelativeLayout fails with
      // ClassCastException after all lookups pass.
      return new OptionListRowBinding((RelativeLayout) rootView, optionIcon, addInfoText, optionText,
          divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
