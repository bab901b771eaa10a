/*
 * Binds the common_row_bottom_button layout. Inflate creates the view tree, bind finds its three
 * required children under the root, and the result holds them next to the LinearLayout root. The
 * child with id layoutBottomBtn is wrapped in its own CommonRowDetailButtonsBinding rather than
 * kept as a plain view. A missing child ends in a NullPointerException naming its id.
 */
package com.pritabex.melvotor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritabex.melvotor.R;

public final class CommonRowBottomButtonBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Nested binding over the child with id layoutBottomBtn.
   */
  @NonNull
  public final CommonRowDetailButtonsBinding layoutBottomBtn;

  /**
   * Found under id rlBottomBtns.
   */
  @NonNull
  public final RelativeLayout bottomButtons;

  /**
   * Found under id vDividerDetail and held as a plain View.
   */
  @NonNull
  public final View divider;

  public CommonRowBottomButtonBinding(@NonNull LinearLayout rootView,
      @NonNull CommonRowDetailButtonsBinding layoutBottomBtn,
      @NonNull RelativeLayout bottomButtons, @NonNull View divider) {
    this.rootView = rootView;
    this.layoutBottomBtn = layoutBottomBtn;
    this.bottomButtons = bottomButtons;
    this.divider = divider;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static CommonRowBottomButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonRowBottomButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params here; attaching happens below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.common_row_bottom_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonRowBottomButtonBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.layoutBottomBtn;
      View layoutBottomBtn = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomBtn == null) {
        break missingId;
      }
      // The nested binding is built before the remaining checks. If rlBottomBtns or vDividerDetail
      // then turns out to be missing, it is created and dropped.
      CommonRowDetailButtonsBinding binding_layoutBottomBtn = CommonRowDetailButtonsBinding.bind(layoutBottomBtn);

      id = R.id.rlBottomBtns;
      RelativeLayout bottomButtons = ViewBindings.findChildViewById(rootView, id);
      if (bottomButtons == null) {
        break missingId;
      }

      id = R.id.vDividerDetail;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups, so a root that is not a LinearLayout throws
      // ClassCastException.
      return new CommonRowBottomButtonBinding((LinearLayout) rootView, binding_layoutBottomBtn,
          bottomButtons, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
