/*
 * Ties the route detail layout to typed references for its four custom children: the route detail
 * panel, the title bar, the map and a padding view. bind resolves them one by one and either
 * builds the binding or throws for the first id not found. inflate only creates the tree and
 * passes it to bind.
 */
package com.pritabex.melvotor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvotor.activities.map.adapter.views.TWRouteDetailView;
import com.melvotor.activities.route.TWMapPaddingView;
import com.melvotor.common.component.titleview.TitleView;
import com.pritabex.melvotor.R;
import com.pritabex.melvotor.map.MapView;

/**
 * Holds the views of activity_route_detail, the screen TWRouteDetailActivity shows one route on.
 */
public final class ActivityRouteDetailBinding implements ViewBinding {
    /**
     * Returned by getRoot as a plain View, although it is stored as the ConstraintLayout that bind
     * casts to.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TWRouteDetailView clRouteDetailView;

    @NonNull
    public final TitleView flRouteDetailTitleView;

    @NonNull
    public final MapView viewRouteDetailMapview;

    @NonNull
    public final TWMapPaddingView viewRouteMainDpRect;

    public ActivityRouteDetailBinding(@NonNull ConstraintLayout rootView,
            @NonNull TWRouteDetailView clRouteDetailView, @NonNull TitleView flRouteDetailTitleView,
            @NonNull MapView viewRouteDetailMapview, @NonNull TWMapPaddingView viewRouteMainDpRect) {
        this.rootView = rootView;
        this.clRouteDetailView = clRouteDetailView;
        this.flRouteDetailTitleView = flRouteDetailTitleView;
        this.viewRouteDetailMapview = viewRouteDetailMapview;
        this.viewRouteMainDpRect = viewRouteMainDpRect;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Only this three-argument form exists here, so callers pass a parent (or null) and an attach
     * flag explicitly.
     */
    @NonNull
    public static ActivityRouteDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so a non-null parent supplies LayoutParams without the
        // inflater attaching the view; attaching, if asked for, happens next.
        View root = inflater.inflate(R.layout.activity_route_detail, parent, false);
        // attachToParent true with a null parent fails on the addView call, so the flag needs a
        // real parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first missing id.
     */
    @NonNull
    public static ActivityRouteDetailBinding bind(@NonNull View rootView) {
        int id;
        // A null lookup breaks out of this labeled block, skipping the return and reaching the
        // name lookup and throw below it.
        missingId: {
            id = R.id.cl_route_detail_view;
            // Searches rootView's descendants for the custom panel by id; null means the inflated
            // layout lacks it.
            TWRouteDetailView clRouteDetailView = ViewBindings.findChildViewById(rootView, id);
            if (clRouteDetailView == null) {
                break missingId;
            }

            id = R.id.fl_route_detail_title_view;
            TitleView flRouteDetailTitleView = ViewBindings.findChildViewById(rootView, id);
            if (flRouteDetailTitleView == null) {
                break missingId;
            }

            id = R.id.view_route_detail_mapview;
            MapView viewRouteDetailMapview = ViewBindings.findChildViewById(rootView, id);
            if (viewRouteDetailMapview == null) {
                break missingId;
            }

            id = R.id.view_route_main_dp_rect;
            TWMapPaddingView viewRouteMainDpRect = ViewBindings.findChildViewById(rootView, id);
            if (viewRouteMainDpRect == null) {
                break missingId;
            }

            // Casts the root to ConstraintLayout, so a different root element type throws
            // ClassCastException here even when all four children exist.
            return new ActivityRouteDetailBinding((ConstraintLayout) rootView, clRouteDetailView,
                    flRouteDetailTitleView, viewRouteDetailMapview, viewRouteMainDpRect);
        }
        // Example: if view_route_detail_mapview is absent, id still holds that value after the
        // break, and the message ends in id/view_route_detail_mapview.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
