/*
 * Holds typed references to a ConstraintLayout root with two Guidelines, a bottom
 * ConstraintLayout, a NaviEditText and three NaviTextViews. inflate builds custom_phone_dlg with
 * the inflater set not to attach, optionally adds the root to parent, then calls bind. bind
 * resolves seven children in sequence. It either returns a binding holding all of them or throws a
 * NullPointerException carrying the resource name of the first one not found.
 */
package com.pritabex.melvotor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritabex.melvotor.R;

import air.component.NaviEditText;
import air.component.NaviTextView;

public final class CustomPhoneDlgBinding implements ViewBinding {

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    @NonNull
    public final androidx.constraintlayout.widget.Guideline leftGuideline;

    @NonNull
    public final androidx.constraintlayout.widget.Guideline rightGuideline;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout ctBottomBtnMain;

    @NonNull
    public final NaviEditText edtPhoneNumber;

    @NonNull
    public final NaviTextView tvContents;

    @NonNull
    public final NaviTextView tvNegativeBtn;

    @NonNull
    public final NaviTextView tvPositiveBtn;

    public CustomPhoneDlgBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootLayout, @NonNull androidx.constraintlayout.widget.Guideline leftGuideline, @NonNull androidx.constraintlayout.widget.Guideline rightGuideline, @NonNull androidx.constraintlayout.widget.ConstraintLayout ctBottomBtnMain, @NonNull NaviEditText edtPhoneNumber, @NonNull NaviTextView tvContents, @NonNull NaviTextView tvNegativeBtn, @NonNull NaviTextView tvPositiveBtn) {
        this.rootLayout = rootLayout;
        this.leftGuideline = leftGuideline;
        this.rightGuideline = rightGuideline;
        this.ctBottomBtnMain = ctBottomBtnMain;
        this.edtPhoneNumber = edtPhoneNumber;
        this.tvContents = tvContents;
        this.tvNegativeBtn = tvNegativeBtn;
        this.tvPositiveBtn = tvPositiveBtn;
    }

    @NonNull
    public static CustomPhoneDlgBinding bind(@NonNull View view) {
        // Lookups run from LeftGuideline to tvPositiveBtn, each nested inside the previous
        // success, with id set just before each one. If only tvNegativeBtn and tvPositiveBtn were
        // missing, id would be R.id.tvNegativeBtn when the chain stops, and getResourceName turns
        // it into the message text.
        int id = R.id.LeftGuideline;
        Guideline leftGuideline = (Guideline) ViewBindings.findChildViewById(view, R.id.LeftGuideline);
        if (leftGuideline != null) {
            id = R.id.RightGuideline;
            Guideline rightGuideline = (Guideline) ViewBindings.findChildViewById(view, R.id.RightGuideline);
            if (rightGuideline != null) {
                id = R.id.cl_bottom_btn_main;
                // The field is named ctBottomBtnMain but is looked up with
                // R.id.cl_bottom_btn_main, so renaming the layout ID means changing this lookup,
                // not the field.
                ConstraintLayout ctBottomBtnMain = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.cl_bottom_btn_main);
                if (ctBottomBtnMain != null) {
                    id = R.id.edtPhoneNumber;
                    NaviEditText edtPhoneNumber = (NaviEditText) ViewBindings.findChildViewById(view, R.id.edtPhoneNumber);
                    if (edtPhoneNumber != null) {
                        id = R.id.tvContents;
                        NaviTextView tvContents = (NaviTextView) ViewBindings.findChildViewById(view, R.id.tvContents);
                        if (tvContents != null) {
                            id = R.id.tvNegativeBtn;
                            NaviTextView tvNegativeBtn = (NaviTextView) ViewBindings.findChildViewById(view, R.id.tvNegativeBtn);
                            if (tvNegativeBtn != null) {
                                id = R.id.tvPositiveBtn;
                                NaviTextView tvPositiveBtn = (NaviTextView) ViewBindings.findChildViewById(view, R.id.tvPositiveBtn);
                                if (tvPositiveBtn != null) {
                                    // The root view is cast to ConstraintLayout only here, after
                                    // all seven children exist, so a wrong root type shows up as
                                    // ClassCastException at this point.
                                    return new CustomPhoneDlgBinding((ConstraintLayout) view, leftGuideline, rightGuideline, ctBottomBtnMain, edtPhoneNumber, tvContents, tvNegativeBtn, tvPositiveBtn);
                                }
                            }
                        }
                    }
                }
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static CustomPhoneDlgBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root gets no layout params from a container and is returned
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CustomPhoneDlgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while not attaching lets the inflater build layout params against it.
        // parent must be non-null if attachToParent is true.
        View root = inflater.inflate(R.layout.custom_phone_dlg, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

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
