package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.melvotor.activities.mymenu.ActySettingSocialMediaLogin;
import com.melvotor.socialmedia.SocialMediaManager;

/**
 * Receives the end of the user-data refresh that follows a login (SocialMediaManager
 * refreshUserDataAsync sends what 0). Every message ends the screen the same way: wait layer
 * hidden, login listeners cleared, result 219 (login done), finish.
 */
public class SocialLoginResultHandler extends Handler {

    private final ActySettingSocialMediaLogin activity;

    public SocialLoginResultHandler(ActySettingSocialMediaLogin activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        activity.dismissWaitDlg();
        SocialMediaManager.getInstance().clearListeners();
        activity.setResult(219);
        activity.finish();
    }
}
