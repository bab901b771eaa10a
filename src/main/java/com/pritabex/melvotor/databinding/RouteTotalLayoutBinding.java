/*
 * Binds the route-total screen built from R.layout.tw_route_total_layout, using the same
 * inflate-then-bind path. bind finds each child by ID in order and stops at the first missing one.
 * Two entries are not plain views: the views found under cl_bottom_sheet and
 * cl_route_total_buttons are passed to TwBottomSheetRouteDetailBinding.bind and
 * TwButtonsViewLayoutBinding.bind, and the results are stored as nested bindings. The root is cast
 * to ConstraintLayout and stored twice, as rootView and as hud4backConst.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvotor.activities.route.TWMapPaddingView;
import com.pritabex.melvotor.R;
import com.pritabex.melvotor.map.MapView;

/**
 * All fields are final and set once by the constructor. bind supplies every one only after its
 * lookup or nested bind has returned.
 */
public final class RouteTotalLayoutBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final CoordinatorLayout cdBottomSheet;

    /**
     * Holds a nested binding object built from the view with ID cl_bottom_sheet, not the view
     * itself.
     */
    @NonNull
    public final TwBottomSheetRouteDetailBinding clBottomSheet;

    @NonNull
    public final ConstraintLayout clBtnRouteAllView;

    @NonNull
    public final ConstraintLayout clBtnSheetRouteAllView;

    @NonNull
    public final ConstraintLayout clRouteMain;

    @NonNull
    public final ConstraintLayout clRouteTotalBack;

    /**
     * Also a nested binding, built from the view with ID cl_route_total_buttons.
     */
    @NonNull
    public final TwButtonsViewLayoutBinding clRouteTotalButtons;

    @NonNull
    public final Guideline glMapLayerConnet;

    /**
     * Refers to the same object as rootView, since bind passes the root cast for both.
     */
    @NonNull
    public final ConstraintLayout hud4backConst;

    @NonNull
    public final ImageView ivBtnRouteAllView;

    @NonNull
    public final ImageView ivBtnSheetRouteAllView;

    @NonNull
    public final ImageView ivRouteTotalBack;

    /**
     * The field names drop the view_ prefix of their IDs view_route_main_dp_rect and
     * view_route_total_mapview.
     */
    @NonNull
    public final TWMapPaddingView routeMainDpRect;

    @NonNull
    public final MapView routeTotalMapview;

    /**
     * Stores references only. When called from bind, the rootView and hud4backConst parameters
     * receive the same object.
     */
    public RouteTotalLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull CoordinatorLayout cdBottomSheet,
            @NonNull TwBottomSheetRouteDetailBinding clBottomSheet,
            @NonNull ConstraintLayout clBtnRouteAllView,
            @NonNull ConstraintLayout clBtnSheetRouteAllView,
            @NonNull ConstraintLayout clRouteMain,
            @NonNull ConstraintLayout clRouteTotalBack,
            @NonNull TwButtonsViewLayoutBinding clRouteTotalButtons,
            @NonNull Guideline glMapLayerConnet, @NonNull ConstraintLayout hud4backConst,
            @NonNull ImageView ivBtnRouteAllView,
            @NonNull ImageView ivBtnSheetRouteAllView, @NonNull ImageView ivRouteTotalBack,
            @NonNull TWMapPaddingView routeMainDpRect,
            @NonNull MapView routeTotalMapview) {
        this.rootView = rootView;
        this.cdBottomSheet = cdBottomSheet;
        this.clBottomSheet = clBottomSheet;
        this.clBtnRouteAllView = clBtnRouteAllView;
        this.clBtnSheetRouteAllView = clBtnSheetRouteAllView;
        this.clRouteMain = clRouteMain;
        this.clRouteTotalBack = clRouteTotalBack;
        this.clRouteTotalButtons = clRouteTotalButtons;
        this.glMapLayerConnet = glMapLayerConnet;
        this.hud4backConst = hud4backConst;
        this.ivBtnRouteAllView = ivBtnRouteAllView;
        this.ivBtnSheetRouteAllView = ivBtnSheetRouteAllView;
        this.ivRouteTotalBack = ivRouteTotalBack;
        this.routeMainDpRect = routeMainDpRect;
        this.routeTotalMapview = routeTotalMapview;
    }

    /**
     * Same object as getRoot, typed as ConstraintLayout.
     */
    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static RouteTotalLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RouteTotalLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the returned view is the inflated root, not the parent. When
        // attachToParent is true, parent must be non-null for addView.
        View root = inflater.inflate(R.layout.tw_route_total_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in a fixed order, and the first null leaves the block with id holding the
     * failing ID. The two nested binds run in sequence with the lookups, so any failure inside
     * them propagates from their call, ahead of the lookups that follow.
     */
    @NonNull
    public static RouteTotalLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.cd_bottom_sheet;
            CoordinatorLayout cdBottomSheet = ViewBindings.findChildViewById(rootView, id);
            if (cdBottomSheet == null) {
                break missingId;
            }

            id = R.id.cl_bottom_sheet;
            // Looked up as a plain View because only the nested binding below gives it a type.
            View clBottomSheet = ViewBindings.findChildViewById(rootView, id);
            if (clBottomSheet == null) {
                break missingId;
            }
            // Runs before cl_btn_route_all_view is looked up. A failure here therefore surfaces
            // before any check of the remaining IDs.
            TwBottomSheetRouteDetailBinding clBottomSheetBinding = TwBottomSheetRouteDetailBinding.bind(clBottomSheet);

            id = R.id.cl_btn_route_all_view;
            ConstraintLayout clBtnRouteAllView = ViewBindings.findChildViewById(rootView, id);
            if (clBtnRouteAllView == null) {
                break missingId;
            }

            id = R.id.cl_btn_sheet_route_all_view;
            ConstraintLayout clBtnSheetRouteAllView = ViewBindings.findChildViewById(rootView, id);
            if (clBtnSheetRouteAllView == null) {
                break missingId;
            }

            id = R.id.cl_route_main;
            ConstraintLayout clRouteMain = ViewBindings.findChildViewById(rootView, id);
            if (clRouteMain == null) {
                break missingId;
            }

            id = R.id.cl_route_total_back;
            ConstraintLayout clRouteTotalBack = ViewBindings.findChildViewById(rootView, id);
            if (clRouteTotalBack == null) {
                break missingId;
            }

            id = R.id.cl_route_total_buttons;
            View clRouteTotalButtons = ViewBindings.findChildViewById(rootView, id);
            if (clRouteTotalButtons == null) {
                break missingId;
            }
            // Same pattern as the bottom sheet: locate the container by ID, then hand it to its
            // own binding's bind.
            TwButtonsViewLayoutBinding clRouteTotalButtonsBinding = TwButtonsViewLayoutBinding.bind(clRouteTotalButtons);

            id = R.id.gl_map_layer_connet;
            Guideline glMapLayerConnet = ViewBindings.findChildViewById(rootView, id);
            if (glMapLayerConnet == null) {
                break missingId;
            }

            // The root layout itself is also exposed as a named view
            ConstraintLayout hud4backConst = (ConstraintLayout) rootView;

            // The root cast above runs only after the earlier lookups succeed. So with a missing
            // cd_bottom_sheet and a non-ConstraintLayout root, the missing-ID error is thrown
            // first.
            id = R.id.iv_btn_route_all_view;
            ImageView ivBtnRouteAllView = ViewBindings.findChildViewById(rootView, id);
            if (ivBtnRouteAllView == null) {
                break missingId;
            }

            id = R.id.iv_btn_sheet_route_all_view;
            ImageView ivBtnSheetRouteAllView = ViewBindings.findChildViewById(rootView, id);
            if (ivBtnSheetRouteAllView == null) {
                break missingId;
            }

            id = R.id.iv_route_total_back;
            ImageView ivRouteTotalBack = ViewBindings.findChildViewById(rootView, id);
            if (ivRouteTotalBack == null) {
                break missingId;
            }

            id = R.id.view_route_main_dp_rect;
            TWMapPaddingView viewRouteMainDpRect = ViewBindings.findChildViewById(rootView, id);
            if (viewRouteMainDpRect == null) {
                break missingId;
            }

            id = R.id.view_route_total_mapview;
            MapView viewRouteTotalMapview = ViewBindings.findChildViewById(rootView, id);
            if (viewRouteTotalMapview == null) {
                break missingId;
            }

            // hud4backConst is passed twice, filling both the rootView and hud4backConst
            // parameters.
            return new RouteTotalLayoutBinding(hud4backConst, cdBottomSheet, clBottomSheetBinding,
                    clBtnRouteAllView, clBtnSheetRouteAllView, clRouteMain, clRouteTotalBack,
                    clRouteTotalButtonsBinding, glMapLayerConnet, hud4backConst, ivBtnRouteAllView,
                    ivBtnSheetRouteAllView, ivRouteTotalBack, viewRouteMainDpRect, viewRouteTotalMapview);
        }
        // Reached only through a break. getResourceName converts the failing ID into its
        // package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Reported as a NullPointerException that carries the resource name, matching the other
        // binding classes.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
