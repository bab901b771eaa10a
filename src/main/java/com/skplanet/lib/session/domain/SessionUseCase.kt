/*
 * Fetches a session from the repository and delivers its result on the injected main-qualified
 * scheduler, while invalidation is passed straight through.
 */
package com.skplanet.lib.session.domain

import com.skplanet.lib.session.MainScheduler
import com.skplanet.lib.session.domain.model.Session
import com.skplanet.lib.session.domain.model.SessionRequest
import com.skplanet.lib.session.domain.repository.SessionRepository
import io.reactivex.Completable
import io.reactivex.Scheduler
import io.reactivex.Single
import javax.inject.Inject

class SessionUseCase @Inject constructor(
  private val sessionRepository: SessionRepository,
  @MainScheduler
  private val scheduler: Scheduler
) {
  /**
   * Only downstream delivery moves to the scheduler; the repository work itself runs wherever its
   * Single runs.
   */
  fun getSessionId(sessionRequest: SessionRequest): Single<Session> = sessionRepository.getSession(sessionRequest)
    .observeOn(scheduler)

  /**
   * Has no observeOn, so completion arrives on the repository's thread.
   */
  fun invalidateSession(): Completable = sessionRepository.invalidateSession()
}
