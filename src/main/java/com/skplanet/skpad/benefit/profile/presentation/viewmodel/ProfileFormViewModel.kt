/*
 * Holds the profile form's state (chosen birth year and gender, per-field error flags and a close
 * signal) and drives the submit flow. A submit first validates both fields locally, which sets the
 * error flags, then passes a ProfileInformation to the submit use case. The use case's Maybe reply
 * either closes the form, flags one field, or logs and closes. Each user action and outcome is
 * reported to the event tracker. The screen observes the LiveData flags.
 */
package com.skplanet.skpad.benefit.profile.presentation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.skplanet.lib.SKPAdLog
import com.skplanet.skpad.benefit.profile.bi.ProfileEventTracker
import com.skplanet.skpad.benefit.profile.domain.model.ProfileInformation
import com.skplanet.skpad.benefit.profile.domain.usecase.SetProfileViewClosedUsecase
import com.skplanet.skpad.benefit.profile.domain.usecase.SubmitProfileInformationUsecase
import io.reactivex.MaybeObserver
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * minBirthYear and maxBirthYear are used only once, in the init block, to build the year list.
 */
internal class ProfileFormViewModel(
    private val submitUsecase: SubmitProfileInformationUsecase,
    private val setViewClosedUsecase: SetProfileViewClosedUsecase,
    minBirthYear: Int,
    maxBirthYear: Int,
    private val eventTracker: ProfileEventTracker
) : ViewModel(){
    /**
     * Stored as the raw selected string. It is parsed only when the form is validated, so any
     * value is accepted here.
     */
    var birthYear: String? = null
        private set

    private val _birthYears: List<String>
    val birthYears : List<String>
        get() = _birthYears

    /**
     * Starts false. It is set by local validation or by the submit use case's error, and cleared
     * on a passing check or on success.
     */
    private val _birthYearInvalid = MutableLiveData<Boolean>(false)
    val isBirthYearInvalid: LiveData<Boolean>
        get() = _birthYearInvalid

    var gender: Gender? = null
        private set

    private val _genderInvalid = MutableLiveData<Boolean>(false)
    val isGenderInvalid: LiveData<Boolean>
        get() = _genderInvalid

    /**
     * Turns true on skip, on success and on an unknown failure. It is not set by field errors, so
     * the form stays open for correction.
     */
    private val _close = MutableLiveData<Boolean>(false)
    val close: LiveData<Boolean>
        get() = _close

    enum class Gender {
        MALE, FEMALE
    }

    init {
        // The years run from minBirthYear+1 through maxBirthYear, so the minimum itself is left
        // out. For example, min 1900 and max 2010 give a range of 110, which yields
        // "1901".."2010". Equal bounds give an empty list.
        _birthYears = (maxBirthYear - minBirthYear).let { range ->
            IntArray(range) { i -> i + minBirthYear + 1 }
        }.map(Int::toString)
    }

    fun setBirthYear(birthYear: String?) {
        this.birthYear = birthYear
    }

    fun setGender(gender: Gender?) {
        this.gender = gender
    }

    /**
     * Resets all three flags so a reused ViewModel starts from a clean state, and tracks SHOW.
     */
    fun init() {
        eventTracker.trackEvent(ProfileEventTracker.EventType.PROFILE, ProfileEventTracker.EventName.SHOW)

        _birthYearInvalid.value = false
        _genderInvalid.value = false
        _close.value = false
    }

    /**
     * TRY_SUBMIT is tracked on every call. If validation fails, nothing is sent, and the flags set
     * during validation are the only result.
     */
    fun submit() {
        eventTracker.trackEvent(ProfileEventTracker.EventType.PROFILE, ProfileEventTracker.EventName.TRY_SUBMIT)

        val information = buildProfileInformation()
        if (information != null) {
            // The Maybe completing empty means success. Emitting an Error value means a rejected
            // field. onError covers any other failure.
            submitUsecase.execute(information).subscribe(
                object : MaybeObserver<SubmitProfileInformationUsecase.Error> {
                    override fun onComplete() = onSubmitSuccess()

                    override fun onError(e: Throwable) = handleSubmitError(e)

                    override fun onSubscribe(d: Disposable) {}

                    // A server-side field rejection flags only that field and leaves the form
                    // open. UnknownError is handled like a thrown error.
                    override fun onSuccess(submitError: SubmitProfileInformationUsecase.Error) {
                        when (submitError) {
                            SubmitProfileInformationUsecase.Error.InvalidBirthYear -> markBirthYearInvalid()
                            SubmitProfileInformationUsecase.Error.InvalidGender -> markGenderInvalid()
                            SubmitProfileInformationUsecase.Error.UnknownError ->
                                handleSubmitError(IllegalStateException("profile update failed"))
                        }
                    }
                }
            )
        }
    }

    private fun buildProfileInformation(): ProfileInformation? {
        val isValid = validateForm()
        if (isValid) {
            // validateForm returns true only when birthYear parses with toIntOrNull and gender is
            // non-null, so toInt and the non-null assertions here match that check.
            return ProfileInformation(birthYear!!.toInt(), genderToString(gender!!))
        } else {
            return null
        }
    }

    private fun genderToString(gender: Gender) = when (gender) {
        Gender.MALE -> "MALE"
        Gender.FEMALE -> "FEMALE"
    }

    /**
     * Tracks SUBMIT_FAILED with reason UNKNOWN, logs the error and closes the form.
     */
    private fun handleSubmitError(error: Throwable) {
        eventTracker.trackEvent(ProfileEventTracker.EventType.PROFILE, ProfileEventTracker.EventName.SUBMIT_FAILED, mapOf(ProfileEventTracker.EventAttributesKey.REASON.toString() to ProfileEventTracker.EventAttributesReasonValue.UNKNOWN.toString()))

        SKPAdLog.e("ProfileFormViewModel", error)

        _close.value = true
    }

    /**
     * Also called by local validation, so a missing or non-numeric year is tracked as
     * SUBMIT_FAILED with reason BIRTH_YEAR even though no request was made.
     */
    private fun markBirthYearInvalid() {
        eventTracker.trackEvent(ProfileEventTracker.EventType.PROFILE, ProfileEventTracker.EventName.SUBMIT_FAILED, mapOf(ProfileEventTracker.EventAttributesKey.REASON.toString() to ProfileEventTracker.EventAttributesReasonValue.BIRTH_YEAR.toString()))

        _birthYearInvalid.value = true
    }

    private fun markGenderInvalid() {
        eventTracker.trackEvent(ProfileEventTracker.EventType.PROFILE, ProfileEventTracker.EventName.SUBMIT_FAILED, mapOf(ProfileEventTracker.EventAttributesKey.REASON.toString() to ProfileEventTracker.EventAttributesReasonValue.GENDER.toString()))

        _genderInvalid.value = true
    }

    /**
     * Closes the form without validating or submitting anything.
     */
    fun skip() {
        eventTracker.trackEvent(ProfileEventTracker.EventType.PROFILE, ProfileEventTracker.EventName.SKIP)

        _close.value = true
    }

    private fun onSubmitSuccess() {
        eventTracker.trackEvent(ProfileEventTracker.EventType.PROFILE, ProfileEventTracker.EventName.SUBMIT_SUCCESS)

        _birthYearInvalid.value = false
        _genderInvalid.value = false
        _close.value = true
    }

    // Both fields are validated so that each one updates its own error state.
    private fun validateForm(): Boolean {
        val isBirthYearValid = validateBirthYear()
        val isGenderValid = validateGender()
        return isBirthYearValid && isGenderValid
    }

    /**
     * toIntOrNull rejects null and non-numeric input alike. For example, "1990" passes, while ""
     * or "abc" marks the field invalid.
     */
    private fun validateBirthYear() = birthYear?.toIntOrNull().let {
        if (it != null) {
            clearBirthYearInvalid()

            true
        } else {
            markBirthYearInvalid()

            false
        }
    }

    private fun validateGender() = gender.let {
        if (it != null) {
            clearGenderInvalid()

            true
        } else {
            markGenderInvalid()

            false
        }
    }

    private fun clearBirthYearInvalid() {
        _birthYearInvalid.value = false
    }

    private fun clearGenderInvalid() {
        _genderInvalid.value = false
    }

    /**
     * Records the close through the use case on the io scheduler. Its errors are only logged, and
     * it has no effect on the LiveData.
     */
    fun onDismiss() {
        eventTracker.trackEvent(ProfileEventTracker.EventType.PROFILE, ProfileEventTracker.EventName.CLOSE)

        setViewClosedUsecase().subscribeOn(Schedulers.io()).subscribe(
            {},
            { SKPAdLog.e("ProfileFormViewModel", it) }
        )
    }
}
