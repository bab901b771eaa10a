/*
 * Connects the stored user context to the domain model by copying between the two PointInfo and
 * UserContext types in both directions. Reads go through the database. If the load fails, the read
 * falls back to a context built from the injected default point info, so a load error never
 * reaches the caller. Setting point info is a read, modify and write sequence: it loads the
 * current context, replaces its point info, and saves the whole context back.
 */
package com.skplanet.skpad.benefit.core.usercontext.data.repository

import com.skplanet.skpad.benefit.core.usercontext.data.database.UserContextDatabase
import com.skplanet.skpad.benefit.core.usercontext.data.model.PointInfo
import com.skplanet.skpad.benefit.core.usercontext.data.model.UserContext
import com.skplanet.skpad.benefit.core.usercontext.domain.model.PointInfo as DomainPointInfo
import com.skplanet.skpad.benefit.core.usercontext.domain.model.UserContext as DomainUserContext
import com.skplanet.skpad.benefit.core.usercontext.domain.repository.UserContextRepository

import io.reactivex.Completable
import io.reactivex.Single

internal class UserContextRepositoryImpl(
    private val database: UserContextDatabase,
    private val defaultPointInfo: PointInfo
) : UserContextRepository {

    private fun toDataPointInfo(info: DomainPointInfo): PointInfo {
        return PointInfo(
            name = info.name,
            unit = info.unit
        )
    }

    private fun toDataUserContext(context: DomainUserContext): UserContext {
        return UserContext(
            pointInfo = toDataPointInfo(context.pointInfo)
        )
    }

    private fun toDomainPointInfo(info: PointInfo): DomainPointInfo {
        return DomainPointInfo(
            name = info.name,
            unit = info.unit
        )
    }

    /**
     * The error is ignored. Every load failure gives the same default context, whose point info is
     * the instance passed to the constructor.
     */
    private fun defaultUserContext(error: Throwable): UserContext {
        return UserContext(
            pointInfo = defaultPointInfo
        )
    }

    private fun toDomainUserContext(context: UserContext): DomainUserContext {
        return DomainUserContext(
            pointInfo = toDomainPointInfo(context.pointInfo)
        )
    }

    override fun clear(): Completable {
        return database.clear()
    }

    override fun getUserContext(): Single<DomainUserContext> {
        return database.loadUserContext()
            .onErrorReturn(::defaultUserContext)
            .map(::toDomainUserContext)
    }

    /**
     * getUserContext falls back to the default, so a save after a failed load still goes ahead
     * with the new point info. Errors from saving do reach the caller through the Completable.
     */
    override fun setPointInfo(pointInfo: DomainPointInfo): Completable {
        return getUserContext()
            .flatMapCompletable {
                // This mutates only the freshly mapped domain copy, which works because pointInfo
                // is a var. The copy is converted back to the data model before it is saved.
                it.pointInfo = pointInfo
                database.saveUserContext(toDataUserContext(it))
            }
    }
}
