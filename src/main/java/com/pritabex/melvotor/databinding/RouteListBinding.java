/*
 * Binds the widget_route_list_layout layout, whose RelativeLayout root holds a ListView, a
 * TitleView, another RelativeLayout, two NaviTextViews and a View. inflate builds the view tree
 * and hands its root to bind. bind finds each required child by id and throws a
 * NullPointerException naming the first one not found.
 */
package com.pritabex.melvotor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvotor.common.component.titleview.TitleView;
import com.pritabex.melvotor.R;

import air.component.NaviTextView;

public final class RouteListBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ListView gvRecenDest;

    /**
     * Same object as rootView, because bind sets it by casting the root rather than by searching,
     * so no llContent child id is looked up.
     */
    @NonNull
    public final RelativeLayout llContent;

    @NonNull
    public final TitleView llSearchBar;

    @NonNull
    public final RelativeLayout rlNoData;

    @NonNull
    public final NaviTextView tvNoData1;

    @NonNull
    public final NaviTextView tvNoData2;

    @NonNull
    public final View vDivideTop;

    public RouteListBinding(@NonNull RelativeLayout rootView, @NonNull ListView gvRecenDest,
            @NonNull RelativeLayout llContent, @NonNull TitleView llSearchBar,
            @NonNull RelativeLayout rlNoData, @NonNull NaviTextView tvNoData1,
            @NonNull NaviTextView tvNoData2, @NonNull View vDivideTop) {
        this.rootView = rootView;
        this.gvRecenDest = gvRecenDest;
        this.llContent = llContent;
        this.llSearchBar = llSearchBar;
        this.rlNoData = rlNoData;
        this.tvNoData1 = tvNoData1;
        this.tvNoData2 = tvNoData2;
        this.vDivideTop = vDivideTop;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RouteListBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before every search, so after a break it identifies the absent view; the
        // success path leaves through the return inside the block.
        missingId: {
            id = R.id.gvRecenDest;
            ListView gvRecenDest = ViewBindings.findChildViewById(rootView, id);
            if (gvRecenDest == null) {
                break missingId;
            }

            // A root that is not a RelativeLayout throws a ClassCastException here, after
            // gvRecenDest has already been found.
            RelativeLayout llContent = (RelativeLayout) rootView;

            id = R.id.llSearchBar;
            TitleView llSearchBar = ViewBindings.findChildViewById(rootView, id);
            if (llSearchBar == null) {
                break missingId;
            }

            id = R.id.rlNoData;
            RelativeLayout rlNoData = ViewBindings.findChildViewById(rootView, id);
            if (rlNoData == null) {
                break missingId;
            }

            id = R.id.tvNoData1;
            NaviTextView tvNoData1 = ViewBindings.findChildViewById(rootView, id);
            if (tvNoData1 == null) {
                break missingId;
            }

            id = R.id.tvNoData2;
            NaviTextView tvNoData2 = ViewBindings.findChildViewById(rootView, id);
            if (tvNoData2 == null) {
                break missingId;
            }

            id = R.id.vDivideTop;
            View vDivideTop = ViewBindings.findChildViewById(rootView, id);
            if (vDivideTop == null) {
                break missingId;
            }

            return new RouteListBinding((RelativeLayout) rootView, gvRecenDest, llContent,
                    llSearchBar, rlNoData, tvNoData1, tvNoData2, vDivideTop);
        }
        // Example: if only tvNoData2 is absent, the lookups before it succeed, id holds
        // R.id.tvNoData2, and the message ends with id/tvNoData2.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static RouteListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RouteListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent supplies LayoutParams during inflation but is attached only through addView
        // below, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.widget_route_list_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so a missing view throws with the root already added to
        // parent.
        return bind(root);
    }
}
