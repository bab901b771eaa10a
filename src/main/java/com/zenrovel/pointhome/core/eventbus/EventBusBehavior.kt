/*
 * Broadcasts events to all current collectors through a read-only shared flow.
 */
package com.zenrovel.pointhome.core.eventbus

import androidx.annotation.Keep
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

@Keep
internal class EventBusBehavior : IEventBusBehavior<Event> {

    /**
     * With no replay or buffer, events emitted while nothing collects are lost.
     */
    private val _events = MutableSharedFlow<Event>()

    override val events: SharedFlow<Event> = _events.asSharedFlow()

    override suspend fun invokeEvent(event: Event) {
        _events.emit(event)
    }

}
