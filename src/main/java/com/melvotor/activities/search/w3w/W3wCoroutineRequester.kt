package com.melvotor.activities.search.w3w

import kotlin.concurrent.thread

class W3wCoroutineRequester : W3wRequester() {

    /**
     * Requests a suggestion list for the entered keyword on a new thread.
     * @param hashTag 3 words address value
     * @param posX Longitude.
     * @param posY Latitude.
     */
    fun suggestAsync(hashTag: String, posX: String, posY: String, handler: W3wSuggestCallback) {
        // Each call starts its own thread. Overlapping calls run at the same time, and nothing
        // queues or cancels them.
        thread { requestAutoSuggest(hashTag, posX, posY, handler) }
    }

    /**
     * Requests the search result for a 3 words address on a new thread.
     */
    fun searchWordAsync(hashTag: String, handler: W3wSearchCallback) {
        // Same threading as suggestAsync: one new thread per call, never cancelled.
        thread { requestWordSearch(hashTag, handler) }
    }
}
