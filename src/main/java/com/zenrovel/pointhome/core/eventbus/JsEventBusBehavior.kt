/*
 * Provides a single app-wide JS event stream: invokeEvent emits onto a shared flow, and collectors
 * read it through events.
 */
package com.zenrovel.pointhome.core.eventbus

import androidx.annotation.Keep

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

@Keep
object JsEventBusBehavior : IEventBusBehavior<JsEvent> {

    /**
     * There is no replay or extra buffer, so emit waits for current subscribers, and events
     * emitted with none are lost.
     */
    private val _events = MutableSharedFlow<JsEvent>()

    override val events: SharedFlow<JsEvent> = _events.asSharedFlow()

    override suspend fun invokeEvent(event: JsEvent) {
        _events.emit(event)
    }
}
