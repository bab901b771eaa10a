/*
 * Main-thread handler for the clause check result. It closes the wait dialog first in both
 * branches, then either saves and shows the clause data or shows a toast with the code.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.melvotor.activities.setting.ActySettingEntry;
import com.melvotor.adapter.clause.data.ResClauseCheck;
import com.pritabex.melvotor.ToastUtil;

/**
 * Clause data for the settings screen: stored, then shown; a failure is reported with its code.
 */
public class ClauseResponseListener extends Handler {

    private final ActySettingEntry entry;

    public ClauseResponseListener(ActySettingEntry entry) {
        // Bound to the main looper, so a message sent from a network thread runs its UI work on
        // the UI thread.
        super(Looper.getMainLooper());
        this.entry = entry;
    }

    @Override
    public void handleMessage(Message msg) {
        entry.dismissWaitDlg();
        if (msg.what == 0) {
            // obj is cast to ResClauseCheck only when what is 0. The data is saved before the
            // screen is shown.
            ActySettingEntry.saveClauseData(entry, (ResClauseCheck) msg.obj);
            ActySettingEntry.showClauseScreen(entry);
        } else {
            ToastUtil.makeToast(entry, String.format("약관 정보를 가져오지 못했습니다. (%d)", msg.what)).show();
        }
    }
}
