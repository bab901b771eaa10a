package com.skplanet.video.redux

/**
 * Actions of the video player's store.
 */
interface SKPAdVideoAction : Action
