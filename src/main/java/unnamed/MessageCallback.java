/*
 * Shows the network status notice for message 1 on FragmentMainActivity, with the activity's busy
 * flag keeping it to one open notice.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.pritabex.melvotor.FragmentMainActivity;
import com.pritabex.melvotor.R;

import air.component.ActionDialog;

/**
 * Handles the network receiver's messages: 1 shows the network notice once until it is confirmed.
 */
public class MessageCallback implements Handler.Callback {

    private final FragmentMainActivity activity;

    public MessageCallback(FragmentMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // Busy is set right after show and cleared on confirm, so a second message 1 while
                // the notice is up is ignored.
                if (!FragmentMainActivity.isBusy(activity)) {
                    new ActionDialog(activity)
                            .setContents(activity.getString(R.string.network_status_message))
                            .setConfirmListener(v -> FragmentMainActivity.setBusy(activity, false))
                            .show();
                    FragmentMainActivity.setBusy(activity, true);
                }
                // False means the Handler's own handleMessage still runs for message 1, while any
                // other code is consumed with true.
                return false;
        }
        return true;
    }
}
