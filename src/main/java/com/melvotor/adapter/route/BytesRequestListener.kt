/*
 * Relays a byte-array request result to a BytesCallback: it passes the bytes through unchanged and
 * maps any failure state through the engine.
 */
package com.melvotor.adapter.route

import com.melvotor.network.module.RequestProcessListener

class BytesRequestListener(
    private val callback: BytesCallback,
    private val engine: RouteCoreEngine
) : RequestProcessListener<ByteArray>() {

    override fun successCommand(bytes: ByteArray?) {
        callback.onSuccess(bytes)
    }

    override fun failedCommand(state: Int, message: String?) {
        callback.onError(engine.toResultCode(state), message)
    }
}
