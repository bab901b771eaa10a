/*
 * Holds a fixed snapshot of four map display settings: a view mode from AppPrefs and three flags
 * from ConfigFlags, all gathered by fromPrefs.
 */
package com.melvotor.activities.map.data

import com.melvotor.adapter.configs.ConfigFlags
import com.melvotor.utils.AppPrefs
import com.melvotor.utils.PreferenceManager2

// 설정값 유지 데이터
data class CoreConfigBundle(
    val viewMode: Int,
    val isDriveMode: Boolean,
    val isZoomToFit: Boolean,
    val isAutoMapMove: Boolean,
) {
    companion object {
        @JvmStatic
        fun fromPrefs(prefMgr: PreferenceManager2, bNightMode: Boolean): CoreConfigBundle {
            return CoreConfigBundle(
                viewMode = AppPrefs.getViewMode(),
                isDriveMode = ConfigFlags.isConfigKey132(),
                isZoomToFit = ConfigFlags.isConfigKey227(),
                isAutoMapMove = ConfigFlags.isConfigKey330(),
            )
        }
    }
}
