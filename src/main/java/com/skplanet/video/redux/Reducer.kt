package com.skplanet.video.redux

/**
 * Gives the state that follows from applying an action to a state.
 */
interface Reducer<State> : (Action, State) -> State
