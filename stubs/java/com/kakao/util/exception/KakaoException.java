// Stand-in for the Kakao SDK v1 (com.kakao.auth, com.kakao.usermgmt; not served by any registry this
// project reaches): no session ever opens; login reports a failure, logout completes.
package com.kakao.util.exception;

public class KakaoException extends RuntimeException {
    public KakaoException(String message) {
        super(message);
    }
}
