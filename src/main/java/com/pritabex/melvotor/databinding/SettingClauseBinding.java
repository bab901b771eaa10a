/*
 * Holds typed references to the views of the setting_clause layout, so callers can reach them
 * without repeated lookups. inflate builds the layout and hands it to bind. bind can also be
 * called on a view already built from that layout. bind finds each required child by id in a fixed
 * order and wraps the clauseAllAgree and progressArea subtrees in their own bindings. It throws a
 * NullPointerException naming the first id it cannot find.
 */
package com.pritabex.melvotor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvotor.common.component.titleview.TitleView;
import com.pritabex.melvotor.R;

import air.component.NaviEditText;
import air.component.NaviTextView;

public final class SettingClauseBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clPhoneNumber;

  /**
   * Held as a binding rather than a bare view, built by ClauseAllAgreeBinding.bind from the view
   * found under R.id.clauseAllAgree.
   */
  @NonNull
  public final ClauseAllAgreeBinding clauseAllAgree;

  @NonNull
  public final NaviEditText edtPhoneNumber;

  /**
   * Same object as rootView, because bind fills both from the root view it is given, so changes
   * through either reference affect the one layout.
   */
  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final LinearLayout llContents;

  @NonNull
  public final LinearLayout llOkCancel;

  @NonNull
  public final TitleView llSearchBar;

  /**
   * Held as a binding, built by ProgressAreaBinding.bind from the view found under
   * R.id.progressArea.
   */
  @NonNull
  public final ProgressAreaBinding progressArea;

  @NonNull
  public final RelativeLayout rlCancel;

  @NonNull
  public final RelativeLayout rlOk;

  @NonNull
  public final RelativeLayout rlReAgree;

  @NonNull
  public final ScrollView svContents;

  @NonNull
  public final NaviTextView tvPhoneNumber;

  @NonNull
  public final View vDivideTop;

  public SettingClauseBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clPhoneNumber, @NonNull ClauseAllAgreeBinding clauseAllAgree,
      @NonNull NaviEditText edtPhoneNumber, @NonNull ConstraintLayout containerLayout,
      @NonNull LinearLayout llContents, @NonNull LinearLayout llOkCancel,
      @NonNull TitleView llSearchBar, @NonNull ProgressAreaBinding progressArea,
      @NonNull RelativeLayout rlCancel, @NonNull RelativeLayout rlOk,
      @NonNull RelativeLayout rlReAgree, @NonNull ScrollView svContents,
      @NonNull NaviTextView tvPhoneNumber, @NonNull View vDivideTop) {
    this.rootView = rootView;
    this.clPhoneNumber = clPhoneNumber;
    this.clauseAllAgree = clauseAllAgree;
    this.edtPhoneNumber = edtPhoneNumber;
    this.containerLayout = containerLayout;
    this.llContents = llContents;
    this.llOkCancel = llOkCancel;
    this.llSearchBar = llSearchBar;
    this.progressArea = progressArea;
    this.rlCancel = rlCancel;
    this.rlOk = rlOk;
    this.rlReAgree = rlReAgree;
    this.svContents = svContents;
    this.tvPhoneNumber = tvPhoneNumber;
    this.vDivideTop = vDivideTop;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Returns rootView typed as ConstraintLayout, sparing callers the cast that getRoot's View
   * result would need.
   */
  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static SettingClauseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingClauseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent so its layout parameters apply, but never lets the inflater attach;
    // attachment is done by hand below, and with attachToParent true a null parent makes addView
    // throw a NullPointerException.
    View root = inflater.inflate(R.layout.setting_clause, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingClauseBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.clPhoneNumber;
      ConstraintLayout clPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (clPhoneNumber == null) {
        break missingId;
      }

      id = R.id.clauseAllAgree;
      View clauseAllAgree = ViewBindings.findChildViewById(rootView, id);
      if (clauseAllAgree == null) {
        break missingId;
      }
      // The nested binding is created as soon as its view is found, before the remaining ids are
      // looked up.
      ClauseAllAgreeBinding binding_clauseAllAgree = ClauseAllAgreeBinding.bind(clauseAllAgree);

      id = R.id.edtPhoneNumber;
      NaviEditText edtPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (edtPhoneNumber == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, before the later ids
      // are checked.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      id = R.id.llContents;
      LinearLayout llContents = ViewBindings.findChildViewById(rootView, id);
      if (llContents == null) {
        break missingId;
      }

      id = R.id.llOkCancel;
      LinearLayout llOkCancel = ViewBindings.findChildViewById(rootView, id);
      if (llOkCancel == null) {
        break missingId;
      }

      id = R.id.llSearchBar;
      TitleView llSearchBar = ViewBindings.findChildViewById(rootView, id);
      if (llSearchBar == null) {
        break missingId;
      }

      id = R.id.progressArea;
      View progressArea = ViewBindings.findChildViewById(rootView, id);
      if (progressArea == null) {
        break missingId;
      }
      ProgressAreaBinding binding_progressArea = ProgressAreaBinding.bind(progressArea);

      id = R.id.rlCancel;
      RelativeLayout rlCancel = ViewBindings.findChildViewById(rootView, id);
      if (rlCancel == null) {
        break missingId;
      }

      id = R.id.rlOk;
      RelativeLayout rlOk = ViewBindings.findChildViewById(rootView, id);
      if (rlOk == null) {
        break missingId;
      }

      id = R.id.rlReAgree;
      RelativeLayout rlReAgree = ViewBindings.findChildViewById(rootView, id);
      if (rlReAgree == null) {
        break missingId;
      }

      id = R.id.svContents;
      ScrollView svContents = ViewBindings.findChildViewById(rootView, id);
      if (svContents == null) {
        break missingId;
      }

      id = R.id.tvPhoneNumber;
      NaviTextView tvPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneNumber == null) {
        break missingId;
      }

      id = R.id.vDivideTop;
      View vDivideTop = ViewBindings.findChildViewById(rootView, id);
      if (vDivideTop == null) {
        break missingId;
      }

      return new SettingClauseBinding((ConstraintLayout) rootView, clPhoneNumber,
          binding_clauseAllAgree, edtPhoneNumber, containerLayout, llContents, llOkCancel,
          llSearchBar, binding_progressArea, rlCancel, rlOk, rlReAgree, svContents, tvPhoneNumber,
          vDivideTop);
    }
    // Reached only through a break, so id holds the id whose lookup failed; getResourceName turns
    // it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
