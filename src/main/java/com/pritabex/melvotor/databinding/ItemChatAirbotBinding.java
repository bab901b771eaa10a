/*
 * Binds the item_chat_airbot layout, whose only bound view is its ConstraintLayout root; inflate
 * builds the tree, and bind wraps the root without any child lookups.
 */
package com.pritabex.melvotor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pritabex.melvotor.R;

public final class ItemChatAirbotBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public ItemChatAirbotBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatAirbotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatAirbotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_chat_airbot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatAirbotBinding bind(@NonNull View rootView) {
    // The annotation is not enforced at run time, and casting null does not throw. Without this
    // check, a null root would be stored silently; with it, the call fails with the message
    // rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemChatAirbotBinding((ConstraintLayout) rootView);
  }
}
