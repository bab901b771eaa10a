/*
 * Receives the sub-address list that FragActyAddr.loadAdminChildren requests when the picked
 * address has sub-addresses. It passes the list, with the captured item and append flag, to
 * SubAddrLoadRunnable on the UI thread.
 */
package com.melvotor.activities.search;

import com.melvotor.adapter.search.data.address.ViewAddress;
import com.melvotor.adapter.search.rsearch.AddressSearchCache;

import java.util.ArrayList;

public class SubAddrLoadCallback implements AddressSearchCache.AddressListCallback {
    public final FragActyAddr activity;
    public final FragActyAddr.IndicatorItem item;
    public final boolean appendIndicator;

    public SubAddrLoadCallback(FragActyAddr activity, FragActyAddr.IndicatorItem item,
                              boolean appendIndicator) {
        this.activity = activity;
        this.item = item;
        this.appendIndicator = appendIndicator;
    }

    @Override
    public void onAddressListLoaded(ArrayList<ViewAddress> result) {
        activity.runOnUiThread(new SubAddrLoadRunnable(this, result));
    }

    @Override
    public void fail(int responseCode, String errorMessage) {
        // On failure no list is shown, and clearing busy lets the user retry the same pick.
        activity.hideProgress();
        activity.busy = false;
    }
}
