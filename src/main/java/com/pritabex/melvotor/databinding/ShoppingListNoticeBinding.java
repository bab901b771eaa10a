/*
 * Binds the cash_shopping_list_notice layout to typed fields. inflate builds the view tree and
 * hands its root to bind. bind looks up two ConstraintLayout groups and three NaviTextView
 * children by id and passes them, with the root, to the constructor. The first child not found
 * stops the lookups, and its resource name goes into the thrown exception, so a returned binding
 * always has every field set.
 */
package com.pritabex.melvotor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritabex.melvotor.R;

import air.component.NaviTextView;

public final class ShoppingListNoticeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The group with id cl_bottom_notice; clTopNotice below holds cl_top_notice.
   */
  @NonNull
  public final ConstraintLayout clBottomNotice;

  @NonNull
  public final ConstraintLayout clTopNotice;

  /**
   * The text view with id tv_notice_notice; the next two fields hold tv_notice_title and
   * tv_sub_title.
   */
  @NonNull
  public final NaviTextView tvNoticeNotice;

  @NonNull
  public final NaviTextView tvNoticeTitle;

  @NonNull
  public final NaviTextView tvSubTitle;

  public ShoppingListNoticeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBottomNotice, @NonNull ConstraintLayout clTopNotice,
      @NonNull NaviTextView tvNoticeNotice, @NonNull NaviTextView tvNoticeTitle,
      @NonNull NaviTextView tvSubTitle) {
    this.rootView = rootView;
    this.clBottomNotice = clBottomNotice;
    this.clTopNotice = clTopNotice;
    this.tvNoticeNotice = tvNoticeNotice;
    this.tvNoticeTitle = tvNoticeTitle;
    this.tvSubTitle = tvSubTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShoppingListNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShoppingListNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when a parent is given; the parent still supplies layout
    // parameters, and attaching happens by hand below, so a true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.cash_shopping_list_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShoppingListNoticeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break from this labeled block skips the constructor call and reaches the throw, with id
    // still naming the failed lookup; lookups run in field order and stop at the first miss.
    missingId: {
      id = R.id.cl_bottom_notice;
      ConstraintLayout clBottomNotice = ViewBindings.findChildViewById(rootView, id);
      if (clBottomNotice == null) {
        break missingId;
      }

      id = R.id.cl_top_notice;
      ConstraintLayout clTopNotice = ViewBindings.findChildViewById(rootView, id);
      if (clTopNotice == null) {
        break missingId;
      }

      id = R.id.tv_notice_notice;
      NaviTextView tvNoticeNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvNoticeNotice == null) {
        break missingId;
      }

      id = R.id.tv_notice_title;
      NaviTextView tvNoticeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNoticeTitle == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      NaviTextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      // The root cast runs after all five lookups pass and throws ClassCastException if the top
      // view is not a ConstraintLayout.
      return new ShoppingListNoticeBinding((ConstraintLayout) rootView, clBottomNotice, clTopNotice,
          tvNoticeNotice, tvNoticeTitle, tvSubTitle);
    }
    // Example: if tv_notice_title is absent, the earlier lookups succeed, id equals
    // R.id.tv_notice_title, tv_sub_title is never checked, and the message ends with a name of the
    // form package:id/tv_notice_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
