/*
 * Binds the search_addr_input_layout, whose root is a RelativeLayout, to typed fields. The fields
 * cover an address NaviEditText, a search button area with its icon, two further icons, an inner
 * ConstraintLayout and an empty-input NaviTextView. inflate builds the view and delegates to bind.
 * bind finds each required child by id in a fixed order and constructs the binding only if all
 * seven are present. Otherwise it throws a NullPointerException whose message names the first
 * missing id.
 */
package com.pritabex.melvotor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritabex.melvotor.R;

import air.component.NaviEditText;
import air.component.NaviTextView;

public final class SearchAddrInputBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout clDesignation;

  @NonNull
  public final NaviEditText etAddrInput;

  @NonNull
  public final ImageView ivAddrSearch;

  @NonNull
  public final ImageView ivMountain;

  @NonNull
  public final ImageView ivUnderground;

  /**
   * A RelativeLayout under the root, stored separately from the ivAddrSearch image that bind also
   * finds by its own id.
   */
  @NonNull
  public final RelativeLayout rlAddrSearchBtn;

  /**
   * A text view that bind requires alongside etAddrInput; it is found by its own id,
   * tvEmptyAddrInput.
   */
  @NonNull
  public final NaviTextView tvEmptyAddrInput;

  public SearchAddrInputBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout clDesignation, @NonNull NaviEditText etAddrInput,
      @NonNull ImageView ivAddrSearch, @NonNull ImageView ivMountain,
      @NonNull ImageView ivUnderground, @NonNull RelativeLayout rlAddrSearchBtn,
      @NonNull NaviTextView tvEmptyAddrInput) {
    this.rootView = rootView;
    this.clDesignation = clDesignation;
    this.etAddrInput = etAddrInput;
    this.ivAddrSearch = ivAddrSearch;
    this.ivMountain = ivMountain;
    this.ivUnderground = ivUnderground;
    this.rlAddrSearchBtn = rlAddrSearchBtn;
    this.tvEmptyAddrInput = tvEmptyAddrInput;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchAddrInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchAddrInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaches only when asked and after inflation, so a null parent combined with attachToParent
    // true fails at addView.
    View root = inflater.inflate(R.layout.search_addr_input_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchAddrInputBinding bind(@NonNull View rootView) {
    // Tracks the id of the lookup in progress, so a break leaves it pointing at the missing view.
    int id;
    missingId: {
      id = R.id.cl_designation;
      ConstraintLayout clDesignation = ViewBindings.findChildViewById(rootView, id);
      if (clDesignation == null) {
        break missingId;
      }

      // The edit field is typed as NaviEditText, and findChildViewById returns it already cast to
      // that type.
      id = R.id.etAddrInput;
      NaviEditText etAddrInput = ViewBindings.findChildViewById(rootView, id);
      if (etAddrInput == null) {
        break missingId;
      }

      id = R.id.ivAddrSearch;
      ImageView ivAddrSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivAddrSearch == null) {
        break missingId;
      }

      id = R.id.ivMountain;
      ImageView ivMountain = ViewBindings.findChildViewById(rootView, id);
      if (ivMountain == null) {
        break missingId;
      }

      id = R.id.ivUnderground;
      ImageView ivUnderground = ViewBindings.findChildViewById(rootView, id);
      if (ivUnderground == null) {
        break missingId;
      }

      id = R.id.rlAddrSearchBtn;
      RelativeLayout rlAddrSearchBtn = ViewBindings.findChildViewById(rootView, id);
      if (rlAddrSearchBtn == null) {
        break missingId;
      }

      id = R.id.tvEmptyAddrInput;
      NaviTextView tvEmptyAddrInput = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyAddrInput == null) {
        break missingId;
      }

      // Reached only when all seven lookups found a view; the cast requires the layout root to be
      // a RelativeLayout.
      return new SearchAddrInputBinding((RelativeLayout) rootView, clDesignation, etAddrInput,
          ivAddrSearch, ivMountain, ivUnderground, rlAddrSearchBtn, tvEmptyAddrInput);
    }
    // For example, a layout without ivUnderground yields a name ending in id/ivUnderground in the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
