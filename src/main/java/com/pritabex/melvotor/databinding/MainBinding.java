/*
 * Wraps the main screen layout, pairing plain child views with nested bindings for three included
 * sub-layouts, so callers reach their inner views through introView, progressArea and vsNaviLayer.
 * The inflate methods create the layout and pass it to bind, which checks each required id in
 * order and stops at the first one absent. Each included view is handed to its own binding's bind
 * as soon as it is found, before the next id is checked.
 */
package com.pritabex.melvotor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvotor.activities.map.adapter.views.TWOverSpeedAlertView;
import com.pritabex.melvotor.R;

public final class MainBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final IntroLayoutBinding introView;

    /**
     * Same object as rootView; bind takes it from the root itself instead of a child lookup.
     */
    @NonNull
    public final RelativeLayout container;

    @NonNull
    public final TWOverSpeedAlertView overSpeedAlertView;

    @NonNull
    public final ProgressAreaBinding progressArea;

    @NonNull
    public final MainStubBinding vsNaviLayer;

    public MainBinding(@NonNull RelativeLayout rootView, @NonNull IntroLayoutBinding introView,
            @NonNull RelativeLayout container, @NonNull TWOverSpeedAlertView overSpeedAlertView,
            @NonNull ProgressAreaBinding progressArea, @NonNull MainStubBinding vsNaviLayer) {
        this.rootView = rootView;
        this.introView = introView;
        this.container = container;
        this.overSpeedAlertView = overSpeedAlertView;
        this.progressArea = progressArea;
        this.vsNaviLayer = vsNaviLayer;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MainBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.IntroView;
            View IntroView = ViewBindings.findChildViewById(rootView, id);
            if (IntroView == null) {
                break missingId;
            }
            IntroLayoutBinding introView = IntroLayoutBinding.bind(IntroView);

            // findChildViewById only searches below the root, so the container is the root cast
            // directly; a root of another type fails here with a ClassCastException.
            RelativeLayout container = (RelativeLayout) rootView;

            id = R.id.overSpeedAlertView;
            // The custom alert view is held directly, with no nested binding around it.
            TWOverSpeedAlertView overSpeedAlertView = ViewBindings.findChildViewById(rootView, id);
            if (overSpeedAlertView == null) {
                break missingId;
            }

            id = R.id.progressArea;
            View progressArea = ViewBindings.findChildViewById(rootView, id);
            if (progressArea == null) {
                break missingId;
            }
            ProgressAreaBinding progressAreaBinding = ProgressAreaBinding.bind(progressArea);

            id = R.id.vsNaviLayer;
            View vsNaviLayer = ViewBindings.findChildViewById(rootView, id);
            if (vsNaviLayer == null) {
                break missingId;
            }
            // Only this view's presence is checked here; the views inside it are handled by
            // MainStubBinding.bind.
            MainStubBinding vsNaviLayerBinding = MainStubBinding.bind(vsNaviLayer);

            return new MainBinding((RelativeLayout) rootView, introView, container,
                    overSpeedAlertView, progressAreaBinding, vsNaviLayerBinding);
        }
        // id still holds the last id assigned before the break, which is the missing one: for
        // example, vsNaviLayer when only that include is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
