/*
 * Gives typed access to the views of the search_common_result_listarea layout, whose root must be
 * a RelativeLayout. inflate creates the layout and hands the root to bind. bind finds five
 * required views, one of them under a framework id rather than an app id. It then builds the
 * binding or throws a NullPointerException naming the first id it could not find.
 */
package com.pritabex.melvotor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.pritabex.melvotor.R;

import air.component.NaviTextView;

public final class SearchResultListBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final NaviTextView emptyText;

  @NonNull
  public final ListView exlvResult;

  @NonNull
  public final ImageView ivMaximaize;

  @NonNull
  public final LinearLayout llSizable;

  @NonNull
  public final ViewPager pagerRow;

  public SearchResultListBinding(@NonNull RelativeLayout rootView,
      @NonNull NaviTextView emptyText, @NonNull ListView exlvResult,
      @NonNull ImageView ivMaximaize, @NonNull LinearLayout llSizable,
      @NonNull ViewPager pagerRow) {
    this.rootView = rootView;
    this.emptyText = emptyText;
    this.exlvResult = exlvResult;
    this.ivMaximaize = ivMaximaize;
    this.llSizable = llSizable;
    this.pagerRow = pagerRow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchResultListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchResultListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the inflater return this layout's root rather than the parent. Attaching
    // is done manually afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.search_common_result_listarea, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchResultListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Because this id belongs to the android package, a missing empty view is reported by
      // getResourceName as android:id/empty.
      id = android.R.id.empty;
      NaviTextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.exlvResult;
      ListView exlvResult = ViewBindings.findChildViewById(rootView, id);
      if (exlvResult == null) {
        break missingId;
      }

      id = R.id.ivMaximaize;
      ImageView ivMaximaize = ViewBindings.findChildViewById(rootView, id);
      if (ivMaximaize == null) {
        break missingId;
      }

      id = R.id.llSizable;
      LinearLayout llSizable = ViewBindings.findChildViewById(rootView, id);
      if (llSizable == null) {
        break missingId;
      }

      id = R.id.pagerRow;
      ViewPager pagerRow = ViewBindings.findChildViewById(rootView, id);
      if (pagerRow == null) {
        break missingId;
      }

      // The cast happens only after all five lookups succeed and throws ClassCastException if the
      // root is not a RelativeLayout.
      return new SearchResultListBinding((RelativeLayout) rootView, emptyText, exlvResult,
          ivMaximaize, llSizable, pagerRow);
    }
    // Example: if android.R.id.empty and exlvResult are found but ivMaximaize is not, id is
    // R.id.ivMaximaize and the message ends with package:id/ivMaximaize.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
