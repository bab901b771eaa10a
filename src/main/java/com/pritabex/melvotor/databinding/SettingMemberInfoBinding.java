/*
 * Binds the member info settings screen: a ConstraintLayout root with a title bar, a scroll view,
 * section containers, plain views and eight included views, each wrapped in its own binding
 * object. inflate creates the screen layout and passes it to bind, and bind may also take a root
 * inflated elsewhere. bind checks every required id in a fixed order, binds each included view as
 * soon as it is found, and throws at the first id that is absent. Rows of the same kind share a
 * binding class but refer to separate subtrees.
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

public final class SettingMemberInfoBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout accountLogout;

    @NonNull
    public final ConstraintLayout accountInfo;

    @NonNull
    public final ConstraintLayout extraInfo;

    @NonNull
    public final View emptyArea;

    /**
     * The same object as rootView, taken by casting the root rather than by a child lookup.
     */
    @NonNull
    public final ConstraintLayout root;

    /**
     * changeMembership and accountLogoutItem share the SettingMainRowNormalItemBinding class but
     * wrap different included views, so setting one leaves the other alone.
     */
    @NonNull
    public final SettingMainRowNormalItemBinding changeMembership;

    /**
     * Bound through SettingMainRowNormalSecondItemBinding.bind, so this row must contain an icon,
     * a name and a second name view.
     */
    @NonNull
    public final SettingMainRowNormalSecondItemBinding accountInfoItem;

    @NonNull
    public final SettingMainRowNormalItemBinding accountLogoutItem;

    /**
     * extraBirthday and extraGender, like the two row titles further down, are separate instances
     * of one binding class bound from different ids.
     */
    @NonNull
    public final SettingMainRowItemBinding extraBirthday;

    @NonNull
    public final SettingMainRowItemBinding extraGender;

    @NonNull
    public final TitleView searchBar;

    @NonNull
    public final ProgressAreaBinding progressArea;

    @NonNull
    public final SettingMainRowTitleBinding rowTitleExtraInfo;

    @NonNull
    public final SettingMainRowTitleBinding rowTitleMyInfo;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final View divideTop;

    /**
     * Several parameters share a type, such as the ConstraintLayouts and the paired row bindings,
     * so swapping two of them still compiles; bind passes them in exactly this order.
     */
    public SettingMemberInfoBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout accountLogout, @NonNull ConstraintLayout accountInfo,
            @NonNull ConstraintLayout extraInfo, @NonNull View emptyArea,
            @NonNull ConstraintLayout root,
            @NonNull SettingMainRowNormalItemBinding changeMembership,
            @NonNull SettingMainRowNormalSecondItemBinding accountInfoItem,
            @NonNull SettingMainRowNormalItemBinding accountLogoutItem,
            @NonNull SettingMainRowItemBinding extraBirthday,
            @NonNull SettingMainRowItemBinding extraGender, @NonNull TitleView searchBar,
            @NonNull ProgressAreaBinding progressArea,
            @NonNull SettingMainRowTitleBinding rowTitleExtraInfo,
            @NonNull SettingMainRowTitleBinding rowTitleMyInfo,
            @NonNull ScrollView scrollView, @NonNull View divideTop) {
        this.rootView = rootView;
        this.accountLogout = accountLogout;
        this.accountInfo = accountInfo;
        this.extraInfo = extraInfo;
        this.emptyArea = emptyArea;
        this.root = root;
        this.changeMembership = changeMembership;
        this.accountInfoItem = accountInfoItem;
        this.accountLogoutItem = accountLogoutItem;
        this.extraBirthday = extraBirthday;
        this.extraGender = extraGender;
        this.searchBar = searchBar;
        this.progressArea = progressArea;
        this.rowTitleExtraInfo = rowTitleExtraInfo;
        this.rowTitleMyInfo = rowTitleMyInfo;
        this.scrollView = scrollView;
        this.divideTop = divideTop;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SettingMemberInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SettingMemberInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent without attaching lets the root take layout parameters from it; when
        // attachToParent is true, the parent must be non-null for addView below.
        View root = inflater.inflate(R.layout.acty_air_setting_member_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SettingMemberInfoBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        missingId: {
            // The order of these checks decides which id the error names when several are absent:
            // the earliest in this sequence wins.
            id = R.id.cl_acount_logout;
            ConstraintLayout accountLogout = ViewBindings.findChildViewById(rootView, id);
            if (accountLogout == null) {
                break missingId;
            }

            id = R.id.cl_setting_account_info;
            ConstraintLayout accountInfo = ViewBindings.findChildViewById(rootView, id);
            if (accountInfo == null) {
                break missingId;
            }

            id = R.id.cl_setting_extra_info;
            ConstraintLayout extraInfo = ViewBindings.findChildViewById(rootView, id);
            if (extraInfo == null) {
                break missingId;
            }

            id = R.id.empty_area;
            View emptyArea = ViewBindings.findChildViewById(rootView, id);
            if (emptyArea == null) {
                break missingId;
            }

            // Taken from the root because findChildViewById never matches the root itself; a root
            // that is not a ConstraintLayout fails here with a ClassCastException, after the first
            // four lookups.
            ConstraintLayout root = (ConstraintLayout) rootView;

            id = R.id.item_account_change_membership;
            View itemAccountChangeMembership = ViewBindings.findChildViewById(rootView, id);
            if (itemAccountChangeMembership == null) {
                break missingId;
            }
            // Only the include's presence is checked here; its inner views are checked by the
            // nested bind.
            SettingMainRowNormalItemBinding changeMembership = SettingMainRowNormalItemBinding.bind(itemAccountChangeMembership);

            id = R.id.item_account_info;
            View itemAccountInfo = ViewBindings.findChildViewById(rootView, id);
            if (itemAccountInfo == null) {
                break missingId;
            }
            // If the include exists but lacks one of its three inner views, the nested bind throws
            // naming that inner id, not item_account_info.
            SettingMainRowNormalSecondItemBinding accountInfoItem = SettingMainRowNormalSecondItemBinding.bind(itemAccountInfo);

            id = R.id.item_account_logout;
            View itemAccountLogout = ViewBindings.findChildViewById(rootView, id);
            if (itemAccountLogout == null) {
                break missingId;
            }
            SettingMainRowNormalItemBinding accountLogoutItem = SettingMainRowNormalItemBinding.bind(itemAccountLogout);

            id = R.id.item_extra_birthday;
            View itemExtraBirthday = ViewBindings.findChildViewById(rootView, id);
            if (itemExtraBirthday == null) {
                break missingId;
            }
            SettingMainRowItemBinding extraBirthday = SettingMainRowItemBinding.bind(itemExtraBirthday);

            id = R.id.item_extra_gender;
            View itemExtraGender = ViewBindings.findChildViewById(rootView, id);
            if (itemExtraGender == null) {
                break missingId;
            }
            SettingMainRowItemBinding extraGender = SettingMainRowItemBinding.bind(itemExtraGender);

            id = R.id.llSearchBar;
            TitleView searchBar = ViewBindings.findChildViewById(rootView, id);
            if (searchBar == null) {
                break missingId;
            }

            id = R.id.progressArea;
            View progressArea = ViewBindings.findChildViewById(rootView, id);
            if (progressArea == null) {
                break missingId;
            }
            // The same ProgressAreaBinding type also wraps the progress area in MainBinding and
            // TrafficCctvListBinding.
            ProgressAreaBinding progressAreaBinding = ProgressAreaBinding.bind(progressArea);

            id = R.id.row_title_extra_info;
            View rowTitleExtraInfo = ViewBindings.findChildViewById(rootView, id);
            if (rowTitleExtraInfo == null) {
                break missingId;
            }
            SettingMainRowTitleBinding rowTitleExtraInfoBinding = SettingMainRowTitleBinding.bind(rowTitleExtraInfo);

            id = R.id.row_title_my_info;
            View rowTitleMyInfo = ViewBindings.findChildViewById(rootView, id);
            if (rowTitleMyInfo == null) {
                break missingId;
            }
            SettingMainRowTitleBinding rowTitleMyInfoBinding = SettingMainRowTitleBinding.bind(rowTitleMyInfo);

            id = R.id.sv_scroll;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.vDivideTop;
            View divideTop = ViewBindings.findChildViewById(rootView, id);
            if (divideTop == null) {
                break missingId;
            }

            // rootView is passed twice, once as the root and once as root, so both fields point to
            // the same view.
            return new SettingMemberInfoBinding((ConstraintLayout) rootView, accountLogout,
                    accountInfo, extraInfo, emptyArea, root, changeMembership, accountInfoItem,
                    accountLogoutItem, extraBirthday, extraGender, searchBar, progressAreaBinding,
                    rowTitleExtraInfoBinding, rowTitleMyInfoBinding, scrollView, divideTop);
        }
        // For example, with every view present except vDivideTop, id still holds that last id and
        // the message names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
