package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.melvotor.activities.mymenu.ActySettingMemberInfo;
import com.melvotor.common.component.popup.bottom.NaviBottomDialog;
import com.melvotor.socialmedia.SocialMediaManager;
import com.melvotor.utils.PreferenceManager2;

/**
 * Logout sheet of the member screen, as LogoutSheetListener does it: row 0 logs out, row 1 (only
 * with sync on, "s") downloads the saved places first. The result reaches SignOutListenerImpl.
 */
public class LogoutItemClickListener implements AdapterView.OnItemClickListener {

    private final ActySettingMemberInfo activity;
    private final boolean snsRegFlag;
    private final NaviBottomDialog dialog;

    public LogoutItemClickListener(ActySettingMemberInfo activity, boolean snsRegFlag, NaviBottomDialog dialog) {
        this.activity = activity;
        this.snsRegFlag = snsRegFlag;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Taps on the disabled second row are ignored and the sheet stays open.
        if (position == 1 && !snsRegFlag) {
            return;
        }
        dialog.hide();
        activity.showWaitDlg();
        String snsType = PreferenceManager2.getInstance().getString("keySocialMediaType", "");
        SocialMediaManager.getInstance().loginWithType(snsType, position == 1);
    }
}
