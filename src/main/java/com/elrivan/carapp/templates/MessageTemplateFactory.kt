/*
 * Builds a MessageTemplate from a MessageState: the message text goes to the builder's
 * constructor, and the header title, actions, icon and header action are added only when present.
 */
package com.elrivan.carapp.templates

import androidx.car.app.model.MessageTemplate
import androidx.car.app.model.Template

class MessageTemplateFactory : TemplateMapper<MessageState> {
    companion object {
        /** Header title of the route preview and of the messages shown in its place. */
        const val TITLE = "경로 미리보기"
    }

    override fun toTemplate(state: MessageState): Template {
        val builder = MessageTemplate.Builder(
            if (state.messageTitle.isNotEmpty()) state.messageTitle else ""
        ).apply {

            // An empty title leaves the header title unset.
            if (state.title.isNotEmpty()) setTitle(state.title)

            // A null or empty action list adds no actions.
            state.actions?.takeIf { it.isNotEmpty() }?.forEach {
                addAction(it)
            }
            state.icon?.let(::setIcon)
            state.headerAction?.let(::setHeaderAction)
        }
        return builder.build()
    }
}
