package com.zenrovel.adcash

import com.zenrovel.adcash.platform.library.printout.PrintOut

internal object ADCashSettings {
    /**
     * Built once on first access, then shared by every caller.
     */
    val printout: PrintOut by lazy {
        PrintOut("ADCASH:SDK")
    }
}
