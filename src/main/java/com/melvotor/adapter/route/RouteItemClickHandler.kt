package com.melvotor.adapter.route

import android.content.ContextWrapper

import com.talrevia.mapsdk.qa0
import com.talrevia.mapsdk.qi3

class RouteItemClickHandler(
    private val items: List<ButtonRouteItem>,
    private val context: ContextWrapper,
    private val route: qi3,
    private val logDrive: Boolean,
    private val option1: Boolean,
    private val option2: Boolean
) : (Int, qa0, Boolean) -> Unit {
    /**
     * Only index is used, and item and isChecked are ignored.
     */
    override fun invoke(index: Int, item: qa0, isChecked: Boolean) {
        // An index outside items throws IndexOutOfBoundsException.
        val reqType = items[index].reqType
        TWRouteCoreUtil.launchRouteActivity(context, reqType, route, logDrive, option1, option2)
    }
}
