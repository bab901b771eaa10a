/*
 * Binds the item_chat_guide layout, whose root is a ConstraintLayout, to typed fields for that
 * root and one text view. inflate builds the layout and passes it to bind, which returns an
 * instance or throws naming the missing id.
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

public final class ItemChatGuideBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NaviTextView content;

  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Parameter order differs from field order: the second argument is rootLayout and the third is
   * content.
   */
  public ItemChatGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootLayout, @NonNull NaviTextView content) {
    this.rootView = rootView;
    this.content = content;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_chat_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatGuideBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      // rootLayout is the root itself, cast before any lookup, so a wrong root type fails here
      // with ClassCastException before the text view is checked.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;
      // The field is named content, but the view is found under tv_content, and a missing view is
      // reported by that id name.
      id = R.id.tv_content;
      NaviTextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      return new ItemChatGuideBinding((ConstraintLayout) rootView, rootLayout, content);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
