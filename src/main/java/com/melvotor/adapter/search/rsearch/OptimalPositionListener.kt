package com.melvotor.adapter.search.rsearch

/**
 * Answer of OptimalPositionRequester: resultCode 0 with the entry points, otherwise the code
 * (-1 empty body, -2 unparsable body, or the server's or the transport's code), a null position
 * and the message.
 */
interface OptimalPositionListener {
    fun onOptimalPosition(resultCode: Int, position: ResOptimalPosition?, resultMsg: String)
}
