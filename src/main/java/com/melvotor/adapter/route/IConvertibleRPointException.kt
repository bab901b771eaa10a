/*
 * Exception whose message is always its own class name and which carries no cause.
 */
package com.melvotor.adapter.route

class IConvertibleRPointException : Exception() {
	override val message : String
		get() = "IConvertibleRPointException"
}
