/*
 * Keeps the current session in SharedPreferences. storeSession writes the session id, the device
 * id and the current time, and passes vdId to VDIDUseCase. loadSession reads these back and fails
 * with EMPTY_RESPONSE if either id is missing, or with INVALID_SESSION if the stored time is more
 * than PERIOD old. invalidateSession removes all three keys. Each operation touches preferences
 * only when subscribed. vdidUseCase is field-injected, so it must be set before loadSession or
 * storeSession runs.
 */
package com.skplanet.lib.session.data.cache

import android.content.SharedPreferences

import com.skplanet.lib.session.domain.VDIDUseCase
import com.skplanet.lib.session.domain.model.ErrorType
import com.skplanet.lib.session.domain.model.Session
import com.skplanet.lib.session.domain.model.SessionError

import io.reactivex.Completable
import io.reactivex.Single

import javax.inject.Inject

class SessionSharedPreferenceCache @Inject constructor(
        private val sharedPreferences: SharedPreferences
) : SessionCache {

    companion object {
        private const val PREF_KEY_SESSION_ID = "session_id"
        private const val PREF_KEY_DEVICE_ID = "device_id"
        private const val PREF_KEY_SESSION_ID_LAST_UPDATE_TIME = "session_id_last_update_time"
        /**
         * 24 hours in milliseconds: 24 * 60 * 60 * 1000 = 86,400,000.
         */
        private const val PERIOD = 24 * 60 * 60 * 1000L
    }

    /**
     * Reading this lateinit before injection throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var vdidUseCase: VDIDUseCase

    override fun invalidateSession(): Completable {
        return Completable.create { emitter ->
            sharedPreferences.edit()
                    .remove(PREF_KEY_SESSION_ID)
                    .remove(PREF_KEY_DEVICE_ID)
                    .remove(PREF_KEY_SESSION_ID_LAST_UPDATE_TIME)
                    .apply()

            // apply updates the in-memory values at once and writes to disk in the background, so
            // completion can come before the disk write ends; later reads in the same process
            // already see the removal.
            emitter.onComplete()
        }
    }

    override fun loadSession(): Single<Session> {
        return Single.create { emitter ->
            val sessionId = sharedPreferences.getString(PREF_KEY_SESSION_ID, null)
            val deviceId = sharedPreferences.getString(PREF_KEY_DEVICE_ID, null)
            val vdId = vdidUseCase.getVdid()

            // isNullOrEmpty also smart-casts both ids to non-null String, which lets them be
            // passed to Session below.
            if (sessionId.isNullOrEmpty() || deviceId.isNullOrEmpty()) {
                emitter.onError(SessionError(ErrorType.EMPTY_RESPONSE))
            } else {
                if (needUpdateSessionId()) {
                    emitter.onError(SessionError(ErrorType.INVALID_SESSION))
                } else {
                    emitter.onSuccess(Session(
                            sessionId,
                            deviceId,
                            vdId!!
                    ))
                }
            }
        }
    }

    private fun needUpdateSessionId(): Boolean {
        // A missing timestamp defaults to 0, so the difference is the whole epoch time and the
        // session counts as expired. Saved 25 h ago: 90,000,000 > 86,400,000, so it is expired.
        // Saved exactly 24 h ago: not greater, so it is still valid.
        return System.currentTimeMillis() - sharedPreferences.getLong(PREF_KEY_SESSION_ID_LAST_UPDATE_TIME, 0L) > PERIOD
    }

    override fun storeSession(session: Session): Completable {
        return Completable.create { emitter ->
            sharedPreferences.edit()
                .putString(PREF_KEY_SESSION_ID, session.sessionId)
                .putString(PREF_KEY_DEVICE_ID, session.deviceId)
                .putLong(PREF_KEY_SESSION_ID_LAST_UPDATE_TIME, System.currentTimeMillis())
                .apply()

            vdidUseCase.storeVdId(session.vdId)

            emitter.onComplete()
        }
    }
}
