/*
 * Binds the tw_main_layer_card_ad_skp layout, whose ConstraintLayout root contains one included
 * view wrapped in a SkpAdNativeBinding. bind finds that view by id and hands it to
 * SkpAdNativeBinding.bind. Callers therefore reach the included views through skpAdNativeLayout
 * instead of through a plain View.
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

public final class TwMainLayerCardAdSkpBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Holds the nested binding built from the included view, not the view itself.
   */
  @NonNull
  public final SkpAdNativeBinding skpAdNativeLayout;

  public TwMainLayerCardAdSkpBinding(@NonNull ConstraintLayout rootView,
      @NonNull SkpAdNativeBinding skpAdNativeLayout) {
    this.rootView = rootView;
    this.skpAdNativeLayout = skpAdNativeLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TwMainLayerCardAdSkpBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TwMainLayerCardAdSkpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the root afterwards, so the binding roots at this
    // layout; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.tw_main_layer_card_ad_skp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TwMainLayerCardAdSkpBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.skp_ad_native_layout;
      // Fetched as a plain View because only the nested bind needs its concrete type.
      View skpAdNativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (skpAdNativeLayout == null) {
        break missingId;
      }
      // If the nested bind throws, the exception passes straight out of this method; the
      // missing-id message below covers only skp_ad_native_layout itself.
      SkpAdNativeBinding binding_skpAdNativeLayout = SkpAdNativeBinding.bind(skpAdNativeLayout);

      return new TwMainLayerCardAdSkpBinding((ConstraintLayout) rootView, binding_skpAdNativeLayout
          );
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
