package unnamed;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * A local clear_activity broadcast finishes the screen. A null intent is ignored.
 */
public class ClearActivityReceiver extends BroadcastReceiver {

    private final Activity activity;

    public ClearActivityReceiver(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null)
            return;
        activity.finish();
    }
}
