/*
 * Receives the admin POI list that FragActyAddr.loadAdminChildren requests for an item without
 * sub-addresses. It passes the list, with the captured item and append flag, to AdminLoadRunnable
 * on the UI thread.
 */
package com.melvotor.activities.search;

import com.melvotor.adapter.search.data.address.ViewAddress;
import com.melvotor.adapter.search.rsearch.AddressSearchCache;

import java.util.ArrayList;

public class AdminLoadCallback implements AddressSearchCache.AddressListCallback {
    public final FragActyAddr activity;
    public final FragActyAddr.IndicatorItem item;
    public final boolean appendIndicator;

    public AdminLoadCallback(FragActyAddr activity, FragActyAddr.IndicatorItem item,
                            boolean appendIndicator) {
        this.activity = activity;
        this.item = item;
        this.appendIndicator = appendIndicator;
    }

    @Override
    public void onAddressListLoaded(ArrayList<ViewAddress> result) {
        activity.runOnUiThread(new AdminLoadRunnable(this, result));
    }

    @Override
    public void fail(int responseCode, String errorMessage) {
        // On failure no list is shown, and clearing busy lets the user retry the same pick.
        activity.hideProgress();
        activity.busy = false;
    }
}
