/*
 * Connects the views of the map_layer_layout resource to typed fields, so callers reach them
 * without repeated id lookups. inflate() builds the view tree from the layout and hands its root
 * to bind(). bind() looks up each required child by id in a fixed order, wraps every included
 * sub-layout in its own binding class and passes everything positionally to the constructor. The
 * root must be a MapLayer: it fills both rootView and layerMap, so those fields and both root
 * getters refer to one object. If any required child is missing, bind() throws instead of
 * returning a partly filled binding.
 */
package com.pritabex.melvotor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvotor.activities.map.adapter.views.MapLayer;
import com.pritabex.melvotor.R;

/**
 * All fields are final and there are no setters, so a binding keeps the references it was built
 * with even if the view tree changes later. Instances come from inflate() or bind(); the public
 * constructor checks nothing itself.
 */
public final class MapLayerBinding implements ViewBinding {
  /**
   * Holds the inflated root. For every binding that bind() returns, this is the same object as
   * layerMap, because bind() casts the root once for each and looks neither up by id.
   */
  @NonNull
  public final MapLayer rootView;

  @NonNull
  public final Barrier Barrier1;

  @NonNull
  public final Barrier barrierTopOfBottom;

  /**
   * Each cl field holds the binding that bind() built from the child view with the matching id,
   * not the view itself. clNextTurnView and clNextTurnViewExtend share one type but are built from
   * two different children, so they are independent objects.
   */
  @NonNull
  public final TwCrosswalkViewBinding clAiCrosswalkView;

  /**
   * Ten fields share TwMapBtnViewLayoutBinding, each wrapping a different view. The type alone does not
   * tell them apart, so go by the field name.
   */
  @NonNull
  public final TwMapBtnViewLayoutBinding clAngleMapBtnView;

  @NonNull
  public final BottomViewBinding clBottomView;

  @NonNull
  public final TwMapBtnViewLayoutBinding clCurOnMapBtnView;

  @NonNull
  public final DestArrivalViewBinding clDestArrival;

  @NonNull
  public final TwDestBottomViewLayoutBinding clDestBottomView;

  @NonNull
  public final DrivingBottomViewBinding clDrivingBottomView;

  @NonNull
  public final TwExtendViewBinding clExtendView;

  @NonNull
  public final TwMapBtnViewLayoutBinding clGassModeMapBtnView;

  @NonNull
  public final TwGroupDetailViewBinding clGroupDetail;

  @NonNull
  public final TwMapBtnViewLayoutBinding clGroupIcon;

  @NonNull
  public final TwHighwayMiniViewLayoutBinding clHighwayMiniView;

  @NonNull
  public final TwHighwayViewLayoutBinding clHighwayView;

  @NonNull
  public final TwLaneViewLayoutBinding clLaneView;

  @NonNull
  public final TwLoginPromptLayoutBinding clLoginPromptView;

  @NonNull
  public final TwMapBtnViewLayoutBinding clMainSafeView;

  /**
   * Not found by id: bind() assigns the root itself here, so layerMap == rootView holds for any
   * binding bind() returns. Code must not treat it as a child view placed inside rootView.
   */
  @NonNull
  public final MapLayer layerMap;

  @NonNull
  public final TwMapBtnViewLayoutBinding clMapModeMapBtnView;

  @NonNull
  public final TwNextTurnViewBinding clNextTurnView;

  @NonNull
  public final TwNextTurnViewBinding clNextTurnViewExtend;

  @NonNull
  public final TwOnAirViewBinding clOnairView;

  @NonNull
  public final TwMapBtnViewLayoutBinding clReportMapBtnView;

  @NonNull
  public final TwReportViewLayoutBinding clReportView;

  @NonNull
  public final RouteDetailViewBinding clRouteDetail;

  @NonNull
  public final TwMapBtnViewLayoutBinding clRouteDetailIcon;

  @NonNull
  public final RouteStatusBarBinding clRouteStatusBar;

