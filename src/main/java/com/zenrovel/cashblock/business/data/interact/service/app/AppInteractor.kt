/*
 * Holds two thin wrappers, each owning an AppDataBehavior counterpart built from the
 * behaviorContext of InteractDataContract. App forwards event logs and gives nothing back to the
 * caller. Settings forwards a settings request and passes the behavior's callback result through
 * sendResponse to the caller's listener.
 */
package com.zenrovel.cashblock.business.data.interact.service.app

import android.content.Context
import com.zenrovel.cashblock.business.data.behavior.service.app.AppDataBehavior
import com.zenrovel.cashblock.business.data.interact.basement.InteractDataContract
import com.zenrovel.cashblock.business.data.interact.basement.InteractDataResult
import com.zenrovel.cashblock.domain.basement.block.IBlockConfig
import com.zenrovel.cashblock.domain.model.app.entity.SettingData

object AppInteractor {
    class App(
        private val context: Context,
        private val blockConfig: IBlockConfig,
    ) : InteractDataContract(context, blockConfig) {
        /**
         * Built only on first use, so behaviorContext is not read until a method runs.
         */
        private val behavior: AppDataBehavior.App by lazy {
            AppDataBehavior.App(behaviorContext)
        }

        fun postEventLog(
            eventKey: String,
            eventParam: HashMap<String, Any>? = null,
        ) {
            behavior.postEventLog.invoke(eventKey, eventParam)
        }
    }

    class Settings(
        private val context: Context,
        private val blockConfig: IBlockConfig,
    ) : InteractDataContract(context, blockConfig) {
        private val behavior: AppDataBehavior.Settings by lazy {
            AppDataBehavior.Settings(behaviorContext)
        }

        fun retrieveSettings(
            keys: List<String>? = null,
            response: (result: InteractDataResult<SettingData>) -> Unit,
        ) {
            // keys may be null and is forwarded as is; the behavior's result reaches the listener
            // only through sendResponse.
            behavior.retrieveSetting.invoke(keys) {
                sendResponse(it, response)
            }
        }
    }
}
