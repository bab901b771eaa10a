/*
 * Collects the views of the search_cate_entry layout into final fields: the root RelativeLayout
 * under two names, sixteen descendants found by id, and a nested ProgressAreaBinding built over
 * the progressArea view. inflate creates the tree and delegates to bind, and bind resolves every
 * id in order before the constructor runs, so an instance exists only when all lookups succeeded.
 * The first lookup that returns null stops the walk and is reported as a NullPointerException
 * naming that resource.
 */
package com.pritabex.melvotor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvotor.activities.search.view.FilterTableLayout;
import com.pritabex.melvotor.R;
import com.pritabex.melvotor.map.MapView;

import air.component.NaviEditText;
import air.component.NaviTextView;

public final class SearchCateEntryBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final NaviEditText etKeyword;

  /**
   * Refers to the same object as rootLayout; bind fills both from the one root view.
   */
  @NonNull
  public final RelativeLayout rootAlias;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCompass;

  @NonNull
  public final ImageView ivCurLocation;

  @NonNull
  public final ImageView ivDeleteKeyword;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final ConstraintLayout llCompassBg;

  @NonNull
  public final LinearLayout llSearchBar;

  @NonNull
  public final MapView mapView;

  /**
   * Holds a binding built over the progressArea view, not the view itself.
   */
  @NonNull
  public final ProgressAreaBinding progressArea;

  @NonNull
  public final RelativeLayout rlKeyword;

  @NonNull
  public final RelativeLayout rlKeywordArea;

  @NonNull
  public final FilterTableLayout tlCateList;

  @NonNull
  public final NaviTextView tvCateAddr;

  @NonNull
  public final NaviTextView tvKeyword;

  /**
   * vDivideBottom and vDivideTop are typed as plain View, so only View methods are available on
   * them without a cast.
   */
  @NonNull
  public final View vDivideBottom;

  @NonNull
  public final View vDivideTop;

  /**
   * Stores each argument in the field of the same name without checks; rootLayout and rootAlias
   * are the same view when the instance comes from bind.
   */
  public SearchCateEntryBinding(@NonNull RelativeLayout rootLayout,
      @NonNull NaviEditText etKeyword, @NonNull RelativeLayout rootAlias,
      @NonNull ImageView ivBack, @NonNull ImageView ivCompass, @NonNull ImageView ivCurLocation,
      @NonNull ImageView ivDeleteKeyword, @NonNull ImageView ivSearch,
      @NonNull ConstraintLayout llCompassBg, @NonNull LinearLayout llSearchBar,
      @NonNull MapView mapView, @NonNull ProgressAreaBinding progressArea,
      @NonNull RelativeLayout rlKeyword, @NonNull RelativeLayout rlKeywordArea,
      @NonNull FilterTableLayout tlCateList, @NonNull NaviTextView tvCateAddr,
      @NonNull NaviTextView tvKeyword, @NonNull View vDivideBottom, @NonNull View vDivideTop) {
    this.rootLayout = rootLayout;
    this.etKeyword = etKeyword;
    this.rootAlias = rootAlias;
    this.ivBack = ivBack;
    this.ivCompass = ivCompass;
    this.ivCurLocation = ivCurLocation;
    this.ivDeleteKeyword = ivDeleteKeyword;
    this.ivSearch = ivSearch;
    this.llCompassBg = llCompassBg;
    this.llSearchBar = llSearchBar;
    this.mapView = mapView;
    this.progressArea = progressArea;
    this.rlKeyword = rlKeyword;
    this.rlKeywordArea = rlKeywordArea;
    this.tlCateList = tlCateList;
    this.tvCateAddr = tvCateAddr;
    this.tvKeyword = tvKeyword;
    this.vDivideBottom = vDivideBottom;
    this.vDivideTop = vDivideTop;
  }

  @NonNull
  public RelativeLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static SearchCateEntryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no container-derived layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchCateEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater derive layout params from it
    // without adding the root; when attachToParent is true, parent must be non-null because
    // addView is called on it.
    View root = inflater.inflate(R.layout.search_cate_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchCateEntryBinding bind(@NonNull View rootView) {
    // Any missing child view leaves the block and is reported by its id.
    int id;
    // The order follows the fields, with rootAlias taken between etKeyword and ivBack; if both
    // ivCompass and tvKeyword are missing, id holds R.id.ivCompass when the block is left.
    missingId: {
      id = R.id.etKeyword;
      NaviEditText etKeyword = ViewBindings.findChildViewById(rootView, id);
      if (etKeyword == null) {
        break missingId;
      }

      // Taken from the root by cast rather than by id, so it cannot end the block; a root that is
      // not a RelativeLayout throws ClassCastException here, after only etKeyword was checked.
      RelativeLayout rootAlias = (RelativeLayout) rootView;

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivCompass;
      ImageView ivCompass = ViewBindings.findChildViewById(rootView, id);
      if (ivCompass == null) {
        break missingId;
      }

      id = R.id.ivCurLocation;
      ImageView ivCurLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivCurLocation == null) {
        break missingId;
      }

      id = R.id.ivDeleteKeyword;
      ImageView ivDeleteKeyword = ViewBindings.findChildViewById(rootView, id);
      if (ivDeleteKeyword == null) {
        break missingId;
      }

      id = R.id.ivSearch;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.llCompassBg;
      ConstraintLayout llCompassBg = ViewBindings.findChildViewById(rootView, id);
      if (llCompassBg == null) {
        break missingId;
      }

      id = R.id.llSearchBar;
      LinearLayout llSearchBar = ViewBindings.findChildViewById(rootView, id);
      if (llSearchBar == null) {
        break missingId;
      }

      id = R.id.mapView;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.progressArea;
      // Found as a plain View because the field stores a binding over it; the null check comes
      // first so the nested bind is never handed null.
      View progressArea = ViewBindings.findChildViewById(rootView, id);
      if (progressArea == null) {
        break missingId;
      }
      // The nested binding is built as soon as its view is found, before the remaining ids are
      // checked, so anything it throws surfaces ahead of a missing rlKeyword or later view.
      ProgressAreaBinding binding_progressArea = ProgressAreaBinding.bind(progressArea);

      id = R.id.rlKeyword;
      RelativeLayout rlKeyword = ViewBindings.findChildViewById(rootView, id);
      if (rlKeyword == null) {
        break missingId;
      }

      id = R.id.rlKeywordArea;
      RelativeLayout rlKeywordArea = ViewBindings.findChildViewById(rootView, id);
      if (rlKeywordArea == null) {
        break missingId;
      }

      id = R.id.tlCateList;
      FilterTableLayout tlCateList = ViewBindings.findChildViewById(rootView, id);
      if (tlCateList == null) {
        break missingId;
      }

      id = R.id.tvCateAddr;
      NaviTextView tvCateAddr = ViewBindings.findChildViewById(rootView, id);
      if (tvCateAddr == null) {
        break missingId;
      }

      id = R.id.tvKeyword;
      NaviTextView tvKeyword = ViewBindings.findChildViewById(rootView, id);
      if (tvKeyword == null) {
        break missingId;
      }

      id = R.id.vDivideBottom;
      View vDivideBottom = ViewBindings.findChildViewById(rootView, id);
      if (vDivideBottom == null) {
        break missingId;
      }

      id = R.id.vDivideTop;
      View vDivideTop = ViewBindings.findChildViewById(rootView, id);
      if (vDivideTop == null) {
        break missingId;
      }

      // The root is cast again here; it is the same object as rootAlias, which already passed that
      // cast.
      return new SearchCateEntryBinding((RelativeLayout) rootView, etKeyword, rootAlias, ivBack,
          ivCompass, ivCurLocation, ivDeleteKeyword, ivSearch, llCompassBg, llSearchBar, mapView,
          binding_progressArea, rlKeyword, rlKeywordArea, tlCateList, tvCateAddr, tvKeyword,
          vDivideBottom, vDivideTop);
    }
    // getResourceName maps the last assigned id to its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
