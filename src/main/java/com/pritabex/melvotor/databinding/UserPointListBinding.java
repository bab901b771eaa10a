/*
 * Binds the userpoint_list_layout tree to typed fields: inflate creates the tree, and bind
 * searches the root for each required child id in a fixed order. bind constructs the binding only
 * if every search succeeded. A failed search jumps past the constructor call to code that converts
 * the failing id to its resource name and throws. One child, progressArea, is not kept as a view
 * but wrapped in a nested ProgressAreaBinding built from the found view. The root RelativeLayout
 * appears twice, as rootView and as root, and both getters return it.
 */
package com.pritabex.melvotor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvotor.common.component.indexer.IndexerView;
import com.melvotor.common.component.layout.TWRelativeLayout;
import com.melvotor.common.component.titleview.TitleView;
import com.pritabex.melvotor.R;

import air.component.NaviTextView;

/**
 * Use the static
 * {@link UserPointListBinding#inflate(LayoutInflater, ViewGroup, boolean)} method to inflate
 * the bound view or {@link UserPointListBinding#bind(View)} if the view has already been
 * inflated.
 */
public final class UserPointListBinding implements ViewBinding {
  /**
   * Root of the tree, returned by getRoot as a View and by getRootLayout as a RelativeLayout.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flFragment;

  @NonNull
  public final IndexerView indexView;

  /**
   * Same object as rootView: bind casts the root and passes it for both parameters, with no id
   * lookup for it.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final ImageView ivToggleFilterArrow;

  @NonNull
  public final LinearLayout llBottomButtonArea;

  @NonNull
  public final LinearLayout llRadioButton;

  @NonNull
  public final TitleView llSearchBar;

  @NonNull
  public final LinearLayout llTopFilterDetail;

  @NonNull
  public final ListView lvFilterDetail;

  /**
   * Holds the nested binding created from the child with id progressArea, not that child view
   * itself.
   */
  @NonNull
  public final ProgressAreaBinding progressArea;

  @NonNull
  public final RelativeLayout rlAddFavorite;

  @NonNull
  public final RelativeLayout rlAddLabel;

  @NonNull
  public final TWRelativeLayout rlRadioSortName;

  @NonNull
  public final TWRelativeLayout rlRadioSortRegDate;

  @NonNull
  public final TWRelativeLayout rlToggleFilterBtn;

  @NonNull
  public final RelativeLayout rlTopFilterArea;

  @NonNull
  public final RelativeLayout rlTopFilterDetailArea;

  @NonNull
  public final NaviTextView tvAddLabel;

  @NonNull
  public final NaviTextView tvRadioSortName;

  @NonNull
  public final NaviTextView tvRadioSortRegDate;

  @NonNull
  public final NaviTextView tvToggleFilterName;

  @NonNull
  public final View vButtonDivider;

  @NonNull
  public final View vDimArea;

  @NonNull
  public final View vDivideFilter;

  @NonNull
  public final View vDivideFilterDetail;

  @NonNull
  public final View vDivideTop;

  /**
   * Kept as the stub itself; a ViewStub removes itself from its parent when inflated, so after
   * that this reference no longer points into the tree.
   */
  @NonNull
  public final ViewStub vsTutorialLabel;

