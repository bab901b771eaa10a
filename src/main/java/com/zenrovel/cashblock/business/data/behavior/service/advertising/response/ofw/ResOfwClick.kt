/*
 * Parses a JSON click response into an OfwClickData holding the click identifier and landing URL,
 * replacing result on each mapper call; until then, result is an empty OfwClickData.
 */
package com.zenrovel.cashblock.business.data.behavior.service.advertising.response.ofw

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorFactory
import com.zenrovel.cashblock.domain.model.ofw.entity.OfwClickData
import com.zenrovel.cashblock.domain.support.extension.toStringValue
import org.json.JSONObject

class ResOfwClick : BehaviorFactory() {

    var result: OfwClickData = OfwClickData()
        private set

    override fun mapper(responseValue: String) {
        val resObject = JSONObject(responseValue)
        // The JSON key is spelled clickID, with a capital ID, while the field is clickId.
        result = OfwClickData(
            clickId = resObject.toStringValue("clickID")
            , landingUrl = resObject.toStringValue("landingUrl")
        )
    }
}
