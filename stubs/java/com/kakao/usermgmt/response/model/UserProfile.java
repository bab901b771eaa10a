// Stand-in for the Kakao SDK v1 (com.kakao.auth, com.kakao.usermgmt; not served by any registry this
// project reaches): no session ever opens; login reports a failure, logout completes.
// Never created here: nobody is signed in.
package com.kakao.usermgmt.response.model;

public final class UserProfile {
    private UserProfile() {
    }
}
