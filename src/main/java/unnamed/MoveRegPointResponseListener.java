package unnamed;

import android.text.TextUtils;
import android.widget.Toast;

import com.melvotor.activities.ai.JsonHelper;
import com.melvotor.activities.mymenu.ActySettingSocialMediaLogin;
import com.melvotor.adapter.newuserpoint.base.UserPointResponse;
import com.melvotor.network.module.RequestProcessListener;
import com.melvotor.socialmedia.SocialMediaManager;
import com.melvotor.utils.PreferenceManager2;
import com.pritabex.melvotor.R;
import com.pritabex.melvotor.ToastUtil;

/**
 * Answer to the saved-place move (ReqMoveRegPoint, option "1") a guest asks for after logging in.
 * Result 0 turns sync on ("s") and finishes the login; anything else signs the new login out again
 * and shows "<server error> (code)", an empty answer as code -1.
 */
public class MoveRegPointResponseListener extends RequestProcessListener<String> {

    private final ActySettingSocialMediaLogin activity;

    public MoveRegPointResponseListener(ActySettingSocialMediaLogin activity) {
        this.activity = activity;
    }

    @Override
    public void successCommand(String response) {
        if (TextUtils.isEmpty(response)) {
            fail(-1);
            return;
        }
        UserPointResponse result = JsonHelper.fromJson(response, UserPointResponse.class);
        if (result != null && result.getResultCode() == 0) {
            PreferenceManager2.getInstance().putString("keySocialMediaRegFlag", "s");
            ActySettingSocialMediaLogin.handleSignInResult(activity, true);
        } else {
            fail(result != null ? result.getResultCode() : -1);
        }
    }

    @Override
    public void failedCommand(int nErrorCode, String strError) {
        fail(nErrorCode);
    }

    private void fail(int code) {
        activity.dismissWaitDlg();
        SocialMediaManager.getInstance().startSignOut(
                PreferenceManager2.getInstance().getString("keySocialMediaType", ""));
        activity.runOnUiThread(() -> ToastUtil.makeToastWithDuration(activity,
                String.format("%s (%d)", activity.getString(R.string.common_agent_server_error), code),
                Toast.LENGTH_SHORT).show());
    }
}
