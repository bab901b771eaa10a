/*
 * Holds a test flag and four fixed data URLs as companion members marked @JvmStatic, so Java can
 * reach them as statics. Each URL setter is private, so outside code can only read the URLs.
 */
package com.melvotor

import kotlin.jvm.JvmStatic

class InaviTest {

    companion object {

        /**
         * Returns a constant true and reads no state.
         */
        @JvmStatic
        fun isAeroTest() : Boolean {
            return true
        }

        @JvmStatic
        var aeroUrl: String = "http://cdn1.example/_idns_data/air_aero"

            get() = field
            private set


        @JvmStatic
        var mapUrl: String = "http://cdn1.example/_idns_data/air_aero/18.12a/dp"

            get() = field
            private set

        @JvmStatic
        var dataSet: String = "http://cdn1.example/_idns_data/air_aero/18.12a/atl/aero_atl.xml"

            get() = field
            private set

        @JvmStatic
        var serverUrl: String = "http://cdn1.example/_idns_data/air_aero/18.12a/atl"

            get() = field
            private set
    }
}
