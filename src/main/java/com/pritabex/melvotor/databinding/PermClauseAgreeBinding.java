/*
 * Binds acty_perm_clause_agree to typed references. These are six ClauseRowItemBinding rows and
 * one ProgressAreaBinding built from included sub-layouts, plus a TitleView, a ScrollView, a
 * NaviTextView, a plain View divider and the root. inflate creates the tree and delegates to bind.
 * bind resolves every ID in a fixed order, binds each included view as soon as it is found, and
 * throws a NullPointerException naming the first ID that is absent. The root is stored twice, as
 * rootView and as contentLayout.
 */
package com.pritabex.melvotor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvotor.common.component.titleview.TitleView;
import com.pritabex.melvotor.R;

import air.component.NaviTextView;

public final class PermClauseAgreeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ClauseRowItemBinding callClause;

  /**
   * This is the same object as rootView. bind takes it from the root cast, not from a lookup.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TitleView llSearchBar;

  @NonNull
  public final ClauseRowItemBinding locationClause;

  @NonNull
  public final ClauseRowItemBinding nearbyDevice;

  @NonNull
  public final ClauseRowItemBinding notiClause;

  @NonNull
  public final ClauseRowItemBinding phonebookClause;

  @NonNull
  public final ProgressAreaBinding progressArea;

  @NonNull
  public final ClauseRowItemBinding storageClause;

  @NonNull
  public final ScrollView svContents;

  @NonNull
  public final NaviTextView tvOKText;

  /**
   * Declared as plain View, so the lookup accepts a view of any class under this ID.
   */
  @NonNull
  public final View vDivideTop;

  public PermClauseAgreeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ClauseRowItemBinding callClause, @NonNull ConstraintLayout contentLayout,
      @NonNull TitleView llSearchBar, @NonNull ClauseRowItemBinding locationClause,
      @NonNull ClauseRowItemBinding nearbyDevice, @NonNull ClauseRowItemBinding notiClause,
      @NonNull ClauseRowItemBinding phonebookClause, @NonNull ProgressAreaBinding progressArea,
      @NonNull ClauseRowItemBinding storageClause, @NonNull ScrollView svContents,
      @NonNull NaviTextView tvOKText, @NonNull View vDivideTop) {
    this.rootView = rootView;
    this.callClause = callClause;
    this.contentLayout = contentLayout;
    this.llSearchBar = llSearchBar;
    this.locationClause = locationClause;
    this.nearbyDevice = nearbyDevice;
    this.notiClause = notiClause;
    this.phonebookClause = phonebookClause;
    this.progressArea = progressArea;
    this.storageClause = storageClause;
    this.svContents = svContents;
    this.tvOKText = tvOKText;
    this.vDivideTop = vDivideTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PermClauseAgreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PermClauseAgreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params to the inflated root. Attaching is done explicitly, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.acty_perm_clause_agree, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PermClauseAgreeBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.callClause;
      // Included rows are found as plain View and bound immediately, so ClauseRowItemBinding.bind
      // runs before the later IDs are checked.
      View callClause = ViewBindings.findChildViewById(rootView, id);
      if (callClause == null) {
        break missingId;
      }
      ClauseRowItemBinding bindcallClause = ClauseRowItemBinding.bind(callClause);

      // The root is cast here, before the remaining lookups. A root that is not a ConstraintLayout
      // therefore throws ClassCastException even if some children are missing.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.llSearchBar;
      // This is a typed lookup. A view with this ID that is not a TitleView throws
      // ClassCastException on assignment instead of reaching the missing-ID path.
      TitleView llSearchBar = ViewBindings.findChildViewById(rootView, id);
      if (llSearchBar == null) {
        break missingId;
      }

      id = R.id.locationClause;
      View locationClause = ViewBindings.findChildViewById(rootView, id);
      if (locationClause == null) {
        break missingId;
      }
      ClauseRowItemBinding bindlocationClause = ClauseRowItemBinding.bind(locationClause);

      id = R.id.nearbyDevice;
      View nearbyDevice = ViewBindings.findChildViewById(rootView, id);
      if (nearbyDevice == null) {
        break missingId;
      }
      ClauseRowItemBinding bindnearbyDevice = ClauseRowItemBinding.bind(nearbyDevice);

      id = R.id.notiClause;
      View notiClause = ViewBindings.findChildViewById(rootView, id);
      if (notiClause == null) {
        break missingId;
      }
      ClauseRowItemBinding bindnotiClause = ClauseRowItemBinding.bind(notiClause);

      id = R.id.phonebookClause;
      View phonebookClause = ViewBindings.findChildViewById(rootView, id);
      if (phonebookClause == null) {
        break missingId;
      }
      ClauseRowItemBinding bindphonebookClause = ClauseRowItemBinding.bind(phonebookClause);

      id = R.id.progressArea;
      View progressArea = ViewBindings.findChildViewById(rootView, id);
      if (progressArea == null) {
        break missingId;
      }
      ProgressAreaBinding bindprogressArea = ProgressAreaBinding.bind(progressArea);

      id = R.id.storageClause;
      View storageClause = ViewBindings.findChildViewById(rootView, id);
      if (storageClause == null) {
        break missingId;
      }
      ClauseRowItemBinding bindstorageClause = ClauseRowItemBinding.bind(storageClause);

      id = R.id.svContents;
      ScrollView svContents = ViewBindings.findChildViewById(rootView, id);
      if (svContents == null) {
        break missingId;
      }

      id = R.id.tvOKText;
      NaviTextView tvOKText = ViewBindings.findChildViewById(rootView, id);
      if (tvOKText == null) {
        break missingId;
      }

      id = R.id.vDivideTop;
      View vDivideTop = ViewBindings.findChildViewById(rootView, id);
      if (vDivideTop == null) {
        break missingId;
      }

      // The argument order must match the constructor, which lists the six clause rows interleaved
      // with the other views. Swapping two ClauseRowItemBinding arguments would still compile but
      // would attach each row to the wrong field.
      return new PermClauseAgreeBinding((ConstraintLayout) rootView, bindcallClause, contentLayout,
          llSearchBar, bindlocationClause, bindnearbyDevice, bindnotiClause, bindphonebookClause,
          bindprogressArea, bindstorageClause, svContents, tvOKText, vDivideTop);
    }
    // Example: if notiClause and storageClause are both missing, the break happens at notiClause.
    // id then holds R.id.notiClause, and the message names it in package:id/notiClause form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
