/*
 * Binds the acty_user_point_edit layout. inflate builds the view tree, and bind fetches ten
 * required children by id. It wraps the included progress area in a ProgressAreaBinding and uses
 * the root itself as both rootLayout and container. The first id that is not found stops the
 * lookups and is reported by resource name in a NullPointerException.
 */
package com.pritabex.melvotor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvotor.common.component.titleview.TitleView;
import com.pritabex.melvotor.R;

import air.component.NaviTextView;

public final class ActyUserPointEditBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout clUserPointEditChangeName;

  /**
   * Filled from the view with id cl_user_point_edit_count.
   */
  @NonNull
  public final ConstraintLayout countArea;

  @NonNull
  public final ConstraintLayout clUserPointEditDelete;

  @NonNull
  public final ConstraintLayout container;

  /**
   * Filled from the view with id llSearchBar.
   */
  @NonNull
  public final TitleView searchBar;

  @NonNull
  public final ProgressAreaBinding progressArea;

  /**
   * Filled from rc_user_point_edit.
   */
  @NonNull
  public final RecyclerView editList;

  @NonNull
  public final NaviTextView tvUserPointEditChangeName;

  /**
   * Filled from tv_user_point_edit_count.
   */
  @NonNull
  public final NaviTextView countText;

  /**
   * Filled from tv_user_point_edit_delete.
   */
  @NonNull
  public final NaviTextView deleteText;

  @NonNull
  public final View vDivideTop;

  /**
   * Stores the arguments without checks, matched by position. Only bind guarantees that all of
   * them were found and that rootLayout and container are the same view.
   */
  public ActyUserPointEditBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ConstraintLayout clUserPointEditChangeName,
      @NonNull ConstraintLayout countArea,
      @NonNull ConstraintLayout clUserPointEditDelete, @NonNull ConstraintLayout container,
      @NonNull TitleView searchBar, @NonNull ProgressAreaBinding progressArea,
      @NonNull RecyclerView editList, @NonNull NaviTextView tvUserPointEditChangeName,
      @NonNull NaviTextView countText, @NonNull NaviTextView deleteText,
      @NonNull View vDivideTop) {
    this.rootLayout = rootLayout;
    this.clUserPointEditChangeName = clUserPointEditChangeName;
    this.countArea = countArea;
    this.clUserPointEditDelete = clUserPointEditDelete;
    this.container = container;
    this.searchBar = searchBar;
    this.progressArea = progressArea;
    this.editList = editList;
    this.tvUserPointEditChangeName = tvUserPointEditChangeName;
    this.countText = countText;
    this.deleteText = deleteText;
    this.vDivideTop = vDivideTop;
  }

  /**
   * Returns rootLayout; a binding made through bind also holds this view in container.
   */
  @NonNull
  public ConstraintLayout getContainer() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActyUserPointEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActyUserPointEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only to build layout params; attaching is done below. A null parent
    // with attachToParent true fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.acty_user_point_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActyUserPointEditBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break skips the return and reaches the throw with id still set to the lookup that failed.
    missingId: {
      // Order matters for the error message. If both this view and tv_user_point_edit_delete are
      // absent, only cl_user_point_edit_change_name is reported.
      id = R.id.cl_user_point_edit_change_name;
      ConstraintLayout clUserPointEditChangeName = ViewBindings.findChildViewById(rootView, id);
      if (clUserPointEditChangeName == null) {
        break missingId;
      }

      id = R.id.cl_user_point_edit_count;
      ConstraintLayout countArea = ViewBindings.findChildViewById(rootView, id);
      if (countArea == null) {
        break missingId;
      }

      id = R.id.cl_user_point_edit_delete;
      ConstraintLayout clUserPointEditDelete = ViewBindings.findChildViewById(rootView, id);
      if (clUserPointEditDelete == null) {
        break missingId;
      }

      // The root is not looked up. If it is not a ConstraintLayout, this cast throws
      // ClassCastException once the three lookups above have succeeded.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.llSearchBar;
      TitleView searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.progressArea;
      // Included layout, fetched as a plain View and then bound to ProgressAreaBinding so its
      // inner views are reachable.
      View progressArea = ViewBindings.findChildViewById(rootView, id);
      if (progressArea == null) {
        break missingId;
      }
      ProgressAreaBinding binding_progressArea = ProgressAreaBinding.bind(progressArea);

      id = R.id.rc_user_point_edit;
      RecyclerView editList = ViewBindings.findChildViewById(rootView, id);
      if (editList == null) {
        break missingId;
      }

      id = R.id.tv_user_point_edit_change_name;
      NaviTextView tvUserPointEditChangeName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserPointEditChangeName == null) {
        break missingId;
      }

      id = R.id.tv_user_point_edit_count;
      NaviTextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.tv_user_point_edit_delete;
      NaviTextView deleteText = ViewBindings.findChildViewById(rootView, id);
      if (deleteText == null) {
        break missingId;
      }

      id = R.id.vDivideTop;
      View vDivideTop = ViewBindings.findChildViewById(rootView, id);
      if (vDivideTop == null) {
        break missingId;
      }

      // rootView fills both rootLayout and container.
      return new ActyUserPointEditBinding((ConstraintLayout) rootView, clUserPointEditChangeName,
          countArea, clUserPointEditDelete, container, searchBar, binding_progressArea,
          editList, tvUserPointEditChangeName, countText, deleteText,
          vDivideTop);
    }
    // Resolves the failed id to its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
