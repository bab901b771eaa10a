/*
 * Watches the system default network and reports changes to one listener. A loss is reported
 * through a main-thread handler after 5000 ms, and a reconnect within that window cancels it.
 * Availability goes to the listener straight from the callback's thread. register must run before
 * unregister, since it creates the handler and callback.
 */
package com.zenrovel.pointhome.view.custom

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.os.Build
import android.os.Handler
import android.os.Looper

import androidx.annotation.RequiresApi

class NetworkStateMonitor(context: Context) {
    interface NetworkStateListener {
        fun onNetworkAvailable()
        fun onNetworkLost()
    }

    private val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    private var handler: Handler? = null
    private var lostRunnable: Runnable? = null
    var listener: NetworkStateListener? = null
    private var networkCallback: ConnectivityManager.NetworkCallback? = null

    @RequiresApi(Build.VERSION_CODES.N)
    fun register() {
        // The handler is created here, so the delayed loss notification runs on the main thread.
        handler = Handler(Looper.getMainLooper())
        networkCallback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                // 네트워크가 다시 연결되었으므로, 대기 중인 onNetworkLost 알림 취소
                lostRunnable?.let {
                    handler?.removeCallbacks(it)
                }
                listener?.onNetworkAvailable()
            }

            // A loss waits 5000 ms, so a quick onAvailable can remove this runnable first.
            override fun onLost(network: Network) {
                lostRunnable = Runnable { listener?.onNetworkLost() }
                handler?.postDelayed(lostRunnable!!, 5000)
            }
        }
        connectivityManager.registerDefaultNetworkCallback(networkCallback!!)
    }

    @RequiresApi(Build.VERSION_CODES.N)
    fun unregister() {
        networkCallback?.let { connectivityManager.unregisterNetworkCallback(it) }
        // Cancels the most recent loss notification if it is still waiting out its delay.
        lostRunnable?.let { handler?.removeCallbacks(it) }
    }
}