  @NonNull
  public final SafeViewBinding clSafeView;

  @NonNull
  public final TwMapBtnViewLayoutBinding clShareLocAllowedSetting;

  @NonNull
  public final SimulationViewBinding clSimulationView;

  @NonNull
  public final TwSpeedViewLayoutBinding clSpeedView;

  /**
   * Found under R.id.cl_statusBar_view, whose mixed-case spelling differs from the other cl_ ids;
   * search for that exact spelling when tracing it in the layout.
   */
  @NonNull
  public final StatusViewBinding clStatusBarView;

  @NonNull
  public final TrafficLightViewBinding clTrafficLightView;

  @NonNull
  public final TwTurnViewBinding clTurnView;

  @NonNull
  public final VmsViewBinding clVms;

  @NonNull
  public final TwMapBtnViewLayoutBinding clVolumeMapBtnView;

  @NonNull
  public final TwZoomBtnViewBinding clZoomMapBtnView;

  /**
   * The seven Guideline and four Space fields are stored as found, without a wrapping binding.
   * They are still required lookups, so the layout must keep them even though they draw nothing;
   * removing one makes bind() throw.
   */
  @NonNull
  public final Guideline glMapLayerDestArrivalRightLand;

  @NonNull
  public final Guideline glMapLayerLeftMargin;

  @NonNull
  public final Guideline glMapLayerRightMargin;

  @NonNull
  public final Guideline glMapLayerTopMargin;

  @NonNull
  public final Guideline glMapLayerTurnRightLand;

  @NonNull
  public final Guideline glMapLayerTurnRightPort;

  /**
   * Bound from R.id.gl_map_layout_center, while the other Guideline fields come from camel-case
   * ids such as R.id.glMapLayerLeftMargin.
   */
  @NonNull
  public final Guideline glMapLayoutCenter;

  /**
   * Bound from R.id.spv_next_turn_vertical_center. The field drops the spv prefix that
   * spvTurnVerticalCenter keeps, so the id cannot be read off the field name.
   */
  @NonNull
  public final Space nextTurnVerticalCenter;

  /**
   * Bound from R.id.spv_route_status_width, again without the spv prefix in the field name.
   */
  @NonNull
  public final Space routeStatusWidth;

  @NonNull
  public final Space spvTurnVerticalCenter;

  /**
   * Declared as Space, so the view with id view_highway_bottom must be a Space in the layout;
   * otherwise the implicit cast in bind() throws ClassCastException.
   */
  @NonNull
  public final Space viewHighwayBottom;

