/*
 * Groups app-level calls by area, and each holder passes its one BehaviorContext to the contract
 * it creates.
 */
package com.zenrovel.cashblock.business.data.behavior.service.app

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorContext
import com.zenrovel.cashblock.business.data.behavior.service.app.contract.PostEventLog
import com.zenrovel.cashblock.business.data.behavior.service.app.contract.settings.RetrieveSetting

object AppDataBehavior {
    class App(private val behaviorContext: BehaviorContext) {
        /**
         * Built on first access, then reused for the life of this App holder.
         */
        val postEventLog: PostEventLog by lazy { PostEventLog(behaviorContext) }
    }

    class Settings(private val behaviorContext: BehaviorContext) {
        val retrieveSetting: RetrieveSetting by lazy { RetrieveSetting(behaviorContext) }
    }
}
