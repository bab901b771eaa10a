/*
 * Fills in the EltetecBaseListView hooks for one pager page. Most hooks return what the
 * constructor was given: the fragment, the user info, the tab position and the offer list. The
 * rest pass straight to the base class's default methods. The page's offers live in offerItems:
 * setOfferItems swaps that list, and refreshTab pushes it into the adapter. Until refreshTab runs,
 * the shown rows keep the old list.
 */
package com.eltetec.offerwall.contact;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import com.eltetec.offerwall.ui.base.EltetecBaseListView;

import java.util.ArrayList;
import java.util.List;

/**
 * List tab over one tab's offers, with the base class defaults for the header with its sort
 * button, item views, selection and detail screens.
 */
public class OfferwallListTab extends EltetecBaseListView {

    private final Fragment fragment;
    private final UserInfo userInfo;
    private final int tabPosition;
    private ArrayList<OfferItem> offerItems;

    public OfferwallListTab(Fragment fragment, UserInfo userInfo, OfferwallTab offerwallTab, int tabPosition, ArrayList<OfferItem> offerItems) {
        this.fragment = fragment;
        this.userInfo = userInfo;
        // tabImpl is inherited from EltetecBaseListView.
        this.tabImpl = offerwallTab;
        this.tabPosition = tabPosition;
        // Stored by reference, not copied. Later changes the caller makes to this same list reach
        // the adapter at the next refreshTab.
        this.offerItems = offerItems;
    }

    @Override
    public Fragment getFragment() {
        return fragment;
    }

    @Override
    public UserInfo getUserInfo() {
        return userInfo;
    }

    @Override
    public int getSortText() {
        return getDefaultSortText();
    }

    @Override
    public View getListHeader(ViewGroup rootView) {
        return getDefaultHeaderView(rootView);
    }

    /**
     * Left empty, so the list background stays as the base view and layout set it.
     */
    @Override
    public void setRecyclerBackgroundColor() {

    }

    @Override
    public ListInterface getListInterface() {
        return getDefaultlistInterface();
    }

    @Override
    public List<OfferItem> getOfferItems() {
        return offerItems;
    }

    /**
     * The new list reaches the screen at the next refreshTab.
     */
    public void setOfferItems(ArrayList<OfferItem> offerItems) {
        this.offerItems = offerItems;
    }

    @Override
    public View getListItemVew(ViewGroup parent) {
        // Row type 1 matches the default row that OfferwallUtils.getListTypes gives a non-premium
        // user.
        return getDefaultListItemView(parent, 1);
    }

    @Override
    public View getListVew(Context context) {
        return getDefaultListView(context);
    }

    @Override
    public SimpleOfferwall getOfferwallSimple() {
        // List tabs have no simple offerwall.
        return null;
    }

    @Override
    public int getTabPosition() {
        return tabPosition;
    }

    @Override
    public void sortList(AppCompatTextView textView) {
        defaultSortList(textView);
    }

    @Override
    public boolean isSimpleOfferwallTab() {
        // Agrees with getOfferwallSimple returning null: this tab is never the simple tab.
        return false;
    }

    @Override
    public Intent intentDetailActivity() {
        return intentDefaultDetailActivity();
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void refreshTab(Context context, OfferAdapter offerAdapter, OfferwallTab offerwallTab) {
        // A null adapter (no list shown yet) is skipped.
        if (offerAdapter != null) {
            // updateItems swaps a null list for an empty one, so a null offerItems shows just the
            // header row (count 0 + 1).
            offerAdapter.updateItems(offerItems);
            offerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void selectItem(OfferItem item) {
        defaultSelectItem(item);
    }

    @Override
    public void startDetailActivity(ActivityResultLauncher<Intent> intentActivityResultLauncher, OfferItem offerItem) {
        startDefaultDetailActivity(intentActivityResultLauncher, offerItem);
    }
}
