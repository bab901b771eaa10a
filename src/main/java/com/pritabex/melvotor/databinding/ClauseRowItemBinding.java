/*
 * Gives typed access to the views of the clause_row_item layout. Both inflate overloads create the
 * layout and hand its root to bind, and bind can also be called on a root inflated elsewhere. bind
 * finds the four required children by id and returns a new instance only when all of them exist;
 * otherwise it throws. The instance only holds the root and the children in final fields.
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

public final class ClauseRowItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView ivLeftImage;

  @NonNull
  public final RelativeLayout rlSingleContents;

  @NonNull
  public final NaviTextView tvSubTitle;

  @NonNull
  public final NaviTextView tvTitle;

  public ClauseRowItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivLeftImage,
      @NonNull RelativeLayout rlSingleContents, @NonNull NaviTextView tvSubTitle,
      @NonNull NaviTextView tvTitle) {
    this.rootView = rootView;
    this.ivLeftImage = ivLeftImage;
    this.rlSingleContents = rlSingleContents;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClauseRowItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClauseRowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params from it, but false keeps the
    // view detached. Attaching happens by hand below, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.clause_row_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClauseRowItemBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it holding the first missing id. For
    // example, if rlSingleContents is absent, the error names that id and the later views are not
    // checked.
    missingId: {
      id = R.id.ivLeftImage;
      ImageView ivLeftImage = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftImage == null) {
        break missingId;
      }

      id = R.id.rlSingleContents;
      RelativeLayout rlSingleContents = ViewBindings.findChildViewById(rootView, id);
      if (rlSingleContents == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      NaviTextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      NaviTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ClauseRowItemBinding((RelativeLayout) rootView, ivLeftImage, rlSingleContents,
          tvSubTitle, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
