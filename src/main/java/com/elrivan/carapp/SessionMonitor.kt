/*
 * Mirrors the current turn into one car notification while the car screen is paused and guidance
 * runs. A coroutine started at construction combines the session's resumed flag with the turn flow
 * from CarNavigationState. Each emission either posts the turn under one fixed id or cancels that
 * id, so a newer turn replaces the older one instead of stacking. release cancels that coroutine
 * first and then cancels the notification.
 */
package com.elrivan.carapp

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.car.app.CarContext
import androidx.car.app.notification.CarAppExtender
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.elrivan.carapp.navi.CarNavigationState
import com.elrivan.carapp.navi.NaviState
import com.elrivan.carapp.navi.TurnNotification
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

/**
 * While the car screen is not in front (the session is paused) and guidance runs, shows each turn
 * as a car notification; tapping it brings the car app back through
 * [DeepLinkNotificationReceiver]. The notification is removed once the session resumes, guidance
 * stops or [release] is called.
 */
class SessionMonitor(
    private val carContext: CarContext,
    scope: CoroutineScope,
    resumed: StateFlow<Boolean>,
    navigationState: CarNavigationState,
    private val naviState: NaviState,
) {
    /**
     * The compat manager posts and cancels the notification; the channel itself is created through
     * the platform NotificationManager in showTurn.
     */
    private val notificationManager = NotificationManagerCompat.from(carContext)

    /**
     * Runs in the caller's scope until that scope ends or release cancels this job.
     */
    private val job: Job = scope.launch {
        // combine emits once both flows hold a value, then again whenever either changes.
        // naviState.isRunning() is only read at emission time, so guidance stopping on its own is
        // acted on at the next change of either flow.
        combine(resumed, navigationState.turnNotification) { isResumed, turn -> isResumed to turn }
            .collect { (isResumed, turn) ->
                if (isResumed || turn == null || !naviState.isRunning()) {
                    // This runs on every resume, null turn or stopped guidance; cancelling an id
                    // that is not shown does nothing.
                    notificationManager.cancel(NOTIFICATION_ID)
                } else {
                    // Reposting under the same id updates the shown notification; setOnlyAlertOnce
                    // keeps those updates from alerting again.
                    showTurn(turn)
                }
            }
    }

    private fun showTurn(turn: TurnNotification) {
        // Channels exist only from API 26. Creating a channel whose id already exists is allowed,
        // so repeating this on every turn is harmless.
        if (Build.VERSION.SDK_INT >= 26) {
            val manager = carContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            manager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH)
            )
        }
        // The explicit component sends the broadcast to DeepLinkNotificationReceiver, and the
        // action is also carried in the data uri.
        val openIntent = Intent(DeepLinkNotificationReceiver.ACTION_OPEN)
            .setComponent(ComponentName(carContext, DeepLinkNotificationReceiver::class.java))
            .setData(AirCarAppService.buildUri(DeepLinkNotificationReceiver.ACTION_OPEN))
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent for every turn.
        // FLAG_IMMUTABLE is required for PendingIntents from Android 12 on.
        val contentIntent = PendingIntent.getBroadcast(
            carContext, 0, openIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        // An unknown distance drops the prefix: a distance of 250 gives "250m " before the
        // direction name, and null gives the name alone.
        val distance = turn.getDistValue()?.let { "${it}m " } ?: ""
        val title = "$distance${turn.getDirNameValue()}"
        // Title, text, icon and intent are set both on the normal builder and in the
        // CarAppExtender, which carries what the car host shows.
        val builder = NotificationCompat.Builder(carContext, CHANNEL_ID)
            .setSmallIcon(turn.getTurnResIDValue())
            .setContentTitle(title)
            .setContentText(turn.getTurnDescValue())
            .setContentIntent(contentIntent)
            .setOnlyAlertOnce(true)
            .setOngoing(true)
            .setCategory(NotificationCompat.CATEGORY_NAVIGATION)
            .extend(
                CarAppExtender.Builder()
                    .setContentTitle(title)
                    .setContentText(turn.getTurnDescValue())
                    .setSmallIcon(turn.getTurnResIDValue())
                    .setContentIntent(contentIntent)
                    .setImportance(NotificationManagerCompat.IMPORTANCE_HIGH)
                    .build()
            )
        // The lane image is added as the large icon only when the turn has one.
        turn.getLaneBitmapValue()?.let { builder.setLargeIcon(it) }
        try {
            notificationManager.notify(NOTIFICATION_ID, builder.build())
        } catch (e: SecurityException) {
            // Posting needs the notification permission from Android 13 on.
            Logger.logException(e)
        }
    }

    fun release() {
        job.cancel()
        notificationManager.cancel(NOTIFICATION_ID)
    }

    companion object {
        /**
         * One fixed id lets each post replace the previous turn and lets cancel remove it.
         */
        private const val NOTIFICATION_ID = 0x4143
        private const val CHANNEL_ID = "carapp_turn"
        private const val CHANNEL_NAME = "Android Auto"
    }
}
