/*
 * Holds typed references to the root ConstraintLayout of the
 * tw_main_layer_card_poi_favorite_content layout and its sixteen required children: a Barrier, a
 * Space, four ConstraintLayouts, five ImageViews and five NaviTextViews. inflate creates the
 * layout, optionally adds it to a parent and passes the root to bind. bind searches for every
 * child id in a fixed order and builds the binding only after all sixteen are found. The first id
 * not found ends the search and is reported in a NullPointerException, and the root is cast to
 * ConstraintLayout only at the very end.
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
 * Every field is public, final and assigned once in the constructor, so a binding keeps pointing
 * at the same view objects for its whole life, and a layout that is inflated again needs a new
 * binding.
 */
public final class PoiFavoriteCardBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Barrier1 and Space1 are required in the same way as the visible children, so removing either
     * id from the layout makes bind throw before any later lookup runs.
     */
    @NonNull
    public final Barrier Barrier1;

    @NonNull
    public final Space Space1;

    /**
     * The four ConstraintLayouts, the four numbered ImageViews and the four numbered NaviTextViews
     * are separate fields with no array or list behind them, so code that works on them by index
     * has to select each field by name.
     */
    @NonNull
    public final ConstraintLayout clMainLayerCardPoiFavoriteBt1;

    @NonNull
    public final ConstraintLayout clMainLayerCardPoiFavoriteBt2;

    @NonNull
    public final ConstraintLayout clMainLayerCardPoiFavoriteBt3;

    @NonNull
    public final ConstraintLayout clMainLayerCardPoiFavoriteBt4;

    @NonNull
    public final ImageView ivMainLayerCardPoiFavoriteIcon;

    @NonNull
    public final ImageView ivMainLayerCardPoiFavoriteImg1;

    @NonNull
    public final ImageView ivMainLayerCardPoiFavoriteImg2;

    @NonNull
    public final ImageView ivMainLayerCardPoiFavoriteImg3;

    @NonNull
    public final ImageView ivMainLayerCardPoiFavoriteImg4;

    @NonNull
    public final NaviTextView tvMainLayerCardPoiFavoriteTitle;

    @NonNull
    public final NaviTextView tvMainLayerCardPoiFavoriteTitle1;

    @NonNull
    public final NaviTextView tvMainLayerCardPoiFavoriteTitle2;

    @NonNull
    public final NaviTextView tvMainLayerCardPoiFavoriteTitle3;

    @NonNull
    public final NaviTextView tvMainLayerCardPoiFavoriteTitle4;

    /**
     * bind passes arguments positionally in this order, and many of them share a type, so swapping
     * two ConstraintLayout, ImageView or NaviTextView arguments would still compile but would bind
     * the wrong views.
     */
    public PoiFavoriteCardBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier Barrier1,
            @NonNull Space Space1, @NonNull ConstraintLayout clMainLayerCardPoiFavoriteBt1,
            @NonNull ConstraintLayout clMainLayerCardPoiFavoriteBt2,
            @NonNull ConstraintLayout clMainLayerCardPoiFavoriteBt3,
            @NonNull ConstraintLayout clMainLayerCardPoiFavoriteBt4,
            @NonNull ImageView ivMainLayerCardPoiFavoriteIcon,
            @NonNull ImageView ivMainLayerCardPoiFavoriteImg1,
            @NonNull ImageView ivMainLayerCardPoiFavoriteImg2,
            @NonNull ImageView ivMainLayerCardPoiFavoriteImg3,
            @NonNull ImageView ivMainLayerCardPoiFavoriteImg4,
            @NonNull NaviTextView tvMainLayerCardPoiFavoriteTitle,
            @NonNull NaviTextView tvMainLayerCardPoiFavoriteTitle1,
            @NonNull NaviTextView tvMainLayerCardPoiFavoriteTitle2,
            @NonNull NaviTextView tvMainLayerCardPoiFavoriteTitle3,
            @NonNull NaviTextView tvMainLayerCardPoiFavoriteTitle4) {
        this.rootView = rootView;
        this.Barrier1 = Barrier1;
        this.Space1 = Space1;
        this.clMainLayerCardPoiFavoriteBt1 = clMainLayerCardPoiFavoriteBt1;
        this.clMainLayerCardPoiFavoriteBt2 = clMainLayerCardPoiFavoriteBt2;
        this.clMainLayerCardPoiFavoriteBt3 = clMainLayerCardPoiFavoriteBt3;
        this.clMainLayerCardPoiFavoriteBt4 = clMainLayerCardPoiFavoriteBt4;
        this.ivMainLayerCardPoiFavoriteIcon = ivMainLayerCardPoiFavoriteIcon;
        this.ivMainLayerCardPoiFavoriteImg1 = ivMainLayerCardPoiFavoriteImg1;
        this.ivMainLayerCardPoiFavoriteImg2 = ivMainLayerCardPoiFavoriteImg2;
        this.ivMainLayerCardPoiFavoriteImg3 = ivMainLayerCardPoiFavoriteImg3;
        this.ivMainLayerCardPoiFavoriteImg4 = ivMainLayerCardPoiFavoriteImg4;
        this.tvMainLayerCardPoiFavoriteTitle = tvMainLayerCardPoiFavoriteTitle;
        this.tvMainLayerCardPoiFavoriteTitle1 = tvMainLayerCardPoiFavoriteTitle1;
        this.tvMainLayerCardPoiFavoriteTitle2 = tvMainLayerCardPoiFavoriteTitle2;
        this.tvMainLayerCardPoiFavoriteTitle3 = tvMainLayerCardPoiFavoriteTitle3;
        this.tvMainLayerCardPoiFavoriteTitle4 = tvMainLayerCardPoiFavoriteTitle4;
    }

    /**
     * Returns the same ConstraintLayout that was passed to bind.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PoiFavoriteCardBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before every search, so a break out of this labeled block leaves it
        // holding the view that was not found; success leaves only through the return inside the
        // block.
        missingId: {
            // This lookup order decides which id the exception names when several are absent: with
            // both Barrier1 and iv_main_layer_card_poi_favorite_img2 missing, only Barrier1 is
            // reported.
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

            id = R.id.cl_main_layer_card_poi_favorite_bt1;
            ConstraintLayout clMainLayerCardPoiFavoriteBt1 = ViewBindings.findChildViewById(rootView, id);
            if (clMainLayerCardPoiFavoriteBt1 == null) {
                break missingId;
            }

            id = R.id.cl_main_layer_card_poi_favorite_bt2;
            ConstraintLayout clMainLayerCardPoiFavoriteBt2 = ViewBindings.findChildViewById(rootView, id);
            if (clMainLayerCardPoiFavoriteBt2 == null) {
                break missingId;
            }

            id = R.id.cl_main_layer_card_poi_favorite_bt3;
            ConstraintLayout clMainLayerCardPoiFavoriteBt3 = ViewBindings.findChildViewById(rootView, id);
            if (clMainLayerCardPoiFavoriteBt3 == null) {
                break missingId;
            }

            id = R.id.cl_main_layer_card_poi_favorite_bt4;
            ConstraintLayout clMainLayerCardPoiFavoriteBt4 = ViewBindings.findChildViewById(rootView, id);
            if (clMainLayerCardPoiFavoriteBt4 == null) {
                break missingId;
            }

            id = R.id.iv_main_layer_card_poi_favorite_icon;
            ImageView ivMainLayerCardPoiFavoriteIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivMainLayerCardPoiFavoriteIcon == null) {
                break missingId;
            }

            id = R.id.iv_main_layer_card_poi_favorite_img1;
            ImageView ivMainLayerCardPoiFavoriteImg1 = ViewBindings.findChildViewById(rootView, id);
            if (ivMainLayerCardPoiFavoriteImg1 == null) {
                break missingId;
            }

            id = R.id.iv_main_layer_card_poi_favorite_img2;
            ImageView ivMainLayerCardPoiFavoriteImg2 = ViewBindings.findChildViewById(rootView, id);
            if (ivMainLayerCardPoiFavoriteImg2 == null) {
                break missingId;
            }

            id = R.id.iv_main_layer_card_poi_favorite_img3;
            ImageView ivMainLayerCardPoiFavoriteImg3 = ViewBindings.findChildViewById(rootView, id);
            if (ivMainLayerCardPoiFavoriteImg3 == null) {
                break missingId;
            }

            id = R.id.iv_main_layer_card_poi_favorite_img4;
            ImageView ivMainLayerCardPoiFavoriteImg4 = ViewBindings.findChildViewById(rootView, id);
            if (ivMainLayerCardPoiFavoriteImg4 == null) {
                break missingId;
            }

            id = R.id.tv_main_layer_card_poi_favorite_title;
            NaviTextView tvMainLayerCardPoiFavoriteTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvMainLayerCardPoiFavoriteTitle == null) {
                break missingId;
            }

            id = R.id.tv_main_layer_card_poi_favorite_title1;
            NaviTextView tvMainLayerCardPoiFavoriteTitle1 = ViewBindings.findChildViewById(rootView, id);
            if (tvMainLayerCardPoiFavoriteTitle1 == null) {
                break missingId;
            }

            id = R.id.tv_main_layer_card_poi_favorite_title2;
            NaviTextView tvMainLayerCardPoiFavoriteTitle2 = ViewBindings.findChildViewById(rootView, id);
            if (tvMainLayerCardPoiFavoriteTitle2 == null) {
                break missingId;
            }

            id = R.id.tv_main_layer_card_poi_favorite_title3;
            NaviTextView tvMainLayerCardPoiFavoriteTitle3 = ViewBindings.findChildViewById(rootView, id);
            if (tvMainLayerCardPoiFavoriteTitle3 == null) {
                break missingId;
            }

            id = R.id.tv_main_layer_card_poi_favorite_title4;
            NaviTextView tvMainLayerCardPoiFavoriteTitle4 = ViewBindings.findChildViewById(rootView, id);
            if (tvMainLayerCardPoiFavoriteTitle4 == null) {
                break missingId;
            }

            // The root is cast only here, after all sixteen lookups, so a root that is not a
            // ConstraintLayout shows up as a ClassCastException rather than as the missing-view
            // message.
            return new PoiFavoriteCardBinding((ConstraintLayout) rootView, Barrier1, Space1,
                    clMainLayerCardPoiFavoriteBt1, clMainLayerCardPoiFavoriteBt2,
                    clMainLayerCardPoiFavoriteBt3, clMainLayerCardPoiFavoriteBt4,
                    ivMainLayerCardPoiFavoriteIcon, ivMainLayerCardPoiFavoriteImg1,
                    ivMainLayerCardPoiFavoriteImg2, ivMainLayerCardPoiFavoriteImg3,
                    ivMainLayerCardPoiFavoriteImg4, tvMainLayerCardPoiFavoriteTitle,
                    tvMainLayerCardPoiFavoriteTitle1, tvMainLayerCardPoiFavoriteTitle2,
                    tvMainLayerCardPoiFavoriteTitle3, tvMainLayerCardPoiFavoriteTitle4);
        }
        // Example: if tv_main_layer_card_poi_favorite_title3 is the first absent id, the message
        // is the fixed prefix followed by the full resource name, whose entry part is
        // tv_main_layer_card_poi_favorite_title3.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static PoiFavoriteCardBinding inflate(@NonNull LayoutInflater inflater) {
        // Form with no parent, so the result is unattached and its root gets no LayoutParams from
        // a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PoiFavoriteCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent is given only so the inflater can create suitable LayoutParams; attachToRoot
        // stays false and attaching happens below, which means a true attachToParent requires a
        // non-null parent.
        View root = inflater.inflate(R.layout.tw_main_layer_card_poi_favorite_content, parent, false);
        if (attachToParent) {
            // addView runs before bind, so when bind throws, the inflated root remains inside
            // parent.
            parent.addView(root);
        }
        return bind(root);
    }
}
