/*
 * Clears the stored user context by passing the request to the repository as a Completable.
 */
package com.skplanet.skpad.benefit.core.usercontext.domain.usecase

import com.skplanet.skpad.benefit.core.usercontext.domain.repository.UserContextRepository
import io.reactivex.Completable

class ClearUserContextUsecase(
    private val repository: UserContextRepository
) {

    fun execute(): Completable {
        return repository.clear()
    }
}
