/*
 * Runs a Redux-style store. Each dispatched action passes through a chain of middlewares that ends
 * in the reducer. A changed reducer result replaces state and is pushed to every subscriber.
 */
package com.skplanet.video.redux

import java.util.concurrent.CopyOnWriteArrayList

class Store<State>(
    reducer: Reducer<State>,
    middlewareList: List<Middleware<State>>,
    initialState: State,
) {
    private val dispatchChain = arrayListOf<DispatchFunction>()
    var state: State = initialState
        private set
    private val subscribers: MutableList<StoreSubscriber<State>> = CopyOnWriteArrayList()

    init {
        dispatchChain += object : DispatchFunction {
            @Synchronized
            override fun dispatch(action: Action) {
                // Subscribers hear of a change only when the reducer's result differs by equals,
                // so an equal result is a no-op.
                val newState = reducer(action, state)
                if (state != newState) {
                    updateState(newState)
                }
            }
        }
        // Each middleware wraps the current head of the chain and becomes the new head
        middlewareList.reversed().forEach { middleware ->
            val next = dispatchChain.first()
            // With middlewares [A, B], B wraps the reducer first and then A wraps B, so dispatch
            // runs A, then B, then the reducer.
            dispatchChain.add(0, object : DispatchFunction {
                override fun dispatch(action: Action) {
                    middleware(this@Store, action, next)
                }
            })
        }
    }

    private fun updateState(newState: State) {
        state = newState
        subscribers.forEach { subscriber -> subscriber.newState(state) }
    }

    fun dispatch(action: Action) {
        dispatchChain.first().dispatch(action)
    }

    fun subscribe(subscriber: StoreSubscriber<State>) {
        subscribers.add(subscriber)
        // A new subscriber gets the current state at once, before any further dispatch.
        subscriber.newState(state)
    }

    fun unsubscribe(subscriber: StoreSubscriber<State>) {
        subscribers.remove(subscriber)
    }
}
