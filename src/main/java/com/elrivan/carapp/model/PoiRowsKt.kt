/*
 * Builds car-screen list rows from a Poi. Each build*Row function calls its build*ListItem
 * counterpart, which fills a RowData, and then converts it with toRow(). The plain variant puts
 * the distance (passed through roundDownTo10, coloured green) and any blue oil option on separate
 * text lines. The sequence variant joins a blue distance and the description into one text. Each
 * row's click listener hands the Poi to the caller's onSelected through a small invoke helper.
 */
package com.elrivan.carapp.model

import androidx.car.app.model.CarColor
import androidx.car.app.model.Row
import com.melvotor.activities.map.adapter.views.concatSpannable
import com.melvotor.activities.map.adapter.views.concatSpannableText
import com.melvotor.utils.roundDownTo10
import com.elrivan.carapp.distanceSpan
import com.elrivan.carapp.toColoredString

fun invokeSelectedPoi(onSelected: (Poi) -> Unit, poi: Poi) {
    onSelected(poi)
}

fun invokeSelectedPoiAlt(onSelected: (Poi) -> Unit, poi: Poi) {
    onSelected(poi)
}

fun Poi.buildPoiRow(
    onSelected: (Poi) -> Unit,
    icon: CarIconData? = null,
): Row = buildPoiListItem(onSelected, icon).toRow()

fun Poi.buildPoiListItem(
    onSelected: (Poi) -> Unit,
    icon: CarIconData? = null,
): RowData {
    val poi = this
    return RowData(
        title = poi.poiName,
        textList = buildList<CharSequence> {
            // A non-empty oilOption shows the distance even when it is -1 or lower, because only
            // the next branch checks distance > -1.
            if (poi.oilOption.isNotEmpty()) {
                add(
                    poi.distance.roundDownTo10().distanceSpan(CarColor.GREEN)
                        .concatSpannableText(" · ")
                        .concatSpannable(poi.oilOption.toColoredString(CarColor.BLUE))
                )
                add(poi.description)
            } else if (poi.distance > -1) {
                add(
                    poi.distance.roundDownTo10().distanceSpan(CarColor.GREEN)
                )
                add(poi.description)
            } else {
                add(poi.description)
            }
        },
        icon = icon,
        onClickListener = { invokeSelectedPoi(onSelected, poi) },
    )
}

fun invokePoiHandler(onSelected: (Poi) -> Unit, poi: Poi) {
    onSelected(poi)
}

fun Poi.buildPoiRowWithSequence(
    onSelected: (Poi) -> Unit,
    icon: CarIconData? = null,
): Row = buildPoiListItemWithSequence(onSelected, icon).toRow()

fun Poi.buildPoiListItemWithSequence(
    onSelected: (Poi) -> Unit,
    icon: CarIconData? = null,
): RowData {
    val poi = this
    return RowData(
        title = poi.poiName,
        text = if (poi.distance > -1) {
            poi.distance.roundDownTo10().distanceSpan(CarColor.BLUE)
                .concatSpannableText(" · ")
                .concatSpannableText(poi.description)
        } else {
            poi.description
        },
        icon = icon,
        onClickListener = { invokePoiHandler(onSelected, poi) },
    )
}

fun invokePoiHandlerAlt(onSelected: (Poi) -> Unit, poi: Poi) {
    onSelected(poi)
}
