/*
 * Exception for AdPopcorn SSP load failures, carrying the SDK's error message.
 */
package com.skplanet.adnadloader.igaworks

class IgaworksException(message: String?, cause: Throwable? = null) : Exception(message, cause)
