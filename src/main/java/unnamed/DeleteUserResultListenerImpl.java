package unnamed;

import com.melvotor.activities.mymenu.ActySettingMemberInfo;
import com.melvotor.socialmedia.SocialMediaManager;

/**
 * Withdrawal (unlink) result on the member screen: handled as SignOutListenerImpl handles a
 * logout (success drops the stored login and syncs saved places again; failure hides the wait
 * layer and shows the reason, if any).
 */
public class DeleteUserResultListenerImpl extends SignOutListenerImpl implements SocialMediaManager.LogoutListener {

    public DeleteUserResultListenerImpl(ActySettingMemberInfo activity) {
        super(activity);
    }
}
