/*
 * Runs on the UI thread: it shows the loaded road list for the callback's item, then clears busy,
 * which the activity set before requesting.
 */
package com.melvotor.activities.search;

import java.util.ArrayList;

public class JibunLoadRunnable implements Runnable {
    public final JibunLoadCallback owner;
    public final ArrayList arList;

    public JibunLoadRunnable(JibunLoadCallback callback, ArrayList data) {
        this.owner = callback;
        this.arList = data;
    }

    @Override
    public void run() {
        owner.activity.showAddrList(arList, owner.item, owner.appendIndicator);
        owner.activity.busy = false;
    }
}
