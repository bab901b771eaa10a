package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.melvotor.activities.mymenu.ActySettingSocialMediaLogin;
import com.melvotor.socialmedia.SocialMediaManager;
import com.melvotor.utils.PreferenceManager2;
import com.pritabex.melvotor.ToastUtil;

import air.component.ActionDialog;
import air.component.DialogButtonListener;

/**
 * Login outcome of the older social login screen, as the settings login screen handles it: an
 * error hides the wait layer and shows the message (and, when flagged, signs the half-made login
 * out); a success asks whether saved places are synced. Declining stores "m"; accepting stores "s",
 * except that a guest's places are first moved on the server (MoveRegPointResponseListener).
 */
public class SocialLoginSignInListener implements SocialMediaManager.LoginListener {

    private final ActySettingSocialMediaLogin activity;

    public SocialLoginSignInListener(ActySettingSocialMediaLogin activity) {
        this.activity = activity;
    }

    @Override
    public void onLoginError(String errorMsg, boolean needClearLoginType) {
        activity.dismissWaitDlg();
        if (!TextUtils.isEmpty(errorMsg)) {
            activity.runOnUiThread(() -> ToastUtil.makeToastWithDuration(activity, errorMsg, Toast.LENGTH_LONG).show());
        }
        if (needClearLoginType) {
            SocialMediaManager.getInstance().startSignOut(
                    PreferenceManager2.getInstance().getString("keySocialMediaType", ""));
        }
    }

    @Override
    public void onLoginSuccess(boolean isUseGuest) {
        activity.runOnUiThread(() -> {
            ActionDialog dialog = new ActionDialog(activity);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setContents("내 장소를 동기화 하시겠습니까? \r\n기기 변경 시에도 등록된 내 장소를 그대로 사용할 수 있습니다.");
            dialog.setButtonListener(new DialogButtonListener() {
                @Override
                public void onNegativeClick(View view) {
                    PreferenceManager2.getInstance().putString("keySocialMediaRegFlag", "m");
                    ActySettingSocialMediaLogin.handleSignInResult(activity, false);
                }

                @Override
                public void onPositiveClick(View view) {
                    if (isUseGuest) {
                        ActySettingSocialMediaLogin.requestMoveRegPoint(activity);
                    } else {
                        PreferenceManager2.getInstance().putString("keySocialMediaRegFlag", "s");
                        ActySettingSocialMediaLogin.handleSignInResult(activity, true);
                    }
                }
            });
            dialog.show();
        });
    }
}
