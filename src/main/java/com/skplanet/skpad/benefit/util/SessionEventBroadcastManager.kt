/*
 * Delivers session-ready and session-changed bus events to BroadcastReceivers by calling onReceive
 * on the main thread with an empty Intent. One shared map ties each receiver to its bus
 * subscription. A receiver already in the map is not subscribed again, whichever event it was
 * first registered for. Unregistering removes and disposes that subscription, and both unregister
 * methods do the same thing.
 */
package com.skplanet.skpad.benefit.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.skplanet.lib.SKPAdLog
import com.skplanet.lib.rxbus.RxBus
import com.skplanet.skpad.benefit.core.models.UserProfile
import com.skplanet.skpad.benefit.event.SessionChangedEvent
import com.skplanet.skpad.benefit.event.SessionReadyEvent

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * This class provides a local mechanism for broadcasting SessionReadyEvent or SessionChangedEvent
 *
 * Unregistering a broadcastReceiver disposes its event bus subscription.
 */
object SessionEventBroadcastManager {
    /**
     * Maps each registered receiver to its one subscription, shared across both event kinds.
     */
    private val disposables = HashMap<BroadcastReceiver, Disposable>()

    @JvmStatic
    fun registerSessionReadyBroadcastReceiver(
        context: Context, broadcastReceiver: BroadcastReceiver, userProfile : UserProfile?
    ) {

        // A session key that is already present means the session is ready. The receiver is called
        // at once, synchronously on the caller's thread, and nothing is stored.
        if(userProfile?.sessionKey != null){
            broadcastReceiver.onReceive(context, Intent())
        }else{
            if (!disposables.containsKey(broadcastReceiver)) {
                // Subscribes on io and delivers on the main thread. The Disposable is stored so
                // that unregistering can cancel it.
                RxBus.register(SessionReadyEvent::class.java)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        { broadcastReceiver.onReceive(context, Intent()) },
                        { e -> SKPAdLog.d("SessionReadyBroadcastManager", e) }
                    ).also { disposables.put(broadcastReceiver, it) }
            } else {
                SKPAdLog.d("SessionReadyBroadcastManager", "the broadcastReceiver is already registered")
            }
        }
    }

    @JvmStatic
    fun registerSessionChangedBroadcastReceiver(
        context: Context, broadcastReceiver: BroadcastReceiver
    ) {   if(!disposables.containsKey(broadcastReceiver)){
            RxBus.register(SessionChangedEvent::class.java)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { broadcastReceiver.onReceive(context, Intent()) },
                    { e -> SKPAdLog.d("SessionReadyBroadcastManager", e) }
                ).also { disposables.put(broadcastReceiver, it) }
        } else {
            SKPAdLog.d("SessionReadyBroadcastManager", "the broadcastReceiver is already registered")

        }

    }

    @JvmStatic
    fun unregisterSessionReadyBroadcastReceiver(broadcastReceiver: BroadcastReceiver) {
        // Removing a receiver that is not in the map returns null, so dispose is skipped.
        disposables.remove(broadcastReceiver)?.dispose()
    }

    @JvmStatic
    fun unregisterSessionChangedBroadcastReceiver(broadcastReceiver: BroadcastReceiver) {
        disposables.remove(broadcastReceiver)?.dispose()
    }

}
