package com.melvotor.adapter.location

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import androidx.core.content.ContextCompat
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.OnSuccessListener
import com.melvotor.utils.NaviGeo
import com.pritabex.melvotor.AirMainDefine.AIRMAIN_CONFIG_KEY
import com.pritabex.melvotor.M_NaviDataController
import unnamed.LastLocationListener

/**
 * Holds the best fix from the fused provider and turns it into a CurLocPoint, preferring the last
 * saved GPS point unless the network fix is clearly newer and farther away.
 */
class NetworkLocationMgr(ctxt: Context) {

    // Location manager
    private var fusedLocationClient: FusedLocationProviderClient? = null
    var lastLocation: Location? = null
    private val context: Context = ctxt
    /**
     * 120000 ms. Fixes further apart than this are judged by age alone, ignoring accuracy.
     */
    val maxTimeDiff = 1000 * 120 // 2 min
    private val curLocPoint: CurLocPoint = CurLocPoint()
    var waitingForFirstFix = true

    // Location
    private var lastLocationListener: OnSuccessListener<Location> = LastLocationListener(this)

    /*************************
     * FUNC
     */
    fun initLocation() {

        try {

            fusedLocationClient = LocationServices.getFusedLocationProviderClient(context)

            // Request Location Updates
            val locationRequest = LocationRequest()
            // Updates every 1000 ms at most, at balanced power, so fixes are network-grade rather
            // than GPS-grade.
            locationRequest.interval = 1000
            locationRequest.fastestInterval = 1000
            locationRequest.priority = LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY

            // Start Request
            fusedLocationClient?.requestLocationUpdates(locationRequest, locationCallback, null)

            // Both permissions must be granted before the cached last location is read; otherwise
            // lastLocation stays null until the first callback.
            val isPermission1 = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
            val isPermission2 = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
            if (isPermission1 == PackageManager.PERMISSION_GRANTED && isPermission2 == PackageManager.PERMISSION_GRANTED) {

                // Set First Location
                val task = fusedLocationClient?.lastLocation
                task?.addOnSuccessListener(lastLocationListener)

            }

        } catch (e: Exception) {
            // Any failure during setup leaves no client, so stopLocation does nothing and
            // getCurLocPoint returns null.
            fusedLocationClient = null
            lastLocation = null
        }

    }

    fun stopLocation() {
        // Does nothing if initLocation never ran or failed.
        fusedLocationClient?.removeLocationUpdates(locationCallback)
    }

    /**
     * Returns null until a fix exists. The same CurLocPoint instance is returned each time, so a
     * later call overwrites what an earlier caller holds.
     */
    fun getCurLocPoint(): CurLocPoint? {

        if (lastLocation == null) {
            return null
        }

        val locLon = IntArray(1)
        val locLat = IntArray(1)
        NaviGeo.WGS84_LongLati2TWLonLat((lastLocation!!.longitude).toFloat(), (lastLocation!!.latitude).toFloat(), locLon, locLat)

        curLocPoint.Init()
        curLocPoint.x = locLon[0]
        curLocPoint.y = locLat[0]
        curLocPoint.fAccuracy = lastLocation!!.accuracy
        curLocPoint.lTime = lastLocation!!.time
        // nType 1 marks a network-derived point; 2 marks the saved GPS point.
        curLocPoint.nType = 1

        val dTime = lastLocation!!.time
        val bondaGpsData = M_NaviDataController.getLastGpsData(AIRMAIN_CONFIG_KEY.LAST_GPS_POINT.value())
        // A negative coordinate in the saved point counts as no saved point.
        if (bondaGpsData != null && bondaGpsData.x >= 0 && bondaGpsData.y >= 0) {

            // Fall back to the last saved GPS point unless the network fix is far away and not older
            val dist = NaviGeo.GetDist(bondaGpsData.x, bondaGpsData.y, curLocPoint.x, curLocPoint.y) * 1000.0
            val dLastGpsTime = M_NaviDataController.getLastGpsFileTime()

            // Distance is in metres. The network fix is kept only if it is at least 300 m away and
            // not older than the saved file. For example, a fix 250 m away uses the saved point
            // even when it is newer.
            if (dist >= 300 && dTime - dLastGpsTime >= 0) {

            } else {

                // The heading comes only from the saved point, and the time is the file time
                // rather than the fix time.
                curLocPoint.Init()
                curLocPoint.x = bondaGpsData.x
                curLocPoint.y = bondaGpsData.y
                curLocPoint.heading = bondaGpsData.heading
                curLocPoint.lTime = dLastGpsTime
                curLocPoint.nType = 2

            }

        }

        return curLocPoint

    }

    /*************************
     * INNER
     */
    /*
     * Keeps the best location reported by the fused provider
     */
    private val locationCallback: LocationCallback = object : LocationCallback() {
        override fun onLocationResult(locationResult: LocationResult) {

            if (locationResult == null) {
                return
            }

            // Only keep locations that are better than the current one
            for (location in locationResult.locations) {
                if (location != null) {
                    // Each location in a batch is compared with the running best, so one batch can
                    // replace lastLocation several times.
                    if (isBetterLocation(location, lastLocation)) {
                        lastLocation = location
                        // Cleared on the first accepted fix and never set back to true here.
                        waitingForFirstFix = false
                    }
                }
            }

        }
    }

    /**
     * Determines whether one Location reading is better than the current Location fix
     * @param location  The new Location that you want to evaluate
     * @param currentBestLocation  The current Location fix, to which you want to compare the new one
     */
    private fun isBetterLocation(location: Location, currentBestLocation: Location?): Boolean {

        if (currentBestLocation == null) {
            // A new location is always better than no location
            return true
        }
        val timeNewerThanMaxTime = location.time - currentBestLocation.time > maxTimeDiff
        val timeOlderThanMinTime = location.time - currentBestLocation.time < -maxTimeDiff
        val timeDelta = location.time - currentBestLocation.time > 0
        // If the new location is more than two minutes newer, use it; if more than two minutes older, it must be worse
        if (timeNewerThanMaxTime) {
            return true
        } else if (timeOlderThanMinTime) {
            return false
        }
        // Check whether the new location fix is more or less accurate
        val accuracyDelta = (location.accuracy - currentBestLocation.accuracy).toInt()
        // toInt truncates toward zero, so a new fix up to 0.99 m less accurate counts as equal.
        // For example, 20.5 vs 20.0 gives 0.
        val accuracyDat = accuracyDelta > 0
        val accuracyDit = accuracyDelta < 0
        val accuracyEnormousDit = accuracyDelta > 200
        // Check if the old and new location are from the same provider
        val isSameProvider = location.provider == currentBestLocation.provider
        // Example: new 60 m, old 10 m, 30 s newer, same provider gives a delta of 50, so it is
        // accepted by the last rule. A delta of 250, or a different provider, is rejected.
        if (accuracyDit) {
            return true // If the new location is more accurate, it must be better
        } else if (timeDelta && !accuracyDat) {
            return true // if the new is newer and not less accurate, it must be better
        } else if (timeDelta && !accuracyEnormousDit && isSameProvider) {
            return true // if the new is newer, not significantly less accurate and from the same provider, it must be better
        }
        return false

    }

}
