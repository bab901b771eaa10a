/*
 * Runs on the UI thread: it shows the loaded list for the callback's item, then clears busy, which
 * the activity set before making the request.
 */
package com.melvotor.activities.search;

import java.util.ArrayList;

public class AdminLoadRunnable implements Runnable {
    public final AdminLoadCallback owner;
    public final ArrayList arList;

    public AdminLoadRunnable(AdminLoadCallback callback, ArrayList data) {
        this.owner = callback;
        this.arList = data;
    }

    @Override
    public void run() {
        owner.activity.showAddrList(arList, owner.item, owner.appendIndicator);
        owner.activity.busy = false;
    }
}
