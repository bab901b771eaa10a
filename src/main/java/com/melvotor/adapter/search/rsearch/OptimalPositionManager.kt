/*
 * Turns a coordinate into a nearby entry point and then into address text, and reports either a
 * filled Result or a failure code to a listener. requestOptimalPositionWithAddress launches on the
 * main-thread scope and suspends in fetchOptimalPoint until the requester's callback answers. It
 * then runs buildResult on the IO dispatcher and returns to the main thread before calling the
 * listener. One shared instance, reached through getInstance, owns that scope.
 */
package com.melvotor.adapter.search.rsearch

import com.melvotor.adapter.coordsearch.CoordAddressSearcher
import com.melvotor.utils.PreferenceManager2
import com.melvotor.adapter.search.rsearch.OptimalPositionListener as OptimalPositionCallback
import com.tw.quavato.AddressResolver
import kotlin.coroutines.resume
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

class OptimalPositionManager {

    companion object {
        /**
         * Fallback text used wherever an address lookup returns null or an empty string.
         */
        const val noAddressText = "주소정보 없음"

        private val instance = OptimalPositionManager()

        @JvmStatic
        fun getInstance(): OptimalPositionManager = instance
    }

    interface OptimalPositionListener {
        fun onSuccess(result: Result)
        fun onFailure(resultCode: Int)
    }

    /**
     * optX and optY are set together only on success; a null in either means failure, and
     * resultCode then carries the requester's code.
     */
    data class OptimalPoint(val resultCode: Int, val optX: Int? = null, val optY: Int? = null)

    data class Result(
        @JvmField val optX: Int,
        @JvmField val optY: Int,
        @JvmField val name: String,
        @JvmField val addrType: Int,
        @JvmField val address: String,
        @JvmField val addressCompact: String?,
        @JvmField val addressJibun: String?,
        @JvmField val addressRoad: String?,
    )

    /**
     * Main dispatcher, so both listener callbacks run on the main thread.
     */
    private val scope = CoroutineScope(Dispatchers.Main)

    /**
     * Wraps the callback-based requester so the caller suspends until its single answer arrives;
     * the coordinates are sent as strings.
     */
    private suspend fun fetchOptimalPoint(x: Int, y: Int): OptimalPoint = suspendCancellableCoroutine { cont ->
        OptimalPositionRequester().requestOptimalPosition(
            x.toString(), y.toString(), 1, 1,
            object : OptimalPositionCallback {
                override fun onOptimalPosition(resultCode: Int, position: ResOptimalPosition?, resultMsg: String) {
                    val positions = position?.entrypoints
                    // Success needs code 0 and at least one entry point, and only the first entry
                    // point is used.
                    if (resultCode == 0 && !positions.isNullOrEmpty()) {
                        val nx = positions[0].x.toDoubleOrNull()
                        val ny = positions[0].y.toDoubleOrNull()
                        // Entry point coordinates arrive as text and are rounded, so "127.6"
                        // becomes 128. A non-numeric value falls through to the failure result
                        // while keeping code 0.
                        if (nx != null && ny != null) {
                            cont.resume(OptimalPoint(0, nx.roundToInt(), ny.roundToInt()))
                            return
                        }
                    }
                    cont.resume(OptimalPoint(resultCode))
                }
            })
    }

    fun requestOptimalPositionWithAddress(x: Int, y: Int, listener: OptimalPositionListener) {
        scope.launch {
            val point = fetchOptimalPoint(x, y)
            val nx = point.optX
            val ny = point.optY
            if (nx == null || ny == null) {
                listener.onFailure(point.resultCode)
                return@launch
            }

            // The address lookup runs off the main thread, and the listener is called only after
            // it finishes.
            val result = withContext(Dispatchers.IO) {
                buildResult(nx, ny)
            }

            listener.onSuccess(result)
        }
    }

    /**
     * Tries the coordinate searcher first. Any nonzero return from searchByCoord switches to
     * AddressResolver, whose text fills every field.
     */
    fun buildResult(x: Int, y: Int): Result {
        val searcher = CoordAddressSearcher()
        if (searcher.searchByCoord(x, y) == 0) {
            // With the stored value 0, address is the road form and getDisplayAddress gets true,
            // while the compact form is requested with false. Any other value flips all three
            // choices.
            val addrType = PreferenceManager2.getInstance().getInt("keyMySetAddr", 0)
            val name = searcher.getDisplayAddress(addrType == 0)
            val addrJibun = searcher.getFormattedAddress(false, 0)
            val addrRoad = searcher.getFormattedAddress(true, 0)
            val addrCompact = searcher.getFormattedAddress(addrType != 0, 1)

            return Result(
                optX = x,
                optY = y,
                name = name?.takeIf { it.isNotEmpty() } ?: noAddressText,
                addrType = addrType,
                address = (if (addrType == 0) addrRoad else addrJibun)?.takeIf { it.isNotEmpty() } ?: noAddressText,
                addressCompact = addrCompact,
                addressJibun = addrJibun,
                addressRoad = addrRoad
            )
        } else {
            // Only x is scaled before the lookup, so x=100 becomes 120 while y is passed
            // unchanged. A null or empty answer becomes the fallback text.
            val tw = AddressResolver.getInstance().searchText((x * 1.2).toInt(), y) ?: ""
            val text = tw.ifEmpty { noAddressText }
            return Result(
                optX = x,
                optY = y,
                name = text,
                addrType = 1,
                address = text,
                addressCompact = text,
                addressJibun = text,
                addressRoad = text
            )
        }
    }
}
