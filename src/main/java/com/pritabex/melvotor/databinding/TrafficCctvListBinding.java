/*
 * Binds the CCTV list screen: a RelativeLayout root holding a title bar, a progress area, a
 * RecyclerView for the list, an included ad layout and a top divider. inflate builds the layout
 * and passes it to bind, which reads the root as the container first and then checks each required
 * id in order, throwing at the first absent one. The progress area and ad layout are wrapped in
 * their own binding objects as soon as they are found.
 */
package com.pritabex.melvotor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvotor.common.component.titleview.TitleView;
import com.pritabex.melvotor.R;

public final class TrafficCctvListBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    /**
     * Same object as rootView; bind fills both from the root.
     */
    @NonNull
    public final RelativeLayout container;

    @NonNull
    public final TitleView searchBar;

    @NonNull
    public final ProgressAreaBinding progressArea;

    @NonNull
    public final RecyclerView cctvList;

    @NonNull
    public final SkpAdNativeBinding adNativeLayout;

    @NonNull
    public final View divideTop;

    public TrafficCctvListBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout container, @NonNull TitleView searchBar,
            @NonNull ProgressAreaBinding progressArea, @NonNull RecyclerView cctvList,
            @NonNull SkpAdNativeBinding adNativeLayout, @NonNull View divideTop) {
        this.rootView = rootView;
        this.container = container;
        this.searchBar = searchBar;
        this.progressArea = progressArea;
        this.cctvList = cctvList;
        this.adNativeLayout = adNativeLayout;
        this.divideTop = divideTop;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TrafficCctvListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TrafficCctvListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.acty_traffic_cctv_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TrafficCctvListBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        missingId: {
            // The cast runs before any lookup and before id gets a value, but no break can come
            // before the first assignment to id, so the name lookup after the block always has
            // one. A root of the wrong type throws a ClassCastException here, not the missing-view
            // error.
            RelativeLayout container = (RelativeLayout) rootView;

            id = R.id.llSearchBar;
            TitleView searchBar = ViewBindings.findChildViewById(rootView, id);
            if (searchBar == null) {
                break missingId;
            }

            id = R.id.progressArea;
            View progressArea = ViewBindings.findChildViewById(rootView, id);
            if (progressArea == null) {
                break missingId;
            }
            ProgressAreaBinding progressAreaBinding = ProgressAreaBinding.bind(progressArea);

            id = R.id.rvCctv;
            // Only the RecyclerView itself is found here; bind sets neither an adapter nor a
            // layout manager on it.
            RecyclerView cctvList = ViewBindings.findChildViewById(rootView, id);
            if (cctvList == null) {
                break missingId;
            }

            id = R.id.skp_ad_native_layout;
            View skpAdNativeLayout = ViewBindings.findChildViewById(rootView, id);
            if (skpAdNativeLayout == null) {
                break missingId;
            }
            // The ad layout is checked only for presence; its inner views are left to
            // SkpAdNativeBinding.bind.
            SkpAdNativeBinding adNativeLayout = SkpAdNativeBinding.bind(skpAdNativeLayout);

            id = R.id.vDivideTop;
            View divideTop = ViewBindings.findChildViewById(rootView, id);
            if (divideTop == null) {
                break missingId;
            }

            // rootView appears twice in this call, as the root and as container.
            return new TrafficCctvListBinding((RelativeLayout) rootView, container, searchBar,
                    progressAreaBinding, cctvList, adNativeLayout, divideTop);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
