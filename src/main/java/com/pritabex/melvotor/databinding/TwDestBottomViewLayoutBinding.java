/*
 * Gives typed access to the views of tw_dest_bottom_view_layout, whose root is the custom
 * TWDestBottomView rather than a standard layout. The layout can be inflated through either
 * inflate method or bound from an existing tree, and both paths go through bind. bind finds two
 * dividers and three button views by id in a fixed order and throws a NullPointerException naming
 * the first one absent. getRoot returns the root typed as TWDestBottomView, so callers need no
 * cast.
 */
package com.pritabex.melvotor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvotor.activities.map.adapter.views.TWDestBottomView;
import com.pritabex.melvotor.R;

import air.component.NaviTextView;

public final class TwDestBottomViewLayoutBinding implements ViewBinding {
  /**
   * Typed as TWDestBottomView. bind casts the root to that type after all lookups, so a layout
   * with a different root type fails there with ClassCastException.
   */
  @NonNull
  public final TWDestBottomView rootView;

  @NonNull
  public final View viewBottomViewLeftDivider;

  @NonNull
  public final View viewBottomViewRightDivider;

  @NonNull
  public final NaviTextView viewDestBottomViewCenterLeftBtn;

  @NonNull
  public final NaviTextView viewDestBottomViewCenterRightBtn;

  /**
   * Typed as plain View, unlike the two center buttons, so only View methods are available on it
   * without a cast.
   */
  @NonNull
  public final View viewDestBottomViewLeftBtn;

  public TwDestBottomViewLayoutBinding(@NonNull TWDestBottomView rootView,
      @NonNull View viewBottomViewLeftDivider, @NonNull View viewBottomViewRightDivider,
      @NonNull NaviTextView viewDestBottomViewCenterLeftBtn,
      @NonNull NaviTextView viewDestBottomViewCenterRightBtn,
      @NonNull View viewDestBottomViewLeftBtn) {
    this.rootView = rootView;
    this.viewBottomViewLeftDivider = viewBottomViewLeftDivider;
    this.viewBottomViewRightDivider = viewBottomViewRightDivider;
    this.viewDestBottomViewCenterLeftBtn = viewDestBottomViewCenterLeftBtn;
    this.viewDestBottomViewCenterRightBtn = viewDestBottomViewCenterRightBtn;
    this.viewDestBottomViewLeftBtn = viewDestBottomViewLeftBtn;
  }

  @Override
  @NonNull
  public TWDestBottomView getRoot() {
    return rootView;
  }

  @NonNull
  public static TwDestBottomViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TwDestBottomViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only shapes the root's layout params; attaching happens separately
    // below, so bind gets the layout root.
    View root = inflater.inflate(R.layout.tw_dest_bottom_view_layout, parent, false);
    // parent.addView runs only when the flag is true, and a non-null parent is then required.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TwDestBottomViewLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      // Field names are camel-case forms of these snake-case ids, so renaming an id in the layout
      // means editing its lookup here.
      id = R.id.view_bottom_view_left_divider;
      View viewBottomViewLeftDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomViewLeftDivider == null) {
        break missingId;
      }

      id = R.id.view_bottom_view_right_divider;
      View viewBottomViewRightDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomViewRightDivider == null) {
        break missingId;
      }

      id = R.id.view_dest_bottom_view_center_left_btn;
      NaviTextView viewDestBottomViewCenterLeftBtn = ViewBindings.findChildViewById(rootView, id);
      if (viewDestBottomViewCenterLeftBtn == null) {
        break missingId;
      }

      id = R.id.view_dest_bottom_view_center_right_btn;
      NaviTextView viewDestBottomViewCenterRightBtn = ViewBindings.findChildViewById(rootView, id);
      if (viewDestBottomViewCenterRightBtn == null) {
        break missingId;
      }

      id = R.id.view_dest_bottom_view_left_btn;
      View viewDestBottomViewLeftBtn = ViewBindings.findChildViewById(rootView, id);
      if (viewDestBottomViewLeftBtn == null) {
        break missingId;
      }

      // The cast to TWDestBottomView happens only here, after every child is found, so a missing
      // id is reported before a wrong root type.
      return new TwDestBottomViewLayoutBinding((TWDestBottomView) rootView,
          viewBottomViewLeftDivider, viewBottomViewRightDivider, viewDestBottomViewCenterLeftBtn,
          viewDestBottomViewCenterRightBtn, viewDestBottomViewLeftBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
