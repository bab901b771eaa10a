/*
 * Keeps a local history of reports in a serialized file, reportDate.bin, under the INAVIDATA
 * storage path. Each method reads the whole list through loadReports and works on it in memory.
 * When the list changes, the method rewrites the whole file with an ObjectOutputStream, removing
 * the older rc.bin file first. Entries older than seven days are dropped on save, prune and
 * delete, and saving keeps at most 20 entries. Two preference keys hold timestamps that the popup
 * check and the unseen-report check compare against the newest entry.
 */
package com.melvotor.adapter.report

import android.os.Looper
import com.melvotor.adapter.coordsearch.CoordAddressSearcher
import com.melvotor.adapter.location.LocationManager2
import com.melvotor.utils.PreferenceManager2
import com.pritabex.melvotor.PathUtils
import com.pritabex.melvotor.PrefKeys
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

class ReportManager private constructor() {

    companion object {
        /**
         * The single shared instance is created eagerly with the companion. Because the
         * constructor is private, obtainInstance is the only way to get it.
         */
        private val instance = ReportManager()

        @JvmStatic
        fun obtainInstance() = instance
    }

    /**
     * Returns true once per newer report. The newest saved timestamp is compared with
     * keyReportMainPopup and, when it is larger, stored there, so a second call on the same list
     * returns false. A missing or unreadable file or an empty list gives false.
     */
    fun shouldShowMainPopup(): Boolean {
        val v = loadReports()
        v.second?.let { reportList ->
            val timeStamp = reportList.maxOfOrNull {
                it.timeStamp
            } ?: 0L
            if (timeStamp > PreferenceManager2.getInstance().getLong("keyReportMainPopup", 0L)) {
                PreferenceManager2.getInstance().putLong2("keyReportMainPopup", timeStamp)
                return true
            }
        }
        return false
    }

    /**
     * Uses the same comparison against keyReportLastTimestamp, but read-only. This method never
     * writes that key, so the result stays true until the key is updated to a timestamp at least
     * as new.
     */
    fun hasUnseenReport(): Boolean {
        val v = loadReports()
        v.second?.let { reportList ->
            val timeStamp = reportList.maxOfOrNull {
                it.timeStamp
            } ?: 0L
            return timeStamp > PreferenceManager2.getInstance().getLong("keyReportLastTimestamp", 0L)
        }
        return false
    }

