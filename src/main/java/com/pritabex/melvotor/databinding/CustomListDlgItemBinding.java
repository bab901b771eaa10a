/*
 * Binds the custom_list_dlg_item layout to typed fields: a ConstraintLayout root with a Space, an
 * inner ConstraintLayout, an ImageView and a NaviTextView. inflate builds the tree and passes its
 * root to bind. bind finds each of the four children in order and hands them to the constructor,
 * which only stores them. A missing child aborts with an exception naming its id.
 */
package com.pritabex.melvotor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritabex.melvotor.R;

import air.component.NaviTextView;

public final class CustomListDlgItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Space centerSpace;

  @NonNull
  public final ConstraintLayout clRowTextMain;

  @NonNull
  public final ImageView ivCheckbox;

  @NonNull
  public final NaviTextView tvMainText;

  public CustomListDlgItemBinding(@NonNull ConstraintLayout rootView, @NonNull Space centerSpace,
      @NonNull ConstraintLayout clRowTextMain, @NonNull ImageView ivCheckbox,
      @NonNull NaviTextView tvMainText) {
    this.rootView = rootView;
    this.centerSpace = centerSpace;
    this.clRowTextMain = clRowTextMain;
    this.ivCheckbox = ivCheckbox;
    this.tvMainText = tvMainText;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomListDlgItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomListDlgItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the item's own root for bind. A true
    // attachToParent then adds it to parent, which must be non-null.
    View root = inflater.inflate(R.layout.custom_list_dlg_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomListDlgItemBinding bind(@NonNull View rootView) {
    // On the first missing child, leave the block and report the id looked up last.
    int id;
    missingId: {
      // The order is centerSpace, clRowTextMain, ivCheckbox, tvMainText. If none of them is
      // present, only centerSpace is named.
      id = R.id.centerSpace;
      Space centerSpace = ViewBindings.findChildViewById(rootView, id);
      if (centerSpace == null) {
        break missingId;
      }

      id = R.id.clRowTextMain;
      ConstraintLayout clRowTextMain = ViewBindings.findChildViewById(rootView, id);
      if (clRowTextMain == null) {
        break missingId;
      }

      id = R.id.ivCheckbox;
      ImageView ivCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckbox == null) {
        break missingId;
      }

      id = R.id.tvMainText;
      NaviTextView tvMainText = ViewBindings.findChildViewById(rootView, id);
      if (tvMainText == null) {
        break missingId;
      }

      // The root is cast only here, after all four children were found. A root that is not a
      // ConstraintLayout but has every child therefore fails with ClassCastException, not the
      // missing-view error.
      return new CustomListDlgItemBinding((ConstraintLayout) rootView, centerSpace, clRowTextMain,
          ivCheckbox, tvMainText);
    }
    // getResourceName yields the package:id/entry form of the failing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
