/*
 * On every message, whatever it carries, broadcasts a new MainMessage with msgType 3 and code
 * DP_MSG_SETCURRENT_ON to UIActivity listeners, on the thread of the looper given at construction.
 */
package com.elrivan.carapp.map

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.pritabex.melvotor.MainMessage
import com.pritabex.melvotor.MainMessageType
import com.pritabex.melvotor.UIActivity

class SetCurrentHandler : Handler {
    @Suppress("unused")
    constructor(looper: Looper) : super(looper)
    @Suppress("unused")
    constructor(looper: Looper, @Suppress("unused") unused: Int) : super(looper)

    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        UIActivity.notifyListeners(MainMessage().apply {
            msgType = 3
            code = MainMessageType.DP_MSG_SETCURRENT_ON
        })
    }
}
