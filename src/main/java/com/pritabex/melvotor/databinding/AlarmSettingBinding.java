/*
 * Holds typed references to the views of the acty_air_setting_alarm layout. inflate creates the
 * layout, optionally adds it to a parent, and hands the root to bind. bind finds each required
 * child by id, wraps three item views and the progress area in their own nested bindings, and
 * passes everything to the constructor. If a child is absent, bind throws a NullPointerException
 * naming the first missing id in lookup order, so a partly filled binding is never returned.
 */
package com.pritabex.melvotor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvotor.common.component.titleview.TitleView;
import com.pritabex.melvotor.R;

public final class AlarmSettingBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clSettingAlarmType;

    @NonNull
    public final ConstraintLayout clSettingInfoAgree;

    /**
     * Refers to the same object as rootView, because bind fills it by casting the root itself
     * rather than by looking up a child id.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Nested binding that ExtremeMapStyleItemBinding.bind builds over the child with id
     * item_alarm_push; cashPush and infoPush are built the same way from item_cash_push and
     * item_info_push.
     */
    @NonNull
    public final ExtremeMapStyleItemBinding alarmPush;

    @NonNull
    public final ExtremeMapStyleItemBinding cashPush;

    @NonNull
    public final ExtremeMapStyleItemBinding infoPush;

    @NonNull
    public final TitleView searchBar;

    @NonNull
    public final ProgressAreaBinding progressArea;

    @NonNull
    public final ScrollView svScroll;

    @NonNull
    public final View vDivideTop;

    /**
     * Parameter names do not all match the fields they fill: itemAlarmPush, itemCashPush and
     * itemInfoPush go to alarmPush, cashPush and infoPush, and llSearchBar goes to searchBar.
     */
    public AlarmSettingBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clSettingAlarmType,
            @NonNull ConstraintLayout clSettingInfoAgree, @NonNull ConstraintLayout rootLayout,
            @NonNull ExtremeMapStyleItemBinding itemAlarmPush,
            @NonNull ExtremeMapStyleItemBinding itemCashPush,
            @NonNull ExtremeMapStyleItemBinding itemInfoPush, @NonNull TitleView llSearchBar,
            @NonNull ProgressAreaBinding progressArea, @NonNull ScrollView svScroll,
            @NonNull View vDivideTop) {
        this.rootView = rootView;
        this.clSettingAlarmType = clSettingAlarmType;
        this.clSettingInfoAgree = clSettingInfoAgree;
        this.rootLayout = rootLayout;
        this.alarmPush = itemAlarmPush;
        this.cashPush = itemCashPush;
        this.infoPush = itemInfoPush;
        this.searchBar = llSearchBar;
        this.progressArea = progressArea;
        this.svScroll = svScroll;
        this.vDivideTop = vDivideTop;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AlarmSettingBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id in the shared variable id before searching, so breaking out of
        // this labeled block leaves id set to the view that was not found.
        missingId: {
            id = R.id.cl_setting_alarm_type;
            ConstraintLayout clSettingAlarmType = ViewBindings.findChildViewById(rootView, id);
            if (clSettingAlarmType == null) {
                break missingId;
            }

            id = R.id.cl_setting_info_agree;
            ConstraintLayout clSettingInfoAgree = ViewBindings.findChildViewById(rootView, id);
            if (clSettingInfoAgree == null) {
                break missingId;
            }

            // The root is cast, not searched for, so a root that is not a ConstraintLayout fails
            // here with a ClassCastException, after the two lookups above have succeeded.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            id = R.id.item_alarm_push;
            View itemAlarmPush = ViewBindings.findChildViewById(rootView, id);
            if (itemAlarmPush == null) {
                break missingId;
            }
            ExtremeMapStyleItemBinding binditemAlarmPush = ExtremeMapStyleItemBinding.bind(itemAlarmPush);

            id = R.id.item_cash_push;
            View itemCashPush = ViewBindings.findChildViewById(rootView, id);
            if (itemCashPush == null) {
                break missingId;
            }
            ExtremeMapStyleItemBinding binditemCashPush = ExtremeMapStyleItemBinding.bind(itemCashPush);

            id = R.id.item_info_push;
            View itemInfoPush = ViewBindings.findChildViewById(rootView, id);
            if (itemInfoPush == null) {
                break missingId;
            }
            ExtremeMapStyleItemBinding binditemInfoPush = ExtremeMapStyleItemBinding.bind(itemInfoPush);

            id = R.id.llSearchBar;
            TitleView llSearchBar = ViewBindings.findChildViewById(rootView, id);
            if (llSearchBar == null) {
                break missingId;
            }

            id = R.id.progressArea;
            View progressArea = ViewBindings.findChildViewById(rootView, id);
            if (progressArea == null) {
                break missingId;
            }
            ProgressAreaBinding binidprogressArea = ProgressAreaBinding.bind(progressArea);

            id = R.id.sv_scroll;
            ScrollView svScroll = ViewBindings.findChildViewById(rootView, id);
            if (svScroll == null) {
                break missingId;
            }

            id = R.id.vDivideTop;
            View vDivideTop = ViewBindings.findChildViewById(rootView, id);
            if (vDivideTop == null) {
                break missingId;
            }

            return new AlarmSettingBinding((ConstraintLayout) rootView, clSettingAlarmType,
                    clSettingInfoAgree, rootLayout, binditemAlarmPush, binditemCashPush,
                    binditemInfoPush, llSearchBar, binidprogressArea, svScroll, vDivideTop);
        }
        // Turns the failed id into its full resource name for the message; for example, if
        // item_cash_push is absent, the text ends with id/item_cash_push.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static AlarmSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AlarmSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent is passed with attachToRoot false so the inflater can build LayoutParams that
        // suit it, while the attaching is left to the step below, which needs a non-null parent
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.acty_air_setting_alarm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The root is added to parent before bind runs, so if bind throws, the root is already
        // attached.
        return bind(root);
    }
}
