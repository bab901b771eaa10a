/*
 * A bottom-sheet click callback that looks up the request type of the clicked row by its index. It
 * then launches the route activity with the stored route, the drive-log flag and the two option
 * flags.
 */
package com.melvotor.adapter.route

import android.content.ContextWrapper

import com.melvotor.adapter.route.TWRouteCoreUtil.Companion.ButtonRouteItem
import com.melvotor.common.component.popup.bottomsheet.BottomSheetItem

class RouteItemClickHandler(
    private val items: List<ButtonRouteItem>,
    private val context: ContextWrapper,
    private val route: RoutePointCoords,
    private val logDrive: Boolean,
    private val option1: Boolean,
    private val option2: Boolean
) : (Int, BottomSheetItem, Boolean) -> Unit {
    override fun invoke(index: Int, item: BottomSheetItem, isChecked: Boolean) {
        // The index must fall within items. The clicked BottomSheetItem and the checked state are
        // not used.
        val reqType = items[index].reqType
        TWRouteCoreUtil.launchRouteActivity(context, reqType, route, logDrive, option1, option2)
    }
}
