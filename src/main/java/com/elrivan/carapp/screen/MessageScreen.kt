/*
 * Renders a fixed MessageState through a MessageTemplateFactory. As a BaseScreen, a pending
 * network error replaces this message for one template request.
 */
package com.elrivan.carapp.screen

import androidx.car.app.model.Template
import com.elrivan.carapp.model.CarAppState
import com.elrivan.carapp.templates.MessageState
import com.elrivan.carapp.templates.MessageTemplateFactory

class MessageScreen(appState: CarAppState, val messageData : MessageState   ) : BaseScreen(appState) {

    val builder : MessageTemplateFactory = MessageTemplateFactory()

    override fun buildTemplate(): Template {
        return builder.toTemplate(messageData)
    }
}
