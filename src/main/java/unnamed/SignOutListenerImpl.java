package unnamed;

import android.text.TextUtils;
import android.widget.Toast;

import com.melvotor.activities.mymenu.ActySettingMemberInfo;
import com.melvotor.socialmedia.SocialMediaManager;
import com.pritabex.melvotor.ToastUtil;

/**
 * Logout result on the member screen. Success drops the stored login and syncs saved places
 * again; MemberInfoHandler closes the screen when the sync ends. Failure hides the wait layer and
 * shows the reason, if any.
 */
public class SignOutListenerImpl implements SocialMediaManager.LoginResultListener {

    private final ActySettingMemberInfo activity;

    public SignOutListenerImpl(ActySettingMemberInfo activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        SocialMediaManager.getInstance().clearSnsPreferences();
        ActySettingMemberInfo.getSocialMediaManager(activity)
                .refreshUserDataAsync(false, activity, ActySettingMemberInfo.getHandler(activity));
    }

    @Override
    public void onFailure(String errorMsg) {
        activity.dismissWaitDlg();
        if (!TextUtils.isEmpty(errorMsg)) {
            activity.runOnUiThread(() -> ToastUtil.makeToastWithDuration(activity, errorMsg, Toast.LENGTH_SHORT).show());
        }
    }
}
