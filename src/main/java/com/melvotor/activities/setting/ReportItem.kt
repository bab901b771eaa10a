/*
 * Models a report list entry as either an ExistItem holding ReportData or a PlaceholderItem with
 * no data, with EMPTY as one shared instance.
 */
package com.melvotor.activities.setting

import com.melvotor.adapter.report.ReportData

sealed class ReportItem {
    data class ExistItem(val data: ReportData): ReportItem() {
        override fun toString(): String = "ReportExistItem(data=${data})"
    }

    class PlaceholderItem : ReportItem() {
        companion object {
            val EMPTY = PlaceholderItem()
        }
    }
}
