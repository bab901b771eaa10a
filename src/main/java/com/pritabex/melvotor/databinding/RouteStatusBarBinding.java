/*
 * Binds the tw_route_status_bar_layout_new layout, whose root must be a TWRouteStatusBarView, to
 * eight required children: two plain Views, two ConstraintLayouts, a TWGroupIconBar, an ImageView
 * and two Spaces. inflate creates the tree and passes its root to bind. bind searches for each
 * child id in turn and stops at the first one not found, throwing a NullPointerException that
 * names it; otherwise it casts the root and calls the constructor. Fields are final and set once,
 * so a binding keeps referring to the views of the one inflation it came from.
 */
package com.pritabex.melvotor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvotor.activities.map.adapter.views.TWGroupIconBar;
import com.melvotor.activities.map.adapter.views.TWRouteStatusBarView;
import com.pritabex.melvotor.R;

public final class RouteStatusBarBinding implements ViewBinding {
    /**
     * Typed as TWRouteStatusBarView, so getRoot gives callers that class with no cast of their
     * own.
     */
    @NonNull
    public final TWRouteStatusBarView rootView;

    /**
     * Declared as a plain View, so only View methods are reachable through this field, whatever
     * class the layout element has.
     */
    @NonNull
    public final View clRouteStatusBarBg;

    @NonNull
    public final ConstraintLayout clRouteStatusBarColorViewContainer;

    /**
     * Looked up by id cl_route_status_icon_bar; findChildViewById is generic in its return type,
     * which lets the result be assigned as TWGroupIconBar without an explicit cast.
     */
    @NonNull
    public final TWGroupIconBar clRouteStatusIconBar;

    @NonNull
    public final ConstraintLayout clRouteStatusTrafficInner;

    @NonNull
    public final ImageView ivRouteStatusBarCarMark;

    @NonNull
    public final Space spvInnerLeft;

    @NonNull
    public final Space spvRouteStatusBarCarTop;

    @NonNull
    public final View viewRouteStatusBarGrey;

    public RouteStatusBarBinding(@NonNull TWRouteStatusBarView rootView, @NonNull View clRouteStatusBarBg,
            @NonNull ConstraintLayout clRouteStatusBarColorViewContainer,
            @NonNull TWGroupIconBar clRouteStatusIconBar,
            @NonNull ConstraintLayout clRouteStatusTrafficInner, @NonNull ImageView ivRouteStatusBarCarMark,
            @NonNull Space spvInnerLeft, @NonNull Space spvRouteStatusBarCarTop,
            @NonNull View viewRouteStatusBarGrey) {
        this.rootView = rootView;
        this.clRouteStatusBarBg = clRouteStatusBarBg;
        this.clRouteStatusBarColorViewContainer = clRouteStatusBarColorViewContainer;
        this.clRouteStatusIconBar = clRouteStatusIconBar;
        this.clRouteStatusTrafficInner = clRouteStatusTrafficInner;
        this.ivRouteStatusBarCarMark = ivRouteStatusBarCarMark;
        this.spvInnerLeft = spvInnerLeft;
        this.spvRouteStatusBarCarTop = spvRouteStatusBarCarTop;
        this.viewRouteStatusBarGrey = viewRouteStatusBarGrey;
    }

    @Override
    @NonNull
    public TWRouteStatusBarView getRoot() {
        return rootView;
    }

    @NonNull
    public static RouteStatusBarBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup writes its id into id before searching, so a break out of this labeled block
        // leaves id holding the child that was not found.
        missingId: {
            id = R.id.cl_route_status_bar_bg;
            View clRouteStatusBarBg = ViewBindings.findChildViewById(rootView, id);
            if (clRouteStatusBarBg == null) {
                break missingId;
            }

            id = R.id.cl_route_status_bar_color_view_container;
            ConstraintLayout clRouteStatusBarColorViewContainer = ViewBindings.findChildViewById(rootView, id);
            if (clRouteStatusBarColorViewContainer == null) {
                break missingId;
            }

            id = R.id.cl_route_status_icon_bar;
            TWGroupIconBar clRouteStatusIconBar = ViewBindings.findChildViewById(rootView, id);
            if (clRouteStatusIconBar == null) {
                break missingId;
            }

            id = R.id.cl_route_status_traffic_inner;
            ConstraintLayout clRouteStatusTrafficInner = ViewBindings.findChildViewById(rootView, id);
            if (clRouteStatusTrafficInner == null) {
                break missingId;
            }

            id = R.id.iv_route_status_bar_car_mark;
            ImageView ivRouteStatusBarCarMark = ViewBindings.findChildViewById(rootView, id);
            if (ivRouteStatusBarCarMark == null) {
                break missingId;
            }

            id = R.id.spv_inner_left;
            Space spvInnerLeft = ViewBindings.findChildViewById(rootView, id);
            if (spvInnerLeft == null) {
                break missingId;
            }

            id = R.id.spv_route_status_bar_car_top;
            Space spvRouteStatusBarCarTop = ViewBindings.findChildViewById(rootView, id);
            if (spvRouteStatusBarCarTop == null) {
                break missingId;
            }

            id = R.id.view_route_status_bar_grey;
            View viewRouteStatusBarGrey = ViewBindings.findChildViewById(rootView, id);
            if (viewRouteStatusBarGrey == null) {
                break missingId;
            }

            // The root is cast only at construction, so a root of the wrong type surfaces as a
            // ClassCastException, and only after all eight lookups pass.
            return new RouteStatusBarBinding((TWRouteStatusBarView) rootView, clRouteStatusBarBg,
                    clRouteStatusBarColorViewContainer, clRouteStatusIconBar,
                    clRouteStatusTrafficInner, ivRouteStatusBarCarMark,
                    spvInnerLeft, spvRouteStatusBarCarTop, viewRouteStatusBarGrey);
        }
        // Example: with cl_route_status_icon_bar absent, the two lookups before it succeed, id
        // then holds that id, and the message ends with id/cl_route_status_icon_bar.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static RouteStatusBarBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root is left unattached and gets no LayoutParams from a
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RouteStatusBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent is used only for LayoutParams during inflation; the real attach is the addView
        // below, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.tw_route_status_bar_layout_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the optional addView, so if a child id is missing, the exception comes
        // with the root already inside parent.
        return bind(root);
    }
}
