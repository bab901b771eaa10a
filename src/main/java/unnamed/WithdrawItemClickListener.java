/*
 * Reacts to a tap on a row of the withdrawal bottom sheet by hiding the sheet, showing the
 * activity's wait dialog and starting a manual login with the stored social media type. Whether
 * row 1 was tapped is passed on as a flag.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.melvotor.activities.mymenu.ActySettingMemberInfo;
import com.melvotor.common.component.popup.bottom.NaviBottomDialog;
import com.melvotor.socialmedia.SocialMediaManager;
import com.melvotor.utils.PreferenceManager2;

/**
 * Withdrawal sheet of the member screen: both rows unlink the account (row 1 only with sync on,
 * "s"). The result reaches DeleteUserResultListenerImpl.
 */
public class WithdrawItemClickListener implements AdapterView.OnItemClickListener {

    private final ActySettingMemberInfo activity;
    private final boolean snsRegFlag;
    private final NaviBottomDialog dialog;

    public WithdrawItemClickListener(ActySettingMemberInfo activity, boolean snsRegFlag, NaviBottomDialog dialog) {
        this.activity = activity;
        this.snsRegFlag = snsRegFlag;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Row 1 with snsRegFlag false does nothing and leaves the sheet open; any other row goes
        // on.
        if (position == 1 && !snsRegFlag) {
            return;
        }
        dialog.hide();
        activity.showWaitDlg();
        String snsType = PreferenceManager2.getInstance().getString("keySocialMediaType", "");
        // Position 1 passes true and every other position passes false.
        SocialMediaManager.getInstance().startManualLogin(snsType, position == 1);
    }
}
