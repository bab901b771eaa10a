/*
 * Receives the outcome of a group-drive route request and relays it to the route activity through
 * runOnUiThread, so the handling code runs on the UI thread. On success it records the group ID
 * and both friend lists as pending in the driving controller, then hands the new route to the
 * activity. On error it either shows a room message or falls back to the core given at
 * construction. Both paths clear the loading state first.
 */
package com.melvotor.activities.route

import com.melvotor.adapter.driving.DrivingRC
import com.melvotor.adapter.route.GroupFriends
import com.melvotor.adapter.route.RouteCore
import com.melvotor.adapter.route.RouteErrorCode
import com.melvotor.adapter.route.RouteResultListener
import com.pritabex.melvotor.R
import air.component.ActionDialog

class GroupRouteResultHandler(private val activity: TWRouteActivity,
                              private val friends: GroupFriends?,
                              private val flag: Boolean,
                              private val core: RouteCore?) : RouteResultListener {

    /**
     * The flag given at construction is passed unchanged to setResultData on both the error and
     * success paths.
     */
    override fun onError(errCode: RouteErrorCode, msg: String) {
        activity.runOnUiThread { showGroupError(errCode, msg, activity, flag, core) }
    }

    override fun onRoute(data: RouteCore) {
        activity.runOnUiThread { startGroupDrive(activity, data, friends, flag) }
    }

    companion object {
        private fun showGroupError(errCode: RouteErrorCode, msg: String, activity: TWRouteActivity, flag: Boolean, core: RouteCore?) {
            // A non-empty server message wins over the string resource; any error other than the
            // two room cases yields an empty message.
            val message = when (errCode) {
                RouteErrorCode.GROUP_ROOM_FULL ->
                    if (msg.isNotEmpty()) msg else activity.getResources().getString(R.string.group_popup_text_not_available_empty_slot)
                RouteErrorCode.GROUP_ROOM_NOT_EXIST ->
                    if (msg.isNotEmpty()) msg else activity.getResources().getString(R.string.group_popup_text_not_available_not_exist)
                else -> ""
            }
            // Loading is cleared before branching, so it stops even when no dialog is shown and no
            // core is set.
            TWRouteActivity.setLoadingOf(activity, false)
            // Room errors keep the user on this screen; any other error goes on to the route result.
            if (errCode == RouteErrorCode.GROUP_ROOM_FULL || errCode == RouteErrorCode.GROUP_ROOM_NOT_EXIST) {
                // Clears the stored group drive info so a failed join leaves no stale group state
                // behind.
                activity.groupListener.clearGroupDriveInfo()
                if (message.isNotEmpty()) {
                    ActionDialog(activity).setContents(message).setConfirmListener(DismissClickListener()).show()
                }
            } else {
                // Passes the core given at construction, when there is one, not a fresh result.
                core?.let { activity.setResultData(flag, it, false) }
            }
        }

        private fun startGroupDrive(activity: TWRouteActivity, info: RouteCore, friends: GroupFriends?, flag: Boolean) {
            TWRouteActivity.setLoadingOf(activity, false)
            // With no group ID, an empty ID is stored. Null friend lists are passed on
            // as null.
            DrivingRC.getInstance().updatePendingFriends(
                info?.groupDriveInfo?.groupID ?: "",
                friends ?: null,
                info?.groupFriends ?: null
            )
            // On success the fresh route data is used, unlike the error path, which reuses the
            // constructor's core.
            activity.setResultData(flag, info, false)
        }
    }
}
