// Stand-in for the Kakao SDK v1 (com.kakao.auth, com.kakao.usermgmt; not served by any registry this
// project reaches): no session ever opens; login reports a failure, logout completes.
package com.kakao.usermgmt;

import com.kakao.network.ErrorResult;
import com.kakao.usermgmt.callback.LogoutResponseCallback;
import com.kakao.usermgmt.callback.MeResponseCallback;
import com.kakao.usermgmt.callback.UnLinkResponseCallback;

public final class UserManagement {
    private static final UserManagement instance = new UserManagement();

    private UserManagement() {
    }

    public static UserManagement getInstance() {
        return instance;
    }

    /** Nobody is signed in, so logging out is already done. */
    public void requestLogout(LogoutResponseCallback callback) {
        callback.onCompleteLogout();
    }

    /** With no open session there is nothing to unlink. */
    public void requestUnlink(UnLinkResponseCallback callback) {
        callback.onSessionClosed(new ErrorResult("session closed"));
    }

    /** With no open session there is no profile to read. */
    public void requestMe(MeResponseCallback callback) {
        callback.onSessionClosed(new ErrorResult("session closed"));
    }
}
