/*
 * Reads the current user context from the repository and returns it as a Single without changing
 * it.
 */
package com.skplanet.skpad.benefit.core.usercontext.domain.usecase

import com.skplanet.skpad.benefit.core.usercontext.domain.model.UserContext
import com.skplanet.skpad.benefit.core.usercontext.domain.repository.UserContextRepository
import io.reactivex.Single

class GetUserContextUsecase(
    private val repository: UserContextRepository
) {

    fun execute(): Single<UserContext> {
        return repository.getUserContext()
    }
}
