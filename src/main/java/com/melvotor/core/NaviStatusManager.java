/*
 * Keeps the current and a requested app state in a lazily created shared instance; both start at
 * and reset to READY. Callers request a state, and commitStatus makes it current. A message
 * carrying both states goes out on event channel 2 only when they differ.
 */
package com.melvotor.core;

import android.os.Bundle;
import android.os.Message;

import com.melvotor.utils.eventprovider.EventBus;
import com.pritabex.melvotor.AppState;

public class NaviStatusManager {
    public AppState currentStatus;
    public AppState requestedStatus;
    public static NaviStatusManager instance;

    public static NaviStatusManager getInstance() {
        if (null == instance) {
            instance = new NaviStatusManager();
        }
        return instance;
    }

    public NaviStatusManager() {
        requestedStatus = currentStatus = AppState.READY;
    }

    public void onEvent(Object event) {
    }

    public void postEvent(Object event) {
        EventBus.getInstance().addListener(2, event);
    }

    public AppState getRequestedStatus() {
        return requestedStatus;
    }

    public void setRequestedStatus(AppState row) {
        requestedStatus = row;
    }

    public AppState getCurrentStatus() {
        return currentStatus;
    }

    /**
     * For example, current GUIDE with requested MAP_MOVE sends GUIDE to MAP_MOVE; a second commit
     * with no new request sends nothing.
     */
    public void commitStatus() {
        AppState prevStatus = currentStatus;
        boolean changed = (currentStatus != requestedStatus) ? true : false;
        currentStatus = requestedStatus;

        if (changed) sendStatusChangeMessage(prevStatus, currentStatus);
    }

    public void sendStatusChangeMessage(AppState prev, AppState cur) {
        Message msg = Message.obtain();

        msg.what = 2;
        msg.arg1 = 200;

        // Listeners read the two states from the PREV and CUR keys.
        Bundle data = new Bundle();
        data.putSerializable("PREV", prev);
        data.putSerializable("CUR", cur);

        msg.setData(data);
        EventBus.getInstance().notifyListeners(2, msg);
    }

    public void reset() {
        requestedStatus = currentStatus = AppState.READY;
    }
}
