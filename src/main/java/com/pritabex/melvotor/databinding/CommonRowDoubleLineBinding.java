/*
 * Wraps a RelativeLayout row with a left image, an inner RelativeLayout and three NaviTextViews in
 * typed fields. inflate builds the common_row_ai_doubleline tree and passes its root to bind. bind
 * checks the five children in a fixed order and throws a NullPointerException naming the first
 * missing one. The root itself is stored twice, as rootLayout and containerLayout, so both fields
 * and getRoot refer to one object.
 */
package com.pritabex.melvotor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritabex.melvotor.R;

import air.component.NaviTextView;

public final class CommonRowDoubleLineBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final ImageView ivLeftImage;

    @NonNull
    public final RelativeLayout containerLayout;

    @NonNull
    public final RelativeLayout rlSingleContents;

    @NonNull
    public final NaviTextView tvNumber;

    @NonNull
    public final NaviTextView tvSubTitle;

    @NonNull
    public final NaviTextView tvTitle;

    public CommonRowDoubleLineBinding(@NonNull RelativeLayout rootLayout, @NonNull ImageView ivLeftImage, @NonNull RelativeLayout containerLayout, @NonNull RelativeLayout rlSingleContents, @NonNull NaviTextView tvNumber, @NonNull NaviTextView tvSubTitle, @NonNull NaviTextView tvTitle) {
        this.rootLayout = rootLayout;
        this.ivLeftImage = ivLeftImage;
        this.containerLayout = containerLayout;
        this.rlSingleContents = rlSingleContents;
        this.tvNumber = tvNumber;
        this.tvSubTitle = tvSubTitle;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static CommonRowDoubleLineBinding bind(@NonNull View view) {
        // id holds the child looked up most recently, and a null result falls through to the
        // throw. For example, a layout lacking both tvNumber and tvTitle reports tvNumber, because
        // the tvTitle lookup is never reached.
        int id = R.id.ivLeftImage;
        ImageView ivLeftImage = (ImageView) ViewBindings.findChildViewById(view, R.id.ivLeftImage);
        if (ivLeftImage != null) {
            // The root cast happens only after ivLeftImage is found, so a root that is not a
            // RelativeLayout raises ClassCastException here rather than the missing-view error.
            RelativeLayout containerLayout = (RelativeLayout) view;
            id = R.id.rlSingleContents;
            RelativeLayout rlSingleContents = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.rlSingleContents);
            if (rlSingleContents != null) {
                id = R.id.tvNumber;
                NaviTextView tvNumber = (NaviTextView) ViewBindings.findChildViewById(view, R.id.tvNumber);
                if (tvNumber != null) {
                    id = R.id.tvSubTitle;
                    NaviTextView tvSubTitle = (NaviTextView) ViewBindings.findChildViewById(view, R.id.tvSubTitle);
                    if (tvSubTitle != null) {
                        id = R.id.tvTitle;
                        NaviTextView tvTitle = (NaviTextView) ViewBindings.findChildViewById(view, R.id.tvTitle);
                        if (tvTitle != null) {
                            return new CommonRowDoubleLineBinding(containerLayout, ivLeftImage, containerLayout, rlSingleContents, tvNumber, tvSubTitle, tvTitle);
                        }
                    }
                }
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static CommonRowDoubleLineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent true, parent must be non-null because addView is called on it. The
     * inflater itself does not attach, so the tree is added at most once.
     */
    @NonNull
    public static CommonRowDoubleLineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.common_row_ai_doubleline, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Returns the same object as getRoot, but typed as RelativeLayout for callers that need
     * layout-specific calls.
     */
    @NonNull
    public RelativeLayout getRootLayout() {
        return rootLayout;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
