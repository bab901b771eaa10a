/*
 * Checks that downloaded map data is present and usable, and reports the result to a Handler as
 * Message codes. start first requires download info with a non-null smrUrl, and otherwise sends
 * what = -68 and stops. It then opens settings on the view and runs a route check and Guidance
 * initialization on a worker thread, blocking until that thread ends. Success sends what = 0;
 * failure sends what = -1 with the failing code in arg1.
 */
package com.pritabex.melvotor

import android.os.Handler
import android.os.Message
import com.melvotor.adapter.configs.ConfigCache
import com.melvotor.adapter.guide.Guidance
import com.melvotor.download.DownloadManager
import kotlin.concurrent.thread

class MapDataChecker(
    private val uiActy: MapActivityView,
    val handler: Handler
) {

    fun start() {
        if (!hasDownloadData()) {
            return
        }
        validateAndNotify()
    }

    private fun hasDownloadData(): Boolean {


        val entry = DownloadManager.getInstance().downloadInfo
        if (entry == null) {
            val msg = Message.obtain()
            msg.what = -68
            handler.sendMessage(msg)
            return false
        }

        if (entry!!.map_info.smrUrl == null) {
            val msg = Message.obtain()
            msg.what = -68
            handler.sendMessage(msg)
            return false
        }

        return true
    }

    /**
     * Each path has its last character dropped before use, so "/data/map/" becomes "/data/map". An
     * empty path would make substring(0, -1) throw.
     */
    private fun checkDataPaths(): Boolean {

        val mapDataPath =
            PathUtils.getPath(PrefKeys.StoragePathKey.MAPDATA.value)
                .substring(
                    0,
                    PathUtils
                        .getPath(PrefKeys.StoragePathKey.MAPDATA.value).length - 1
                )

        val iNaviDataPath = PathUtils
            .getPath(PrefKeys.StoragePathKey.INAVIDATA.value)
            .substring(
                0,
                PathUtils
                    .getPath(PrefKeys.StoragePathKey.INAVIDATA.value).length - 1
            )

        if (!Guidance.initialize(mapDataPath, iNaviDataPath)) {
            return false
        }

        // Key 321 is set to true only after Guidance.initialize succeeds.
        ConfigCache.getInstance().put(321, true);

        return true
    }

    private fun validateAndNotify() {

        uiActy.openSettings()

        var checkItem = 0

        // Both checks always run. If both fail, -69 overwrites -68, so arg1 reports only the
        // data-path failure.
        val th = thread {
            if (!uiActy.isRouteValid()) {
                checkItem = -68
            }

            if (!checkDataPaths()) {
                checkItem = -69
            }
        }

        // join blocks the calling thread until the checks finish, and it also makes the worker's
        // write to checkItem visible here.
        th.join()

        if (checkItem == 0) {
            val msg = Message.obtain()
            msg.what = 0
            handler.sendMessage(msg)
        } else {
            val msg = Message.obtain()
            msg.what = -1
            msg.arg1 = checkItem
            handler.sendMessage(msg)
        }

    }

}
