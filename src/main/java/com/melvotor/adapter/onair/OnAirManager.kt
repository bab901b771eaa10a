/*
 * Coordinates in-drive audio ads: it decides when an ad may be requested, fetches the ad's
 * metadata and file, caches the file on disk, and reports listen start and finish through
 * OnAirRequester. ADTagType.startGuide is where an ad request begins. It checks gates held in
 * config, preferences, the companion's sharedOnAir and the singleton instance, then
 * VoiceFileCallback stores the result in companion fields such as sharedTrackId and
 * sharedLastRequestTime. startOnAirMedia uses sharedTrackId to report listen start, and
 * requestOnAirInfo reports the finish with the IDs saved when that start succeeded. The timing
 * helpers each keep their own timestamp in seconds and return true only while sharedOnAir is set.
 */
package com.melvotor.adapter.onair

import android.media.AudioManager
import com.melvotor.adapter.configs.ConfigCache
import com.melvotor.adapter.guide.GuideMode
import com.melvotor.adapter.route.RouteFactory
import com.melvotor.adapter.search.rsearch.SearchResponse
import com.melvotor.databuilder.voice.VoiceGuideManager
import com.melvotor.network.module.RequestEngine
import com.melvotor.utils.PreferenceManager2
import com.pritabex.melvotor.AppController
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.net.MalformedURLException
import java.net.URLEncoder
import kotlin.jvm.JvmStatic
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class OnAirManager {
    private var audioManager: AudioManager? = null
    /**
     * Set by startOnAirMedia when the guide is still playing two seconds after the effect starts;
     * while true, startGuide returns before sending any request.
     */
    var guideBusy = false
    /**
     * Set when the server reports that no ad may play today; while true, startGuide returns early
     * for every tag type.
     */
    var adBlocked = false
    var onAirEnabled = false
    var voiceActive = false
    var listenStarted = false
    var mediaStarted = false
    /**
     * Minimum gap in seconds that isGuideIntervalElapsed requires since lastGuideTime.
     */
    var guideIntervalSec: Long = 0
    var lastGuideTime: Long = 0
    private var lastStatus: Int = 0
    /**
     * Number of consecutive counted seconds whose result was 0, as tracked by isErrorThreshold.
     */
    private var errorCount: Int = 0
    /**
     * Second in which isErrorThreshold last counted a result, so at most one result is counted per
     * second.
     */
    private var lastSecond: Long = 0
    var lastCheckTime: Long = 0
    /**
     * Track ID saved when listen start succeeds; requestOnAirInfo sends it as the finish request's
     * trid.
     */
    private var onAirTrid: String = ""

    /**
     * Reports listen finish using the IDs saved by startOnAirMedia's success callback; before that
     * callback runs, both values are still at their initial values. The response is discarded.
     */
    fun requestOnAirInfo() {
        val onAirRequester = OnAirRequester()
        val trid: String = onAirTrid
        val trackName: String = sharedTrackName
        onAirRequester.requestListenFinish2(trid, trackName, EmptyCallback())
    }

    class EmptyCallback : SearchCallback {
        override fun onSuccess(data: SearchResponse) {
        }

        override fun onFailure(status: Int, msg: String) {
        }
    }

    fun requestDailyCount(handler: DailyCountCallback) {
        val requester = OnAirRequester()
        requester.requestDailyCount2(handler)
    }

    fun resetVoiceState() {
        voiceActive = false
        listenStarted = false
    }

    /**
     * Pauses the voice guide playback through VoiceGuideManager; startVoiceRecognizer resumes it.
     */
    fun stopVoiceRecognizer() {
        VoiceGuideManager.getInstance().pauseGuide()
    }

    fun startVoiceRecognizer() {
        VoiceGuideManager.getInstance().resumeGuide()
    }

    /**
     * Reports listen start for the ad chosen by the last VoiceFileCallback success. Without
     * waiting for that request's result, it plays effect 12 and checks two seconds later whether
     * playback is still going.
     */
    fun startOnAirMedia() {
        val requester = OnAirRequester()
        val trid: String = sharedTrackId
        // On success, onAirTrid takes the track ID the request was sent with; the response's
        // trid goes to sharedTrackName.
        requester.requestListenStart2(trid, object : ListenStartCallback {
            override fun onSuccess(data: ResOnAirListenStart) {
                audioManager = sharedAudioManager
                onAirTrid = trid
                sharedTrackName = data.onAirTrid
            }
            override fun onFailure(status: Int, msg: String) {
            }
        })
        // A new scope is created on each call, so this job is not tied to this object's lifetime;
        // if the guide is still playing after the delay, guideBusy blocks further ad requests.
        CoroutineScope(Dispatchers.Default).launch {
            VoiceGuideManager.getInstance().playEffect(12)
            delay(2000L)
            if (VoiceGuideManager.getInstance().isPlaying()) {
                guideBusy = true
            }
        }
    }

    /**
     * startGuide reads this key and returns early when it is false or unset.
     */
    fun saveOnAirStart(enabled: Boolean) {
        val pref = PreferenceManager2.getInstance()
        pref.putBoolean2("keyOnAirStart", enabled)
    }

    /**
     * Example: with lastCheckTime 1000, state 5 and now 1061, it returns true and moves
     * lastCheckTime to 1061; a call at 1100 then returns false. A state of 20 or more restarts the
     * 60-second wait without returning true.
     */
    fun shouldRequestGuide(state: Int): Boolean {
        val now = System.currentTimeMillis() / 1000L
        if (sharedOnAir) {
            if (state < 20) {
                if (now - lastCheckTime > 60) {
                    lastCheckTime = now
                    return true
                }
            } else {
                lastCheckTime = now
            }
            return false
        }
        return false
    }

    /**
     * Only the first call in a new wall-clock second is counted: a result of 0 adds one, and any
     * other result clears the count. Later calls in the same second change nothing. Six zero
     * seconds in a row push errorCount past 5, so the method returns true once and the count
     * starts over.
     */
    fun isErrorThreshold(result: Int): Boolean {
        val now = System.currentTimeMillis() / 1000L
        if (sharedOnAir) {
            if (lastSecond != now) {
                lastSecond = now
                if (result == 0) {
                    errorCount++
                } else {
                    errorCount = 0
                }
            }
            if (errorCount > 5) {
                errorCount = 0
                return true
            }
            return false
        }
        return false
    }

    /**
     * A first status of 0 returns false, because lastStatus starts at 0.
     */
    fun hasStatusChanged(status: Int): Boolean {
        if (lastStatus != status) {
            lastStatus = status
            return true
        }
        return false
    }

    /**
     * Example: with guideIntervalSec 30 and lastGuideTime 100, now 131 returns true and sets
     * lastGuideTime to 131; now 130 would return false.
     */
    fun isGuideIntervalElapsed(): Boolean {
        if (sharedOnAir) {
            val now = System.currentTimeMillis() / 1000L
            if (now - lastGuideTime > guideIntervalSec) {
                lastGuideTime = now
                return true
            }
            return false
        }
        return false
    }

    enum class ADTagType {
        ALL,
        ARRIVAL,
        STOP,
        STRAIGHT,
        CONGESTION,
        REST;

        /**
         * The checks run in this order, and any failing check returns silently: config flag 331,
         * the keyOnAirStart preference, sharedOnAir, then the singleton's guideBusy and adBlocked.
         */
        fun startGuide(isArrived: Boolean, am: AudioManager) {
            if (ConfigCache.getInstance().get(331, false) == false) {
                return
            }

            if (PreferenceManager2.getInstance().getBoolean("keyOnAirStart", false) == false) {
                return
            }

            if (sharedOnAir == false) {
                return
            }

            if (instance.guideBusy) {
                return
            }

            if (instance.adBlocked) {
                return
            }

            // ALL skips both the 10-minute wait and the isArrived check, and it requests in MANUAL
            // mode.
            if (this == ALL) {
                requestVoiceFileInfo(GuideMode.MANUAL, "all")
            } else {
                var requestTime = sharedLastRequestTime
                val now = System.currentTimeMillis()
                val currentTime = now / 1000L
                // Both values are in seconds. Example: a last request at 1000 and now at 1599
                // gives 599, so the method returns; at 1600 the request goes ahead.
                val elapsed = currentTime - requestTime

                // Automatic ads are requested at most once every 10 minutes
                if (elapsed < 600) {
                    return
                }

                var queryTag: String

                // ARRIVAL, STRAIGHT and REST need isArrived to be true; STOP and CONGESTION do
                // not.
                if (this == ARRIVAL) {
                    if (isArrived == false) {
                        return
                    }
                    queryTag = "도착"
                } else if (this == STOP) {
                    queryTag = "정차"
                } else if (this == STRAIGHT) {
                    if (isArrived == false) {
                        return
                    }
                    queryTag = "직진주행"
                } else if (this == CONGESTION) {
                    queryTag = "정체구간"
                } else if (this == REST) {
                    if (isArrived == false) {
                        return
                    }
                    queryTag = "휴게소"
                } else {
                    queryTag = ""
                }

                requestVoiceFileInfo(GuideMode.AUTO, queryTag)
            }

            // Reached only when a request was sent; every early return leaves the stored
            // AudioManager unchanged.
            sharedAudioManager = am
            return
        }

        /**
         * The tag is URL-encoded as UTF-8; if that encoding is reported as unsupported, a fixed
         * pre-encoded tag is sent instead.
         */
        private fun requestVoiceFileInfo(mode: GuideMode, tag: String) {
            var encodedTag: String
            try {
                encodedTag = URLEncoder.encode(tag, "UTF-8")
            } catch (e: UnsupportedEncodingException) {
                encodedTag = "%ED%95%B4%EC%8B%9C%ED%83%9C%EA%B7%B8"
            }

            val requester = OnAirRequester()
            requester.requestVoiceFileInfo2(encodedTag, VoiceFileCallback(mode))
        }

        /**
         * Receives the ad metadata, caches the ad file in the app's ad directory, and publishes
         * the track ID and play time to the companion for startOnAirMedia to use.
         */
        class VoiceFileCallback(private val guide: GuideMode) : VoiceFileInfoCallback {
            override fun onSuccess(data: ResOnAirVoiceFileInfo) {
                if (data.todayAdPlayable == false) {
                    instance.adBlocked = true
                    return
                }

                // NONE skips the caching here as well as the state updates further down.
                if (guide != GuideMode.NONE) {
                    val cacheDir = AppController.appDataPath +
                            File.separator + "inavidata" + File.separator + "ad"
                    val dirFile = File(cacheDir)

                    if (dirFile.exists() == false) {
                        dirFile.mkdir()
                    }

                    // A null onAirFile yields the text "null" here. Cache hits need an exact
                    // file name match.
                    val mediaId = data.onAirFile?.onAirId.toString()

                    val files = dirFile.listFiles()
                    val mapped = files?.map { it.getName() }
                    val filtered = mapped?.filter { it == String.format("%s.mp3", mediaId) }

                    // Download the ad file only when it is not cached yet
                    if (filtered.isNullOrEmpty()) {
                        // A missing url, a malformed URL or a failed write all return before the
                        // shared state below is updated.
                        try {
                            val url = data.onAirFile?.url
                            if (url == null) {
                                return
                            }
                            var fileData: ByteArray
                            var localFile: File

                            val httpRequester = RequestEngine<ByteArray>()
                            val request = RouteFactory.createHttpRequest(url, false)
                            fileData = httpRequester.requestForByteSync(request, null)

                            val cacheFiles = dirFile.listFiles()
                            // With 21 or more entries, the first entry in the listing is deleted
                            // before the new file is written. For example, 21 files drop to 20 and
                            // then return to 21.
                            if ((cacheFiles?.size ?: 0) > 20) {
                                val cacheArr = dirFile.listFiles()
                                if (cacheArr != null) {
                                    val oldest = cacheArr[0]
                                    if (oldest != null) {
                                        oldest.delete()
                                    }
                                }
                            }

                            val fileName = String.format("%s.mp3", data.onAirFile?.onAirId)
                            localFile = File(
                                cacheDir + File.separator + fileName
                            )
                            // Rejects an onAirId whose file name would resolve outside the ad
                            // directory, such as one containing a parent-directory segment.
                            if (isInsideDir(dirFile, localFile) == false) {
                                return
                            }

                            try {
                                FileOutputStream(localFile).use { writer ->
                                    writer.write(fileData)
                                }
                            } catch (e: IOException) {
                                e.printStackTrace()
                                return
                            }
                        } catch (e: MalformedURLException) {
                            return
                        }
                    }
                }

                // sharedVoiceStarted, sharedGuideType and sharedTrackId set here are what
                // startOnAirMedia and later callers read.
                when (guide) {
                    GuideMode.NONE -> {
                        return
                    }
                    GuideMode.AUTO -> {
                        sharedVoiceStarted = true
                        sharedGuideType = GuideMode.AUTO
                        sharedLastRequestTime = System.currentTimeMillis() / 1000L
                        if (data.onAirFile != null) {
                            val duration = data.onAirFile!!.playTime
                            sharedPlayTime = duration
                            if (data.onAirFile != null) {
                                val trackId = data.onAirFile!!.onAirId
                                // A null ID returns after the flags and sharedPlayTime are already
                                // set, so sharedTrackId keeps its earlier value.
                                if (trackId == null) {
                                    return
                                }
                                sharedTrackId = trackId
                            }
                        }
                    }
                    // MANUAL does not touch sharedLastRequestTime, so a manual request does not
                    // restart the 10-minute wait for automatic ones.
                    GuideMode.MANUAL -> {
                        sharedVoiceStarted = true
                        sharedGuideType = GuideMode.MANUAL
                        if (data.onAirFile != null) {
                            val duration = data.onAirFile!!.playTime
                            sharedPlayTime = duration
                            if (data.onAirFile != null) {
                                val trackId = data.onAirFile!!.onAirId
                                if (trackId != null) {
                                    sharedTrackId = trackId
                                }
                            }
                        }
                    }
                }
            }

            /**
             * Recording the time on failure also holds off automatic requests for the next 600
             * seconds.
             */
            override fun onFailure(status: Int, msg: String) {
                val now = System.currentTimeMillis() / 1000L
                sharedLastRequestTime = now
            }

            /**
             * Appending the separator stops a sibling directory whose name starts with the same
             * text from passing the prefix test. If the path cannot be resolved, the file counts
             * as outside.
             */
            private fun isInsideDir(dir: File, file: File): Boolean {
                return try {
                    val basePath = dir.canonicalPath + File.separator
                    file.canonicalPath.startsWith(basePath)
                } catch (e: IOException) {
                    false
                }
            }
        }
    }

    /**
     * State shared across the process by the singleton, the ADTagType constants and
     * VoiceFileCallback.
     */
    companion object {
        @JvmStatic
        val instance: OnAirManager = OnAirManager()
        @JvmStatic
        var sharedOnAir = false
        @JvmStatic
        var sharedVoiceStarted = false
        @JvmStatic
        var sharedPlaying = false
        @JvmStatic
        var sharedPlayTime = 0
        @JvmStatic
        var sharedAudioManager: AudioManager? = null
        /**
         * Time of the last automatic request or failure, in seconds, used for the 600-second wait
         * in startGuide.
         */
        @JvmStatic
        var sharedLastRequestTime: Long = 0
        @JvmStatic
        var sharedGuideType: GuideMode = GuideMode.NONE
        @JvmStatic
        var sharedTrackId: String = ""
        @JvmStatic
        var sharedTrackName: String = ""
    }
}
