package com.skplanet.skpad.benefit.presentation.feed.fab

import com.skplanet.lib.rxbus.RxEvent

/**
 * Posted on the bus when the user opted in and the pop was shown; the feed hides its opt-in button.
 */
class OptInAndShowPopSuccessEvent : RxEvent()
