package com.zenrovel.adcash.platform.provider.adpopcorn

import com.zenrovel.adcash.platform.library.printout.PrintOut

internal object Settings {
    /**
     * Built once on first access, then shared by every caller.
     */
    val printout: PrintOut by lazy {
        PrintOut("ADCASH:Platform:Provider:AdPopcorn")
    }
}
