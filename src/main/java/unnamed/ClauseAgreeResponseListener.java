package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.melvotor.activities.setting.ActySettingEntry;
import com.melvotor.utils.PrefManager;
import com.pritabex.melvotor.ToastUtil;

/**
 * Result of the information/ad reception toggle: on success the new state is stored in
 * keyClauseOption and shown on the row's icon.
 */
public class ClauseAgreeResponseListener extends Handler {

    private final ActySettingEntry entry;
    private final boolean isAgree;

    public ClauseAgreeResponseListener(ActySettingEntry entry, boolean isAgree) {
        super(Looper.getMainLooper());
        this.entry = entry;
        this.isAgree = isAgree;
    }

    @Override
    public void handleMessage(Message msg) {
        entry.dismissWaitDlg();
        if (msg.what == 0) {
            PrefManager.getInstance().setBoolean("keyClauseOption", isAgree);
            ActySettingEntry.getPrivacyIcon(entry).setSelected(isAgree);
        } else {
            ToastUtil.makeToast(entry, String.format("처리하지 못했습니다. (%d)", msg.what)).show();
        }
    }
}
