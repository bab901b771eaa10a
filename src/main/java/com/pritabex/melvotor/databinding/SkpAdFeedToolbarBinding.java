/*
 * Binds a ConstraintLayout root holding a nested ConstraintLayout, an ImageView, a NaviTextView
 * and a divider View. Either inflate overload builds skp_ad_feed_toolbar, optionally adds it to
 * parent and delegates to bind. bind looks up the four children in order and throws a
 * NullPointerException with the first missing resource name. On success, the root view becomes
 * rootLayout.
 */
package com.pritabex.melvotor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritabex.melvotor.R;

import air.component.NaviTextView;

public final class SkpAdFeedToolbarBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ConstraintLayout clBack;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final NaviTextView tvTitle;

    @NonNull
    public final View vDivideTop;

    public SkpAdFeedToolbarBinding(@NonNull ConstraintLayout rootLayout, @NonNull ConstraintLayout clBack, @NonNull ImageView ivBack, @NonNull NaviTextView tvTitle, @NonNull View vDivideTop) {
        this.rootLayout = rootLayout;
        this.clBack = clBack;
        this.ivBack = ivBack;
        this.tvTitle = tvTitle;
        this.vDivideTop = vDivideTop;
    }

    @NonNull
    public static SkpAdFeedToolbarBinding bind(@NonNull View view) {
        // Lookup order is cl_back, iv_back, tv_title, vDivideTop, and id is reassigned before each
        // one. A layout missing both iv_back and tv_title therefore reports iv_back.
        int id = R.id.cl_back;
        ConstraintLayout clBack = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.cl_back);
        if (clBack != null) {
            id = R.id.iv_back;
            ImageView ivBack = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_back);
            if (ivBack != null) {
                id = R.id.tv_title;
                NaviTextView tvTitle = (NaviTextView) ViewBindings.findChildViewById(view, R.id.tv_title);
                if (tvTitle != null) {
                    id = R.id.vDivideTop;
                    View vDivideTop = ViewBindings.findChildViewById(view, R.id.vDivideTop);
                    if (vDivideTop != null) {
                        // The root cast to ConstraintLayout happens only after all four children
                        // are found, so a wrong root type surfaces as ClassCastException here.
                        return new SkpAdFeedToolbarBinding((ConstraintLayout) view, clBack, ivBack, tvTitle, vDivideTop);
                    }
                }
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static SkpAdFeedToolbarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SkpAdFeedToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Not attaching during inflation keeps addView as the single attach point. That step needs
        // a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.skp_ad_feed_toolbar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Returns the same object as getRoot, exposed with its ConstraintLayout type.
     */
    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
