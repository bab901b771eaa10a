package com.skplanet.skpad.benefit.event

import com.skplanet.lib.rxbus.RxEvent

/**
 * Published once a session has been issued for the current user profile.
 */
class SessionReadyEvent : RxEvent()
