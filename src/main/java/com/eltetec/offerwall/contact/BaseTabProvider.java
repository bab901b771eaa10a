/*
 * Builds the offerwall view from the defaults of EltetecBaseTabView. Seven overrides forward to a
 * base default helper, so a subclass changes one piece by overriding one method. The activity and
 * user info given at construction go back to the base through getFragmentActivity and getUserInfo.
 * Fixed choices here are the first tab at index 0, the default UI flag set to true, an unselected
 * tab text colour taken from a resource, and no reaction to first-item visibility.
 */
package com.eltetec.offerwall.contact;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.eltetec.offerwall.R;
import com.eltetec.offerwall.ui.base.EltetecBaseTabView;

import java.util.ArrayList;
import java.util.List;

/**
 * The offerwall with the default tabs, lists and footer of EltetecBaseTabView. Offerwalls with
 * their own tabs extend it and override what differs.
 */
public class BaseTabProvider extends EltetecBaseTabView {

    private final FragmentActivity fragmentActivity;
    private final UserInfo userInfo;

    public BaseTabProvider(FragmentActivity fragmentActivity, UserInfo userInfo) {
        this.fragmentActivity = fragmentActivity;
        this.userInfo = userInfo;
        // Sets the base class's context field, which getUnselectedTabTextColor reads, so it must
        // be assigned here before any colour is asked for.
        this.context = fragmentActivity;
    }

    @Override
    public ArrayList<OfferItem> getItems(ArrayList<OfferItem> offerwallItems, int position) {
        return getDefaultItems(offerwallItems, position);
    }

    @Override
    public UserInfo getUserInfo() {
        return userInfo;
    }

    @Override
    public FragmentActivity getFragmentActivity() {
        return fragmentActivity;
    }

    @Override
    public List<Integer> getTabList() {
        return getDefaultTabList();
    }

    @Override
    public View getListFooter(LayoutInflater inflater) {
        return getDefaultFooterView(inflater);
    }

    @Override
    public View getTabView(Context context) {
        return getInflateDefaultTabView(context);
    }

    @Override
    public int getSelectedTabIndicatorColor() {
        return getDefaultSelectedTabIndicatorColor();
    }

    @Override
    public int getUnselectedTabTextColor() {
        // Unlike the selected indicator colour, this one comes straight from a colour resource and
        // not from a base default.
        return ContextCompat.getColor(context, R.color.eltetec_offerwall_tab_unselect);
    }

    @Override
    public int getFirstTabPosition() {
        return 0;
    }

    @Override
    public boolean isDefaultUITab() {
        return true;
    }

    @Override
    public boolean isScrollUp() {
        return isDefaultScrollUp();
    }

    /**
     * Left empty, so this offerwall does nothing when the first list item's visibility changes.
     */
    @Override
    public void wasFirstItemVisible(boolean wasFirstItemVisible) {
    }

    @Override
    public Intent intentContactActivity(Context context) {
        return intentDefaultContactActivity(context);
    }
}
