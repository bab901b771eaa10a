/*
 * Holds only the compile-time constant name "archive.cauly" in its companion object.
 */
package com.zenrovel.adcash.mediation.archive.cauly

class Connector {

    companion object {
        const val NAME = "archive.cauly"
    }
}
