/*
 * Turns an impression response body into OfwImpressionItemData that carries only the impressionID
 * field. Until mapper has run, result keeps its default-constructed value.
 */
package com.zenrovel.cashblock.business.data.behavior.service.advertising.response.ofw

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorFactory
import com.zenrovel.cashblock.domain.model.ofw.entity.OfwImpressionItemData
import com.zenrovel.cashblock.domain.support.extension.toStringValue
import org.json.JSONObject

class ResOfwImpression : BehaviorFactory() {

    var result: OfwImpressionItemData = OfwImpressionItemData()
        private set

    /**
     * JSONObject throws on a body that is not a JSON object, and result then stays as it was.
     */
    override fun mapper(responseValue: String) {
        result = OfwImpressionItemData(
            impressionId = JSONObject(responseValue).toStringValue("impressionID")
        )
    }
}
