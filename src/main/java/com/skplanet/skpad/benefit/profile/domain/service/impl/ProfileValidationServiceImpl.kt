/*
 * Checks the birth year against an inclusive range and the gender against enum constant names,
 * emitting at most one error per check.
 */
package com.skplanet.skpad.benefit.profile.domain.service.impl

import com.skplanet.skpad.benefit.core.models.UserProfile
import com.skplanet.skpad.benefit.profile.domain.service.ProfileValidationService
import io.reactivex.Maybe

internal class ProfileValidationServiceImpl (private val minBirthYear: Int, private val maxBirthYear: Int) : ProfileValidationService{
    override fun validateBirthYear(birthYear: Int): Maybe<ProfileValidationService.Error> {
        // Both ends are inclusive: with a minimum of 1900, 1899 is rejected and 1900 passes.
        return if (birthYear in minBirthYear..maxBirthYear) {
            Maybe.empty()
        } else {
            Maybe.just(ProfileValidationService.Error.InvalidBirthYear)
        }
    }

    override fun validateGender(gender: String): Maybe<ProfileValidationService.Error> {
        // The match is exact and case-sensitive, so a lower-case spelling of a constant's name is
        // rejected.
        return if (enumValueOrNull<UserProfile.Gender>(gender) != null) {
            Maybe.empty()
        } else {
            Maybe.just(ProfileValidationService.Error.InvalidGender)
        }
    }
}
