/*
 * Converts an API SessionEntity into a domain Session, throwing SessionError(EMPTY_RESPONSE) when
 * any of the three required fields is null.
 */
package com.skplanet.lib.session.data.mapper

import com.skplanet.lib.apiclient.feature.session.SessionEntity
import com.skplanet.lib.session.domain.model.ErrorType
import com.skplanet.lib.session.domain.model.Session
import com.skplanet.lib.session.domain.model.SessionError

class SessionMapper {

    fun transformFrom(sessionEntity: SessionEntity): Session {
        // If every field is present, the three null checks make the !! below unable to fail.
        if (sessionEntity.sessionKey == null || sessionEntity.deviceId == null || sessionEntity.vd_id == null) {
            throw SessionError(ErrorType.EMPTY_RESPONSE)
        }

        return Session(sessionEntity.sessionKey!!,
                sessionEntity.deviceId!!,
                sessionEntity.vd_id!!
        )
    }
}
