/*
 * Passes Kakao SDK session events on to the manager's listener. An opened session starts a
 * requestMe call, and its anonymous MeResponseCallback reports the outcome. The listener is
 * fetched again through KakaoAuthManager.getListener inside every callback, so it is read when the
 * answer arrives rather than when the request starts.
 */
package unnamed;

import com.kakao.auth.ISessionCallback;
import com.kakao.auth.Session;
import com.kakao.network.ErrorResult;
import com.kakao.usermgmt.UserManagement;
import com.kakao.usermgmt.callback.MeResponseCallback;
import com.kakao.usermgmt.response.model.UserProfile;
import com.kakao.util.exception.KakaoException;
import com.melvotor.socialmedia.KakaoAuthManager;
import com.melvotor.socialmedia.KakaoAuthManager$KakaoAuthListener;

/**
 * Session callback of KakaoAuthManager: an opened session asks for the user's profile and hands
 * session and profile to the manager's listener; every failure reaches it as onFailure.
 */
public class KakaoSessionCallback implements ISessionCallback {

    private final KakaoAuthManager manager;

    public KakaoSessionCallback(KakaoAuthManager manager, byte unused) {
        this.manager = manager;
    }

    @Override
    public void onSessionOpened() {
        // Nothing is returned here; the outcome arrives later through one of the three callbacks
        // below.
        UserManagement.getInstance().requestMe(new MeResponseCallback() {
            @Override
            public void onSessionClosed(ErrorResult errorResult) {
                // A session closed during the profile request is reported like a request failure,
                // passing on only the error message.
                KakaoAuthManager$KakaoAuthListener listener = KakaoAuthManager.getListener(manager);
                if (listener != null) {
                    listener.onFailure(errorResult.getErrorMessage());
                }
            }

            @Override
            public void onFailure(ErrorResult errorResult) {
                KakaoAuthManager$KakaoAuthListener listener = KakaoAuthManager.getListener(manager);
                if (listener != null) {
                    listener.onFailure(errorResult.getErrorMessage());
                }
            }

            @Override
            public void onSuccess(UserProfile userProfile) {
                KakaoAuthManager$KakaoAuthListener listener = KakaoAuthManager.getListener(manager);
                if (listener != null) {
                    // The current session is read at the moment of success and passed along with
                    // the profile.
                    listener.onSuccess(Session.getCurrentSession(), userProfile);
                }
            }
        });
    }

    @Override
    public void onSessionOpenFailed(KakaoException exception) {
        KakaoAuthManager$KakaoAuthListener listener = KakaoAuthManager.getListener(manager);
        // Every callback does nothing when no listener is set, so a result that arrives without a
        // listener is dropped.
        if (listener != null) {
            listener.onFailure(exception.getMessage());
        }
    }
}
