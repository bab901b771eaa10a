package com.zenrovel.adcash

import android.app.Application

/**
 * Entry of the ADCash ad SDK that the point-home SDK sets up alongside itself.
 */
object ADCashSDK {

    /**
     * The host application, once a partner SDK has handed it over.
     */
    @Volatile
    internal var application: Application? = null
        private set

    object Builder {
        /**
         * Called by a partner SDK (point-home) that read its own properties from the application,
         * so ADCash works against the same application.
         */
        fun externalRetrieveProperties(application: Application) {
            ADCashSDK.application = application
        }
    }
}
