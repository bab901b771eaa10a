/*
 * Receives a Kakao login outcome: session and profile on success, otherwise a message.
 */
package com.melvotor.socialmedia;

import com.kakao.auth.Session;
import com.kakao.usermgmt.response.model.UserProfile;

public interface KakaoAuthManager$KakaoAuthListener {

    void onSuccess(Session session, UserProfile profile);
    void onFailure(String msg);

}
