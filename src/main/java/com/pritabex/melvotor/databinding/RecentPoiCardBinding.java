/*
 * Holds direct references to the views of the recent-POI card layout, so callers reach each child
 * without searching the view tree again. The path is inflate, which builds the tree from
 * R.layout.tw_main_layer_card_poi_recent_content and may attach it to a parent, then bind. bind
 * looks up sixteen child views by ID in a fixed order and builds the binding only when every
 * lookup finds a view. Otherwise it stops at the first missing ID and throws with that resource's
 * name. Once built, every field is final, so an instance always refers to the same view objects.
 */
package com.pritabex.melvotor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritabex.melvotor.R;

import air.component.NaviTextView;

/**
 * Every field is declared non-null because bind calls the constructor only after each lookup has
 * returned a view. The view objects themselves can still be changed through these references.
 */
public final class RecentPoiCardBinding implements ViewBinding {
    /**
     * The layout's root. getRoot and getRootLayout return this same object.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Barrier Barrier1;

    @NonNull
    public final Space Space1;

    /**
     * The four ConstraintLayout, ImageView and NaviTextView fields numbered 1 to 4 follow the same
     * numbering. The unnumbered icon and title fields sit outside that series.
     */
    @NonNull
    public final ConstraintLayout clMainLayerCardPoiRecentBt1;

    @NonNull
    public final ConstraintLayout clMainLayerCardPoiRecentBt2;

    @NonNull
    public final ConstraintLayout clMainLayerCardPoiRecentBt3;

    @NonNull
    public final ConstraintLayout clMainLayerCardPoiRecentBt4;

    @NonNull
    public final ImageView ivMainLayerCardPoiRecentIcon;

    @NonNull
    public final ImageView ivMainLayerCardPoiRecentImg1;

    @NonNull
    public final ImageView ivMainLayerCardPoiRecentImg2;

    @NonNull
    public final ImageView ivMainLayerCardPoiRecentImg3;

    @NonNull
    public final ImageView ivMainLayerCardPoiRecentImg4;

    @NonNull
    public final NaviTextView tvMainLayerCardPoiRecentTitle;

    @NonNull
    public final NaviTextView tvMainLayerCardPoiRecentTitle1;

    @NonNull
    public final NaviTextView tvMainLayerCardPoiRecentTitle2;

    @NonNull
    public final NaviTextView tvMainLayerCardPoiRecentTitle3;

    @NonNull
    public final NaviTextView tvMainLayerCardPoiRecentTitle4;

