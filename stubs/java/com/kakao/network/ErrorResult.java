// Stand-in for the Kakao SDK v1 (com.kakao.auth, com.kakao.usermgmt; not served by any registry this
// project reaches): no session ever opens; login reports a failure, logout completes.
package com.kakao.network;

public class ErrorResult {
    private final String errorMessage;

    public ErrorResult(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
