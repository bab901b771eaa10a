/*
 * Holds typed references to the profile form layout's views, so callers do not look them up by id.
 * inflate creates the layout and hands its root to bind. bind looks up each of the eight required
 * child views in a fixed order and builds the binding only when all of them are found. The first
 * absent id stops the lookup and throws with that id's resource name. A layout that drops or
 * renames any of these ids therefore fails at bind time, not later when the view is used.
 */
package com.skplanet.skpad.benefit.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.skplanet.skpad.benefit.base.R;

/**
 * Binding for skpad_profile_form_fragment: the profile form: birth year and gender with their guides and dividers, skip and submit.
 */
public final class SkpadProfileFormFragmentBinding implements ViewBinding {
  /**
   * bind casts the root it is given to LinearLayout, so the layout's root must be a LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Spinner birthYear;

  @NonNull
  public final View birthYearDivider;

  @NonNull
  public final TextView birthYearGuide;

  @NonNull
  public final RadioGroup gender;

  @NonNull
  public final View genderDivider;

  @NonNull
  public final TextView genderGuide;

  @NonNull
  public final Button skipButton;

  @NonNull
  public final Button submitButton;

  /**
   * Takes views that are already resolved. bind is the path that checks that none of them is null.
   */
  public SkpadProfileFormFragmentBinding(@NonNull LinearLayout rootView, @NonNull Spinner birthYear, @NonNull View birthYearDivider, @NonNull TextView birthYearGuide, @NonNull RadioGroup gender, @NonNull View genderDivider, @NonNull TextView genderGuide, @NonNull Button skipButton, @NonNull Button submitButton) {
    this.rootView = rootView;
    this.birthYear = birthYear;
    this.birthYearDivider = birthYearDivider;
    this.birthYearGuide = birthYearGuide;
    this.gender = gender;
    this.genderDivider = genderDivider;
    this.genderGuide = genderGuide;
    this.skipButton = skipButton;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SkpadProfileFormFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout params are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkpadProfileFormFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false and the root is added by hand below. inflate then returns the layout's
    // own root rather than the parent, which bind needs in order to find the children and cast the
    // root.
    View root = inflater.inflate(R.layout.skpad_profile_form_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkpadProfileFormFragmentBinding bind(@NonNull View rootView) {
    // The id of the first child view that is missing.
    int id;
    // Each failed lookup breaks out of this labeled block straight to the throw below, with id
    // still holding the id that failed. Only the return at its end leaves it otherwise.
    missingId: {
      id = R.id.birth_year;
      Spinner birthYear = ViewBindings.findChildViewById(rootView, id);
      if (birthYear == null) {
        break missingId;
      }

      id = R.id.birth_year_divider;
      View birthYearDivider = ViewBindings.findChildViewById(rootView, id);
      if (birthYearDivider == null) {
        break missingId;
      }

      id = R.id.birth_year_guide;
      TextView birthYearGuide = ViewBindings.findChildViewById(rootView, id);
      if (birthYearGuide == null) {
        break missingId;
      }

      id = R.id.gender;
      RadioGroup gender = ViewBindings.findChildViewById(rootView, id);
      if (gender == null) {
        break missingId;
      }

      id = R.id.gender_divider;
      View genderDivider = ViewBindings.findChildViewById(rootView, id);
      if (genderDivider == null) {
        break missingId;
      }

      id = R.id.gender_guide;
      TextView genderGuide = ViewBindings.findChildViewById(rootView, id);
      if (genderGuide == null) {
        break missingId;
      }

      id = R.id.skip_button;
      Button skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      id = R.id.submit_button;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // Reached only when all eight lookups found their view.
      return new SkpadProfileFormFragmentBinding((LinearLayout) rootView, birthYear, birthYearDivider, birthYearGuide, gender, genderDivider, genderGuide, skipButton, submitButton);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // missing view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
