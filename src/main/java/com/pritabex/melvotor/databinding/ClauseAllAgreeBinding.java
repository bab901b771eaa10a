package com.pritabex.melvotor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binds clause_all_agree as it is included in setting_clause (clauseAllAgree). Nothing reads a
 * child of it, so it holds the root only.
 */
public final class ClauseAllAgreeBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  private ClauseAllAgreeBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ClauseAllAgreeBinding bind(@NonNull View rootView) {
    return new ClauseAllAgreeBinding(rootView);
  }
}
