/*
 * Immutable popup ad request holding the popup type and test settings. The Builder collects these
 * values and build copies its current state into a new request, so one builder can produce several
 * requests. The companion build applies a configuration block to a fresh Builder.
 */
package com.kakao.adfit.ads.popup

public class AdFitPopupAdRequest private constructor(
    public val type: AdFitPopupAd.Type,
    public val testModeEnabled: Boolean,
    public val testOptions: Map<String, String>?
) {

    public class Builder(
        private var type: AdFitPopupAd.Type
    ) {

        private var testModeEnabled: Boolean = false

        private var testOptions: Map<String, String>? = null

        public fun setPopupType(type: AdFitPopupAd.Type): Builder {
            return apply {
                this.type = type
            }
        }

        public fun setTestModeEnabled(value: Boolean): Builder {
            return apply {
                this.testModeEnabled = value
            }
        }

        /**
         * Enables test mode even when options is null; a later setTestModeEnabled(false) turns it
         * off again, so call order matters.
         */
        public fun setTestOptions(options: Map<String, String>?): Builder {
            return apply {
                this.testModeEnabled = true
                this.testOptions = options
            }
        }

        /**
         * Reads the builder's fields as they are at call time, so later setter calls do not affect
         * requests already built.
         */
        public fun build(): AdFitPopupAdRequest {
            return AdFitPopupAdRequest(
                type = this.type,
                testModeEnabled = this.testModeEnabled,
                testOptions = this.testOptions
            )
        }
    }

    public companion object {
        /**
         * With the default empty block the result has only the type, test mode off and no test
         * options.
         */
        public fun build(
            type: AdFitPopupAd.Type,
            block: Builder.() -> Unit = {}
        ): AdFitPopupAdRequest {
            return Builder(
                type = type
            ).apply(block).build()
        }
    }
}
