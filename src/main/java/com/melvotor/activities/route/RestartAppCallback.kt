/*
 * Requests an app restart on dialog dismissal: a new MainMessage with type 6 and the restart code
 * goes to UIActivity's listeners.
 */
package com.melvotor.activities.route

import com.pritabex.melvotor.MainMessage
import com.pritabex.melvotor.MainMessageType
import com.pritabex.melvotor.UIActivity
import air.component.DialogDismissListener

class RestartAppCallback : DialogDismissListener {
    override fun onDismiss() {
        val msg = MainMessage()
        msg.msgType = 6
        msg.code = MainMessageType.MAIN_MSG_APP_RESTART
        UIActivity.notifyListeners(msg)
    }
}
