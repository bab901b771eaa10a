package com.eltetec.offerwall.contact;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * The simple (check-in) page of the offerwall pager: a SimpleOfferwallTab list over the
 * SimpleOfferwall the tab view hands in.
 */
public class SimpleOfferwallFragment extends Fragment {

    private static final String ARG_POSITION = "eltetec_tab_position";

    private UserInfo userInfo;
    private OfferwallTab tabImpl;
    private SimpleOfferwall simpleOfferwall;
    private SimpleOfferwallTab listView;

    public static SimpleOfferwallFragment newInstance(int position, UserInfo userInfo, OfferwallTab tabImpl) {
        SimpleOfferwallFragment fragment = new SimpleOfferwallFragment();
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
            userInfo = (UserInfo) getArguments().getSerializable(UserInfo.EXTRA_NAME);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        listView = new SimpleOfferwallTab(this, userInfo, tabImpl, simpleOfferwall);
        return listView.getView();
    }

    /**
     * Kept for the list made when the view is created; an existing list gets it at its next update.
     */
    public void setSimpleOfferwall(SimpleOfferwall simpleOfferwall) {
        this.simpleOfferwall = simpleOfferwall;
        if (listView != null) {
            listView.setOfferwallSimple(simpleOfferwall);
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
