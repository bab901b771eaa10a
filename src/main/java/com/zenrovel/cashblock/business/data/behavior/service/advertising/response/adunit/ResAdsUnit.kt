/*
 * Parses the ad unit answer into an AdsUnitData made of the top-level placement fields plus one
 * AdsUnitPlacementData per element of placementList. BehaviorExecutor creates a fresh instance for
 * each answer and calls mapper once with the body, and RetrieveAdsUnit then reads result. Any
 * exception thrown here reaches the executor's catch and becomes a status-0 Failure.
 */
package com.zenrovel.cashblock.business.data.behavior.service.advertising.response.adunit

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorFactory
import com.zenrovel.cashblock.domain.model.adunit.entity.AdsPlacementUnit
import com.zenrovel.cashblock.domain.model.adunit.entity.AdsUnitData
import com.zenrovel.cashblock.domain.model.adunit.entity.AdsUnitHouseData
import com.zenrovel.cashblock.domain.model.adunit.entity.AdsUnitPlacementData
import com.zenrovel.cashblock.domain.support.extension.toBooleanValue
import com.zenrovel.cashblock.domain.support.extension.toJSONArrayValue
import com.zenrovel.cashblock.domain.support.extension.toJSONObjectValue
import com.zenrovel.cashblock.domain.support.extension.toLongValue
import com.zenrovel.cashblock.domain.support.extension.toStringValue
import com.zenrovel.cashblock.domain.support.extension.until
import org.json.JSONObject

/**
 * The placement and its network units, in the server's order.
 */
class ResAdsUnit : BehaviorFactory() {

    /**
     * Holds an empty AdsUnitData until mapper runs, and only mapper can replace it.
     */
    var result: AdsUnitData = AdsUnitData()
        private set

    override fun mapper(responseValue: String) {
        // Throws JSONException for a body that is not a JSON object. An empty body arrives here as
        // "{}".
        val resObject = JSONObject(responseValue)
        val placementList = mutableListOf<AdsUnitPlacementData>()
        // If toJSONArrayValue returns null, the list stays empty. Elements are appended in the
        // order the block receives them, and houseUnit stays null whenever toJSONObjectValue finds
        // no object.
        resObject.toJSONArrayValue("placementList")?.until { item ->
            placementList.add(
                AdsUnitPlacementData(
                    unitId = AdsPlacementUnit.from(item.toStringValue("unitID")),
                    unitValue = item.toStringValue("unitValue"),
                    networkName = item.toStringValue("networkName"),
                    isHouseUnit = item.toBooleanValue("isHouseUnit"),
                    houseUnit = item.toJSONObjectValue("houseUnit")?.let { house ->
                        AdsUnitHouseData(
                            imageUrl = house.toStringValue("imageUrl"),
                            landingUrl = house.toStringValue("landingUrl")
                        )
                    }
                )
            )
        }
        // Built after the list is complete, so it holds every placement. The value 30000 is passed
        // to toLongValue as its fallback for timeout.
        result = AdsUnitData(
            placementId = resObject.toStringValue("placementID"),
            placementName = resObject.toStringValue("placementName"),
            placementAppKey = resObject.toStringValue("placementAppKey"),
            placementUnit = resObject.toStringValue("placementUnit"),
            timeout = resObject.toLongValue("timeout", 30000),
            placementList = placementList
        )
    }
}
