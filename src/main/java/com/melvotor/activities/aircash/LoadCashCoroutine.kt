/*
 * Shows the integer gettableCash from the JSON's button object as the text of X.
 */
package com.melvotor.activities.aircash

import org.json.JSONObject

class LoadCashCoroutine(private val json:JSONObject, private val cash:ActyAirCash) {
    fun run() {
        try {
            val gettableCash = json.getJSONObject("button").getInt("gettableCash")
            cash.binding.X.text = gettableCash.toString()
        }catch(e: Exception){
            cash.binding.X.text = "-"
        }
    }
}
