// Stand-in for the ADCash ad mediation SDK's ad-unit answer (com.zenrovel.adcash.biz, not in the
// bundled code and served by no registry): the networks the ADCash server lists for a placement,
// each with its app key and units, and how long each network may take to load. The stand-in server
// layer never answers with one.
package com.zenrovel.adcash.biz.interact.entity

import com.zenrovel.adcash.biz.entity.app.AdsNetworkName
import com.zenrovel.cashblock.domain.model.adunit.entity.AdsUnitPlacementData

class ResAdsUnit(val result: Result) {

    class Result(
        val timeout: Long,
        val networks: List<Network>,
    )

    class Network(
        val networkName: AdsNetworkName?,
        val keyValue: String,
        val placements: List<AdsUnitPlacementData>,
    )
}
