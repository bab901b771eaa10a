package com.skplanet.skpad.benefit.event

import com.skplanet.lib.rxbus.RxEvent

/**
 * Published when the user profile changes and the session issued for the old one is dropped.
 */
class SessionChangedEvent : RxEvent()
