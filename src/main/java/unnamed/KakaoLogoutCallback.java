package unnamed;

import com.kakao.usermgmt.callback.LogoutResponseCallback;
import com.melvotor.socialmedia.KakaoAuthManager;
import com.melvotor.utils.Logger;

/**
 * Logout answer for KakaoAuthManager.signOut. Logging out has no failure to show, so showError is
 * only kept.
 */
public class KakaoLogoutCallback extends LogoutResponseCallback {

    private final KakaoAuthManager manager;
    private final boolean showError;

    public KakaoLogoutCallback(KakaoAuthManager manager, boolean showError) {
        this.manager = manager;
        this.showError = showError;
    }

    @Override
    public void onCompleteLogout() {
        Logger.logDebug(KakaoAuthManager.TAG, "Kakao:onCompleteLogout");
    }
}
