/*
 * Wraps the view tree inflated from R.layout.route_menu_layout and keeps direct references to its
 * shadow image, button row, two dividers and three text buttons. Both inflate overloads end in
 * bind, and bind can also be called on a tree that already exists. bind resolves each required
 * child in a fixed order. It either returns a binding with every field set or throws a
 * NullPointerException that names the first id it could not find.
 */
package com.pritabex.melvotor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritabex.melvotor.R;

import air.component.NaviTextView;

public final class RouteMenuLayoutBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView ivMenuShadow;

  @NonNull
  public final LinearLayout llBtnParent;

  /**
   * Refers to the same RelativeLayout object as rootView, because bind fills it with the cast root
   * instead of a child lookup.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final View topDivider;

  @NonNull
  public final NaviTextView tvBtnLeft;

  @NonNull
  public final NaviTextView tvBtnMiddle;

  @NonNull
  public final NaviTextView tvBtnRight;

  @NonNull
  public final View vDivider;

  public RouteMenuLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivMenuShadow,
      @NonNull LinearLayout llBtnParent, @NonNull RelativeLayout rootLayout,
      @NonNull View topDivider, @NonNull NaviTextView tvBtnLeft, @NonNull NaviTextView tvBtnMiddle,
      @NonNull NaviTextView tvBtnRight, @NonNull View vDivider) {
    this.rootView = rootView;
    this.ivMenuShadow = ivMenuShadow;
    this.llBtnParent = llBtnParent;
    this.rootLayout = rootLayout;
    this.topDivider = topDivider;
    this.tvBtnLeft = tvBtnLeft;
    this.tvBtnMiddle = tvBtnMiddle;
    this.tvBtnRight = tvBtnRight;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Returns the same object as getRoot, typed as RelativeLayout so callers need no cast.
   */
  @NonNull
  public RelativeLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static RouteMenuLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RouteMenuLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout parameters from it, and attaching is done
    // below by hand. A true attachToParent with a null parent therefore fails at addView.
    View root = inflater.inflate(R.layout.route_menu_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RouteMenuLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    // Every break leaves this labeled block for the error path below, with id still holding the
    // lookup that failed. Ids are tried in this order, so only the first missing one is reported.
    missingId: {
      id = R.id.ivMenuShadow;
      ImageView ivMenuShadow = ViewBindings.findChildViewById(rootView, id);
      if (ivMenuShadow == null) {
        break missingId;
      }

      id = R.id.llBtnParent;
      LinearLayout llBtnParent = ViewBindings.findChildViewById(rootView, id);
      if (llBtnParent == null) {
        break missingId;
      }

      // The root itself is cast here before the later lookups run, so bind requires a
      // RelativeLayout root and otherwise throws ClassCastException.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.topDivider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      id = R.id.tvBtnLeft;
      NaviTextView tvBtnLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnLeft == null) {
        break missingId;
      }

      id = R.id.tvBtnMiddle;
      NaviTextView tvBtnMiddle = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnMiddle == null) {
        break missingId;
      }

      id = R.id.tvBtnRight;
      NaviTextView tvBtnRight = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnRight == null) {
        break missingId;
      }

      id = R.id.vDivider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      return new RouteMenuLayoutBinding((RelativeLayout) rootView, ivMenuShadow, llBtnParent,
          rootLayout, topDivider, tvBtnLeft, tvBtnMiddle, tvBtnRight, vDivider);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
