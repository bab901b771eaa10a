/*
 * Creates ProfileFormViewModel instances, with every dependency supplied by a ProfileModule built
 * from the application context and unit id. Passing applicationContext keeps the module from
 * holding the caller's Activity.
 */
package com.skplanet.skpad.benefit.profile.presentation.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.skplanet.skpad.benefit.profile.di.ProfileModule

class ProfileFormViewModelFactory(
    context: Context,
    unitId: String
) : ViewModelProvider.Factory {
    val profileModule = ProfileModule(context.applicationContext, unitId)

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        when {
            // isAssignableFrom also accepts a supertype of ProfileFormViewModel. Any other class
            // reaches the IllegalArgumentException branch.
            modelClass.isAssignableFrom(ProfileFormViewModel::class.java) -> {
                @Suppress("UNCHECKED_CAST")
                return ProfileFormViewModel(
                    profileModule.provideSubmitProfileInformationUsecase(),
                    profileModule.provideSetProfileViewClosedUsecase(),
                    profileModule.provideMinBirthYear(),
                    profileModule.provideMaxBirthYear(),
                    profileModule.provideProfileEventTracker()
                ) as T
            }
            else -> {
                throw IllegalArgumentException("unknown model class $modelClass")
            }
        }
    }
}
