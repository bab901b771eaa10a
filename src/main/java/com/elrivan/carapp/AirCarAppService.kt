/*
 * Sets up the car app service. It picks a host validator based on the build type and creates an
 * AirCarSession each time onCreateSession is called. It then exposes that session's context,
 * lifecycle, coroutine scope and resources to other code. The session-backed getters work only
 * after onCreateSession has assigned carSession; reading them earlier throws, because the field is
 * lateinit.
 */
package com.elrivan.carapp

import android.content.pm.ApplicationInfo
import android.content.res.Resources
import android.net.Uri
import androidx.car.app.CarAppService
import androidx.car.app.CarContext
import androidx.car.app.R
import androidx.car.app.Session
import androidx.car.app.validation.HostValidator
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope

class AirCarAppService : CarAppService() {

    /**
     * The session registers this receiver when it is created and unregisters it when it is
     * destroyed.
     */
    val receiver = DeepLinkNotificationReceiver()
    lateinit var carSession: AirCarSession

    companion object{
        private val SCHEME = "navi"
        private val AUTHORITY = "inavi"
        /**
         * Uri.fromParts puts path in the fragment, so buildUri("a") gives navi:inavi#a, and a null
         * path leaves out the fragment.
         */
        fun buildUri(path:String?): Uri? = Uri.fromParts(SCHEME, AUTHORITY, path)
    }

    override fun createHostValidator(): HostValidator {
        // Debuggable builds accept any host
        return if ((applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            HostValidator.ALLOW_ALL_HOSTS_VALIDATOR
        } else {
            HostValidator.Builder(applicationContext)
                .addAllowedHosts(R.array.hosts_allowlist_sample)
                .build()
        }
    }

    override fun onCreateSession(): Session {
        carSession = AirCarSession( this)
        return carSession
    }

    val carContext: CarContext get() = carSession.carContext

    val sessionLifecycle: Lifecycle get() = carSession.lifecycle

    val lifecycleScope: LifecycleCoroutineScope get() = carSession.lifecycleScope

    val sessionResources: Resources get() = carSession.carContext.resources
}
