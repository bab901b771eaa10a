package com.skplanet.video.redux

/**
 * Anything dispatched to a Store; reducers and middlewares pick the ones they handle by type.
 */
interface Action
