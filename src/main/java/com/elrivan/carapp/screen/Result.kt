/*
 * Models a load outcome as Success with any value, Error with an AutoError, or Empty.
 */
package com.elrivan.carapp.screen

import com.elrivan.carapp.model.AutoError

sealed class Result {
    class Success(val value: Any) : Result()
    class Error(val error: AutoError) : Result()
    object Empty : Result()

    /**
     * Both this and isLoading are true only for Empty.
     */
    fun isEmpty(): Boolean {
        return this == Empty
    }

    val isLoading: Boolean
        get() = this is Empty
}
