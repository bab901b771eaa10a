/*
 * Binds the common_row_detail_buttons layout, a LinearLayout root holding four button rows, and
 * exposes each row as a nested binding instead of a raw view. bind finds each row's root by id and
 * passes it to ButtonRowBinding.bind or, for btnFourth, to
 * CommonRowDetailSearchButtonBinding.bind. If any row id is not found, bind throws a
 * NullPointerException naming the first one missing.
 */
package com.pritabex.melvotor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritabex.melvotor.R;

public final class CommonRowDetailButtonsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ButtonRowBinding btnFirst;

  /**
   * Typed as CommonRowDetailSearchButtonBinding, unlike the other three rows, which use
   * ButtonRowBinding.
   */
  @NonNull
  public final CommonRowDetailSearchButtonBinding btnFourth;

  @NonNull
  public final ButtonRowBinding btnSecond;

  @NonNull
  public final ButtonRowBinding btnThird;

  public CommonRowDetailButtonsBinding(@NonNull LinearLayout rootView,
      @NonNull ButtonRowBinding btnFirst, @NonNull CommonRowDetailSearchButtonBinding btnFourth,
      @NonNull ButtonRowBinding btnSecond, @NonNull ButtonRowBinding btnThird) {
    this.rootView = rootView;
    this.btnFirst = btnFirst;
    this.btnFourth = btnFourth;
    this.btnSecond = btnSecond;
    this.btnThird = btnThird;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonRowDetailButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonRowDetailButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, parent only supplies layout params; when attachToParent is true,
    // parent must be non-null for the addView call below.
    View root = inflater.inflate(R.layout.common_row_detail_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonRowDetailButtonsBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the first missing view for the error message.
    int id;
    missingId: {
      // Rows are looked up in the order first, fourth, second, third. Each row's nested bind runs
      // right after its own lookup, so any exception from a nested bind surfaces before the later
      // rows are checked.
      id = R.id.btnFirst;
      View btnFirst = ViewBindings.findChildViewById(rootView, id);
      if (btnFirst == null) {
        break missingId;
      }
      ButtonRowBinding binding_btnFirst = ButtonRowBinding.bind(btnFirst);

      id = R.id.btnFourth;
      View btnFourth = ViewBindings.findChildViewById(rootView, id);
      if (btnFourth == null) {
        break missingId;
      }
      CommonRowDetailSearchButtonBinding binding_btnFourth = CommonRowDetailSearchButtonBinding.bind(btnFourth);

      id = R.id.btnSecond;
      View btnSecond = ViewBindings.findChildViewById(rootView, id);
      if (btnSecond == null) {
        break missingId;
      }
      ButtonRowBinding binding_btnSecond = ButtonRowBinding.bind(btnSecond);

      id = R.id.btnThird;
      View btnThird = ViewBindings.findChildViewById(rootView, id);
      if (btnThird == null) {
        break missingId;
      }
      ButtonRowBinding binding_btnThird = ButtonRowBinding.bind(btnThird);

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new CommonRowDetailButtonsBinding((LinearLayout) rootView, binding_btnFirst,
          binding_btnFourth, binding_btnSecond, binding_btnThird);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
