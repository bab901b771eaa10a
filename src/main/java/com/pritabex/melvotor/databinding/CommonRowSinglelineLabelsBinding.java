/*
 * Keeps references to the four child views of a single-line label row: a left image, an inner
 * RelativeLayout, a title and a right-hand text. The inflate methods build the view from the row
 * layout and pass it to bind, and bind can also take a row inflated elsewhere. bind checks the
 * children in a fixed order and throws for the first missing id, so a returned binding never holds
 * a missing view.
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

public final class CommonRowSinglelineLabelsBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ImageView leftImage;

    @NonNull
    public final RelativeLayout singleContents;

    @NonNull
    public final NaviTextView rightText;

    @NonNull
    public final NaviTextView title;

    public CommonRowSinglelineLabelsBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView leftImage, @NonNull RelativeLayout singleContents,
            @NonNull NaviTextView rightText, @NonNull NaviTextView title) {
        this.rootView = rootView;
        this.leftImage = leftImage;
        this.singleContents = singleContents;
        this.rightText = rightText;
        this.title = title;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CommonRowSinglelineLabelsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommonRowSinglelineLabelsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with the parent but without attaching lets the row's root take its layout
        // parameters from that parent; adding happens separately below, and only when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.common_row_singleline_labels, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommonRowSinglelineLabelsBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.ivLeftImage;
            ImageView leftImage = ViewBindings.findChildViewById(rootView, id);
            if (leftImage == null) {
                break missingId;
            }

            // This inner layout is a separate child found by id, not the root view held in
            // rootView.
            id = R.id.rlSingleContents;
            RelativeLayout singleContents = ViewBindings.findChildViewById(rootView, id);
            if (singleContents == null) {
                break missingId;
            }

            id = R.id.tvRightText;
            NaviTextView rightText = ViewBindings.findChildViewById(rootView, id);
            if (rightText == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            NaviTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The cast requires the row layout's root to be a RelativeLayout; any other root type
            // ends in a ClassCastException after all four lookups succeed.
            return new CommonRowSinglelineLabelsBinding((RelativeLayout) rootView, leftImage,
                    singleContents, rightText, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
