package com.zenrovel.pointhome.core.eventbus

/**
 * Hands out the event bus a JS bridge posts its native events to. Each call makes a new bus, so
 * every bridge and the presenter that observes it share one bus of their own.
 */
internal object EventBusModule {
    fun provideEventBusBehavior(): IEventBusBehavior<Event> = EventBusBehavior()
}
