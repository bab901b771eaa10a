/*
 * Holds direct references to the views of one cash history list row, so code that fills the row
 * reaches each view without repeated lookups. Callers either inflate the row layout through an
 * inflate method, which then hands the new view to bind, or pass an already inflated row straight
 * to bind. bind finds six required children in a fixed order and throws at the first one that is
 * absent, so any instance it returns has every field filled. getRoot returns the outer
 * ConstraintLayout that a list or parent adds.
 */
package com.pritabex.melvotor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritabex.melvotor.R;

import air.component.NaviTextView;

public final class CashHistoryListRowBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout contents;

    @NonNull
    public final NaviTextView accumUseAction;

    @NonNull
    public final NaviTextView accumUseDetail;

    @NonNull
    public final NaviTextView date;

    @NonNull
    public final NaviTextView usedCash;

    @NonNull
    public final View divider;

    public CashHistoryListRowBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout contents,
            @NonNull NaviTextView accumUseAction, @NonNull NaviTextView accumUseDetail,
            @NonNull NaviTextView date, @NonNull NaviTextView usedCash, @NonNull View divider) {
        this.rootView = rootView;
        this.contents = contents;
        this.accumUseAction = accumUseAction;
        this.accumUseDetail = accumUseDetail;
        this.date = date;
        this.usedCash = usedCash;
        this.divider = divider;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CashHistoryListRowBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's layout parameters from the layout are not resolved
        // against any container; the three-argument form takes a parent for that.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CashHistoryListRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates unattached and adds the view afterwards, so attachToParent set to true
        // needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.cash_history_list_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CashHistoryListRowBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.cl_contents;
            // findChildViewById searches only below rootView, and its result type follows the
            // variable, so a view of another class under this id fails with a ClassCastException
            // rather than returning null.
            ConstraintLayout contents = ViewBindings.findChildViewById(rootView, id);
            if (contents == null) {
                break missingId;
            }

            id = R.id.tv_accum_use_action;
            NaviTextView accumUseAction = ViewBindings.findChildViewById(rootView, id);
            if (accumUseAction == null) {
                break missingId;
            }

            id = R.id.tv_accum_use_detail;
            NaviTextView accumUseDetail = ViewBindings.findChildViewById(rootView, id);
            if (accumUseDetail == null) {
                break missingId;
            }

            id = R.id.tv_date;
            NaviTextView date = ViewBindings.findChildViewById(rootView, id);
            if (date == null) {
                break missingId;
            }

            id = R.id.tv_used_cash;
            NaviTextView usedCash = ViewBindings.findChildViewById(rootView, id);
            if (usedCash == null) {
                break missingId;
            }

            id = R.id.vDivider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            return new CashHistoryListRowBinding((ConstraintLayout) rootView, contents,
                    accumUseAction, accumUseDetail, date, usedCash, divider);
        }
        // For example, if cl_contents is present but tv_accum_use_action is not, id still holds
        // the second id here, and the message names it in package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
