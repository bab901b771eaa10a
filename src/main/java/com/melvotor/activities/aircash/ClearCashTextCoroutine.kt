/*
 * Replaces the text of the binding's X with a single dash.
 */
package com.melvotor.activities.aircash

class ClearCashTextCoroutine(private val cash:ActyAirCash) {
    fun run() {
        cash.binding.X.text = "-"

    }
}
