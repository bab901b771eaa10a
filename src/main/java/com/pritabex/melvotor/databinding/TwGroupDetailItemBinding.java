/*
 * Holds typed references to the views of a ConstraintLayout item: four Guidelines, two ImageViews,
 * four NaviTextViews and a divider View. inflate builds tw_group_detail_item, optionally attaches
 * the root to parent and hands it to bind. bind resolves eleven children in one nested chain, each
 * step running only if the previous one succeeded. It either constructs the binding from all of
 * them or throws a NullPointerException naming the first child not found. The root view becomes
 * rootLayout, which getRoot and getRootLayout both return.
 */
package com.pritabex.melvotor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritabex.melvotor.R;

import air.component.NaviTextView;

public final class TwGroupDetailItemBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * The four Guideline fields map to IDs with the gl_group_detail_item_ prefix. Each field name
     * drops that prefix, so searching for a field name will not find the layout ID.
     */
    @NonNull
    public final Guideline glBottomLeft;

    @NonNull
    public final Guideline glBottomRight;

    @NonNull
    public final Guideline glLeft;

    @NonNull
    public final Guideline glRight;

    @NonNull
    public final ImageView ivProfile;

    @NonNull
    public final ImageView ivRank;

    @NonNull
    public final NaviTextView tvAdmin;

    @NonNull
    public final NaviTextView tvDist;

    @NonNull
    public final NaviTextView tvName;

    @NonNull
    public final NaviTextView tvUpdate;

    /**
     * Typed as plain View, so the lookup for view_group_detail_item_divider makes no cast.
     */
    @NonNull
    public final View viewDivider;

    public TwGroupDetailItemBinding(@NonNull ConstraintLayout rootLayout, @NonNull Guideline glBottomLeft, @NonNull Guideline glBottomRight, @NonNull Guideline glLeft, @NonNull Guideline glRight, @NonNull ImageView ivProfile, @NonNull ImageView ivRank, @NonNull NaviTextView tvAdmin, @NonNull NaviTextView tvDist, @NonNull NaviTextView tvName, @NonNull NaviTextView tvUpdate, @NonNull View viewDivider) {
        this.rootLayout = rootLayout;
        this.glBottomLeft = glBottomLeft;
        this.glBottomRight = glBottomRight;
        this.glLeft = glLeft;
        this.glRight = glRight;
        this.ivProfile = ivProfile;
        this.ivRank = ivRank;
        this.tvAdmin = tvAdmin;
        this.tvDist = tvDist;
        this.tvName = tvName;
        this.tvUpdate = tvUpdate;
        this.viewDivider = viewDivider;
    }

    @NonNull
    public static TwGroupDetailItemBinding bind(@NonNull View view) {
        // Each lookup is preceded by assigning its ID to id, so when the chain stops, id names
        // exactly the child that came back null. For instance, if tv_group_detail_item_dist and
        // the divider were both absent, the chain halts at tvDist and the divider is never
        // searched.
        int id = R.id.gl_group_detail_item_bottom_left;
        Guideline glBottomLeft = (Guideline) ViewBindings.findChildViewById(view, R.id.gl_group_detail_item_bottom_left);
        if (glBottomLeft != null) {
            id = R.id.gl_group_detail_item_bottom_right;
            Guideline glBottomRight = (Guideline) ViewBindings.findChildViewById(view, R.id.gl_group_detail_item_bottom_right);
            if (glBottomRight != null) {
                id = R.id.gl_group_detail_item_left;
                Guideline glLeft = (Guideline) ViewBindings.findChildViewById(view, R.id.gl_group_detail_item_left);
                if (glLeft != null) {
                    id = R.id.gl_group_detail_item_right;
                    Guideline glRight = (Guideline) ViewBindings.findChildViewById(view, R.id.gl_group_detail_item_right);
                    if (glRight != null) {
                        id = R.id.iv_group_detail_item_profile;
                        ImageView ivProfile = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_group_detail_item_profile);
                        if (ivProfile != null) {
                            id = R.id.iv_group_detail_item_rank;
                            ImageView ivRank = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_group_detail_item_rank);
                            if (ivRank != null) {
                                id = R.id.tv_group_detail_item_admin;
                                NaviTextView tvAdmin = (NaviTextView) ViewBindings.findChildViewById(view, R.id.tv_group_detail_item_admin);
                                if (tvAdmin != null) {
                                    id = R.id.tv_group_detail_item_dist;
                                    NaviTextView tvDist = (NaviTextView) ViewBindings.findChildViewById(view, R.id.tv_group_detail_item_dist);
                                    if (tvDist != null) {
                                        id = R.id.tv_group_detail_item_name;
                                        NaviTextView tvName = (NaviTextView) ViewBindings.findChildViewById(view, R.id.tv_group_detail_item_name);
                                        if (tvName != null) {
                                            id = R.id.tv_group_detail_item_update;
                                            NaviTextView tvUpdate = (NaviTextView) ViewBindings.findChildViewById(view, R.id.tv_group_detail_item_update);
                                            if (tvUpdate != null) {
                                                id = R.id.view_group_detail_item_divider;
                                                View viewDivider = ViewBindings.findChildViewById(view, R.id.view_group_detail_item_divider);
                                                if (viewDivider != null) {
                                                    // The root cast to ConstraintLayout is reached only
                                                    // after all eleven lookups succeed. A different root
                                                    // type then throws ClassCastException instead of the
                                                    // missing-view error.
                                                    return new TwGroupDetailItemBinding((ConstraintLayout) view, glBottomLeft, glBottomRight, glLeft, glRight, ivProfile, ivRank, tvAdmin, tvDist, tvName, tvUpdate, viewDivider);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the integer ID into its full resource name, giving a readable
        // message instead of a bare number.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static TwGroupDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attach, so the returned root has no layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TwGroupDetailItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, so bind receives the inflated root rather than
        // parent. Attaching is left to addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.tw_group_detail_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    /**
     * Satisfies ViewBinding with the View type and returns the same ConstraintLayout as
     * getRootLayout.
     */
    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
