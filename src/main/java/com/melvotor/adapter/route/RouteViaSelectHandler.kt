package com.melvotor.adapter.route

import android.app.Activity
import android.content.Intent

import com.talrevia.mapsdk.ga0
import com.talrevia.mapsdk.qa0
import com.talrevia.mapsdk.u95
import com.talrevia.mapsdk.v95
import com.melvotor.activities.search.ActySearchEntry
import com.pritabex.melvotor.UIActivity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Picks the action for a tapped route button by its reqType, reading nothing from item or
 * isChecked.
 */
class RouteViaSelectHandler(
    private val items: List<ButtonRouteItem>,
    private val activity: Activity,
    private val listener: ga0?,
    private val logDrive: Boolean
) : (Int, qa0, Boolean) -> Unit {

    override fun invoke(index: Int, item: qa0, isChecked: Boolean) {
        val reqType = items[index].reqType

        // A fresh message is built on each tap, so no field carries over from an earlier one.
        val message = u95()
        message.a = 4

        // These request types delete a via point; any other opens the search screen
        when (reqType) {
            328 -> {
                message.b = v95.RP_MSG_ROUTEPLAN_N_DEL_VIA0
                UIActivity.v1(message)

                // onDelete runs on a Dispatchers.Default thread after the delay, not on the main
                // thread.
                CoroutineScope(Dispatchers.Default).launch {
                    ViaDeleteTask0(listener)
                }
            }

            329 -> {
                message.b = v95.RP_MSG_ROUTEPLAN_N_DEL_VIA1
                UIActivity.v1(message)

                CoroutineScope(Dispatchers.Default).launch {
                    ViaDeleteTask1(listener)
                }
            }

            // These three cases send the same b value and differ only in c.
            333 -> {
                message.b = v95.RP_MSG_ROUTEPLAN_N_DEL_VIA
                message.c = 2
                UIActivity.v1(message)

                CoroutineScope(Dispatchers.Default).launch {
                    ViaDeleteTask2(listener)
                }
            }

            336 -> {
                message.b = v95.RP_MSG_ROUTEPLAN_N_DEL_VIA
                message.c = 3
                UIActivity.v1(message)

                CoroutineScope(Dispatchers.Default).launch {
                    ViaDeleteTask3(listener)
                }
            }

            339 -> {
                message.b = v95.RP_MSG_ROUTEPLAN_N_DEL_VIA
                message.c = 4
                UIActivity.v1(message)

                CoroutineScope(Dispatchers.Default).launch {
                    ViaDeleteTask4(listener)
                }
            }

            else -> {
                val intent = Intent(activity, ActySearchEntry::class.java)
                intent.putExtra("logDrive", logDrive)
                intent.putExtra("request_type", reqType)
                // 102 is the request code the result will carry back to this activity.
                activity.startActivityForResult(intent, 102)
            }
        }
    }
}
