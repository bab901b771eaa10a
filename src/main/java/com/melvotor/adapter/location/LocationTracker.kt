/*
 * Tracks the device position through the fused location client and hands it out in map grid form.
 * startUpdates asks for fixes every second on the main looper. Both the live callback and a
 * one-time last-known-location lookup feed lastLocation, and a new candidate is kept only if
 * isBetterLocation prefers it. toMapLocation converts lastLocation into the shared state object
 * and may then replace it with a saved GPS point. It returns null until a fix arrives, and every
 * call returns the same state instance, which later calls overwrite.
 */
package com.melvotor.adapter.location

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.os.Looper

import androidx.core.content.ContextCompat

import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.OnSuccessListener
import com.melvotor.utils.GeoCoordinateConverter
import com.pritabex.melvotor.PathUtils
import com.pritabex.melvotor.PrefKeys

class LocationTracker(private val ctxt: Context) {

    private var client: FusedLocationProviderClient? = null
    private var state: LocationInfo = LocationInfo()
    private var updatesEnabled = true
    private var lastLocation: Location? = null

    private val locationCallback = object : LocationCallback() {
        override fun onLocationResult(result: LocationResult) {
            for (location in result.locations) {
                if (location != null &&
                    isBetterLocation(location, lastLocation)
                ) {
                    lastLocation = location
                    // After the first accepted live fix, handleLocation ignores the
                    // last-known-location result, so a late one-time lookup cannot replace live
                    // data.
                    updatesEnabled = false
                }
            }
        }
    }

    private val successListener = OnSuccessListener<Location?> { location ->
        handleLocation(location)
    }

    private val maxAgeMs = 2 * 60 * 1000

    private fun handleLocation(location: Location?) {
        if (location != null &&
            updatesEnabled &&
            isBetterLocation(location, lastLocation)
        ) {
            lastLocation = location
        }
    }

    // Falls back to the saved GPS point when it is near the current position or not older than it
    private fun applyLastGpsPoint(now: Long) {
        val pref = PathUtils.getPoint(PrefKeys.PreferenceKey.LAST_GPS_POINT.value) ?: return
        // Negative saved coordinates count as no saved point, and the live fix stays in state.
        if (pref.x < 0 || pref.y < 0) return

        val movedMeters = GeoCoordinateConverter.greatCircleDistanceKm(
            pref.x, pref.y,
            state.x, state.y
        ) * 1000

        val lastGpsTime = PathUtils.getLastGpsTime()
        // Example: a saved point 120 m from the fix is applied, while one 500 m away is applied
        // only if its saved time is later than the fix time.
        if (movedMeters >= 300 && now - lastGpsTime >= 0) return

        state.reset()
        state.x = pref.x
        state.y = pref.y
        state.angle = pref.heading.toInt()
        state.time = lastGpsTime
        // Status 1 marks a live fix and 2 marks the saved point.
        state.status = 2
    }

    // ★ 실제 GPS가 들어왔을 때만 최신 위치 반환
    fun toMapLocation(): LocationInfo? {
        val loc = lastLocation ?: return null
        // One-element arrays serve as output slots that degreesToGrid fills.
        val xs = intArrayOf(0)
        val ys = intArrayOf(0)

        GeoCoordinateConverter.degreesToGrid(loc.longitude.toFloat(), loc.latitude.toFloat(), xs, ys)

        // Reset clears fields left over from the previous call before the new values go in.
        state.reset()
        state.x = xs[0]
        state.y = ys[0]
        state.accuracy = loc.accuracy
        state.time = loc.time
        state.status = 1

        applyLastGpsPoint(loc.time)
        return state
    }

    @SuppressLint("MissingPermission")
    fun startUpdates() {
        try {
            client = LocationServices.getFusedLocationProviderClient(ctxt)
            val request = LocationRequest().apply {
                this.interval = INTERVAL_MS
                this.fastestInterval = INTERVAL_MS
                this.setPriority(102)
            }
            client?.requestLocationUpdates(request, locationCallback, Looper.getMainLooper())
            // The one-time lookup runs only when both coarse and fine permissions are granted.
            if (hasLocationPermission()) {
                client?.lastLocation?.addOnSuccessListener(successListener)
            }
        } catch (_: Exception) {
            // Any failure drops the client and the stored fix, so toMapLocation returns null until
            // a later fix is accepted.
            client = null
            lastLocation = null
        }
    }

    private fun hasLocationPermission(): Boolean {
        val coarse = ContextCompat.checkSelfPermission(
            ctxt,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )
        val fine = ContextCompat.checkSelfPermission(
            ctxt,
            Manifest.permission.ACCESS_FINE_LOCATION
        )

        return coarse == PackageManager.PERMISSION_GRANTED
                && fine == PackageManager.PERMISSION_GRANTED
    }

    fun stopUpdates() {
        client?.removeLocationUpdates(locationCallback)
    }

    /**
     * Example with maxAgeMs at 120000, against a fix at time 0 with accuracy 10: a fix at 130000
     * wins outright. A fix at 5000 with accuracy 15 wins only from the same provider, since it is
     * newer and at most 200 worse. A fix at -130000 always loses.
     */
    private fun isBetterLocation(location: Location, currentBestLocation: Location?): Boolean {
        if (currentBestLocation == null) {
            return true
        }

        val timeDelta = location.time - currentBestLocation.time
        val isSignificantlyNewer = timeDelta > maxAgeMs
        val isSignificantlyOlder = timeDelta < -maxAgeMs
        val isNewer = timeDelta > 0L
        if (isSignificantlyNewer) return true

        if (isSignificantlyOlder) return false

        // The float difference is truncated toward zero, so an improvement under one metre counts
        // as equal accuracy.
        val accuracyDelta = (location.accuracy - currentBestLocation.accuracy).toInt()
        val isMoreAccurate = accuracyDelta < 0
        val isSignificantlyLessAccurate = accuracyDelta > 200
        val isLessAccurate = accuracyDelta > 0
        val isFromSameProvider = sameProvider(location.provider, currentBestLocation.provider)

        if (isMoreAccurate) return true
        if (isNewer && !isLessAccurate) return true

        return isNewer && !isSignificantlyLessAccurate && isFromSameProvider
    }

    private fun sameProvider(provider1: String?, provider2: String?): Boolean {
        // Two null providers count as the same provider.
        if (provider1 == null) return provider2 == null
        return provider1 == provider2
    }

    companion object {
        private const val INTERVAL_MS = 1000L
    }
}
