/*
 * Handles the SDK's answer to an unlink request. Only a closed session can reach the listener; a
 * success is only written to the debug log.
 */
package unnamed;

import com.kakao.network.ErrorResult;
import com.kakao.usermgmt.callback.UnLinkResponseCallback;
import com.melvotor.socialmedia.KakaoAuthManager;
import com.melvotor.socialmedia.KakaoAuthManager$KakaoAuthListener;
import com.melvotor.utils.Logger;

/**
 * Unlink answer for KakaoAuthManager.unlink: a closed session is told to the listener as a failure
 * when showError is set.
 */
public class KakaoUnlinkCallback extends UnLinkResponseCallback {

    private final KakaoAuthManager manager;
    private final boolean showError;

    public KakaoUnlinkCallback(KakaoAuthManager manager, boolean showError) {
        this.manager = manager;
        this.showError = showError;
    }

    @Override
    public void onSessionClosed(ErrorResult errorResult) {
        KakaoAuthManager$KakaoAuthListener listener = KakaoAuthManager.getListener(manager);
        // When showError is false or no listener is set, a closed session passes without any
        // notice.
        if (showError && listener != null) {
            listener.onFailure(errorResult.getErrorMessage());
        }
    }

    @Override
    public void onSuccess(Long userId) {
        // The unlinked user id is neither used nor forwarded to the listener.
        Logger.logDebug(KakaoAuthManager.TAG, "Kakao:onUnlink:success");
    }
}
