package com.skplanet.skpad.benefit.core.usercontext.data.database

import com.skplanet.skpad.benefit.core.usercontext.data.model.UserContext
import io.reactivex.Completable
import io.reactivex.Single

/**
 * The stored user context (ids and settings of the signed-in user).
 */
interface UserContextDatabase {
    fun clear(): Completable
    fun loadUserContext(): Single<UserContext>
    fun saveUserContext(userContext: UserContext): Completable
}
