/*
 * Holds one NaviBank instance and returns its key info on request.
 */
package com.elrivan.navibank

object NaviBankController {
    private val mBank = NaviBank()

    @JvmStatic
    fun getWithdrawKey(): JBankInfo {
        return mBank.GetKeyInfo()
    }

}
