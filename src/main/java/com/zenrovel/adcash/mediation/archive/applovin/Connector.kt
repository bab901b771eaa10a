/*
 * Holds only the compile-time constant name "archive.applovin" in its companion object.
 */
package com.zenrovel.adcash.mediation.archive.applovin

class Connector {

    companion object {
        const val NAME = "archive.applovin"
    }
}
