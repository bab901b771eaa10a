/*
 * Saves new profile details by rebuilding the current user profile with the given birth year and
 * gender and a cleared session key, then handing it to the core. The returned Maybe completes
 * without a value once a session-ready broadcast for that profile arrives; the receiver is
 * registered only on subscription and removed on receipt or on disposal.
 */
package com.skplanet.skpad.benefit.profile.data.repository

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.skplanet.skpad.benefit.SKPAdBenefitBase
import com.skplanet.skpad.benefit.core.models.UserProfile
import com.skplanet.skpad.benefit.profile.domain.model.ProfileInformation
import com.skplanet.skpad.benefit.profile.domain.repository.ProfileRepository
import com.skplanet.skpad.benefit.util.SessionEventBroadcastManager

import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.ObservableEmitter

internal class ProfileRepositoryImpl(private val context: Context) : ProfileRepository {
    override fun updateProfileInformation(profileInformation: ProfileInformation): Maybe<ProfileRepository.Error> {
        val authManager = SKPAdBenefitBase.getInstance().core.authManager
        val newUserProfile = UserProfile.Builder(authManager.userProfile)
            .birthYear(profileInformation.birthYear)
            .gender(UserProfile.Gender.valueOf(profileInformation.gender))
            .sessionKey(null)
            .build()
        // This runs when the method is called, before any subscriber attaches.
        SKPAdBenefitBase.getInstance().core.setUserProfile(newUserProfile)

        // Nothing calls onNext, so firstElement gives an empty completion rather than an Error.
        return Observable.create { emitter ->
            registerSessionReadyReceiver(newUserProfile, emitter)
        }.firstElement()
    }

    private fun registerSessionReadyReceiver (
        newUserProfile: UserProfile,
        emitter: ObservableEmitter<ProfileRepository.Error>
    ) {
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                // The receiver removes itself on the first broadcast, so it fires at most once.
                SessionEventBroadcastManager.unregisterSessionReadyBroadcastReceiver(this)

                emitter.onComplete()
            }
        }
        SessionEventBroadcastManager.registerSessionReadyBroadcastReceiver(context, receiver, newUserProfile)
        emitter.setCancellable { SessionEventBroadcastManager.unregisterSessionReadyBroadcastReceiver(receiver) }
    }
}
