/*
 * Holds typed references to the privacy consent layout's agree and disagree buttons. inflate
 * creates the layout and passes its root to bind. bind looks up both buttons by id, agree first,
 * and builds the binding only when both are found. Otherwise it throws, naming the first id that
 * is missing.
 */
package com.skplanet.skpad.benefit.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.skplanet.skpad.benefit.base.R;

/**
 * Binding for skpad_view_privacy_policy_fragment: the privacy consent: agree and disagree buttons.
 */
public final class SkpadViewPrivacyPolicyFragmentBinding implements ViewBinding {
  /**
   * bind casts the given root to LinearLayout, so the layout's root must be a LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button privacyAgreeButton;

  @NonNull
  public final Button privacyDisagreeButton;

  public SkpadViewPrivacyPolicyFragmentBinding(@NonNull LinearLayout rootView, @NonNull Button privacyAgreeButton, @NonNull Button privacyDisagreeButton) {
    this.rootView = rootView;
    this.privacyAgreeButton = privacyAgreeButton;
    this.privacyDisagreeButton = privacyDisagreeButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SkpadViewPrivacyPolicyFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root's XML layout params are not
    // applied to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkpadViewPrivacyPolicyFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false and the view is added by hand below. That way inflate returns the
    // layout's root itself, which is what bind expects.
    View root = inflater.inflate(R.layout.skpad_view_privacy_policy_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkpadViewPrivacyPolicyFragmentBinding bind(@NonNull View rootView) {
    // The id of the first child view that is missing.
    int id;
    // A missing button breaks out of this labeled block to the throw below, with id left at the id
    // that failed.
    missingId: {
      id = R.id.privacy_agree_button;
      Button privacyAgreeButton = ViewBindings.findChildViewById(rootView, id);
      if (privacyAgreeButton == null) {
        break missingId;
      }

      id = R.id.privacy_disagree_button;
      Button privacyDisagreeButton = ViewBindings.findChildViewById(rootView, id);
      if (privacyDisagreeButton == null) {
        break missingId;
      }

      return new SkpadViewPrivacyPolicyFragmentBinding((LinearLayout) rootView, privacyAgreeButton, privacyDisagreeButton);
    }
    // getResourceName turns the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