    /**
     * Removes entries whose timeStamp equals the argument and rewrites the file. It returns the
     * written list, or null if reading or writing failed. A missing file results in an empty list
     * being written.
     */
    fun deleteReport(timeStamp: Long): MutableList<ReportData>? {
        val v = loadReports()

        val ls = ArrayList<ReportData>()
        when (v.first) {
            ReportResult.NO_FILE -> {
                // do nothing!!
            }

            ReportResult.EXCEPTION, ReportResult.READ_FAIL -> {
                return null
            }

            ReportResult.SUCCESS -> {
                val reports = v.second ?: return null
                // 168 hours of 3,600,000 ms is 604,800,000 ms, which is seven days. An entry
                // stamped 1,000,000,000 expires once the clock passes 1,604,800,000. The product
                // still fits in an Int.
                val shouldRefresh = reports.filter { it.timeStamp + (3600000 * 168) < System.currentTimeMillis() }.isNotEmpty()
                if (shouldRefresh) {
                    val validData = reports.filter { it.timeStamp + (3600000 * 168) > System.currentTimeMillis() }
                    ls.addAll(validData)
                } else {
                    ls.addAll(reports)
                }
            }
        }
        // This filter runs after expiry filtering. A timestamp that is not in the list leaves the
        // list unchanged, but the file is still rewritten.
        val finalList = ls.filter { it.timeStamp != timeStamp}.toMutableList()

        return try {
            deleteLegacyFile()

            val savePath = PathUtils.getStoragePath(PrefKeys.StoragePathKey.INAVIDATA.value) + "reportDate.bin"
            FileOutputStream(savePath).use { fos ->
                ObjectOutputStream(fos).use { oos ->
                    oos.writeObject(finalList)
                    oos.flush()
                }
            }
            finalList
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Removes the older rc.bin file if it exists. Any exception is swallowed, so a problem with
     * this file does not stop the caller's write of reportDate.bin.
     */
    fun deleteLegacyFile() {
        try {
            val fn = PathUtils.getStoragePath(PrefKeys.StoragePathKey.INAVIDATA.value) + "rc.bin"
            val file = File(fn)
            if (file.exists()) {
                file.delete()
            }
        } catch (e: java.lang.Exception) {
        }
    }

    /**
     * Drops entries older than seven days and writes the file only when something expired.
     * Otherwise the loaded list itself is returned without a write. A null result means reading or
     * writing failed.
     */
    fun pruneExpiredReports(): MutableList<ReportData>? {
        val v = loadReports()

        val ls = ArrayList<ReportData>()
        when (v.first) {
            ReportResult.NO_FILE -> {
                // do nothing!!
            }

            ReportResult.EXCEPTION, ReportResult.READ_FAIL -> {
                return null
            }

            ReportResult.SUCCESS -> {
                val reports = v.second ?: return null
                val shouldRefresh =
                    reports.filter { it.timeStamp + (3600000 * 168) < System.currentTimeMillis() }
                        .isNotEmpty()
                if (shouldRefresh) {
                    val validData =
                        reports.filter { it.timeStamp + (3600000 * 168) > System.currentTimeMillis() }
                    ls.addAll(validData)
                } else {
                    return reports
                }
            }
        }

        return try {
            deleteLegacyFile()

            val savePath = PathUtils.getStoragePath(PrefKeys.StoragePathKey.INAVIDATA.value) + "reportDate.bin"
            FileOutputStream(savePath).use { fos ->
                ObjectOutputStream(fos).use { oos ->
                    oos.writeObject(ls)
                    oos.flush()
                }
            }
            ls
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Reads the whole list. A missing file gives NO_FILE with null, and an exception while
     * opening, reading or casting gives EXCEPTION with null. Callers therefore check the first
     * element before using the second.
     */
    fun loadReports(): Pair<ReportResult, MutableList<ReportData>?> {
        return try {
            val fn = PathUtils.getStoragePath(PrefKeys.StoragePathKey.INAVIDATA.value) + "reportDate.bin"
            val f = File(fn)
            if (!f.exists()) {
                Pair(ReportResult.NO_FILE, null)
            } else {
                val l = FileInputStream(fn).use { fis ->
                    ObjectInputStream(fis).use { ois ->
                        ois.readObject() as MutableList<ReportData>
                    }
                }
                Pair(ReportResult.SUCCESS, l)
            }
        } catch (e: java.lang.Exception) {
            Pair(ReportResult.EXCEPTION, null)
        }
    }

    /**
     * Starts an asynchronous address lookup for the current location. Because CoordSearchHandler
     * runs on the main looper, handler.onSubmit is called on the main thread.
     */
    fun fetchCurrentAddressReport(handler: ReportCallback) {
        val coordHandler = CoordSearchHandler(
            handler = handler,
            looper = Looper.getMainLooper()
        )
        val loc = LocationManager2.getInstance().getCurrentLocation(0)
        CoordAddressSearcher().searchByCoordAsync(loc.x, loc.y, coordHandler, 0)
    }

    /**
     * Appends an entry stamped with the current time and location after dropping expired entries.
     * If the file exists but cannot be read, nothing is saved. Write errors are ignored.
     */
    fun saveReport(
        cut_addr: String,
        cut_road_addr: String,
        bldnum: String,
        jibun: String,
        reportType: ReportType
    ) {
        val v = loadReports()

        val ls = ArrayList<ReportData>()
        when (v.first) {
            ReportResult.NO_FILE -> {
                // do nothing!!
            }

            ReportResult.EXCEPTION, ReportResult.READ_FAIL -> {
                return
            }

            ReportResult.SUCCESS -> {
                val reports = v.second ?: return
                reports.forEach {
                    // Only entries younger than seven days are carried over, in their stored
                    // order.
                    if (it.timeStamp + (3600000 * 168) > System.currentTimeMillis()) {
                        ls.add(it)
                    }
                }
            }
        }

        val timeZone = TimeZone.getTimeZone("Asia/Seoul")
        // Applies the time zone to this formatter only.
        val locale = Locale.getDefault()
        val sdf = SimpleDateFormat("yyyy.MM.dd HH:mm", locale)
        sdf.timeZone = timeZone
        // The display string uses the pattern yyyy.MM.dd HH:mm in Seoul time regardless of the
        // device zone, while timeStamp stays in epoch milliseconds.
        val date = sdf.format(System.currentTimeMillis())
        val loc = LocationManager2.getInstance().getCurrentLocation(0)
        val rd = ReportData(System.currentTimeMillis(), date, cut_addr, cut_road_addr, bldnum, jibun, loc.x, loc.y, reportType)
        // Caps the history at 20 entries. With 20 kept entries, the first one in the list is
        // removed before the new one is added, so the list holds 20 again.
        if (ls.size >= 20) {
            ls.removeAt(0)
        }
        ls.add(rd)

        try {
            deleteLegacyFile()

            val savePath = PathUtils.getStoragePath(PrefKeys.StoragePathKey.INAVIDATA.value) + "reportDate.bin"
            FileOutputStream(savePath).use { fos ->
                ObjectOutputStream(fos).use { oos ->
                    oos.writeObject(ls)
                    oos.flush()
                }
            }
        } catch (e: Exception) {
        }
    }
}
