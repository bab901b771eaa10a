package com.eltetec.offerwall.contact;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;

/**
 * One offer list page of the offerwall pager (or the only page when the offerwall has no tabs):
 * an OfferwallListTab over the items the tab view hands in.
 */
public class OfferwallListFragment extends Fragment {

    private static final String ARG_POSITION = "eltetec_tab_position";

    private UserInfo userInfo;
    private int position;
    private OfferwallTab tabImpl;
    private ArrayList<OfferItem> items = new ArrayList<>();
    private OfferwallListTab listView;

    /**
     * The single list of an offerwall without tabs.
     */
    public static OfferwallListFragment newInstance(UserInfo userInfo, OfferwallTab tabImpl) {
        return newTabInstance(0, userInfo, tabImpl);
    }

    public static OfferwallListFragment newTabInstance(int position, UserInfo userInfo, OfferwallTab tabImpl) {
        OfferwallListFragment fragment = new OfferwallListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_POSITION, position);
        bundle.putSerializable(UserInfo.EXTRA_NAME, userInfo);
        fragment.setArguments(bundle);
        // The callbacks are not serializable; they live as long as the tab view that made this page.
        fragment.tabImpl = tabImpl;
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            position = getArguments().getInt(ARG_POSITION);
            userInfo = (UserInfo) getArguments().getSerializable(UserInfo.EXTRA_NAME);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        listView = new OfferwallListTab(this, userInfo, tabImpl, position, items);
        return listView.getView();
    }

    /**
     * Kept for the list made when the view is created; an existing list gets it at its next update.
     */
    public void setItems(ArrayList<OfferItem> items) {
        this.items = items;
        if (listView != null) {
            listView.setOfferItems(items);
        }
    }

    public void update() {
        if (listView != null) {
            listView.refreshTab();
        }
    }

    public void refresh() {
        if (listView != null) {
            listView.refreshOfferwallItems();
        }
    }

    public void scrollToTop() {
        if (listView != null) {
            listView.scrollToTop();
        }
    }
}
