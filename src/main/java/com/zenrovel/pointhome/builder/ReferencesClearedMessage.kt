/*
 * Fixed log text written after serviceStop nulls its references.
 */
package com.zenrovel.pointhome.builder

internal object ReferencesClearedMessage : () -> String {
    override fun invoke(): String {
        return "[PointHomeWidget] cleared references on serviceStop"
    }
}