  /**
   * Arguments are stored positionally. The types repeat (ten TwMapBtnViewLayoutBinding, seven
   * Guideline, four Space, two Barrier), so swapping two arguments of one type still compiles and
   * only shows up as the wrong view at run time. Keep the order in step with bind().
   */
  public MapLayerBinding(@NonNull MapLayer rootView, @NonNull Barrier Barrier1,
      @NonNull Barrier barrierTopOfBottom, @NonNull TwCrosswalkViewBinding clAiCrosswalkView,
      @NonNull TwMapBtnViewLayoutBinding clAngleMapBtnView, @NonNull BottomViewBinding clBottomView,
      @NonNull TwMapBtnViewLayoutBinding clCurOnMapBtnView,
      @NonNull DestArrivalViewBinding clDestArrival,
      @NonNull TwDestBottomViewLayoutBinding clDestBottomView,
      @NonNull DrivingBottomViewBinding clDrivingBottomView,
      @NonNull TwExtendViewBinding clExtendView,
      @NonNull TwMapBtnViewLayoutBinding clGassModeMapBtnView,
      @NonNull TwGroupDetailViewBinding clGroupDetail,
      @NonNull TwMapBtnViewLayoutBinding clGroupIcon,
      @NonNull TwHighwayMiniViewLayoutBinding clHighwayMiniView,
      @NonNull TwHighwayViewLayoutBinding clHighwayView, @NonNull TwLaneViewLayoutBinding clLaneView,
      @NonNull TwLoginPromptLayoutBinding clLoginPromptView,
      @NonNull TwMapBtnViewLayoutBinding clMainSafeView, @NonNull MapLayer layerMap,
      @NonNull TwMapBtnViewLayoutBinding clMapModeMapBtnView,
      @NonNull TwNextTurnViewBinding clNextTurnView,
      @NonNull TwNextTurnViewBinding clNextTurnViewExtend,
      @NonNull TwOnAirViewBinding clOnairView,
      @NonNull TwMapBtnViewLayoutBinding clReportMapBtnView,
      @NonNull TwReportViewLayoutBinding clReportView,
      @NonNull RouteDetailViewBinding clRouteDetail,
      @NonNull TwMapBtnViewLayoutBinding clRouteDetailIcon,
      @NonNull RouteStatusBarBinding clRouteStatusBar, @NonNull SafeViewBinding clSafeView,
      @NonNull TwMapBtnViewLayoutBinding clShareLocAllowedSetting,
      @NonNull SimulationViewBinding clSimulationView,
      @NonNull TwSpeedViewLayoutBinding clSpeedView, @NonNull StatusViewBinding clStatusBarView,
      @NonNull TrafficLightViewBinding clTrafficLightView, @NonNull TwTurnViewBinding clTurnView,
      @NonNull VmsViewBinding clVms, @NonNull TwMapBtnViewLayoutBinding clVolumeMapBtnView,
      @NonNull TwZoomBtnViewBinding clZoomMapBtnView,
      @NonNull Guideline glMapLayerDestArrivalRightLand,
      @NonNull Guideline glMapLayerLeftMargin, @NonNull Guideline glMapLayerRightMargin,
      @NonNull Guideline glMapLayerTopMargin, @NonNull Guideline glMapLayerTurnRightLand,
      @NonNull Guideline glMapLayerTurnRightPort, @NonNull Guideline glMapLayoutCenter,
      @NonNull Space nextTurnVerticalCenter, @NonNull Space routeStatusWidth,
      @NonNull Space spvTurnVerticalCenter, @NonNull Space viewHighwayBottom) {
    // Plain assignments with no checks. The @NonNull marks are read by lint, not enforced at run
    // time, so a null passed by a direct caller is stored as is.
    this.rootView = rootView;
    this.Barrier1 = Barrier1;
    this.barrierTopOfBottom = barrierTopOfBottom;
    this.clAiCrosswalkView = clAiCrosswalkView;
    this.clAngleMapBtnView = clAngleMapBtnView;
    this.clBottomView = clBottomView;
    this.clCurOnMapBtnView = clCurOnMapBtnView;
    this.clDestArrival = clDestArrival;
    this.clDestBottomView = clDestBottomView;
    this.clDrivingBottomView = clDrivingBottomView;
    this.clExtendView = clExtendView;
    this.clGassModeMapBtnView = clGassModeMapBtnView;
    this.clGroupDetail = clGroupDetail;
    this.clGroupIcon = clGroupIcon;
    this.clHighwayMiniView = clHighwayMiniView;
    this.clHighwayView = clHighwayView;
    this.clLaneView = clLaneView;
    this.clLoginPromptView = clLoginPromptView;
    this.clMainSafeView = clMainSafeView;
    this.layerMap = layerMap;
    this.clMapModeMapBtnView = clMapModeMapBtnView;
    this.clNextTurnView = clNextTurnView;
    this.clNextTurnViewExtend = clNextTurnViewExtend;
    this.clOnairView = clOnairView;
    this.clReportMapBtnView = clReportMapBtnView;
    this.clReportView = clReportView;
    this.clRouteDetail = clRouteDetail;
    this.clRouteDetailIcon = clRouteDetailIcon;
    this.clRouteStatusBar = clRouteStatusBar;
    this.clSafeView = clSafeView;
    this.clShareLocAllowedSetting = clShareLocAllowedSetting;
    this.clSimulationView = clSimulationView;
    this.clSpeedView = clSpeedView;
    this.clStatusBarView = clStatusBarView;
    this.clTrafficLightView = clTrafficLightView;
    this.clTurnView = clTurnView;
    this.clVms = clVms;
    this.clVolumeMapBtnView = clVolumeMapBtnView;
    this.clZoomMapBtnView = clZoomMapBtnView;
    this.glMapLayerDestArrivalRightLand = glMapLayerDestArrivalRightLand;
    this.glMapLayerLeftMargin = glMapLayerLeftMargin;
    this.glMapLayerRightMargin = glMapLayerRightMargin;
    this.glMapLayerTopMargin = glMapLayerTopMargin;
    this.glMapLayerTurnRightLand = glMapLayerTurnRightLand;
    this.glMapLayerTurnRightPort = glMapLayerTurnRightPort;
    this.glMapLayoutCenter = glMapLayoutCenter;
    this.nextTurnVerticalCenter = nextTurnVerticalCenter;
    this.routeStatusWidth = routeStatusWidth;
    this.spvTurnVerticalCenter = spvTurnVerticalCenter;
    this.viewHighwayBottom = viewHighwayBottom;
  }

