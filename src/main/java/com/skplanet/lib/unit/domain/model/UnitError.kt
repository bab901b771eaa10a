/*
 * An exception whose message is the name of the given ErrorType.
 */
package com.skplanet.lib.unit.domain.model

class UnitError(errorType: ErrorType): Exception(errorType.name)
