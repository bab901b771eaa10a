/*
 * A bottom-sheet click callback for via-point rows that maps the clicked index to a request type.
 * It either deletes a via point or opens the search screen. A delete first posts a MainMessage to
 * UIActivity's listeners. It then starts a coroutine that waits 300 ms before calling the optional
 * DeleteListener. Only the index is used; the item and the checked flag are ignored.
 */
package com.melvotor.adapter.route

import android.app.Activity
import android.content.Intent

import com.melvotor.activities.search.ActySearchEntry
import com.melvotor.adapter.route.TWRouteCoreUtil.Companion.ButtonRouteItem
import com.melvotor.common.component.popup.bottom.DeleteListener
import com.melvotor.common.component.popup.bottomsheet.BottomSheetItem
import com.pritabex.melvotor.MainMessage
import com.pritabex.melvotor.MainMessageType
import com.pritabex.melvotor.UIActivity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RouteViaSelectHandler(
    private val items: List<ButtonRouteItem>,
    private val activity: Activity,
    private val listener: DeleteListener?,
    private val logDrive: Boolean
) : (Int, BottomSheetItem, Boolean) -> Unit {

    override fun invoke(index: Int, item: BottomSheetItem, isChecked: Boolean) {
        val reqType = items[index].reqType

        val message = MainMessage()
        // One message is built per click, but only the delete branches send it. The search branch
        // leaves it unsent.
        message.msgType = 4

        // These request types delete a via point; any other opens the search screen
        when (reqType) {
            // Via 0 and via 1 each have their own message code and never set value1.
            328 -> {
                message.code = MainMessageType.RP_MSG_ROUTEPLAN_N_DEL_VIA0
                UIActivity.notifyListeners(message)

                // onDelete runs on a Default-dispatcher thread, not the caller's thread. It runs
                // about 300 ms after the message has been posted.
                CoroutineScope(Dispatchers.Default).launch {
                    ViaDeleteTask0(listener)
                }
            }

            329 -> {
                message.code = MainMessageType.RP_MSG_ROUTEPLAN_N_DEL_VIA1
                UIActivity.notifyListeners(message)

                CoroutineScope(Dispatchers.Default).launch {
                    ViaDeleteTask1(listener)
                }
            }

            // These three cases send the same code and differ only in value1.
            333 -> {
                // value1 carries the via index: 333 gives 2, 336 gives 3, and 339 gives 4.
                message.code = MainMessageType.RP_MSG_ROUTEPLAN_N_DEL_VIA
                message.value1 = 2
                UIActivity.notifyListeners(message)

                CoroutineScope(Dispatchers.Default).launch {
                    ViaDeleteTask2(listener)
                }
            }

            336 -> {
                message.code = MainMessageType.RP_MSG_ROUTEPLAN_N_DEL_VIA
                message.value1 = 3
                UIActivity.notifyListeners(message)

                CoroutineScope(Dispatchers.Default).launch {
                    ViaDeleteTask3(listener)
                }
            }

            339 -> {
                message.code = MainMessageType.RP_MSG_ROUTEPLAN_N_DEL_VIA
                message.value1 = 4
                UIActivity.notifyListeners(message)

                CoroutineScope(Dispatchers.Default).launch {
                    ViaDeleteTask4(listener)
                }
            }

            else -> {
                // The result returns to this activity's onActivityResult under request code 102.
                // The drive-log flag and the unchanged request type go along as extras.
                val intent = Intent(activity, ActySearchEntry::class.java)
                intent.putExtra("logDrive", logDrive)
                intent.putExtra("request_type", reqType)
                activity.startActivityForResult(intent, 102)
            }
        }
    }
}