  /**
   * Returns the MapLayer typed as View to meet the ViewBinding contract.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Same object as getRoot() and layerMap, typed as MapLayer so callers need no cast.
   */
  @NonNull
  public MapLayer getRootLayer() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach. With a null root, LayoutInflater builds no layout
   * params from the layout's top element, so the caller must add the returned root to a hierarchy
   * itself.
   */
  @NonNull
  public static MapLayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapLayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false and attaches separately below. With attachToRoot true, LayoutInflater
    // returns the parent rather than the inflated view, and bind() would then search and cast the
    // parent. Passing parent still lets the inflater build layout params that match the parent's
    // type.
    View root = inflater.inflate(R.layout.map_layer_layout, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    // The root is attached before binding, so if bind() throws, the root already added stays in
    // parent.
    return bind(root);
  }

  /**
   * Returns the filled binding once every required child has been found and every included layout
   * has been wrapped. Lookups go through ViewBindings.findChildViewById, which searches the
   * children of rootView, not rootView itself. rootView must be a MapLayer, or the casts below
   * throw ClassCastException.
   */
  @NonNull
  public static MapLayerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the view that failed. The
    // block ends in return, so control reaches the code after it only through a break.
    missingId: {
      id = R.id.Barrier1;
      // findChildViewById is generic, so the result is cast to Barrier at this assignment. A view
      // with this id but of another class throws ClassCastException rather than counting as
      // missing.
      Barrier Barrier1 = ViewBindings.findChildViewById(rootView, id);
      if (Barrier1 == null) {
        break missingId;
      }

      id = R.id.barrier_top_of_bottom;
      Barrier barrierTopOfBottom = ViewBindings.findChildViewById(rootView, id);
      if (barrierTopOfBottom == null) {
        break missingId;
      }

      id = R.id.cl_ai_crosswalk_view;
      View clAiCrosswalkView = ViewBindings.findChildViewById(rootView, id);
      if (clAiCrosswalkView == null) {
        break missingId;
      }
      // Each child binding is built as soon as its view is found, before later ids are checked. If
      // a later view is missing, the bindings already built are dropped. Any exception from a
      // child's bind() propagates out of this method unchanged.
      TwCrosswalkViewBinding binding_clAiCrosswalkView = TwCrosswalkViewBinding.bind(clAiCrosswalkView);

      id = R.id.cl_angle_map_btn_view;
      View clAngleMapBtnView = ViewBindings.findChildViewById(rootView, id);
      if (clAngleMapBtnView == null) {
        break missingId;
      }
      // First of ten TwMapBtnViewLayoutBinding results. Each comes from a different id, so which
      // button a binding stands for depends only on the child passed in.
      TwMapBtnViewLayoutBinding binding_clAngleMapBtnView = TwMapBtnViewLayoutBinding.bind(clAngleMapBtnView);

      id = R.id.cl_bottom_view;
      View clBottomView = ViewBindings.findChildViewById(rootView, id);
      if (clBottomView == null) {
        break missingId;
      }
      BottomViewBinding binding_clBottomView = BottomViewBinding.bind(clBottomView);

      id = R.id.cl_cur_on_map_btn_view;
      View clCurOnMapBtnView = ViewBindings.findChildViewById(rootView, id);
      if (clCurOnMapBtnView == null) {
        break missingId;
      }
      TwMapBtnViewLayoutBinding binding_clCurOnMapBtnView = TwMapBtnViewLayoutBinding.bind(clCurOnMapBtnView);

      id = R.id.cl_dest_arrival;
      View clDestArrival = ViewBindings.findChildViewById(rootView, id);
      if (clDestArrival == null) {
        break missingId;
      }
      DestArrivalViewBinding binding_clDestArrival = DestArrivalViewBinding.bind(clDestArrival);

      id = R.id.cl_dest_bottom_view;
      View clDestBottomView = ViewBindings.findChildViewById(rootView, id);
      if (clDestBottomView == null) {
        break missingId;
      }
      TwDestBottomViewLayoutBinding binding_clDestBottomView = TwDestBottomViewLayoutBinding.bind(clDestBottomView);

      id = R.id.cl_driving_bottom_view;
      View clDrivingBottomView = ViewBindings.findChildViewById(rootView, id);
      if (clDrivingBottomView == null) {
        break missingId;
      }
      DrivingBottomViewBinding binding_clDrivingBottomView = DrivingBottomViewBinding.bind(clDrivingBottomView);

      id = R.id.cl_extend_view;
      View clExtendView = ViewBindings.findChildViewById(rootView, id);
      if (clExtendView == null) {
        break missingId;
      }
      TwExtendViewBinding binding_clExtendView = TwExtendViewBinding.bind(clExtendView);

      id = R.id.cl_gass_mode_map_btn_view;
      View clGassModeMapBtnView = ViewBindings.findChildViewById(rootView, id);
      if (clGassModeMapBtnView == null) {
        break missingId;
      }
      TwMapBtnViewLayoutBinding binding_clGassModeMapBtnView = TwMapBtnViewLayoutBinding.bind(clGassModeMapBtnView);

      id = R.id.cl_group_detail;
      View clGroupDetail = ViewBindings.findChildViewById(rootView, id);
      if (clGroupDetail == null) {
        break missingId;
      }
      TwGroupDetailViewBinding binding_clGroupDetail = TwGroupDetailViewBinding.bind(clGroupDetail);

      id = R.id.cl_group_icon;
      View clGroupIcon = ViewBindings.findChildViewById(rootView, id);
      if (clGroupIcon == null) {
        break missingId;
      }
      TwMapBtnViewLayoutBinding binding_clGroupIcon = TwMapBtnViewLayoutBinding.bind(clGroupIcon);

      id = R.id.cl_highway_mini_view;
      View clHighwayMiniView = ViewBindings.findChildViewById(rootView, id);
      if (clHighwayMiniView == null) {
        break missingId;
      }
      TwHighwayMiniViewLayoutBinding binding_clHighwayMiniView = TwHighwayMiniViewLayoutBinding.bind(clHighwayMiniView);

      id = R.id.cl_highway_view;
      View clHighwayView = ViewBindings.findChildViewById(rootView, id);
      if (clHighwayView == null) {
        break missingId;
      }
      TwHighwayViewLayoutBinding binding_clHighwayView = TwHighwayViewLayoutBinding.bind(clHighwayView);

      id = R.id.cl_lane_view;
      View clLaneView = ViewBindings.findChildViewById(rootView, id);
      if (clLaneView == null) {
        break missingId;
      }
      TwLaneViewLayoutBinding binding_clLaneView = TwLaneViewLayoutBinding.bind(clLaneView);

      id = R.id.cl_login_prompt_view;
      View clLoginPromptView = ViewBindings.findChildViewById(rootView, id);
      if (clLoginPromptView == null) {
        break missingId;
      }
      TwLoginPromptLayoutBinding binding_clLoginPromptView = TwLoginPromptLayoutBinding.bind(clLoginPromptView);

      id = R.id.cl_main_safe_view;
      View clMainSafeView = ViewBindings.findChildViewById(rootView, id);
      if (clMainSafeView == null) {
        break missingId;
      }
      TwMapBtnViewLayoutBinding binding_clMainSafeView = TwMapBtnViewLayoutBinding.bind(clMainSafeView);

      // A cast of the root, not a lookup. It runs between the id checks, so a root that is not a
      // MapLayer throws ClassCastException here only when every earlier view was found; a missing
      // earlier view reports NullPointerException first.
      MapLayer layerMap = (MapLayer) rootView;

      id = R.id.cl_map_mode_map_btn_view;
      View clMapModeMapBtnView = ViewBindings.findChildViewById(rootView, id);
      if (clMapModeMapBtnView == null) {
        break missingId;
      }
      TwMapBtnViewLayoutBinding binding_clMapModeMapBtnView = TwMapBtnViewLayoutBinding.bind(clMapModeMapBtnView);

      id = R.id.cl_next_turn_view;
      View clNextTurnView = ViewBindings.findChildViewById(rootView, id);
      if (clNextTurnView == null) {
        break missingId;
      }
      TwNextTurnViewBinding binding_clNextTurnView = TwNextTurnViewBinding.bind(clNextTurnView);

      // Same binding type as clNextTurnView, but built from the separate cl_next_turn_view_extend
      // child.
      id = R.id.cl_next_turn_view_extend;
      View clNextTurnViewExtend = ViewBindings.findChildViewById(rootView, id);
      if (clNextTurnViewExtend == null) {
        break missingId;
      }
      TwNextTurnViewBinding binding_clNextTurnViewExtend = TwNextTurnViewBinding.bind(clNextTurnViewExtend);

      id = R.id.cl_onair_view;
      View clOnairView = ViewBindings.findChildViewById(rootView, id);
      if (clOnairView == null) {
        break missingId;
      }
      TwOnAirViewBinding binding_clOnairView = TwOnAirViewBinding.bind(clOnairView);

      id = R.id.cl_report_map_btn_view;
      View clReportMapBtnView = ViewBindings.findChildViewById(rootView, id);
      if (clReportMapBtnView == null) {
        break missingId;
      }
      TwMapBtnViewLayoutBinding binding_clReportMapBtnView = TwMapBtnViewLayoutBinding.bind(clReportMapBtnView);

      id = R.id.cl_report_view;
      View clReportView = ViewBindings.findChildViewById(rootView, id);
      if (clReportView == null) {
        break missingId;
      }
      TwReportViewLayoutBinding binding_clReportView = TwReportViewLayoutBinding.bind(clReportView);

      id = R.id.cl_route_detail;
      View clRouteDetail = ViewBindings.findChildViewById(rootView, id);
      if (clRouteDetail == null) {
        break missingId;
      }
      RouteDetailViewBinding binding_clRouteDetail = RouteDetailViewBinding.bind(clRouteDetail);

      id = R.id.cl_route_detail_icon;
      View clRouteDetailIcon = ViewBindings.findChildViewById(rootView, id);
      if (clRouteDetailIcon == null) {
        break missingId;
      }
      TwMapBtnViewLayoutBinding binding_clRouteDetailIcon = TwMapBtnViewLayoutBinding.bind(clRouteDetailIcon);

      id = R.id.cl_route_status_bar;
      View clRouteStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (clRouteStatusBar == null) {
        break missingId;
      }
      RouteStatusBarBinding binding_clRouteStatusBar = RouteStatusBarBinding.bind(clRouteStatusBar);

      id = R.id.cl_safe_view;
      View clSafeView = ViewBindings.findChildViewById(rootView, id);
      if (clSafeView == null) {
        break missingId;
      }
      SafeViewBinding binding_clSafeView = SafeViewBinding.bind(clSafeView);

      id = R.id.cl_share_loc_allowed_setting;
      View clShareLocAllowedSetting = ViewBindings.findChildViewById(rootView, id);
      if (clShareLocAllowedSetting == null) {
        break missingId;
      }
      TwMapBtnViewLayoutBinding binding_clShareLocAllowedSetting = TwMapBtnViewLayoutBinding.bind(clShareLocAllowedSetting);

      id = R.id.cl_simulation_view;
      View clSimulationView = ViewBindings.findChildViewById(rootView, id);
      if (clSimulationView == null) {
        break missingId;
      }
      SimulationViewBinding binding_clSimulationView = SimulationViewBinding.bind(clSimulationView);

      id = R.id.cl_speed_view;
      View clSpeedView = ViewBindings.findChildViewById(rootView, id);
      if (clSpeedView == null) {
        break missingId;
      }
      TwSpeedViewLayoutBinding binding_clSpeedView = TwSpeedViewLayoutBinding.bind(clSpeedView);

      id = R.id.cl_statusBar_view;
      View clStatusBarView = ViewBindings.findChildViewById(rootView, id);
      if (clStatusBarView == null) {
        break missingId;
      }
      StatusViewBinding binding_clStatusBarView = StatusViewBinding.bind(clStatusBarView);

      id = R.id.cl_traffic_light_view;
      View clTrafficLightView = ViewBindings.findChildViewById(rootView, id);
      if (clTrafficLightView == null) {
        break missingId;
      }
      TrafficLightViewBinding binding_clTrafficLightView = TrafficLightViewBinding.bind(clTrafficLightView);

      id = R.id.cl_turn_view;
      View clTurnView = ViewBindings.findChildViewById(rootView, id);
      if (clTurnView == null) {
        break missingId;
      }
      TwTurnViewBinding binding_clTurnView = TwTurnViewBinding.bind(clTurnView);

      id = R.id.cl_vms;
      View clVms = ViewBindings.findChildViewById(rootView, id);
      if (clVms == null) {
        break missingId;
      }
      VmsViewBinding binding_clVms = VmsViewBinding.bind(clVms);

      id = R.id.cl_volume_map_btn_view;
      View clVolumeMapBtnView = ViewBindings.findChildViewById(rootView, id);
      if (clVolumeMapBtnView == null) {
        break missingId;
      }
      TwMapBtnViewLayoutBinding binding_clVolumeMapBtnView = TwMapBtnViewLayoutBinding.bind(clVolumeMapBtnView);

      id = R.id.cl_zoom_map_btn_view;
      View clZoomMapBtnView = ViewBindings.findChildViewById(rootView, id);
      if (clZoomMapBtnView == null) {
        break missingId;
      }
      TwZoomBtnViewBinding binding_clZoomMapBtnView = TwZoomBtnViewBinding.bind(clZoomMapBtnView);

      // From here to the end, ids mix camel case (glMapLayerLeftMargin) and snake case
      // (gl_map_layout_center, spv_route_status_width), so each constant must match the layout's
      // exact spelling.
      id = R.id.glMapLayerDestArrivalRightLand;
      Guideline glMapLayerDestArrivalRightLand = ViewBindings.findChildViewById(rootView, id);
      if (glMapLayerDestArrivalRightLand == null) {
        break missingId;
      }

      id = R.id.glMapLayerLeftMargin;
      Guideline glMapLayerLeftMargin = ViewBindings.findChildViewById(rootView, id);
      if (glMapLayerLeftMargin == null) {
        break missingId;
      }

      id = R.id.glMapLayerRightMargin;
      Guideline glMapLayerRightMargin = ViewBindings.findChildViewById(rootView, id);
      if (glMapLayerRightMargin == null) {
        break missingId;
      }

      id = R.id.glMapLayerTopMargin;
      Guideline glMapLayerTopMargin = ViewBindings.findChildViewById(rootView, id);
      if (glMapLayerTopMargin == null) {
        break missingId;
      }

      id = R.id.glMapLayerTurnRightLand;
      Guideline glMapLayerTurnRightLand = ViewBindings.findChildViewById(rootView, id);
      if (glMapLayerTurnRightLand == null) {
        break missingId;
      }

      id = R.id.glMapLayerTurnRightPort;
      Guideline glMapLayerTurnRightPort = ViewBindings.findChildViewById(rootView, id);
      if (glMapLayerTurnRightPort == null) {
        break missingId;
      }

      id = R.id.gl_map_layout_center;
      Guideline glMapLayoutCenter = ViewBindings.findChildViewById(rootView, id);
      if (glMapLayoutCenter == null) {
        break missingId;
      }

      id = R.id.spv_next_turn_vertical_center;
      Space nextTurnVerticalCenter = ViewBindings.findChildViewById(rootView, id);
      if (nextTurnVerticalCenter == null) {
        break missingId;
      }

      id = R.id.spv_route_status_width;
      Space routeStatusWidth = ViewBindings.findChildViewById(rootView, id);
      if (routeStatusWidth == null) {
        break missingId;
      }

      // Unlike the two Space lookups before it, this field keeps the spv prefix of its id.
      id = R.id.spv_turn_vertical_center;
      Space spvTurnVerticalCenter = ViewBindings.findChildViewById(rootView, id);
      if (spvTurnVerticalCenter == null) {
        break missingId;
      }

      id = R.id.view_highway_bottom;
      Space viewHighwayBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewHighwayBottom == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order exactly. The root appears twice, as the
      // first argument, cast again here, and as layerMap from the earlier cast, so both fields get
      // the same object.
      return new MapLayerBinding((MapLayer) rootView, Barrier1, barrierTopOfBottom,
          binding_clAiCrosswalkView, binding_clAngleMapBtnView, binding_clBottomView,
          binding_clCurOnMapBtnView, binding_clDestArrival, binding_clDestBottomView,
          binding_clDrivingBottomView, binding_clExtendView, binding_clGassModeMapBtnView,
          binding_clGroupDetail, binding_clGroupIcon, binding_clHighwayMiniView,
          binding_clHighwayView, binding_clLaneView, binding_clLoginPromptView,
          binding_clMainSafeView, layerMap, binding_clMapModeMapBtnView, binding_clNextTurnView,
          binding_clNextTurnViewExtend, binding_clOnairView, binding_clReportMapBtnView,
          binding_clReportView, binding_clRouteDetail, binding_clRouteDetailIcon,
          binding_clRouteStatusBar, binding_clSafeView, binding_clShareLocAllowedSetting,
          binding_clSimulationView, binding_clSpeedView, binding_clStatusBarView,
          binding_clTrafficLightView, binding_clTurnView, binding_clVms, binding_clVolumeMapBtnView,
          binding_clZoomMapBtnView, glMapLayerDestArrivalRightLand, glMapLayerLeftMargin,
          glMapLayerRightMargin, glMapLayerTopMargin, glMapLayerTurnRightLand,
          glMapLayerTurnRightPort, glMapLayoutCenter, nextTurnVerticalCenter, routeStatusWidth,
          spvTurnVerticalCenter, viewHighwayBottom);
    }
    // Reached only through a break. getResourceName returns the full package:type/entry name, so
    // if the cl_vms child is absent, the message ends in :id/cl_vms.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers of bind() and inflate() never receive a binding
    // with a required view absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
