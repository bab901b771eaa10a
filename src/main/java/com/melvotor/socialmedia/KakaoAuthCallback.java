/*
 * Callbacks for a Kakao sign-in: access token on success, cancellation, errors, and user info with
 * an error message.
 */
package com.melvotor.socialmedia;

import com.kakao.sdk.user.model.User;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface KakaoAuthCallback {
    void onUserInfo(@Nullable User user, @NotNull String errorMsg);
    void onSuccess(@NotNull String accessToken);
    void onCancel();
    void onError(@NotNull String errorMsg);
}
