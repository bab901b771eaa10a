package com.zenrovel.adcash

import com.zenrovel.adcash.platform.library.printout.PrintOut

internal object ADCashSettings {
    /**
     * Built once on first access, then shared by every caller.
     */
    val printout: PrintOut by lazy {
        PrintOut("ADCASH:SDK")
    }

    /**
     * The ADCash app key pair and the user's age verification that the native banner loader sends
     * with its requests. Nothing in the bundled code sets them, so they stay empty and unverified.
     */
    var adCashAppId: String = ""
    var adCashAppSecret: String = ""
    var isVerified: Boolean = false
}
