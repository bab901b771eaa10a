package com.skplanet.lib.auth

import io.reactivex.Completable
import io.reactivex.Single

/**
 * The session token of the SDK's auth server: requested for an account, kept on the device.
 */
interface AuthRepository {
    fun requestSessionToken(account: Account, vdid: String): Single<String>

    fun storeSessionToken(token: String): Single<String>

    fun getSessionToken(): Single<String>

    fun clearSessionToken(): Completable
}
