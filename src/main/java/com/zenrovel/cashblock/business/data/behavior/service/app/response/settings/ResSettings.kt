/*
 * Parses a settings response into SettingData, keeping the update timestamp, with 0L as its
 * fallback, and the whole parsed JSON object as the settings.
 */
package com.zenrovel.cashblock.business.data.behavior.service.app.response.settings

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorFactory
import com.zenrovel.cashblock.domain.model.app.entity.SettingData
import com.zenrovel.cashblock.domain.support.extension.toLongValue
import org.json.JSONObject

internal class ResSettings : BehaviorFactory() {
    var result: SettingData = SettingData()
        private set

    override fun mapper(responseValue: String) {
        // A body that is not a JSON object throws here, so result keeps its earlier value.
        val jsonObject = JSONObject(responseValue)
        this.result = SettingData(
            updateDateTime = jsonObject.toLongValue("updateDateTime", 0L),
            settings = jsonObject
        )
    }
}
