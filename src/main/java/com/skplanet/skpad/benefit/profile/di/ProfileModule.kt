/*
 * Builds the profile feature's objects by hand, with no caching: each provide method constructs a
 * new instance on every call. The context goes only to the repository and the unit id only to the
 * event tracker. The validation service takes its birth-year bounds from the companion constants,
 * and the submit use case gets its own fresh validation service and repository. Both view-closed
 * use cases are handed the RxBus object itself, so the one that publishes and the one that
 * observes share one bus.
 */
package com.skplanet.skpad.benefit.profile.di

import android.content.Context
import com.skplanet.lib.rxbus.RxBus
import com.skplanet.skpad.benefit.profile.bi.ProfileEventTracker
import com.skplanet.skpad.benefit.profile.data.repository.ProfileRepositoryImpl
import com.skplanet.skpad.benefit.profile.domain.repository.ProfileRepository
import com.skplanet.skpad.benefit.profile.domain.service.ProfileValidationService
import com.skplanet.skpad.benefit.profile.domain.service.impl.ProfileValidationServiceImpl
import com.skplanet.skpad.benefit.profile.domain.usecase.GetProfileViewClosedObservableUsecase
import com.skplanet.skpad.benefit.profile.domain.usecase.SetProfileViewClosedUsecase
import com.skplanet.skpad.benefit.profile.domain.usecase.SubmitProfileInformationUsecase

class ProfileModule(private val context: Context, private val unitId: String) {
    fun provideSetProfileViewClosedUsecase(): SetProfileViewClosedUsecase {
        return SetProfileViewClosedUsecase(provideRxBus())
    }

    fun provideGetProfileViewClosedObservableUsecase(): GetProfileViewClosedObservableUsecase {
        return GetProfileViewClosedObservableUsecase(provideRxBus())
    }

    fun provideProfileValidationService(): ProfileValidationService {
        return ProfileValidationServiceImpl(provideMinBirthYear(), provideMaxBirthYear())
    }

    fun provideProfileEventTracker(): ProfileEventTracker {
        return ProfileEventTracker(unitId)
    }

    fun provideProfileRepository(): ProfileRepository {
        return ProfileRepositoryImpl(context)
    }

    fun provideSubmitProfileInformationUsecase(): SubmitProfileInformationUsecase {
        return SubmitProfileInformationUsecase(
            provideProfileValidationService(),
            provideProfileRepository()
        )
    }

    fun provideMinBirthYear(): Int {
        return MIN_BIRTH_YEAR
    }

    fun provideMaxBirthYear(): Int {
        return MAX_BIRTH_YEAR
    }

    fun provideRxBus(): RxBus {
        return RxBus
    }

    companion object {
        /**
         * The range of birth years the profile form accepts.
         */
        private const val MIN_BIRTH_YEAR = 1900
        /**
         * Read once, when the companion is first initialized, from the device's default calendar,
         * so the upper bound stays at that year for the rest of the process.
         */
        private val MAX_BIRTH_YEAR = java.util.Calendar.getInstance().get(java.util.Calendar.YEAR)
    }
}
