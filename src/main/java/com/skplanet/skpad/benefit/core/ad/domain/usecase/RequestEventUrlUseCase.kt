/*
 * Hands a URL to the event URL repository and returns nothing, as a fire-and-forget call.
 */
package com.skplanet.skpad.benefit.core.ad.domain.usecase

import com.skplanet.skpad.benefit.core.ad.domain.repository.EventUrlRepository
import javax.inject.Inject

class RequestEventUrlUseCase @Inject constructor(
        private val eventUrlRepository: EventUrlRepository
) {
    fun execute(url: String) {
        eventUrlRepository.request(url)
    }
}
