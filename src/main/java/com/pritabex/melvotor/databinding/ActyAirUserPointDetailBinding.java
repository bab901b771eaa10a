/*
 * Gives typed final fields for the views of the user point detail layout, so callers reach each
 * child without their own lookups. Either inflate overload builds the view tree and hands its root
 * to bind. bind resolves every required child by ID, wraps the included progress area in its own
 * ProgressAreaBinding, and passes everything to the constructor. It stops at the first child it
 * cannot find and throws a NullPointerException naming that ID, so a binding returned by bind has
 * every field filled. getRoot returns the ConstraintLayout the layout was inflated into.
 */
package com.pritabex.melvotor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritabex.melvotor.R;

import air.component.NaviTextView;

public final class ActyAirUserPointDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Holds the same object as rootLayout: bind casts rootView once for each, so a change made
   * through either field affects the same view.
   */
  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final ImageView iconAddMoreImage;

  @NonNull
  public final ImageView iconTypeImage;

  @NonNull
  public final ConstraintLayout clIconAddMore;

  @NonNull
  public final Guideline landscapeLineGuideline;

  @NonNull
  public final ConstraintLayout detailContentLayout;

  @NonNull
  public final ConstraintLayout detailTitleLayout;

  @NonNull
  public final NaviTextView addrText;

  @NonNull
  public final NaviTextView runRouteText;

  @NonNull
  public final ConstraintLayout clUserPointDetailBack;

  @NonNull
  public final ConstraintLayout pointDetailBottomButtonLayout;

  @NonNull
  public final ConstraintLayout clUserPointDetailContent;

  @NonNull
  public final ConstraintLayout clUserPointDetailExit;

  @NonNull
  public final ImageView pointDetailBackImage;

  @NonNull
  public final ImageView pointDetailExitImage;

  @NonNull
  public final ConstraintLayout clUserPointDetailRunRoute;

  @NonNull
  public final ImageView pointDetailRunRouteImage;

  @NonNull
  public final ConstraintLayout clUserPointDetailShare;

  @NonNull
  public final ImageView pointDetailShareImage;

  /**
   * A nested binding over the included progress area rather than a plain view; its root and
   * progress bar are reached through that binding's own fields.
   */
  @NonNull
  public final ProgressAreaBinding progressArea;

  @NonNull
  public final NaviTextView nameText;

  @NonNull
  public final View dividerView;

  /**
   * Arguments are positional and their order differs from the field order above, so bind must pass
   * the views in exactly this sequence; swapping two of the same type, such as two
   * ConstraintLayouts, compiles but wires the wrong views to the fields.
   */
  public ActyAirUserPointDetailBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ConstraintLayout detailContentLayout, @NonNull ConstraintLayout detailTitleLayout,
      @NonNull ConstraintLayout clIconAddMore, @NonNull ConstraintLayout clUserPointDetailBack,
      @NonNull ConstraintLayout pointDetailBottomButtonLayout,
      @NonNull ConstraintLayout clUserPointDetailContent,
      @NonNull ConstraintLayout clUserPointDetailExit,
      @NonNull ConstraintLayout clUserPointDetailRunRoute,
      @NonNull ConstraintLayout clUserPointDetailShare,
      @NonNull Guideline landscapeLineGuideline, @NonNull ConstraintLayout containerLayout,
      @NonNull ImageView iconAddMoreImage, @NonNull ImageView iconTypeImage,
      @NonNull ImageView pointDetailBackImage, @NonNull ImageView pointDetailExitImage,
      @NonNull ImageView pointDetailRunRouteImage, @NonNull ImageView pointDetailShareImage,
      @NonNull ProgressAreaBinding progressArea, @NonNull NaviTextView addrText,
      @NonNull NaviTextView runRouteText, @NonNull NaviTextView nameText,
      @NonNull View dividerView) {
    this.rootLayout = rootLayout;
    this.containerLayout = containerLayout;
    this.iconAddMoreImage = iconAddMoreImage;
    this.iconTypeImage = iconTypeImage;
    this.clIconAddMore = clIconAddMore;
    this.landscapeLineGuideline = landscapeLineGuideline;
    this.detailContentLayout = detailContentLayout;
    this.detailTitleLayout = detailTitleLayout;
    this.addrText = addrText;
    this.runRouteText = runRouteText;
    this.clUserPointDetailBack = clUserPointDetailBack;
    this.pointDetailBottomButtonLayout = pointDetailBottomButtonLayout;
    this.clUserPointDetailContent = clUserPointDetailContent;
    this.clUserPointDetailExit = clUserPointDetailExit;
    this.pointDetailBackImage = pointDetailBackImage;
    this.pointDetailExitImage = pointDetailExitImage;
    this.clUserPointDetailRunRoute = clUserPointDetailRunRoute;
    this.pointDetailRunRouteImage = pointDetailRunRouteImage;
    this.clUserPointDetailShare = clUserPointDetailShare;
    this.pointDetailShareImage = pointDetailShareImage;
    this.progressArea = progressArea;
    this.nameText = nameText;
    this.dividerView = dividerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActyAirUserPointDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout root gets no parent-derived layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActyAirUserPointDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params for the root;
    // attaching is left false here and done by hand below, so the root is added at most once.
    View root = inflater.inflate(R.layout.acty_air_user_point_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActyAirUserPointDetailBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by name.
    int id;
    // A break from any check below jumps past the return to the throw at the end, with id still
    // holding the ID of the lookup that failed.
    missingId: {
      // Each lookup writes its ID into id before searching, which is what lets the error message
      // name the failing view; a new lookup added without that assignment would report the
      // previous ID instead.
      id = R.id.cl_detail_content;
      // Searches the views below rootView for this ID and casts the result to the declared type,
      // so a child of a different class fails with a ClassCastException rather than a null.
      ConstraintLayout detailContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailContentLayout == null) {
        break missingId;
      }

      id = R.id.cl_detail_title;
      ConstraintLayout detailTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailTitleLayout == null) {
        break missingId;
      }

      id = R.id.cl_icon_add_more;
      ConstraintLayout clIconAddMore = ViewBindings.findChildViewById(rootView, id);
      if (clIconAddMore == null) {
        break missingId;
      }

      id = R.id.cl_user_point_detail_back;
      ConstraintLayout clUserPointDetailBack = ViewBindings.findChildViewById(rootView, id);
      if (clUserPointDetailBack == null) {
        break missingId;
      }

      id = R.id.cl_user_point_detail_bottom_button;
      ConstraintLayout pointDetailBottomButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (pointDetailBottomButtonLayout == null) {
        break missingId;
      }

      id = R.id.cl_user_point_detail_content;
      ConstraintLayout clUserPointDetailContent = ViewBindings.findChildViewById(rootView, id);
      if (clUserPointDetailContent == null) {
        break missingId;
      }

      id = R.id.cl_user_point_detail_exit;
      ConstraintLayout clUserPointDetailExit = ViewBindings.findChildViewById(rootView, id);
      if (clUserPointDetailExit == null) {
        break missingId;
      }

      id = R.id.cl_user_point_detail_run_route;
      ConstraintLayout clUserPointDetailRunRoute = ViewBindings.findChildViewById(rootView, id);
      if (clUserPointDetailRunRoute == null) {
        break missingId;
      }

      id = R.id.cl_user_point_detail_share;
      ConstraintLayout clUserPointDetailShare = ViewBindings.findChildViewById(rootView, id);
      if (clUserPointDetailShare == null) {
        break missingId;
      }

      id = R.id.gl_landscape_line;
      Guideline landscapeLineGuideline = ViewBindings.findChildViewById(rootView, id);
      if (landscapeLineGuideline == null) {
        break missingId;
      }

      // The root itself is never looked up; it is cast directly, so a layout whose root is not a
      // ConstraintLayout fails here with a ClassCastException instead of the missing-view error.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      id = R.id.iv_icon_add_more;
      ImageView iconAddMoreImage = ViewBindings.findChildViewById(rootView, id);
      if (iconAddMoreImage == null) {
        break missingId;
      }

      id = R.id.iv_icon_type;
      ImageView iconTypeImage = ViewBindings.findChildViewById(rootView, id);
      if (iconTypeImage == null) {
        break missingId;
      }

      id = R.id.iv_user_point_detail_back;
      ImageView pointDetailBackImage = ViewBindings.findChildViewById(rootView, id);
      if (pointDetailBackImage == null) {
        break missingId;
      }

      id = R.id.iv_user_point_detail_exit;
      ImageView pointDetailExitImage = ViewBindings.findChildViewById(rootView, id);
      if (pointDetailExitImage == null) {
        break missingId;
      }

      id = R.id.iv_user_point_detail_run_route;
      ImageView pointDetailRunRouteImage = ViewBindings.findChildViewById(rootView, id);
      if (pointDetailRunRouteImage == null) {
        break missingId;
      }

      id = R.id.iv_user_point_detail_share;
      ImageView pointDetailShareImage = ViewBindings.findChildViewById(rootView, id);
      if (pointDetailShareImage == null) {
        break missingId;
      }

      id = R.id.progressArea;
      View progressArea = ViewBindings.findChildViewById(rootView, id);
      if (progressArea == null) {
        break missingId;
      }
      // The included view is bound again by ProgressAreaBinding.bind, which runs its own
      // required-child check; if that inner child is absent, the exception comes from the nested
      // bind and names the inner ID, not progressArea.
      ProgressAreaBinding binding_progressArea = ProgressAreaBinding.bind(progressArea);

      id = R.id.tv_user_point_addr;
      NaviTextView addrText = ViewBindings.findChildViewById(rootView, id);
      if (addrText == null) {
        break missingId;
      }

      id = R.id.tv_user_point_detail_run_route;
      NaviTextView runRouteText = ViewBindings.findChildViewById(rootView, id);
      if (runRouteText == null) {
        break missingId;
      }

      id = R.id.tv_user_point_name;
      NaviTextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.vDivided;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      // Reached only when every lookup above found its view; the arguments follow the
      // constructor's parameter order, not the order in which the views were looked up.
      return new ActyAirUserPointDetailBinding((ConstraintLayout) rootView, detailContentLayout,
          detailTitleLayout, clIconAddMore, clUserPointDetailBack,
          pointDetailBottomButtonLayout, clUserPointDetailContent, clUserPointDetailExit,
          clUserPointDetailRunRoute, clUserPointDetailShare, landscapeLineGuideline,
          containerLayout, iconAddMoreImage, iconTypeImage, pointDetailBackImage,
          pointDetailExitImage, pointDetailRunRouteImage, pointDetailShareImage,
          binding_progressArea, addrText, runRouteText, nameText, dividerView);
    }
    // id is the last ID assigned before the break: if tv_user_point_name is absent, every lookup
    // before it succeeded and the message names that entry rather than any view later in the list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
