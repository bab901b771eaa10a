/*
 * Binds a LinearLayout root holding an ImageView and a NaviTextView to typed fields. Either
 * inflate overload builds the arrival_detail_layout tree and hands its root to bind. bind looks up
 * both children by ID and fails with a NullPointerException naming the first one absent. Callers
 * then reach the views through the public fields or getRoot.
 */
package com.pritabex.melvotor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritabex.melvotor.R;

import air.component.NaviTextView;

public final class ArrivalDetailBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final ImageView ivImg;

    @NonNull
    public final NaviTextView tvText;

    public ArrivalDetailBinding(@NonNull LinearLayout rootLayout, @NonNull ImageView ivImg, @NonNull NaviTextView tvText) {
        this.rootLayout = rootLayout;
        this.ivImg = ivImg;
        this.tvText = tvText;
    }

    @NonNull
    public static ArrivalDetailBinding bind(@NonNull View view) {
        // id is updated before each lookup, so if ivImg is found but tvText is missing, the
        // exception reports R.id.tv_text rather than R.id.iv_img.
        int id = R.id.iv_img;
        ImageView ivImg = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_img);
        if (ivImg != null) {
            id = R.id.tv_text;
            NaviTextView tvText = (NaviTextView) ViewBindings.findChildViewById(view, R.id.tv_text);
            if (tvText != null) {
                return new ArrivalDetailBinding((LinearLayout) view, ivImg, tvText);
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ArrivalDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ArrivalDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false, so parent only supplies layout params. When
        // attaching is wanted, addView does it, which requires a non-null parent.
        View root = inflater.inflate(R.layout.arrival_detail_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return rootLayout;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
