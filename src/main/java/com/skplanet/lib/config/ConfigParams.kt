/*
 * Holds the settings for the remote-config layer. An app id and a server base URL are required;
 * unit, ifa, SDK identity and auth token are optional. The nested Builder takes the two required
 * values in its constructor and gathers the rest through chained setters, each returning the
 * builder itself. build() copies them into a new instance.
 */
package com.skplanet.lib.config

/**
 * authToken is the only var, so it can change after construction; the generated equals and
 * toString include every field.
 */
data class ConfigParams(
    val appId: String
    , val unitId: Long? = null
    , val ifa: String? = null
    , val sdkVersion: String? = null
    , val sdkVersionCode: Int = 0
    , val sdkName: String? = null
    , val serverBaseUrl: String
    , var authToken: String? = null
) {
    data class Builder(
        val appId: String
        , val serverBaseUrl: String
    ) {
        private var unitId: Long? = null
        private var ifa: String? = null
        private var sdkVersion: String? = null
        /**
         * Stays zero when never set, the same as the constructor default.
         */
        private var sdkVersionCode: Int = 0
        private var sdkName: String? = null
        private var authToken: String? = null

        fun unitId(unitId: Long?) = apply { this.unitId = unitId }

        fun ifa(ifa: String?) = apply { this.ifa = ifa }

        fun sdkVersion(sdkVersion: String?) = apply { this.sdkVersion = sdkVersion }
        fun sdkVersionCode(sdkVersionCode: Int) = apply { this.sdkVersionCode = sdkVersionCode }
        fun sdkName(sdkName: String?) = apply { this.sdkName = sdkName }

        fun authToken(authToken: String?) = apply { this.authToken = authToken }

        fun build() = ConfigParams(
            appId
            , unitId
            , ifa
            , sdkVersion
            , sdkVersionCode
            , sdkName
            , serverBaseUrl
            , authToken
        )
    }
}
