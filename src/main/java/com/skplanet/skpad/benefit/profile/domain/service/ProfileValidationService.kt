/*
 * Declares checks that emit an Error when input is rejected and complete empty when it passes.
 */
package com.skplanet.skpad.benefit.profile.domain.service

import io.reactivex.Maybe

interface ProfileValidationService {
    sealed class Error {
        object InvalidGender : Error()
        object InvalidBirthYear : Error()
    }

    fun validateGender(gender: String): Maybe<Error>
    fun validateBirthYear(birthYear: Int): Maybe<Error>
}
