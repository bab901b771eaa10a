package com.skplanet.video.redux

/**
 * Sees each action before the reducer: it may act on it, and passes it on through next or drops
 * it.
 */
interface Middleware<State> : (Store<State>, Action, DispatchFunction) -> Unit
