/*
 * Declares how to request a session token for an account, given an ad ID and a refresh token,
 * returned as a Single.
 */
package com.skplanet.lib.auth.repo;

import com.skplanet.lib.auth.Account;

import io.reactivex.Single;

import org.jetbrains.annotations.NotNull;

public interface AuthDataSource {
    @NotNull Single<String> requestSessionToken(
            @NotNull Account account,
            @NotNull String adId,
            @NotNull String refreshToken);
}
