/*
 * Converts one snapshot of route state into Android for Cars templates: a route preview template
 * before guidance starts and a navigation template during guidance. Both builders only read the
 * constructor fields and their arguments. They fill in placeholder values where data is missing,
 * so either can be rebuilt whenever a new snapshot arrives. For the navigation template, exactly
 * one of three panels is chosen: an arrival message, a loading state, or turn steps. The
 * companion's handler cancels the return-guide timer when it is pending and then broadcasts a
 * message to UIActivity listeners.
 */
package com.elrivan.carapp.model

import android.text.SpannableString

import androidx.car.app.model.Action
import androidx.car.app.model.ActionStrip
import androidx.car.app.model.CarColor
import androidx.car.app.model.CarIcon
import androidx.car.app.model.ItemList
import androidx.car.app.navigation.model.MessageInfo
import androidx.car.app.navigation.model.NavigationTemplate
import androidx.car.app.navigation.model.PanModeListener
import androidx.car.app.navigation.model.RoutePreviewNavigationTemplate
import androidx.car.app.navigation.model.RoutingInfo

import com.melvotor.activities.map.adapter.views.concatSpannable
import com.melvotor.activities.map.adapter.views.concatSpannableText
import com.melvotor.activities.map.data.DestArrivalInfo
import com.melvotor.utils.formatThousands
import com.melvotor.utils.toNonNegative
import com.melvotor.utils.timer.TimerId
import com.melvotor.utils.timer.TimerManager
import com.elrivan.carapp.addActions
import com.elrivan.carapp.distanceSpan
import com.elrivan.carapp.durationSpan
import com.elrivan.carapp.setColor
import com.elrivan.carapp.toColoredSpannable
import com.elrivan.carapp.toColoredString
import com.elrivan.carapp.toDistance
import com.pritabex.melvotor.MainMessage
import com.pritabex.melvotor.MainMessageType
import com.pritabex.melvotor.UIActivity

