/*
 * Asks the app to restart when the button is clicked, by building a fresh MainMessage with type 6
 * and the restart code and sending it to UIActivity's listeners.
 */
package com.melvotor.activities.route

import android.view.View
import com.pritabex.melvotor.MainMessage
import com.pritabex.melvotor.MainMessageType
import com.pritabex.melvotor.UIActivity
import air.component.ClickCallback

class NestedRestartAppClickListener : ClickCallback {
    override fun onClick(v: View) {
        val msg = MainMessage()
        msg.msgType = 6
        msg.code = MainMessageType.MAIN_MSG_APP_RESTART
        UIActivity.notifyListeners(msg)
    }
}
