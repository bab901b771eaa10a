package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.melvotor.activities.mymenu.ActySettingMemberInfo;
import com.melvotor.socialmedia.SocialMediaManager;

/**
 * Receives the end of the saved-place sync that follows a logout, withdrawal or account change
 * (what 0). Every message ends the member screen the same way: wait layer hidden, login listeners
 * cleared, result 220, finish.
 */
public class MemberInfoHandler extends Handler {

    private final ActySettingMemberInfo activity;

    public MemberInfoHandler(ActySettingMemberInfo activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        activity.dismissWaitDlg();
        SocialMediaManager.getInstance().clearListeners();
        activity.setResult(220);
        activity.finish();
    }
}
