/*
 * An IOException subtype that carries only a message, so any IOException catch also handles it.
 */
package com.skplanet.skpad.benefit.core.models

import java.io.IOException

class LowMemoryException(message: String) : IOException(message)
