/*
 * Exception whose message is given text or an ErrorType constant's name.
 */
package com.skplanet.lib.session.domain.model

class SessionError: Exception {
  constructor(message: String) : super(message)
  constructor(errorType: ErrorType): this(errorType.name)
}
