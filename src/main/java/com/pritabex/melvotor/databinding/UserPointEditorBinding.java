/*
 * Binds the view tree of R.layout.userpoint_editor, whose root is a RelativeLayout, to typed
 * fields. inflate builds the tree and passes its root to bind. bind looks up each required child
 * by id, wraps the included progress area in its own binding and casts the root for the container
 * field. It then either constructs the holder or throws naming the first absent id.
 */
package com.pritabex.melvotor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.melvotor.common.component.titleview.TitleView;
import com.pritabex.melvotor.R;

import air.component.NaviEditText;
import air.component.NaviTextView;

public final class UserPointEditorBinding implements ViewBinding {
  /**
   * Set from a cast of rootView, as is rootContainer, so both fields are the same RelativeLayout.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final NaviEditText etUserPointName;

  @NonNull
  public final RelativeLayout rootContainer;

  @NonNull
  public final ImageView deleteIcon;

  @NonNull
  public final TitleView searchBar;

  /**
   * A nested binding; the included progress area's children are reached through it, not through
   * fields here.
   */
  @NonNull
  public final ProgressAreaBinding progressArea;

  @NonNull
  public final RelativeLayout inputNameArea;

  /**
   * bind only finds this RecyclerView and sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView setLabelList;

  @NonNull
  public final NaviTextView address;

  @NonNull
  public final NaviTextView setLabel;

  @NonNull
  public final View dividerEditName;

  @NonNull
  public final View dividerTop;

  /**
   * Stores the views as given without checks; bind is the path that guarantees each one is
   * non-null.
   */
  public UserPointEditorBinding(@NonNull RelativeLayout root, @NonNull AppBarLayout appBarLayout,
      @NonNull NaviEditText etUserPointName, @NonNull RelativeLayout rootContainer,
      @NonNull ImageView deleteIcon, @NonNull TitleView searchBar,
      @NonNull ProgressAreaBinding progressArea, @NonNull RelativeLayout inputNameArea,
      @NonNull RecyclerView setLabelList, @NonNull NaviTextView address,
      @NonNull NaviTextView setLabel, @NonNull View dividerEditName, @NonNull View dividerTop) {
    this.root = root;
    this.appBarLayout = appBarLayout;
    this.etUserPointName = etUserPointName;
    this.rootContainer = rootContainer;
    this.deleteIcon = deleteIcon;
    this.searchBar = searchBar;
    this.progressArea = progressArea;
    this.inputNameArea = inputNameArea;
    this.setLabelList = setLabelList;
    this.address = address;
    this.setLabel = setLabel;
    this.dividerEditName = dividerEditName;
    this.dividerTop = dividerTop;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  /**
   * Returns rootContainer, the same view as getRoot, typed as RelativeLayout.
   */
  @NonNull
  public RelativeLayout getRootLayout() {
    return rootContainer;
  }

  @NonNull
  public static UserPointEditorBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the inflater no container to build layout params from, so the root's XML
    // layout params are not applied yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserPointEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches: parent only supplies layout params and addView below attaches on
    // request, so bind always receives this layout's root.
    View root = inflater.inflate(R.layout.userpoint_editor, parent, false);
    if (attachToParent) {
      // Needs a non-null parent, since it runs only when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserPointEditorBinding bind(@NonNull View rootView) {
    // Any missing required child view breaks out with its id for the error message.
    int id;
    // id is assigned before each lookup, so after a break it names the missing view; lookups after
    // the first failure never run.
    missingId: {
      id = R.id.appBarlayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.etUserPointName;
      NaviEditText etUserPointName = ViewBindings.findChildViewById(rootView, id);
      if (etUserPointName == null) {
        break missingId;
      }

      // Cast between lookups, so a root that is not a RelativeLayout throws ClassCastException
      // only after appBarlayout and etUserPointName were found.
      RelativeLayout rootContainer = (RelativeLayout) rootView;

      id = R.id.ivUserPointNameDelete;
      ImageView deleteIcon = ViewBindings.findChildViewById(rootView, id);
      if (deleteIcon == null) {
        break missingId;
      }

      id = R.id.llSearchBar;
      // Found only within this rootView, so the llSearchBar id used by other layouts resolves here
      // to this layout's own TitleView.
      TitleView searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.progressArea;
      View progressArea = ViewBindings.findChildViewById(rootView, id);
      if (progressArea == null) {
        break missingId;
      }
      // The nested bind runs only after the null check passes, so it never receives null.
      ProgressAreaBinding binding_progressArea = ProgressAreaBinding.bind(progressArea);

      id = R.id.rlInputNameArea;
      RelativeLayout inputNameArea = ViewBindings.findChildViewById(rootView, id);
      if (inputNameArea == null) {
        break missingId;
      }

      id = R.id.rvSetLabel;
      RecyclerView setLabelList = ViewBindings.findChildViewById(rootView, id);
      if (setLabelList == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      NaviTextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.tvSetLabel;
      NaviTextView setLabel = ViewBindings.findChildViewById(rootView, id);
      if (setLabel == null) {
        break missingId;
      }

      id = R.id.vDivideEditName;
      View dividerEditName = ViewBindings.findChildViewById(rootView, id);
      if (dividerEditName == null) {
        break missingId;
      }

      id = R.id.vDivideTop;
      View dividerTop = ViewBindings.findChildViewById(rootView, id);
      if (dividerTop == null) {
        break missingId;
      }

      // rootView is cast again for root; it is the same view already stored as rootContainer.
      return new UserPointEditorBinding((RelativeLayout) rootView, appBarLayout, etUserPointName,
          rootContainer, deleteIcon, searchBar, binding_progressArea, inputNameArea, setLabelList,
          address, setLabel, dividerEditName, dividerTop);
    }
    // Reached only by a break; getResourceName yields the full package:type/entry name, so a
    // missing rvSetLabel produces a message ending in :id/rvSetLabel.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning a partial binding keeps every field of a returned instance
    // non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
