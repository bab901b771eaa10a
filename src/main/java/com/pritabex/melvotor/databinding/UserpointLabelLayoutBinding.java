/*
 * Binds the userpoint_label_layout, a LinearLayout root with twelve included label views whose ids
 * run from ivLabelImage1 to ivLabelImage12. bind finds each include as a plain View, wraps it in
 * its own LabelImageBinding, and passes the twelve bindings to the constructor. The first id that
 * is not found ends the lookups and is reported by resource name. Through bind, field labelImageN
 * holds the binding for id ivLabelImageN.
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

public final class UserpointLabelLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  /**
   * Binding of the include with id ivLabelImage1; each of the other eleven fields follows the same
   * number-to-id match.
   */
  @NonNull
  public final LabelImageBinding labelImage1;

  @NonNull
  public final LabelImageBinding labelImage10;

  @NonNull
  public final LabelImageBinding labelImage11;

  @NonNull
  public final LabelImageBinding labelImage12;

  @NonNull
  public final LabelImageBinding labelImage2;

  @NonNull
  public final LabelImageBinding labelImage3;

  @NonNull
  public final LabelImageBinding labelImage4;

  @NonNull
  public final LabelImageBinding labelImage5;

  @NonNull
  public final LabelImageBinding labelImage6;

  @NonNull
  public final LabelImageBinding labelImage7;

  @NonNull
  public final LabelImageBinding labelImage8;

  @NonNull
  public final LabelImageBinding labelImage9;

  /**
   * Parameters come in text order of their names: 1, 10, 11, 12, then 2 through 9. A caller
   * passing them in numeric order would put bindings into the wrong fields.
   */
  public UserpointLabelLayoutBinding(@NonNull LinearLayout rootLayout,
      @NonNull LabelImageBinding labelImage1, @NonNull LabelImageBinding labelImage10,
      @NonNull LabelImageBinding labelImage11, @NonNull LabelImageBinding labelImage12,
      @NonNull LabelImageBinding labelImage2, @NonNull LabelImageBinding labelImage3,
      @NonNull LabelImageBinding labelImage4, @NonNull LabelImageBinding labelImage5,
      @NonNull LabelImageBinding labelImage6, @NonNull LabelImageBinding labelImage7,
      @NonNull LabelImageBinding labelImage8, @NonNull LabelImageBinding labelImage9) {
    this.rootLayout = rootLayout;
    this.labelImage1 = labelImage1;
    this.labelImage10 = labelImage10;
    this.labelImage11 = labelImage11;
    this.labelImage12 = labelImage12;
    this.labelImage2 = labelImage2;
    this.labelImage3 = labelImage3;
    this.labelImage4 = labelImage4;
    this.labelImage5 = labelImage5;
    this.labelImage6 = labelImage6;
    this.labelImage7 = labelImage7;
    this.labelImage8 = labelImage8;
    this.labelImage9 = labelImage9;
  }

  /**
   * Returns the LinearLayout root, the same view as getRoot.
   */
  @NonNull
  public LinearLayout getContainer() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static UserpointLabelLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserpointLabelLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching is done below. A null parent with
    // attachToParent true throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.userpoint_label_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Returns only when all twelve includes are present; otherwise the exception from bind escapes
    // to the caller.
    return bind(root);
  }

  @NonNull
  public static UserpointLabelLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Every break goes to the throw after the block, with id set to the include that was not
    // found.
    missingId: {
      // Lookups follow the same text order as the constructor: 1, 10, 11, 12, then 2 through 9. If
      // ivLabelImage2 and ivLabelImage10 are both absent, the message names ivLabelImage10,
      // because it is checked first.
      id = R.id.ivLabelImage1;
      View labelImage1;
      labelImage1 = ViewBindings.findChildViewById(rootView, id);
      if (labelImage1 == null) {
        break missingId;
      }
      // Reached only after the null check above, so LabelImageBinding.bind is never given a null
      // view.
      LabelImageBinding binding_labelImage1 = LabelImageBinding.bind(labelImage1);

      id = R.id.ivLabelImage10;
      View labelImage10;
      labelImage10 = ViewBindings.findChildViewById(rootView, id);
      if (labelImage10 == null) {
        break missingId;
      }
      LabelImageBinding binding_labelImage10 = LabelImageBinding.bind(labelImage10);

      id = R.id.ivLabelImage11;
      View labelImage11;
      labelImage11 = ViewBindings.findChildViewById(rootView, id);
      if (labelImage11 == null) {
        break missingId;
      }
      LabelImageBinding binding_labelImage11 = LabelImageBinding.bind(labelImage11);

      id = R.id.ivLabelImage12;
      View labelImage12;
      labelImage12 = ViewBindings.findChildViewById(rootView, id);
      if (labelImage12 == null) {
        break missingId;
      }
      LabelImageBinding binding_labelImage12 = LabelImageBinding.bind(labelImage12);

      id = R.id.ivLabelImage2;
      View labelImage2;
      labelImage2 = ViewBindings.findChildViewById(rootView, id);
      if (labelImage2 == null) {
        break missingId;
      }
      // Same lookup-then-bind step, repeated for each remaining label in turn.
      LabelImageBinding binding_labelImage2 = LabelImageBinding.bind(labelImage2);

      id = R.id.ivLabelImage3;
      View labelImage3;
      labelImage3 = ViewBindings.findChildViewById(rootView, id);
      if (labelImage3 == null) {
        break missingId;
      }
      LabelImageBinding binding_labelImage3 = LabelImageBinding.bind(labelImage3);

      id = R.id.ivLabelImage4;
      View labelImage4;
      labelImage4 = ViewBindings.findChildViewById(rootView, id);
      if (labelImage4 == null) {
        break missingId;
      }
      LabelImageBinding binding_labelImage4 = LabelImageBinding.bind(labelImage4);

      id = R.id.ivLabelImage5;
      View labelImage5;
      labelImage5 = ViewBindings.findChildViewById(rootView, id);
      if (labelImage5 == null) {
        break missingId;
      }
      LabelImageBinding binding_labelImage5 = LabelImageBinding.bind(labelImage5);

      id = R.id.ivLabelImage6;
      View labelImage6;
      labelImage6 = ViewBindings.findChildViewById(rootView, id);
      if (labelImage6 == null) {
        break missingId;
      }
      LabelImageBinding binding_labelImage6 = LabelImageBinding.bind(labelImage6);

      id = R.id.ivLabelImage7;
      View labelImage7;
      labelImage7 = ViewBindings.findChildViewById(rootView, id);
      if (labelImage7 == null) {
        break missingId;
      }
      LabelImageBinding binding_labelImage7 = LabelImageBinding.bind(labelImage7);

      id = R.id.ivLabelImage8;
      View labelImage8;
      labelImage8 = ViewBindings.findChildViewById(rootView, id);
      if (labelImage8 == null) {
        break missingId;
      }
      LabelImageBinding binding_labelImage8 = LabelImageBinding.bind(labelImage8);

      id = R.id.ivLabelImage9;
      View labelImage9;
      labelImage9 = ViewBindings.findChildViewById(rootView, id);
      if (labelImage9 == null) {
        break missingId;
      }
      LabelImageBinding binding_labelImage9 = LabelImageBinding.bind(labelImage9);

      // The root is cast to LinearLayout only here, after all twelve includes are bound. Any other
      // root type throws ClassCastException at this point.
      return new UserpointLabelLayoutBinding((LinearLayout) rootView, binding_labelImage1,
          binding_labelImage10, binding_labelImage11, binding_labelImage12, binding_labelImage2,
          binding_labelImage3, binding_labelImage4, binding_labelImage5, binding_labelImage6,
          binding_labelImage7, binding_labelImage8, binding_labelImage9);
    }
    // Resolves the failed id to its package:type/entry name so the exception names the missing
    // label include.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
