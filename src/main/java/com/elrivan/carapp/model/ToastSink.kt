package com.elrivan.carapp.model

interface ToastSink {

    /**
     * length defaults to 0, the short toast.
     */
    fun showToast(message: String, length: Int = 0)
}
