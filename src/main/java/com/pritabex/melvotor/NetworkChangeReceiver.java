/*
 * Broadcast receiver that posts MSG_NETWORK_CHANGED to the handler given to setHandler when
 * InaviUtils reports no connection; regained connections send nothing, and nothing is sent before
 * a handler is set.
 */
package com.pritabex.melvotor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

public class NetworkChangeReceiver extends BroadcastReceiver {

    public static final int MSG_NETWORK_CHANGED = 1;

    public Handler handler = null;

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        boolean isConnected = InaviUtils.isNetworkConnectedWith(context);
        if (!isConnected) {
            if (handler != null) {
                handler.sendEmptyMessage(MSG_NETWORK_CHANGED);
            }
        }
    }
}
