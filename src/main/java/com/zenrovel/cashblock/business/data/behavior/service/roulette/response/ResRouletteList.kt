/*
 * Maps a JSON array of roulettes into RouletteData entries that getResult returns. For each
 * element, mapper normalises the title colour string and converts it with Color.parseColor. It
 * then asks makeUseTicketAmount for the ticket cost found in the element's participateItems array.
 * Results pile up in one list across mapper calls.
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

internal class ResRouletteList : BehaviorFactory() {
    private val _result: MutableList<RouletteData> = mutableListOf()
    fun getResult(): List<RouletteData> = _result

    @Throws(JSONException::class)
    override fun mapper(responseValue: String) {
        JSONArray(responseValue).until { item ->
            var textColor = item.toStringValue("textColor", "#212121")
            if (!textColor.contains("#")) {
                textColor = "#$textColor"
            }
            _result.add(
                RouletteData(
                    rouletteId = item.toStringValue("rouletteID"),
                    title = item.toStringValue("title"),
                    displayTitle = item.toStringValue("displayTitle"),
                    imageUrl = item.toStringValue("imageUrl"),
                    iconUrl = item.toStringValue("iconUrl"),
                    useTicketAmount = makeUseTicketAmount(item.toJSONArrayValue("participateItems")),
                    titleTextColor = try {
                        // parseColor throws for strings it cannot read, so one bad colour falls
                        // back to the default instead of stopping the whole list.
                        Color.parseColor(textColor)
                    } catch (error: Exception) {
                        Color.parseColor("#212121")
                    }
                )
            )
        }
    }

    /**
     * Returns the amount of the last participate item whose itemID equals the fixed id, and items
     * with other ids keep the running value. A matching amount 3 followed by another item with
     * amount 5 gives 3. A null array, or one with no match, gives 0.
     */
    private fun makeUseTicketAmount(participateItems: JSONArray?): Int {
        var ticketAmount = 0
        participateItems?.until { currentParticipateItem ->
            ticketAmount = if (currentParticipateItem.toStringValue("itemID") == "2cb21818f26346fbb86173ae6b39bd14") {
                currentParticipateItem.toIntValue("amount")
            } else {
                ticketAmount
            }
        }
        return ticketAmount
    }
}
