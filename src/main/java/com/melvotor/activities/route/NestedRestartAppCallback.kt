package com.melvotor.activities.route

import com.pritabex.melvotor.AppMessage
import com.pritabex.melvotor.MessageCode
import com.pritabex.melvotor.UIActivity
import air.component.DialogDismissListener

/**
 * Same message as RestartAppCallback, so any dismissal of the dialog triggers a restart.
 */
class NestedRestartAppCallback : DialogDismissListener {
    override fun onDismiss() {
        val msg = AppMessage()
        msg.msgType = 6
        msg.code = MessageCode.MAIN_MSG_APP_RESTART
        UIActivity.notifyListeners(msg)
    }
}
