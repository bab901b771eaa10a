/*
 * Binds the search_w3w_guide_item layout: a ConstraintLayout root holding an icon and two
 * NaviTextView labels. Inflate creates the item and passes the root to bind. Bind resolves the
 * three children in order and either builds the binding or throws a NullPointerException naming
 * the first missing id.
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

public final class SearchW3wGuideItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Found under iv_w3w_guide_search_item.
   */
  @NonNull
  public final ImageView guideSearchIcon;

  /**
   * Found under tv_w3w_guide_search_ex_item, while guideSearchText maps to
   * tv_w3w_guide_search_item.
   */
  @NonNull
  public final NaviTextView guideSearchExText;

  @NonNull
  public final NaviTextView guideSearchText;

  public SearchW3wGuideItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView guideSearchIcon, @NonNull NaviTextView guideSearchExText,
      @NonNull NaviTextView guideSearchText) {
    this.rootView = rootView;
    this.guideSearchIcon = guideSearchIcon;
    this.guideSearchExText = guideSearchExText;
    this.guideSearchText = guideSearchText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static SearchW3wGuideItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchW3wGuideItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params here; attaching happens below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.search_w3w_guide_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchW3wGuideItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.iv_w3w_guide_search_item;
      ImageView guideSearchIcon = ViewBindings.findChildViewById(rootView, id);
      if (guideSearchIcon == null) {
        break missingId;
      }

      id = R.id.tv_w3w_guide_search_ex_item;
      NaviTextView guideSearchExText = ViewBindings.findChildViewById(rootView, id);
      if (guideSearchExText == null) {
        break missingId;
      }

      // Checked last. If only this view is missing, the icon and example text are found and then
      // dropped before the throw.
      id = R.id.tv_w3w_guide_search_item;
      NaviTextView guideSearchText = ViewBindings.findChildViewById(rootView, id);
      if (guideSearchText == null) {
        break missingId;
      }

      // The root is cast only after every lookup, so a wrong root type throws ClassCastException
      // rather than the missing-view error.
      return new SearchW3wGuideItemBinding((ConstraintLayout) rootView, guideSearchIcon,
          guideSearchExText, guideSearchText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
