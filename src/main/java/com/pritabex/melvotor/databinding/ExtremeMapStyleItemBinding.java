/*
 * Gives typed access to a row's icon and switch. inflate builds the row, and bind finds both
 * children by id, icon first, before building the binding around the root. If either child is
 * missing, bind throws a NullPointerException naming the first id it could not find.
 */
package com.pritabex.melvotor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritabex.melvotor.R;

/**
 * Binding for extreme_map_style_item, the two-line setting row that updateTwoLineItemLayout fills.
 * icon is the row's right-hand image (radio or arrow), toggle its switch.
 */
public final class ExtremeMapStyleItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final SwitchCompat toggle;

  /**
   * Stores the references as given; no lookup or check happens here.
   */
  public ExtremeMapStyleItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon,
      @NonNull SwitchCompat toggle) {
    this.rootView = rootView;
    this.icon = icon;
    this.toggle = toggle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExtremeMapStyleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExtremeMapStyleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, and parent only shapes the root's layout params; a null
    // parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.extreme_map_style_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExtremeMapStyleItemBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so on break it names the view that was not found.
    missingId: {
      // The icon field maps to iv_two_line_item_arrow.
      id = R.id.iv_two_line_item_arrow;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // toggle maps to sw_two_line_item_onoff and is looked up only if the icon was found.
      id = R.id.sw_two_line_item_onoff;
      SwitchCompat toggle = ViewBindings.findChildViewById(rootView, id);
      if (toggle == null) {
        break missingId;
      }

      // The cast comes last: a root that is not a ConstraintLayout throws ClassCastException, even
      // when both children are present.
      return new ExtremeMapStyleItemBinding((ConstraintLayout) rootView, icon, toggle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
