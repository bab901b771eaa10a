package com.skplanet.skpad.benefit.core.usercontext.domain.repository

import com.skplanet.skpad.benefit.core.usercontext.domain.model.PointInfo
import com.skplanet.skpad.benefit.core.usercontext.domain.model.UserContext
import io.reactivex.Completable
import io.reactivex.Single

/**
 * What the SDK keeps about the current user between sessions.
 */
interface UserContextRepository {
    fun clear(): Completable

    fun getUserContext(): Single<UserContext>

    fun setPointInfo(pointInfo: PointInfo): Completable
}
