/*
 * Validates profile information and then saves it, emitting the first problem as this use case's
 * own Error, or completing empty on success.
 */
package com.skplanet.skpad.benefit.profile.domain.usecase

import com.skplanet.skpad.benefit.profile.domain.model.ProfileInformation
import com.skplanet.skpad.benefit.profile.domain.repository.ProfileRepository
import com.skplanet.skpad.benefit.profile.domain.service.ProfileValidationService
import io.reactivex.Maybe

class SubmitProfileInformationUsecase(
    private val profileValidationService: ProfileValidationService,
    private val repository: ProfileRepository
) {
    sealed class Error {
        object InvalidGender : Error()
        object InvalidBirthYear : Error()
        object UnknownError : Error()
    }

    /**
     * The three sources are subscribed in order, and firstElement stops at the first emission: a
     * birth year of 1850 emits InvalidBirthYear, so the gender result is never used and the
     * repository is never reached.
     */
    fun execute(profileInformation: ProfileInformation): Maybe<Error> {
        // validate profile
        return Maybe.concat(
            profileValidationService.validateBirthYear(profileInformation.birthYear).map { Error.InvalidBirthYear },
            profileValidationService.validateGender(profileInformation.gender).map { Error.InvalidGender },

            // update profile
            Maybe.defer { repository.updateProfileInformation(profileInformation).map { Error.UnknownError } }
        ).firstElement()
    }

}
