/*
 * Wraps a navi_logdrive_dialog view tree in one object whose final fields point at its root
 * RelativeLayout and twelve descendant views. inflate builds the tree through LayoutInflater and
 * passes its root to bind, which finds each child by id in a fixed order and only then calls the
 * constructor. A view that cannot be found stops the search and becomes a NullPointerException
 * whose message carries the resource name of that id, so a bound instance has no null field.
 */
package com.pritabex.melvotor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritabex.melvotor.R;

import air.component.NaviButton;
import air.component.NaviEditText;
import air.component.NaviTextView;

public final class NaviLogdriveDialogBinding implements ViewBinding {
  /**
   * The root RelativeLayout of the layout.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  /**
   * The {@code @+id/btnLeft} View.
   */
  @NonNull
  public final NaviButton btnLeft;

  /**
   * The {@code @+id/btnRight} View.
   */
  @NonNull
  public final NaviButton btnRight;

  /**
   * The {@code @+id/common_bottom_layout} View.
   */
  @NonNull
  public final LinearLayout commonBottomLayout;

  /**
   * The {@code @+id/common_contents_layout} View.
   */
  @NonNull
  public final RelativeLayout commonContentsLayout;

  /**
   * The {@code @+id/common_top_layout} View.
   */
  @NonNull
  public final LinearLayout commonTopLayout;

  /**
   * The {@code @+id/etLogKeyword} View.
   */
  @NonNull
  public final NaviEditText etLogKeyword;

  /**
   * The {@code @+id/ivDeleteLogKeyword} View.
   */
  @NonNull
  public final ImageView ivDeleteLogKeyword;

  /**
   * The {@code @+id/ivDivide} View.
   */
  @NonNull
  public final ImageView ivDivide;

  /**
   * The {@code @+id/lvLogDrive} View.
   */
  @NonNull
  public final ListView lvLogDrive;

  /**
   * The {@code @+id/rlLogKeywordArea} View.
   */
  @NonNull
  public final RelativeLayout rlLogKeywordArea;

  /**
   * The {@code @+id/tvEmptyViewLogDrive} View.
   */
  @NonNull
  public final NaviTextView tvEmptyViewLogDrive;

  /**
   * The {@code @+id/tvTitle} View.
   */
  @NonNull
  public final NaviTextView tvTitle;

  /**
   * Assigns the references exactly as passed; no id checks happen here, so bind is the route that
   * makes every field refer to a view of the layout.
   */
  public NaviLogdriveDialogBinding(@NonNull RelativeLayout rootLayout, @NonNull NaviButton btnLeft,
      @NonNull NaviButton btnRight, @NonNull LinearLayout commonBottomLayout,
      @NonNull RelativeLayout commonContentsLayout, @NonNull LinearLayout commonTopLayout,
      @NonNull NaviEditText etLogKeyword, @NonNull ImageView ivDeleteLogKeyword,
      @NonNull ImageView ivDivide, @NonNull ListView lvLogDrive,
      @NonNull RelativeLayout rlLogKeywordArea, @NonNull NaviTextView tvEmptyViewLogDrive,
      @NonNull NaviTextView tvTitle) {
    this.rootLayout = rootLayout;
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.commonBottomLayout = commonBottomLayout;
    this.commonContentsLayout = commonContentsLayout;
    this.commonTopLayout = commonTopLayout;
    this.etLogKeyword = etLogKeyword;
    this.ivDeleteLogKeyword = ivDeleteLogKeyword;
    this.ivDivide = ivDivide;
    this.lvLogDrive = lvLogDrive;
    this.rlLogKeywordArea = rlLogKeywordArea;
    this.tvEmptyViewLogDrive = tvEmptyViewLogDrive;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the same object as getRoot, but typed as RelativeLayout so callers can use
   * layout-specific methods without a cast.
   */
  @NonNull
  public RelativeLayout getRootLayout() {
    return rootLayout;
  }

  /**
   * Satisfies ViewBinding; the returned view is the root passed to the constructor, not a
   * descendant.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays
   * detached.
   */
  @NonNull
  public static NaviLogdriveDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NaviLogdriveDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false lets the inflater size the root's layout
    // params to that parent while leaving it detached; the addView that follows needs parent to be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.navi_logdrive_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing view throws while the root is already inside
    // parent.
    return bind(root);
  }

  @NonNull
  public static NaviLogdriveDialogBinding bind(@NonNull View rootView) {
    // Any missing child view leaves the block and is reported by its id.
    int id;
    // Ids are checked in the same order as the fields, from btnLeft to tvTitle; when several are
    // missing, only the first in that order reaches the message, so losing both etLogKeyword and
    // lvLogDrive reports etLogKeyword.
    missingId: {
      id = R.id.btnLeft;
      // findChildViewById returns a generic type, so the cast to NaviButton happens at this
      // assignment; a view with this id of another class throws ClassCastException instead of
      // leaving the block.
      NaviButton btnLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.btnRight;
      NaviButton btnRight = ViewBindings.findChildViewById(rootView, id);
      if (btnRight == null) {
        break missingId;
      }

      id = R.id.common_bottom_layout;
      LinearLayout commonBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (commonBottomLayout == null) {
        break missingId;
      }

      id = R.id.common_contents_layout;
      RelativeLayout commonContentsLayout = ViewBindings.findChildViewById(rootView, id);
      if (commonContentsLayout == null) {
        break missingId;
      }

      id = R.id.common_top_layout;
      LinearLayout commonTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (commonTopLayout == null) {
        break missingId;
      }

      id = R.id.etLogKeyword;
      NaviEditText etLogKeyword = ViewBindings.findChildViewById(rootView, id);
      if (etLogKeyword == null) {
        break missingId;
      }

      id = R.id.ivDeleteLogKeyword;
      ImageView ivDeleteLogKeyword = ViewBindings.findChildViewById(rootView, id);
      if (ivDeleteLogKeyword == null) {
        break missingId;
      }

      id = R.id.ivDivide;
      ImageView ivDivide = ViewBindings.findChildViewById(rootView, id);
      if (ivDivide == null) {
        break missingId;
      }

      id = R.id.lvLogDrive;
      ListView lvLogDrive = ViewBindings.findChildViewById(rootView, id);
      if (lvLogDrive == null) {
        break missingId;
      }

      id = R.id.rlLogKeywordArea;
      RelativeLayout rlLogKeywordArea = ViewBindings.findChildViewById(rootView, id);
      if (rlLogKeywordArea == null) {
        break missingId;
      }

      id = R.id.tvEmptyViewLogDrive;
      NaviTextView tvEmptyViewLogDrive = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyViewLogDrive == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      NaviTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a tree whose root is not a RelativeLayout fails
      // here with ClassCastException after all twelve children were found.
      return new NaviLogdriveDialogBinding((RelativeLayout) rootView, btnLeft, btnRight,
          commonBottomLayout, commonContentsLayout, commonTopLayout, etLogKeyword,
          ivDeleteLogKeyword, ivDivide, lvLogDrive, rlLogKeywordArea, tvEmptyViewLogDrive, tvTitle);
    }
    // id still holds the value set just before the failed lookup; getResourceName turns it into a
    // package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