data class RouteData(
    val travelEstimateData: TravelEstimateData?,
    val isRerouting: Boolean,
    val curStep: StepData? = null,
    val nextStep: StepData? = null,
    val junctionImage: CarIcon? = null,
    val arrivedInfo: DestArrivalInfo? = null,
    val arrivalIcon: CarIcon? = null,
    val turnBgColor: CarColor = CarColor.BLUE,
    val previewData: RoutePreviewData? = null
) {
    fun buildRoutePreviewTemplate(): RoutePreviewNavigationTemplate {
        // These placeholder time and distance spans are shown only when travelEstimateData is
        // null.
        var travelTime = SpannableString("0분")
        var travelDist = SpannableString("1m")

        travelEstimateData?.let {
            travelTime = it.remainingTimeSeconds.durationSpan()
            // The remaining distance is truncated to Int and clamped to zero or more before it is
            // formatted, so a negative estimate never reaches the display.
            travelDist = it.remainingDistance.toInt().toNonNegative().distanceSpan(CarColor.GREEN)
        }

        // Each missing preview field falls back to a fixed placeholder label, so the preview
        // always has a title and an address line.
        val goal = previewData?.goalName ?: "목적지"
        val regionName = previewData?.regionName ?: "행정동"
        val roadName = previewData?.roadName ?: "도로명"
        // A null or negative remainFee produces an empty span. For example, remainFee = -1 leaves
        // the distance shown alone, while a fee of zero or more is formatted, suffixed with the
        // currency unit and coloured green.
        val tollFee = previewData?.remainFee?.takeIf { it >= 0 }
            ?.let { SpannableString(it.formatThousands() + "원").setColor(CarColor.GREEN) }
            ?: SpannableString("")

        // The " · " separator is added only when a fee span exists, which avoids a dangling
        // separator after the distance.
        travelDist = if (tollFee.isNotEmpty())
            travelDist.concatSpannableText(" · ").concatSpannable(tollFee) else travelDist

        travelDist.setColor(CarColor.GREEN)

        val defRouteInfo = "현위치로".toColoredString(CarColor.YELLOW)
        // 본문 텍스트: 단일 줄
        val addr = if (roadName.length > 0) "$regionName · $roadName" else regionName
        // The address is only the region when roadName is empty. With no preview data, the road
        // placeholder is non-empty, so both placeholders appear.
        val textLines = arrayListOf(addr)

        val listBuilder = ItemList.Builder()
        // The listener does nothing, but it makes the single-row list selectable, which the route
        // preview template expects of its item list.
        listBuilder.setOnSelectedListener { }
        val mainRoute = RowData(
            title = travelTime,
            text = travelDist,
            textList = textLines,
            icon = null,
            isBrowsable = null,
            metadata = null,
            onClickListener = null,
            toggleChecked = null,
            toggleListener = null
        )
        // Only this one row is added. The row has no click listener, and all of its optional parts
        // are left unset.
        listBuilder.addItem(mainRoute.toRow())

        // Title: 목적지명
        val builder = RoutePreviewNavigationTemplate.Builder().setTitle(goal)

        builder.setItemList(listBuilder.build())
        builder.setNavigateAction(
            buildAction(
                title = defRouteInfo,
                onClickListener = ClickHandler()
            )
        )
        return builder.build()
    }

    fun buildNavigationTemplate(
        actions: List<Action>,
        mapAction: List<Action>,
        panModeListener: PanModeListener
    ): NavigationTemplate {
        val builder = NavigationTemplate.Builder()

        builder.setBackgroundColor(turnBgColor)

        // The destination estimate is set only when the conversion returns a value. Otherwise, the
        // template is built without one.
        travelEstimateData?.toTravelEstimate()?.let { destTravelEst ->
            builder.setDestinationTravelEstimate(destTravelEst)
        }

        val routingInfoBuilder = RoutingInfo.Builder()
        // Arrival takes priority over rerouting, and rerouting takes priority over a missing
        // current step. Turn-step info is shown only when none of these apply.
        if (arrivedInfo != null) {
            MessageInfo.Builder(arrivedInfo.destName.toColoredSpannable()).let { msgBuilder ->
                arrivalIcon?.let { msgBuilder.setImage(it) }
                val text = StringBuilder().apply {
                    // The message text is "driveTime | driveDist", and " | paidFee" is appended
                    // only when the fee string is non-empty.
                    append("${arrivedInfo.driveTime} | ${arrivedInfo.driveDist}")
                    if (arrivedInfo.paidFee.isNotEmpty()) {
                        append(" | ${arrivedInfo.paidFee}")
                    }
                }.toString()
                builder.setNavigationInfo(msgBuilder.setText(text).build())
            }
        } else if (isRerouting) {
            routingInfoBuilder.setLoading(true)
            builder.setNavigationInfo(routingInfoBuilder.build())
        } else if (curStep == null) {
            // Without a current step yet, only the loading state is shown.
            routingInfoBuilder.setLoading(true)
            builder.setNavigationInfo(routingInfoBuilder.build())
        } else {
            // The current step includes its road name. The distance to the turn is clamped to zero
            // or more before it is converted to a Distance.
            curStep?.let { step ->
                routingInfoBuilder.setCurrentStep(step.toStep(showRoad = true), step.getTurnDistanceValue().toNonNegative().toDistance())
            }

            // The next step is shown without a road name, and it is omitted entirely when it is
            // null.
            nextStep?.let { step ->
                routingInfoBuilder.setNextStep(step.toStep(showRoad = false))
            }

            junctionImage?.let { jImg ->
                routingInfoBuilder.setJunctionImage(jImg)
            }
            builder.setNavigationInfo(routingInfoBuilder.build())
        }

        // Both action strips are built from the caller's lists on every call, so the caller
        // controls which buttons appear.
        builder.setActionStrip(ActionStrip.Builder().addActions(actions).build())
        builder.setMapActionStrip(ActionStrip.Builder().addActions(mapAction).build())

        builder.setPanModeListener(panModeListener)

        return builder.build()
    }

    companion object {
        @JvmStatic
        fun handleClick() {
            // 복귀 안내 타이머를 취소하고 현위치 전환 메시지를 보낸다
            val timerManager = TimerManager.getInstance()
            // The timer is cancelled only when it is scheduled. Otherwise, only the message is
            // sent.
            if (timerManager.isScheduled(TimerId.RETURN_GUIDE_MODE)) {
                TimerManager.getInstance().cancelTimer(TimerId.RETURN_GUIDE_MODE)
            }

            val appMsg = MainMessage()
            appMsg.msgType = 3
            appMsg.code = MainMessageType.DP_MSG_SETCURRENT_ON
            // The message goes to every listener registered with UIActivity.
            UIActivity.notifyListeners(appMsg)
        }
    }
}
