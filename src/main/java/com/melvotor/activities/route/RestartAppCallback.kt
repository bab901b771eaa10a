package com.melvotor.activities.route

import com.pritabex.melvotor.AppMessage
import com.pritabex.melvotor.MessageCode
import com.pritabex.melvotor.UIActivity
import air.component.DialogDismissListener

/**
 * Dismissing the attached dialog broadcasts an app-restart message to UIActivity listeners.
 */
class RestartAppCallback : DialogDismissListener {
    override fun onDismiss() {
        val msg = AppMessage()
        msg.msgType = 6
        msg.code = MessageCode.MAIN_MSG_APP_RESTART
        UIActivity.notifyListeners(msg)
    }
}
