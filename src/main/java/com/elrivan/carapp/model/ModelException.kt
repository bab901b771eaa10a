/*
 * Unchecked exception type that carries model error messages and is open for subclassing.
 */
package com.elrivan.carapp.model

open class ModelException(msg: String): RuntimeException(msg)
