/*
 * Declares the profile store; the submit use case treats any emitted Error as failure and an empty
 * completion as success.
 */
package com.skplanet.skpad.benefit.profile.domain.repository

import com.skplanet.skpad.benefit.profile.domain.model.ProfileInformation
import io.reactivex.Maybe

interface ProfileRepository {
    sealed class Error {}

    fun updateProfileInformation(profileInformation: ProfileInformation): Maybe<Error>
}
