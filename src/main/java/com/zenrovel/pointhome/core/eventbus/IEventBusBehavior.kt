package com.zenrovel.pointhome.core.eventbus

import kotlinx.coroutines.flow.SharedFlow

/**
 * A bus that posts events of type T to whoever collects [events].
 */
interface IEventBusBehavior<T> {
    val events: SharedFlow<T>

    suspend fun invokeEvent(event: T)
}
