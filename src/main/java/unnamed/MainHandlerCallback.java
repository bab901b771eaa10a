/*
 * Shows the network status notice for message 1, using the activity's setting flag so that only
 * one notice is open at a time.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.pritabex.melvotor.MainActivity;
import com.pritabex.melvotor.R;

import air.component.ActionDialog;

/**
 * Handles the network receiver's messages: 1 shows the network notice once until it is confirmed.
 */
public class MainHandlerCallback implements Handler.Callback {

    private final MainActivity activity;

    public MainHandlerCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // The flag is set right after show and cleared by confirm, so a repeated message 1
                // while the notice is open does nothing.
                if (!MainActivity.getSettingFlag(activity)) {
                    new ActionDialog(activity)
                            .setContents(activity.getString(R.string.network_status_message))
                            .setConfirmListener(v -> MainActivity.setSettingFlag(activity, false))
                            .show();
                    MainActivity.setSettingFlag(activity, true);
                }
                // Returning false lets the Handler's own handleMessage run too, while every other
                // code returns true and stops there.
                return false;
        }
        return true;
    }
}
