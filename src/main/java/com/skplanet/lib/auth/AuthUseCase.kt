/*
 * Exposes login, logout and session queries over the auth repository as Rx streams; login requests
 * a token for the account and stores it before emitting it.
 */
package com.skplanet.lib.auth

import io.reactivex.Completable
import io.reactivex.Single

import javax.inject.Inject

class AuthUseCase
@Inject constructor(
    private val repository: AuthRepository
) {
    // The token is emitted only after storing succeeds, so a storage error fails the whole login.
    fun logIn(account: Account, vdid: String): Single<String> =
        repository.requestSessionToken(account, vdid).flatMap { token ->
            repository.storeSessionToken(token).map { token }
        }

    fun logOut(): Completable =
        repository.clearSessionToken()

    fun sessionToken(): Single<String> {

        return repository.getSessionToken()
    }


    // Any stored token means logged in; a failed lookup means logged out.
    fun isLoggedIn(): Single<Boolean> =
        sessionToken().map { true }.onErrorResumeNext { Single.just(false) }
}
