/*
 * Stores the given point info through the repository and returns the repository's Completable, so
 * the caller must subscribe.
 */
package com.skplanet.skpad.benefit.core.usercontext.domain.usecase

import com.skplanet.skpad.benefit.core.usercontext.domain.model.PointInfo
import com.skplanet.skpad.benefit.core.usercontext.domain.repository.UserContextRepository
import io.reactivex.Completable

class SetPointInfoUsecase(
    private val repository: UserContextRepository
) {

    fun execute(pointInfo: PointInfo): Completable {
        return repository.setPointInfo(pointInfo)
    }
}
