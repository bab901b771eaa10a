package com.zenrovel.adcash.platform.provider.adpopcorn

import android.content.Context
import com.igaworks.ssp.AdPopcornSSP
import com.igaworks.ssp.SSPErrorCode
import com.zenrovel.adcash.platform.library.printout.PrintOut

internal object Settings {
    /**
     * Built once on first access, then shared by every caller.
     */
    val printout: PrintOut by lazy {
        PrintOut("ADCASH:Platform:Provider:AdPopcorn")
    }

    /**
     * Starts the AdPopcorn SSP SDK for the placement, then runs completion.
     */
    fun initSSP(context: Context, placementAppKey: String, placementId: String, completion: () -> Unit) {
        printout.info(sourceName = "Settings") { "initSSP { placementAppKey: $placementAppKey, placementId: $placementId }" }
        AdPopcornSSP.init(context)
        completion()
    }

    /**
     * The SDK's catch-all 9999 means the campaign call was refused: the placement is blocked.
     */
    fun verifyBlocked(error: SSPErrorCode?): Boolean =
        error?.errorCode == APsspErrorUnit.UNKNOWN_SEVER_ERROR.code
}