    /**
     * Only stores the references and does no lookup or checking. A caller other than bind must
     * supply non-null views itself to keep the annotations true.
     */
    public RecentPoiCardBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier Barrier1,
                                 @NonNull Space Space1, @NonNull ConstraintLayout clMainLayerCardPoiRecentBt1,
                                 @NonNull ConstraintLayout clMainLayerCardPoiRecentBt2,
                                 @NonNull ConstraintLayout clMainLayerCardPoiRecentBt3,
                                 @NonNull ConstraintLayout clMainLayerCardPoiRecentBt4,
                                 @NonNull ImageView ivMainLayerCardPoiRecentIcon,
                                 @NonNull ImageView ivMainLayerCardPoiRecentImg1,
                                 @NonNull ImageView ivMainLayerCardPoiRecentImg2,
                                 @NonNull ImageView ivMainLayerCardPoiRecentImg3,
                                 @NonNull ImageView ivMainLayerCardPoiRecentImg4,
                                 @NonNull NaviTextView tvMainLayerCardPoiRecentTitle,
                                 @NonNull NaviTextView tvMainLayerCardPoiRecentTitle1,
                                 @NonNull NaviTextView tvMainLayerCardPoiRecentTitle2,
                                 @NonNull NaviTextView tvMainLayerCardPoiRecentTitle3,
                                 @NonNull NaviTextView tvMainLayerCardPoiRecentTitle4) {
        this.rootView = rootView;
        this.Barrier1 = Barrier1;
        this.Space1 = Space1;
        this.clMainLayerCardPoiRecentBt1 = clMainLayerCardPoiRecentBt1;
        this.clMainLayerCardPoiRecentBt2 = clMainLayerCardPoiRecentBt2;
        this.clMainLayerCardPoiRecentBt3 = clMainLayerCardPoiRecentBt3;
        this.clMainLayerCardPoiRecentBt4 = clMainLayerCardPoiRecentBt4;
        this.ivMainLayerCardPoiRecentIcon = ivMainLayerCardPoiRecentIcon;
        this.ivMainLayerCardPoiRecentImg1 = ivMainLayerCardPoiRecentImg1;
        this.ivMainLayerCardPoiRecentImg2 = ivMainLayerCardPoiRecentImg2;
        this.ivMainLayerCardPoiRecentImg3 = ivMainLayerCardPoiRecentImg3;
        this.ivMainLayerCardPoiRecentImg4 = ivMainLayerCardPoiRecentImg4;
        this.tvMainLayerCardPoiRecentTitle = tvMainLayerCardPoiRecentTitle;
        this.tvMainLayerCardPoiRecentTitle1 = tvMainLayerCardPoiRecentTitle1;
        this.tvMainLayerCardPoiRecentTitle2 = tvMainLayerCardPoiRecentTitle2;
        this.tvMainLayerCardPoiRecentTitle3 = tvMainLayerCardPoiRecentTitle3;
        this.tvMainLayerCardPoiRecentTitle4 = tvMainLayerCardPoiRecentTitle4;
    }

    /**
     * Returns the same object as getRoot, typed as ConstraintLayout so callers need no cast.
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

    /**
     * With no parent, the inflater has no container to build layout params from, so the root's
     * layout_ attributes take effect only once the view is added to a parent later.
     */
    @NonNull
    public static RecentPoiCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecentPoiCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, even when attaching. With true, LayoutInflater
        // returns the parent instead of the inflated root, and bind needs the root. Passing parent
        // still lets the inflater create matching layout params.
        View root = inflater.inflate(R.layout.tw_main_layer_card_poi_recent_content, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup is a ViewBindings.findChildViewById search under rootView. The first one that
     * returns null leaves the labelled block with id still set to the ID that failed. For example,
     * if iv_main_layer_card_poi_recent_img2 is absent, the lookups for img3 onward never run, and
     * the error names img2's resource.
     */
    @NonNull
    public static RecentPoiCardBinding bind(@NonNull View rootView) {
        // Declared outside the labelled block so the failing ID is still in scope after the break,
        // for the error message.
        int id;
        missingId: {
            id = R.id.Barrier1;
            Barrier Barrier1 = ViewBindings.findChildViewById(rootView, id);
            if (Barrier1 == null) {
                break missingId;
            }

            id = R.id.Space1;
            Space Space1 = ViewBindings.findChildViewById(rootView, id);
            if (Space1 == null) {
                break missingId;
            }

            id = R.id.cl_main_layer_card_poi_recent_bt1;
            ConstraintLayout clMainLayerCardPoiRecentBt1 = ViewBindings.findChildViewById(rootView, id);
            if (clMainLayerCardPoiRecentBt1 == null) {
                break missingId;
            }

            id = R.id.cl_main_layer_card_poi_recent_bt2;
            ConstraintLayout clMainLayerCardPoiRecentBt2 = ViewBindings.findChildViewById(rootView, id);
            if (clMainLayerCardPoiRecentBt2 == null) {
                break missingId;
            }

            id = R.id.cl_main_layer_card_poi_recent_bt3;
            ConstraintLayout clMainLayerCardPoiRecentBt3 = ViewBindings.findChildViewById(rootView, id);
            if (clMainLayerCardPoiRecentBt3 == null) {
                break missingId;
            }

            id = R.id.cl_main_layer_card_poi_recent_bt4;
            ConstraintLayout clMainLayerCardPoiRecentBt4 = ViewBindings.findChildViewById(rootView, id);
            if (clMainLayerCardPoiRecentBt4 == null) {
                break missingId;
            }

            id = R.id.iv_main_layer_card_poi_recent_icon;
            ImageView ivMainLayerCardPoiRecentIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivMainLayerCardPoiRecentIcon == null) {
                break missingId;
            }

            id = R.id.iv_main_layer_card_poi_recent_img1;
            ImageView ivMainLayerCardPoiRecentImg1 = ViewBindings.findChildViewById(rootView, id);
            if (ivMainLayerCardPoiRecentImg1 == null) {
                break missingId;
            }

            id = R.id.iv_main_layer_card_poi_recent_img2;
            ImageView ivMainLayerCardPoiRecentImg2 = ViewBindings.findChildViewById(rootView, id);
            if (ivMainLayerCardPoiRecentImg2 == null) {
                break missingId;
            }

            id = R.id.iv_main_layer_card_poi_recent_img3;
            ImageView ivMainLayerCardPoiRecentImg3 = ViewBindings.findChildViewById(rootView, id);
            if (ivMainLayerCardPoiRecentImg3 == null) {
                break missingId;
            }

            id = R.id.iv_main_layer_card_poi_recent_img4;
            ImageView ivMainLayerCardPoiRecentImg4 = ViewBindings.findChildViewById(rootView, id);
            if (ivMainLayerCardPoiRecentImg4 == null) {
                break missingId;
            }

            id = R.id.tv_main_layer_card_poi_recent_title;
            NaviTextView tvMainLayerCardPoiRecentTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvMainLayerCardPoiRecentTitle == null) {
                break missingId;
            }

            id = R.id.tv_main_layer_card_poi_recent_title1;
            NaviTextView tvMainLayerCardPoiRecentTitle1 = ViewBindings.findChildViewById(rootView, id);
            if (tvMainLayerCardPoiRecentTitle1 == null) {
                break missingId;
            }

            id = R.id.tv_main_layer_card_poi_recent_title2;
            NaviTextView tvMainLayerCardPoiRecentTitle2 = ViewBindings.findChildViewById(rootView, id);
            if (tvMainLayerCardPoiRecentTitle2 == null) {
                break missingId;
            }

            id = R.id.tv_main_layer_card_poi_recent_title3;
            NaviTextView tvMainLayerCardPoiRecentTitle3 = ViewBindings.findChildViewById(rootView, id);
            if (tvMainLayerCardPoiRecentTitle3 == null) {
                break missingId;
            }

            id = R.id.tv_main_layer_card_poi_recent_title4;
            NaviTextView tvMainLayerCardPoiRecentTitle4 = ViewBindings.findChildViewById(rootView, id);
            if (tvMainLayerCardPoiRecentTitle4 == null) {
                break missingId;
            }

            // Reached only when all sixteen lookups succeed. The root is cast to ConstraintLayout
            // only here, so a root of another type with every child present fails with
            // ClassCastException rather than the message below.
            return new RecentPoiCardBinding((ConstraintLayout) rootView, Barrier1, Space1,
                    clMainLayerCardPoiRecentBt1, clMainLayerCardPoiRecentBt2, clMainLayerCardPoiRecentBt3,
                    clMainLayerCardPoiRecentBt4, ivMainLayerCardPoiRecentIcon, ivMainLayerCardPoiRecentImg1,
                    ivMainLayerCardPoiRecentImg2, ivMainLayerCardPoiRecentImg3, ivMainLayerCardPoiRecentImg4,
                    tvMainLayerCardPoiRecentTitle, tvMainLayerCardPoiRecentTitle1, tvMainLayerCardPoiRecentTitle2,
                    tvMainLayerCardPoiRecentTitle3, tvMainLayerCardPoiRecentTitle4);
        }
        // Reached only through a break. getResourceName turns the numeric ID into its
        // package:type/entry name, so the message names the view instead of giving a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        // The failure is reported as a NullPointerException whose message carries the missing
        // view's resource name. Callers catching a specific type must catch that one.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
