/*
 * Shows a short toast made of the shared server-error message followed by the result code in
 * parentheses, such as "message (7)" for code 7. MapParser posts it when a map reply decodes with
 * a nonzero code, and the Context comes through that parser's listener.
 */
package com.melvotor.activities.traffic;

import android.content.Context;
import android.widget.Toast;

import com.pritabex.melvotor.R;
import com.pritabex.melvotor.ToastUtil;

public class MapErrorToast implements Runnable {
    public final MapParser parser;
    public final int resultCode;

    public MapErrorToast(MapParser parser, int resultCode) {
        this.parser = parser;
        this.resultCode = resultCode;
    }

    @Override
    public void run() {
        Context context = parser.requestListener.activity;

        ToastUtil.makeToastWithDuration(
                context,
                String.format("%s (%d)", context.getString(R.string.common_agent_server_error), resultCode),
                Toast.LENGTH_SHORT).show();
    }
}
