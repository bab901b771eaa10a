/*
 * Binds the tw_route_main_layout screen. inflate builds the view tree and passes the root to bind,
 * which looks up 21 views below it by resource id in a fixed order and hands them, with the root,
 * to the constructor of a final holder. The views with ids cl_route_buttons, cl_route_top and
 * progressRouteplan go straight to their own binding classes' bind, so the holder exposes them as
 * nested bindings rather than views. The first absent view ends bind with a NullPointerException
 * naming its id. The root is cast to ConstraintLayout and stored in two fields.
 */
package com.pritabex.melvotor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.melvotor.activities.route.TWMapPaddingView;
import com.melvotor.activities.route.TWRouteActivityMapView;
import com.melvotor.activities.route.TWRouteView;
import com.melvotor.common.component.titleview.TitleView;
import com.pritabex.melvotor.R;

public final class TwRouteMainLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Holds a nested binding made by TwButtonsViewLayoutBinding.bind on the cl_route_buttons view,
   * not the view itself; that view is reached through the nested binding's getRoot.
   */
  @NonNull
  public final TwButtonsViewLayoutBinding clRouteButtons;

  @NonNull
  public final TWRouteView clRouteMain;

  @NonNull
  public final ConstraintLayout clRouteMainAvoidSchool;

  @NonNull
  public final ConstraintLayout clRouteMainBack;

  @NonNull
  public final ConstraintLayout clRouteMainGroupDrive;

  @NonNull
  public final ConstraintLayout clRouteMainOnAir;

  @NonNull
  public final ConstraintLayout clRouteMainRouteSetting;

  /**
   * Also a nested binding, built from the cl_route_top view by RouteTopBinding.bind.
   */
  @NonNull
  public final RouteTopBinding clRouteTop;

  @NonNull
  public final TitleView flRouteMainTitleView;

  /**
   * A Guideline is a View in the constraint layout library, so it is looked up and required like
   * every other child here.
   */
  @NonNull
  public final Guideline glMapLayerConnect;

  /**
   * Holds the root itself, the same object as rootView, not a child found by id.
   */
  @NonNull
  public final ConstraintLayout llMapLayerContainer;

  @NonNull
  public final ImageView ivRouteMainAvoidSchool;

  @NonNull
  public final ImageView ivRouteMainBack;

  @NonNull
  public final ImageView ivRouteMainGroupDrive;

  @NonNull
  public final ImageView ivRouteMainOnAir;

  @NonNull
  public final ImageView ivRouteMainRouteSetting;

  @NonNull
  public final LottieAnimationView lottieOnAirStart;

  @NonNull
  public final LottieAnimationView lottieOnAirTooltip;

  @NonNull
  public final TWRouteActivityMapView mapVRouteMain;

  /**
   * Nested binding over the progressRouteplan view, built by RouteplanProgressOldBinding.bind.
   */
  @NonNull
  public final RouteplanProgressOldBinding progressRouteplan;

  @NonNull
  public final FrameLayout viewRouteFragmentContainer;

  @NonNull
  public final TWMapPaddingView viewRouteMainDpRect;

  /**
   * Arguments must follow this parameter order. Many neighbours share a type, such as the
   * ConstraintLayout and ImageView runs, so a swapped pair still compiles and silently puts views
   * in the wrong fields. bind passes the cast root both first and as the twelfth argument, for
   * llMapLayerContainer.
   */
  public TwRouteMainLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TwButtonsViewLayoutBinding clRouteButtons, @NonNull TWRouteView clRouteMain,
      @NonNull ConstraintLayout clRouteMainAvoidSchool, @NonNull ConstraintLayout clRouteMainBack,
      @NonNull ConstraintLayout clRouteMainGroupDrive, @NonNull ConstraintLayout clRouteMainOnAir,
      @NonNull ConstraintLayout clRouteMainRouteSetting, @NonNull RouteTopBinding clRouteTop,
      @NonNull TitleView flRouteMainTitleView, @NonNull Guideline glMapLayerConnect,
      @NonNull ConstraintLayout llMapLayerContainer, @NonNull ImageView ivRouteMainAvoidSchool,
      @NonNull ImageView ivRouteMainBack, @NonNull ImageView ivRouteMainGroupDrive,
      @NonNull ImageView ivRouteMainOnAir, @NonNull ImageView ivRouteMainRouteSetting,
      @NonNull LottieAnimationView lottieOnAirStart, @NonNull LottieAnimationView lottieOnAirTooltip,
      @NonNull TWRouteActivityMapView mapVRouteMain,
      @NonNull RouteplanProgressOldBinding progressRouteplan,
      @NonNull FrameLayout viewRouteFragmentContainer,
      @NonNull TWMapPaddingView viewRouteMainDpRect) {
    this.rootView = rootView;
    this.clRouteButtons = clRouteButtons;
    this.clRouteMain = clRouteMain;
    this.clRouteMainAvoidSchool = clRouteMainAvoidSchool;
    this.clRouteMainBack = clRouteMainBack;
    this.clRouteMainGroupDrive = clRouteMainGroupDrive;
    this.clRouteMainOnAir = clRouteMainOnAir;
    this.clRouteMainRouteSetting = clRouteMainRouteSetting;
    this.clRouteTop = clRouteTop;
    this.flRouteMainTitleView = flRouteMainTitleView;
    this.glMapLayerConnect = glMapLayerConnect;
    this.llMapLayerContainer = llMapLayerContainer;
    this.ivRouteMainAvoidSchool = ivRouteMainAvoidSchool;
    this.ivRouteMainBack = ivRouteMainBack;
    this.ivRouteMainGroupDrive = ivRouteMainGroupDrive;
    this.ivRouteMainOnAir = ivRouteMainOnAir;
    this.ivRouteMainRouteSetting = ivRouteMainRouteSetting;
    this.lottieOnAirStart = lottieOnAirStart;
    this.lottieOnAirTooltip = lottieOnAirTooltip;
    this.mapVRouteMain = mapVRouteMain;
    this.progressRouteplan = progressRouteplan;
    this.viewRouteFragmentContainer = viewRouteFragmentContainer;
    this.viewRouteMainDpRect = viewRouteMainDpRect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TwRouteMainLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached with no parent, so no parent layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TwRouteMainLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and then adds the view by hand, so the returned root is the layout's own
    // root; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.tw_route_main_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TwRouteMainLayoutBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id set for the error below.
    int id;
    missingId: {
      // Lookup order decides which id the error reports when several are missing, because the
      // first miss in this sequence ends the block.
      id = R.id.cl_route_buttons;
      View clRouteButtons = ViewBindings.findChildViewById(rootView, id);
      if (clRouteButtons == null) {
        break missingId;
      }
      // The nested bind runs right away, before the remaining lookups, so any failure inside that
      // class's bind surfaces here and the lookups below never run.
      TwButtonsViewLayoutBinding binding_clRouteButtons = TwButtonsViewLayoutBinding.bind(clRouteButtons);

      id = R.id.cl_route_main;
      TWRouteView clRouteMain = ViewBindings.findChildViewById(rootView, id);
      if (clRouteMain == null) {
        break missingId;
      }

      id = R.id.cl_route_main_avoidSchool;
      ConstraintLayout clRouteMainAvoidSchool = ViewBindings.findChildViewById(rootView, id);
      if (clRouteMainAvoidSchool == null) {
        break missingId;
      }

      id = R.id.cl_route_main_back;
      ConstraintLayout clRouteMainBack = ViewBindings.findChildViewById(rootView, id);
      if (clRouteMainBack == null) {
        break missingId;
      }

      id = R.id.cl_route_main_groupDrive;
      ConstraintLayout clRouteMainGroupDrive = ViewBindings.findChildViewById(rootView, id);
      if (clRouteMainGroupDrive == null) {
        break missingId;
      }

      id = R.id.cl_route_main_on_air;
      ConstraintLayout clRouteMainOnAir = ViewBindings.findChildViewById(rootView, id);
      if (clRouteMainOnAir == null) {
        break missingId;
      }

      id = R.id.cl_route_main_routeSetting;
      ConstraintLayout clRouteMainRouteSetting = ViewBindings.findChildViewById(rootView, id);
      if (clRouteMainRouteSetting == null) {
        break missingId;
      }

      id = R.id.cl_route_top;
      // Found as a plain View, because only its binding class needs the concrete type.
      View clRouteTop = ViewBindings.findChildViewById(rootView, id);
      if (clRouteTop == null) {
        break missingId;
      }
      // Like the buttons binding, this nested bind runs before the lookups that follow it.
      RouteTopBinding binding_clRouteTop = RouteTopBinding.bind(clRouteTop);

      id = R.id.fl_route_main_title_view;
      TitleView flRouteMainTitleView = ViewBindings.findChildViewById(rootView, id);
      if (flRouteMainTitleView == null) {
        break missingId;
      }

      id = R.id.gl_map_layer_connect;
      Guideline glMapLayerConnect = ViewBindings.findChildViewById(rootView, id);
      if (glMapLayerConnect == null) {
        break missingId;
      }

      // The root cast comes only after the first ten lookups. A missing earlier view is therefore
      // reported before a root of the wrong class throws ClassCastException here.
      ConstraintLayout llMapLayerContainer = (ConstraintLayout) rootView;

      id = R.id.iv_route_main_avoidSchool;
      ImageView ivRouteMainAvoidSchool = ViewBindings.findChildViewById(rootView, id);
      if (ivRouteMainAvoidSchool == null) {
        break missingId;
      }

      id = R.id.iv_route_main_back;
      ImageView ivRouteMainBack = ViewBindings.findChildViewById(rootView, id);
      if (ivRouteMainBack == null) {
        break missingId;
      }

      id = R.id.iv_route_main_groupDrive;
      ImageView ivRouteMainGroupDrive = ViewBindings.findChildViewById(rootView, id);
      if (ivRouteMainGroupDrive == null) {
        break missingId;
      }

      id = R.id.iv_route_main_on_air;
      ImageView ivRouteMainOnAir = ViewBindings.findChildViewById(rootView, id);
      if (ivRouteMainOnAir == null) {
        break missingId;
      }

      id = R.id.iv_route_main_routeSetting;
      ImageView ivRouteMainRouteSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivRouteMainRouteSetting == null) {
        break missingId;
      }

      id = R.id.lottie_on_air_start;
      LottieAnimationView lottieOnAirStart = ViewBindings.findChildViewById(rootView, id);
      if (lottieOnAirStart == null) {
        break missingId;
      }

      id = R.id.lottie_on_air_tooltip;
      LottieAnimationView lottieOnAirTooltip = ViewBindings.findChildViewById(rootView, id);
      if (lottieOnAirTooltip == null) {
        break missingId;
      }

      id = R.id.mapV_route_main;
      TWRouteActivityMapView mapVRouteMain = ViewBindings.findChildViewById(rootView, id);
      if (mapVRouteMain == null) {
        break missingId;
      }

      id = R.id.progressRouteplan;
      View progressRouteplan = ViewBindings.findChildViewById(rootView, id);
      if (progressRouteplan == null) {
        break missingId;
      }
      // The third nested binding, built before the last two lookups run.
      RouteplanProgressOldBinding binding_progressRouteplan = RouteplanProgressOldBinding.bind(progressRouteplan);

      id = R.id.view_route_fragment_container;
      FrameLayout viewRouteFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewRouteFragmentContainer == null) {
        break missingId;
      }

      id = R.id.view_route_main_dp_rect;
      TWMapPaddingView viewRouteMainDpRect = ViewBindings.findChildViewById(rootView, id);
      if (viewRouteMainDpRect == null) {
        break missingId;
      }

      // The cast root is passed twice, once as rootView and once as llMapLayerContainer, and the
      // three nested bindings take the place of their raw views.
      return new TwRouteMainLayoutBinding(llMapLayerContainer, binding_clRouteButtons,
          clRouteMain, clRouteMainAvoidSchool, clRouteMainBack, clRouteMainGroupDrive,
          clRouteMainOnAir, clRouteMainRouteSetting, binding_clRouteTop, flRouteMainTitleView,
          glMapLayerConnect, llMapLayerContainer, ivRouteMainAvoidSchool, ivRouteMainBack,
          ivRouteMainGroupDrive, ivRouteMainOnAir, ivRouteMainRouteSetting, lottieOnAirStart,
          lottieOnAirTooltip, mapVRouteMain, binding_progressRouteplan, viewRouteFragmentContainer,
          viewRouteMainDpRect);
    }
    // id still holds the failed lookup. For example, if every view through lottie_on_air_tooltip
    // is found and mapV_route_main is not, the message names mapV_route_main.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
