/*
 * Builds the session-token flow by fetching the ad id and passing it to the auth data source. It
 * also stores, reads and clears the token under one SharedPreferences key. Writes use a
 * synchronous commit, and a false result from the commit is turned into an Error.
 */
package com.skplanet.lib.auth.repo

import android.content.SharedPreferences
import com.skplanet.lib.auth.Account
import com.skplanet.lib.auth.AuthRepository
import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject

internal class AuthRepositoryImpl @Inject constructor(
    private val preferences: SharedPreferences,
    private val dataSource: AuthDataSource,
    private val adIdDataSource: AdIdDataSource
) : AuthRepository {
    companion object {
        const val KEY_SESSION_TOKEN = "com.skplanet.skpad.auth.repo.SESSION_TOKEN"
    }

    override fun requestSessionToken(
        account: Account,
        vdid: String
    ): Single<String> {
        // The ad id must resolve first. If getAdId fails, that error reaches the caller and no
        // token request is made.
        return this.adIdDataSource.getAdId()
            .flatMap { adId ->
                this.dataSource.requestSessionToken(account, adId, vdid)
            }
    }

    override fun storeSessionToken(token: String): Single<String> {
        // commit blocks until written and reports success as a boolean, so the result is known
        // before returning.
        return if (this.preferences.edit().putString(KEY_SESSION_TOKEN, token).commit()) {
            Single.just(token)
        } else {
            Single.error(Error("Failed to store session token"))
        }
    }

    override fun getSessionToken(): Single<String> {
        // A null default means a missing key yields the error Single rather than an empty token.
        val accessToken = this.preferences.getString(KEY_SESSION_TOKEN, null)

        return if (accessToken != null) {
            Single.just(accessToken)
        } else {
            Single.error(Error("Session token does not exist"))
        }
    }

    override fun clearSessionToken(): Completable {
        // Removing a key that is absent still commits, and that commit normally returns true.
        return if (this.preferences.edit().remove(KEY_SESSION_TOKEN).commit()) {
            Completable.complete()
        } else {
            Completable.error(Error("Failed to clear session token"))
        }
    }
}
