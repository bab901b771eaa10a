package com.skplanet.lib.rxbus

/**
 * Base of every event sent over RxBus; subscribers pick their events by subclass.
 */
open class RxEvent