  /**
   * Stores the given references unchecked; bind is the path that ensures none of them are null
   * before calling it.
   */
  public UserPointListBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout flFragment,
      @NonNull IndexerView indexView, @NonNull RelativeLayout root,
      @NonNull ImageView ivToggleFilterArrow, @NonNull LinearLayout llBottomButtonArea,
      @NonNull LinearLayout llRadioButton, @NonNull TitleView llSearchBar,
      @NonNull LinearLayout llTopFilterDetail, @NonNull ListView lvFilterDetail,
      @NonNull ProgressAreaBinding progressArea, @NonNull RelativeLayout rlAddFavorite,
      @NonNull RelativeLayout rlAddLabel, @NonNull TWRelativeLayout rlRadioSortName,
      @NonNull TWRelativeLayout rlRadioSortRegDate, @NonNull TWRelativeLayout rlToggleFilterBtn,
      @NonNull RelativeLayout rlTopFilterArea, @NonNull RelativeLayout rlTopFilterDetailArea,
      @NonNull NaviTextView tvAddLabel, @NonNull NaviTextView tvRadioSortName,
      @NonNull NaviTextView tvRadioSortRegDate, @NonNull NaviTextView tvToggleFilterName,
      @NonNull View vButtonDivider, @NonNull View vDimArea, @NonNull View vDivideFilter,
      @NonNull View vDivideFilterDetail, @NonNull View vDivideTop,
      @NonNull ViewStub vsTutorialLabel) {
    this.rootView = rootView;
    this.flFragment = flFragment;
    this.indexView = indexView;
    this.root = root;
    this.ivToggleFilterArrow = ivToggleFilterArrow;
    this.llBottomButtonArea = llBottomButtonArea;
    this.llRadioButton = llRadioButton;
    this.llSearchBar = llSearchBar;
    this.llTopFilterDetail = llTopFilterDetail;
    this.lvFilterDetail = lvFilterDetail;
    this.progressArea = progressArea;
    this.rlAddFavorite = rlAddFavorite;
    this.rlAddLabel = rlAddLabel;
    this.rlRadioSortName = rlRadioSortName;
    this.rlRadioSortRegDate = rlRadioSortRegDate;
    this.rlToggleFilterBtn = rlToggleFilterBtn;
    this.rlTopFilterArea = rlTopFilterArea;
    this.rlTopFilterDetailArea = rlTopFilterDetailArea;
    this.tvAddLabel = tvAddLabel;
    this.tvRadioSortName = tvRadioSortName;
    this.tvRadioSortRegDate = tvRadioSortRegDate;
    this.tvToggleFilterName = tvToggleFilterName;
    this.vButtonDivider = vButtonDivider;
    this.vDimArea = vDimArea;
    this.vDivideFilter = vDivideFilter;
    this.vDivideFilterDetail = vDivideFilterDetail;
    this.vDivideTop = vDivideTop;
    this.vsTutorialLabel = vsTutorialLabel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Typed accessor for code that needs RelativeLayout methods on the root without casting getRoot.
   */
  @NonNull
  public RelativeLayout getRootLayout() {
    return rootView;
  }

  /**
   * Inflates detached with no parent, so the root's XML layout params are not applied to any
   * container.
   */
  @NonNull
  public static UserPointListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserPointListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout's root, not the parent, which
    // bind needs to find the children and cast the root. Attaching is then done with addView.
    View root = inflater.inflate(R.layout.userpoint_list_layout, parent, false);
    // A true attachToParent needs a non-null parent because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects a tree whose root is a RelativeLayout holding every id searched below.
   */
  @NonNull
  public static UserPointListBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing id is reported below.
    int id;
    // Every lookup assigns id before searching, so when a null result breaks out, id names the
    // view that failed. For example, if indexView is present but ivToggleFilterArrow is missing,
    // id is R.id.ivToggleFilterArrow when control reaches the throw.
    missingId: {
      id = R.id.flFragment;
      FrameLayout flFragment = ViewBindings.findChildViewById(rootView, id);
      if (flFragment == null) {
        break missingId;
      }

      id = R.id.indexView;
      IndexerView indexView = ViewBindings.findChildViewById(rootView, id);
      if (indexView == null) {
        break missingId;
      }

      // Cast in the middle of the lookups, so a root of the wrong type throws ClassCastException
      // only after flFragment and indexView were both found, and before any later child is
      // checked.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.ivToggleFilterArrow;
      ImageView ivToggleFilterArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivToggleFilterArrow == null) {
        break missingId;
      }

      id = R.id.llBottomButtonArea;
      LinearLayout llBottomButtonArea = ViewBindings.findChildViewById(rootView, id);
      if (llBottomButtonArea == null) {
        break missingId;
      }

      id = R.id.llRadioButton;
      LinearLayout llRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (llRadioButton == null) {
        break missingId;
      }

      id = R.id.llSearchBar;
      TitleView llSearchBar = ViewBindings.findChildViewById(rootView, id);
      if (llSearchBar == null) {
        break missingId;
      }

      id = R.id.llTopFilterDetail;
      LinearLayout llTopFilterDetail = ViewBindings.findChildViewById(rootView, id);
      if (llTopFilterDetail == null) {
        break missingId;
      }

      id = R.id.lvFilterDetail;
      ListView lvFilterDetail = ViewBindings.findChildViewById(rootView, id);
      if (lvFilterDetail == null) {
        break missingId;
      }

      id = R.id.progressArea;
      // Looked up as a plain View because the field keeps a binding instead; a null result breaks
      // out like any other missing id.
      View progressArea = ViewBindings.findChildViewById(rootView, id);
      if (progressArea == null) {
        break missingId;
      }
      // Runs only after the null check, so ProgressAreaBinding.bind always receives an existing
      // view; any exception it throws propagates out of this method rather than through the
      // missing-id path.
      ProgressAreaBinding progressAreaBinding = ProgressAreaBinding.bind(progressArea);

      id = R.id.rlAddFavorite;
      RelativeLayout rlAddFavorite = ViewBindings.findChildViewById(rootView, id);
      if (rlAddFavorite == null) {
        break missingId;
      }

      id = R.id.rlAddLabel;
      RelativeLayout rlAddLabel = ViewBindings.findChildViewById(rootView, id);
      if (rlAddLabel == null) {
        break missingId;
      }

      id = R.id.rlRadioSortName;
      TWRelativeLayout rlRadioSortName = ViewBindings.findChildViewById(rootView, id);
      if (rlRadioSortName == null) {
        break missingId;
      }

      id = R.id.rlRadioSortRegDate;
      TWRelativeLayout rlRadioSortRegDate = ViewBindings.findChildViewById(rootView, id);
      if (rlRadioSortRegDate == null) {
        break missingId;
      }

      id = R.id.rlToggleFilterBtn;
      TWRelativeLayout rlToggleFilterBtn = ViewBindings.findChildViewById(rootView, id);
      if (rlToggleFilterBtn == null) {
        break missingId;
      }

      id = R.id.rlTopFilterArea;
      RelativeLayout rlTopFilterArea = ViewBindings.findChildViewById(rootView, id);
      if (rlTopFilterArea == null) {
        break missingId;
      }

      id = R.id.rlTopFilterDetailArea;
      RelativeLayout rlTopFilterDetailArea = ViewBindings.findChildViewById(rootView, id);
      if (rlTopFilterDetailArea == null) {
        break missingId;
      }

      id = R.id.tvAddLabel;
      NaviTextView tvAddLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAddLabel == null) {
        break missingId;
      }

      id = R.id.tvRadioSortName;
      NaviTextView tvRadioSortName = ViewBindings.findChildViewById(rootView, id);
      if (tvRadioSortName == null) {
        break missingId;
      }

      id = R.id.tvRadioSortRegDate;
      NaviTextView tvRadioSortRegDate = ViewBindings.findChildViewById(rootView, id);
      if (tvRadioSortRegDate == null) {
        break missingId;
      }

      id = R.id.tvToggleFilterName;
      NaviTextView tvToggleFilterName = ViewBindings.findChildViewById(rootView, id);
      if (tvToggleFilterName == null) {
        break missingId;
      }

      id = R.id.vButtonDivider;
      View vButtonDivider = ViewBindings.findChildViewById(rootView, id);
      if (vButtonDivider == null) {
        break missingId;
      }

      id = R.id.vDimArea;
      View vDimArea = ViewBindings.findChildViewById(rootView, id);
      if (vDimArea == null) {
        break missingId;
      }

      id = R.id.vDivideFilter;
      View vDivideFilter = ViewBindings.findChildViewById(rootView, id);
      if (vDivideFilter == null) {
        break missingId;
      }

      id = R.id.vDivideFilterDetail;
      View vDivideFilterDetail = ViewBindings.findChildViewById(rootView, id);
      if (vDivideFilterDetail == null) {
        break missingId;
      }

      id = R.id.vDivideTop;
      View vDivideTop = ViewBindings.findChildViewById(rootView, id);
      if (vDivideTop == null) {
        break missingId;
      }

      // Last lookup: when it succeeds, all twenty-six searched children are non-null.
      id = R.id.vsTutorialLabel;
      ViewStub vsTutorialLabel = ViewBindings.findChildViewById(rootView, id);
      if (vsTutorialLabel == null) {
        break missingId;
      }

      // Passes the root twice, as the cast rootView and as root, and passes the nested
      // progressAreaBinding in place of the progressArea view.
      return new UserPointListBinding((RelativeLayout) rootView, flFragment, indexView, root,
          ivToggleFilterArrow, llBottomButtonArea, llRadioButton, llSearchBar, llTopFilterDetail,
          lvFilterDetail, progressAreaBinding, rlAddFavorite, rlAddLabel, rlRadioSortName, rlRadioSortRegDate,
          rlToggleFilterBtn, rlTopFilterArea, rlTopFilterDetailArea, tvAddLabel, tvRadioSortName,
          tvRadioSortRegDate, tvToggleFilterName, vButtonDivider, vDimArea, vDivideFilter,
          vDivideFilterDetail, vDivideTop, vsTutorialLabel);
    }
    // getResourceName turns the numeric id into package:type/entry text, so the message names the
    // layout id, e.g. the full name of R.id.vDimArea if that search was the first to fail.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means inflate and bind never return a binding with missing views; a caller
    // sees the exception at bind time instead of a null field later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
