/*
 * Passes local broadcasts for the open and settings actions on to the car host. Any intent whose
 * action is in the set goes to CarContext.startCarApp, together with a view intent aimed at
 * AirCarAppService. Other intents are only logged.
 */
package com.elrivan.carapp

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import androidx.car.app.CarContext

class DeepLinkNotificationReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        Logger.logAssistant(intent.toString())
        if (actions.contains(intent.action)) {
            CarContext.startCarApp(
                intent,
                Intent(Intent.ACTION_VIEW)
                    .setComponent(ComponentName(context, AirCarAppService::class.java))
            )
        }
    }

    companion object {
        const val ACTION_OPEN: String = "com.pritabex.melvotor.action.carapp.open"
        const val ACTION_SETTINGS: String = "com.pritabex.melvotor.action.carapp.settings"
        private val ACTIONS = HashSet(listOf(ACTION_OPEN, ACTION_SETTINGS))

        val actions: Set<String> get() = ACTIONS
    }
}
