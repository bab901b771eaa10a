/*
 * Shows a short toast of the server-error message with the failure code in parentheses.
 * RoadCctvRequestListener posts it when the road CCTV search request fails outright, once progress
 * has been hidden.
 */
package com.melvotor.activities.traffic;

import android.content.Context;
import android.widget.Toast;

import com.pritabex.melvotor.R;
import com.pritabex.melvotor.ToastUtil;

public class RoadCctvFailToast implements Runnable {
    public final RoadCctvRequestListener requestListener;
    public final int resultCode;

    public RoadCctvFailToast(RoadCctvRequestListener requestListener, int resultCode) {
        this.requestListener = requestListener;
        this.resultCode = resultCode;
    }

    @Override
    public void run() {
        Context context = requestListener.activity;

        ToastUtil.makeToastWithDuration(
                context,
                String.format("%s (%d)", context.getString(R.string.common_agent_server_error), resultCode),
                Toast.LENGTH_SHORT).show();
    }
}
