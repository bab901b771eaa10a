/*
 * Binds the tw_main_layer_login_prompt layout. inflate builds the view tree and hands its root to
 * bind, which resolves the two required ConstraintLayout children, cl_login and cl_login_button,
 * and stores them with the root in final fields. A missing child stops binding with a
 * NullPointerException naming its resource.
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

public final class LoginPromptBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clLogin;

  @NonNull
  public final ConstraintLayout clLoginButton;

  public LoginPromptBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clLogin,
      @NonNull ConstraintLayout clLoginButton) {
    this.rootView = rootView;
    this.clLogin = clLogin;
    this.clLoginButton = clLoginButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginPromptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied here rather than by the inflater, so parent only supplies layout
    // params. A true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.tw_main_layer_login_prompt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginPromptBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // If both children are missing, the message names cl_login, because it is checked first.
      id = R.id.cl_login;
      ConstraintLayout clLogin = ViewBindings.findChildViewById(rootView, id);
      if (clLogin == null) {
        break missingId;
      }

      id = R.id.cl_login_button;
      ConstraintLayout clLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (clLoginButton == null) {
        break missingId;
      }

      // The root itself is cast, so the layout's top element must be a ConstraintLayout.
      return new LoginPromptBinding((ConstraintLayout) rootView, clLogin, clLoginButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
