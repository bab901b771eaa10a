package unnamed;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * A local restart broadcast finishes the screen, so the app starts again from its launcher. A null intent is ignored.
 */
public class RestartReceiver extends BroadcastReceiver {

    private final Activity activity;

    public RestartReceiver(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null)
            return;
        activity.finish();
    }
}
