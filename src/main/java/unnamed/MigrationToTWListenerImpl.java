package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.melvotor.activities.mymenu.ActySettingMemberInfo;
import com.melvotor.socialmedia.SocialMediaManager;
import com.melvotor.socialmedia.data.TWUnitedLoginInfo;
import com.melvotor.utils.PreferenceManager2;
import com.pritabex.melvotor.ToastUtil;

import air.component.ActionDialog;
import air.component.DialogButtonListener;

/**
 * Membership change (united member) on the member screen, as the settings member screen does it:
 * a new member is asked to confirm the switch, an already registered one to log in with it; a
 * finished login syncs the user data and MemberInfoHandler closes the screen. Errors hide the wait
 * layer and show the message.
 */
public class MigrationToTWListenerImpl implements SocialMediaManager.UnitedLoginListener {

    private final ActySettingMemberInfo activity;

    public MigrationToTWListenerImpl(ActySettingMemberInfo activity) {
        this.activity = activity;
    }

    private void refreshUserData() {
        // Sync on ("s") also refreshes the stored settings.
        boolean refreshMySet = "s".equals(PreferenceManager2.getInstance().getString("keySocialMediaRegFlag", "m"));
        ActySettingMemberInfo.getSocialMediaManager(activity)
                .refreshUserDataAsync(refreshMySet, activity, ActySettingMemberInfo.getHandler(activity));
    }

    private void showError(String message) {
        activity.runOnUiThread(() -> {
            activity.dismissWaitDlg();
            if (!TextUtils.isEmpty(message)) {
                ToastUtil.makeToastWithDuration(activity, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void confirm(String contents, Runnable onConfirm) {
        activity.runOnUiThread(() -> {
            activity.dismissWaitDlg();
            ActionDialog dialog = new ActionDialog(activity);
            dialog.setContents(contents);
            dialog.setButtons("취소", "확인");
            dialog.setButtonListener(new DialogButtonListener() {
                @Override
                public void onNegativeClick(View view) {
                }

                @Override
                public void onPositiveClick(View view) {
                    activity.showWaitDlg();
                    onConfirm.run();
                }
            });
            dialog.show();
        });
    }

    @Override
    public void onLoginSuccess() {
        activity.showWaitDlg();
        refreshUserData();
    }

    @Override
    public void onNewMember(TWUnitedLoginInfo twUnitedLoginInfo) {
        confirm("연결된 계정을 해제하고, 사용자 정보를 PRITABEX 멤버십 계정으로 전환합니다.\n계속 진행하시겠습니까?",
                () -> SocialMediaManager.getInstance().requestUnitedMemberLogin(twUnitedLoginInfo));
    }

    @Override
    public void onAlreadyRegistered(TWUnitedLoginInfo twUnitedLoginInfo) {
        // The login listener is set before the dialog, so the result of loginWithUnitedInfo has
        // somewhere to land.
        SocialMediaManager.getInstance().setLoginListener(new SocialMediaManager.LoginListener() {
            @Override
            public void onLoginError(String errorMsg, boolean isKakao) {
                showError(errorMsg);
            }

            @Override
            public void onLoginSuccess(boolean bShowConfirm) {
                refreshUserData();
            }
        });
        confirm("PRITABEX 멤버십 계정으로 로그인 정보를 변경합니다.\n기존 연결된 계정의 정보는 그대로 유지됩니다.",
                () -> SocialMediaManager.getInstance().loginWithUnitedInfo(twUnitedLoginInfo));
    }

    @Override
    public void onError(String message, int errorCode) {
        showError(message);
    }
}
