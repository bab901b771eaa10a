/*
 * Parses one roulette's JSON object into a single RouletteData. It uses the same colour fallback
 * and ticket-amount rule as the list mapper, but each mapper call replaces the stored result
 * instead of appending to it. getResult returns an empty RouletteData until mapper succeeds.
 */
package com.zenrovel.cashblock.business.data.behavior.service.roulette.response

import android.graphics.Color
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorFactory
import com.zenrovel.cashblock.domain.model.roulette.entity.RouletteData
import com.zenrovel.cashblock.domain.support.extension.toIntValue
import com.zenrovel.cashblock.domain.support.extension.toJSONArrayValue
import com.zenrovel.cashblock.domain.support.extension.toStringValue
import com.zenrovel.cashblock.domain.support.extension.until
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

internal class ResRouletteView : BehaviorFactory() {

    private var _result: RouletteData = RouletteData()
    fun getResult(): RouletteData = _result

    @Throws(JSONException::class)
    override fun mapper(responseValue: String) {
        JSONObject(responseValue).also { json ->
            var textColor = json.toStringValue("textColor", "#212121")
            if (!textColor.contains("#")) {
                textColor = "#$textColor"
            }
            _result = RouletteData(
                rouletteId = json.toStringValue("rouletteID"),
                title = json.toStringValue("title"),
                displayTitle = json.toStringValue("displayTitle"),
                imageUrl = json.toStringValue("imageUrl"),
                iconUrl = json.toStringValue("iconUrl"),
                useTicketAmount = makeUseTicketAmount(json.toJSONArrayValue("participateItems")),
                titleTextColor = try {
                    Color.parseColor(textColor)
                } catch (error: Exception) {
                    Color.parseColor("#212121")
                }
            )
        }
    }

    /**
     * The last item whose itemID matches the fixed id decides the result, and a null array or no
     * match returns 0. For example, matching amounts 2 then 4 yield 4.
     */
    private fun makeUseTicketAmount(
        participateItems: JSONArray?,
    ): Int {
        var ticketAmount = 0
        participateItems?.until { item: JSONObject ->
            ticketAmount = if (item.toStringValue("itemID") == "2cb21818f26346fbb86173ae6b39bd14") {
                item.toIntValue("amount")
            } else {
                ticketAmount
            }
        }
        return ticketAmount
    }
}
