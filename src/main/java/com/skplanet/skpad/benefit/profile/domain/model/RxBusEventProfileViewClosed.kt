package com.skplanet.skpad.benefit.profile.domain.model

import com.skplanet.lib.rxbus.RxEvent

/**
 * Published when the profile form is closed.
 */
class RxBusEventProfileViewClosed : RxEvent()
