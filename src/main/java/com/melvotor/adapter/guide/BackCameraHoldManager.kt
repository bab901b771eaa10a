package com.melvotor.adapter.guide

import com.melvotor.adapter.guide.data.NaviCameraInfo
import com.melvotor.adapter.location.LocationManager2

/** Back camera "hold" state machine. The held camera stays shown until the
 *  vehicle is [holdDistance] metres away from the camera's position. */
object BackCameraHoldManager {

    const val holdDistance = 80  // Keep back camera active until vehicle has passed this distance.

    const val maxLinkCount = 10 // A pending camera is held once its distance is at most this value.

    private var holding = false

    /** True once the vehicle has moved holdDistance away from the held camera. */
    private var pendingPass = false
    private var cameraX = 0

    /** X/Y coords of the held camera (or 0 if none held yet). */
    private var cameraY = 0
    private var pendingCamera: NaviCameraInfo? = null

    /** Copy of the held camera, shown while holding. */
    private var holdCamera = NaviCameraInfo()

    /**
     * Returns true exactly once after hold completion, then resets [pendingPass].
     */
    fun takePendingPass(): Boolean {
        val result = pendingPass
        // A second call with no new completed hold in between returns false.
        pendingPass = false
        return result
    }

    /** Returns the current vehicle position (lon, lat), or null if unavailable. */
    fun getCurrentMapPosition(): Pair<Int, Int>? {
        val r = LocationManager2.getInstance().getCurrentPoint() ?: return null
        return Pair(r.lon, r.lat)
    }

    fun isHolding(): Boolean = holding

    /**
     * Filters a camera reported by guidance.
     * Returns the camera info to keep displaying, or null to discard.
     *
     * Behaviour
     * ---------
     * 1. If already holding:
     *    - If the vehicle position is unavailable → reset, return null.
     *    - Check vehicle distance against [cameraX]/[cameraY].
     *    - If vehicle is >= holdDistance away → [takePendingPass] will return true, reset.
     *    - Otherwise return [holdCamera]
     * 2. If the camera type is 21 or 22 → keep a copy as [pendingCamera], return null.
     * 3. Otherwise:
     *    - If [pendingCamera] exists and its distance is within [maxLinkCount]
     *      → hold it, return [holdCamera].
     *    - Otherwise clear [pendingCamera] and return null.
     */
    fun filterCamera(raw: NaviCameraInfo): NaviCameraInfo? {
        val type = raw.cType

        // While holding, raw is ignored entirely, including any new type 21 or 22 camera.
        if (holding) {
            // Losing the position ends the hold without flagging a pass, so takePendingPass gives
            // false for this hold.
            val pos = getCurrentMapPosition() ?: run {
                resetHold(false)
                return null
            }

            // The result is in km and is scaled to metres. cameraX and cameraY go in the same
            // slots as lon and lat. Example: 0.085 km gives 85.0 m, which is at least holdDistance
            // (80), so the hold ends.
            val distM = com.melvotor.utils.GeoCoordinateConverter.greatCircleDistanceKm(
                cameraX, cameraY, pos.first, pos.second
            ) * 1000

            if (distM >= holdDistance) {
                resetHold(true)
                return null
            }
            return holdCamera   // ← keep showing the held camera

        } else {
            // cType is a Char, so these are code points 21 and 22, not the text "21" or "22".
            if (type == 21.toChar() || type == 22.toChar()) {
                pendingCamera = raw.clone() as NaviCameraInfo
                return null   // ← don't show yet, wait for confirmed link
            }

            val pc = pendingCamera
            // The distance checked is the one stored with the last 21/22 report, not raw's. A
            // pending camera survives only until the next report of another type.
            if (pc != null && pc.sDistance <= maxLinkCount) {
                applyHold(pc)
                return holdCamera   // ← first show on this link
            }

            pendingCamera = null
            return null
        }
    }

    private fun resetHold(pending: Boolean) {
        holding = false
        pendingCamera = null
        // pendingPass stays set until takePendingPass reads it. Several completed holds before
        // that still give a single true.
        if (pending) pendingPass = true
    }

    private fun applyHold(cam: NaviCameraInfo) {
        cameraX = cam.mNX
        cameraY = cam.mNY
        val held = cam.clone() as NaviCameraInfo
        // Only the copy is zeroed, so the shown camera always carries distance 0.
        held.mSDistance = 0
        holdCamera = held
        holding = true
        // Clearing here means the same pending camera cannot start a second hold after this one
        // ends.
        pendingCamera = null
    }
}
