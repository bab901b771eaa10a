// Stand-in for the Kakao SDK v1 (com.kakao.auth, com.kakao.usermgmt; not served by any registry this
// project reaches): no session ever opens; login reports a failure, logout completes.
package com.kakao.auth;

import com.kakao.util.exception.KakaoException;

public interface ISessionCallback {
    void onSessionOpened();

    void onSessionOpenFailed(KakaoException exception);
}
