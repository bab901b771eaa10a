package unnamed;

import com.melvotor.activities.setting.ActySettingEntry;
import com.melvotor.adapter.setting.SettingCallback;
import com.melvotor.utils.PrefManager;

/**
 * Push reception setting saved to the server: on result 0 the wanted state is stored in
 * keyNaviPush and shown on the row's icon.
 */
public class PushConfigResponseListener implements SettingCallback {

    private final ActySettingEntry entry;
    private final boolean isSet;

    public PushConfigResponseListener(ActySettingEntry entry, boolean isSet) {
        this.entry = entry;
        this.isSet = isSet;
    }

    @Override
    public void onResult(int code) {
        if (code != 0)
            return;
        PrefManager.getInstance().setBoolean("keyNaviPush", isSet);
        entry.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ActySettingEntry.getPushNotifyIcon(entry).setSelected(isSet);
            }
        });
    }
}
