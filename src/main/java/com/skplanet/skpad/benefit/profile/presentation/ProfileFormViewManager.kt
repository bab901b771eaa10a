/*
 * Shows the profile form bottom sheet from any Context and can report when it closes.
 * launchProfileForm shows the fragment directly when the context is an AppCompatActivity;
 * otherwise it starts ProfileFormDummyActivity to host it. When a completion handler is given, it
 * receives a Single that succeeds with true once the close event arrives. createClosedObservable
 * builds that Single, and subscribeClosed listens to the close-event stream from the ProfileModule
 * use case, keeping its Disposable in the shared subscription field. The companion openProfileForm
 * is reused by the dummy activity.
 */
package com.skplanet.skpad.benefit.profile.presentation

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.skplanet.lib.SKPAdLog
import com.skplanet.skpad.benefit.profile.di.ProfileModule
import com.skplanet.skpad.benefit.profile.domain.model.RxBusEventProfileViewClosed
import com.skplanet.skpad.benefit.profile.domain.usecase.GetProfileViewClosedObservableUsecase
import com.skplanet.skpad.benefit.profile.presentation.view.ProfileFormDummyActivity
import com.skplanet.skpad.benefit.profile.presentation.view.ProfileFormFragment
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class ProfileFormViewManager(
    private val context: Context,
    private val unitId: String
) {

    /**
     * Built once per manager, with the same context and unitId the manager was given.
     */
    private val profileViewClosedUsecase: GetProfileViewClosedObservableUsecase =
        ProfileModule(context, unitId).provideGetProfileViewClosedObservableUsecase()

    /**
     * Holds only the latest close-event subscription, because each subscribeClosed call overwrites
     * it.
     */
    private var subscription: Disposable? = null

    fun launchProfileForm() {
        launchProfileForm(null)
    }

    /**
     * The handler gets the Single only after the form has been started. Nothing listens for the
     * close event until the caller subscribes to that Single.
     */
    fun launchProfileForm(completionHandler:((Single<Boolean>) -> Unit)?) {
        if (context.isAppCompatActivity()) {
            openProfileForm(context, unitId)
        } else {
            // Contexts that cannot host a support fragment, such as an Application or a
            // non-AppCompat Activity, go through a hosting activity instead.
            context.startDummyActivity(unitId)
        }


        completionHandler?.let {
            it(createClosedObservable())
        }
    }

    private fun subscribeClosed(emitter: SingleEmitter<Boolean>) {
        subscription = profileViewClosedUsecase()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ event: RxBusEventProfileViewClosed ->
                SKPAdLog.d(ProfileFormViewManager::class.java.simpleName, "ProfileView is detected closed")
                // The first close event completes the Single with true, and the dispose on the
                // next line stops the stream. Stream errors are only logged, so in that case the
                // Single never completes.
                emitter.onSuccess(true)
                subscription?.dispose()
            }, {
                SKPAdLog.e(ProfileFormViewManager::class.java.simpleName, it)
            })
    }

    private fun createClosedObservable(): Single<Boolean> {

        return Single.create { emitter ->
            subscribeClosed(emitter)
            // This works because subscribeClosed assigns subscription synchronously before this
            // line. Disposing the caller's Single then also stops listening to the stream.
            emitter.setDisposable(subscription)
        }
    }

    private fun Context.startDummyActivity(unitId: String) {
        val intent = Intent(this, ProfileFormDummyActivity::class.java)
        intent.putExtra(ProfileFormDummyActivity.KEY_UNIT_ID, unitId)

        // FLAG_ACTIVITY_NEW_TASK 필요
        if (this !is Activity) {
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }

        this.startActivity(intent)
    }

    /**
     * Context로 전달된 객체가 AppCompatActivity인지 확인
     */
    fun Context.isAppCompatActivity(): Boolean {
        var appCompat = false

        if (this is AppCompatActivity) {
            appCompat = true
        }

        return appCompat
    }

    companion object {

        /**
         * Does nothing unless the context is an AppCompatActivity. The unit id reaches the
         * fragment through its arguments, which setUnitId fills before show.
         */
        fun openProfileForm(context: Context, unitId: String) {
            if (context is AppCompatActivity) {
                val authFragment = ProfileFormFragment()
                authFragment.setUnitId(unitId)
                authFragment.show(context.supportFragmentManager, "external_auth_fragment")
            }
        }

    }

}
