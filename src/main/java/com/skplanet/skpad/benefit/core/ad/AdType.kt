/*
 * Builds the JSON object body that lists which ad formats a request supports. Ordinary types add
 * their fixed jsonString fragment as they are. The three SDK types have no fragment of their own.
 * They are merged into one "SDK" entry whose contents depend on which third-party SDKs the
 * SdkIntegrationChecker reports as integrated. buildJsonString is the entry point; it partitions
 * the input and delegates the SDK part to buildSdkJson and the collect helpers.
 */
package com.skplanet.skpad.benefit.core.ad

import com.skplanet.adnadloader.SdkIntegrationChecker

/**
 * Each jsonString is a "key":[subtypes] fragment meant to be joined inside braces; the SDK
 * variants leave it empty because buildSdkJson produces their entry.
 */
enum class AdType(val jsonString: String) {
    NATIVE("\"NATIVE\":[]"),
    IMAGE("\"IMAGE\":[\"FULLSCREEN\", \"INTERSTITIAL\", \"VERTICAL\"]"),
    VAST("\"VAST\":[]"),
    WEB("\"WEB\":[]"),
    HTML("\"HTML\":[]"),
    SDK(""),
    SDK_BANNER(""),
    SDK_BANNER_LARGE(""),
    WEB_BANNER("\"WEBBANNER\":[]"),
    TOPDA("\"TOPDA\":[]");

    companion object {
        private const val TAG = "AdType"

        private fun collectNativeSdks(integrationChecker: SdkIntegrationChecker): List<String> {
            return buildList {
                if (integrationChecker.hasAdFitIntegrated()) {
                    add("ADFIT_NATIVE")
                }
            }
        }

        private fun collectBannerSdks(integrationChecker: SdkIntegrationChecker): List<String> {
            return buildList {
                if (integrationChecker.hasAdFitBannerIntegrated()) {
                    add("ADFIT")
                }
            }
        }

        /**
         * Order of checks fixes the order of names in the output, e.g. FIVE before IGAW_NATIVE
         * before IGAW_BANNER.
         */
        fun collectLargeBannerSdks(integrationChecker: SdkIntegrationChecker): List<String> {
            return buildList {
                if (integrationChecker.hasFiveBannerIntegrated()) {
                    add("FIVE")
                }
                if (integrationChecker.hasIgaworksNativeIntegrated()) {
                    add("IGAW_NATIVE")
                }
                if (integrationChecker.hasIgaworksBannerIntegrated()) {
                    add("IGAW_BANNER")
                }
            }
        }

        /**
         * Uses contains, so repeated SDK types in the input still run each collector once. Returns
         * null when no matching SDK is integrated, so that no empty "SDK":[] entry is emitted.
         */
        private fun buildSdkJson(
            sdkTypes: List<AdType>,
            integrationChecker: SdkIntegrationChecker
        ): String? {
            val sdkList = buildList {
                if (sdkTypes.contains(SDK)) {
                    addAll(collectNativeSdks(integrationChecker))
                }
                if (sdkTypes.contains(SDK_BANNER)) {
                    addAll(collectBannerSdks(integrationChecker))
                }
                if (sdkTypes.contains(SDK_BANNER_LARGE)) {
                    addAll(collectLargeBannerSdks(integrationChecker))
                }
            }

            return if (sdkList.isNotEmpty()) {
                "\"SDK\":[${sdkList.joinToString(", ") { "\"$it\"" }}]"
            } else {
                null
            }
        }


        @JvmStatic
        fun buildJsonString(
            types: Array<AdType>,
            sdkIntegrationChecker: SdkIntegrationChecker
        ): String {
            // first holds the non-SDK types in input order, second holds SDK, SDK_BANNER and
            // SDK_BANNER_LARGE.
            val partitioned = types.partition {
                it !in listOf(SDK, SDK_BANNER_LARGE, SDK_BANNER)
            }

            val builtJson = mutableListOf<String>().apply {
                addAll(partitioned.first.map { it.jsonString })
                // The SDK entry, when present, always comes after all plain fragments.
                buildSdkJson(partitioned.second, sdkIntegrationChecker)?.let(::add)
            }

            // Example: [NATIVE, SDK] with AdFit native integrated gives {"NATIVE":[],
            // "SDK":["ADFIT_NATIVE"]}; an empty array, or only SDK types with nothing integrated,
            // gives {}.
            return builtJson.joinToString(", ", prefix = "{", postfix = "}")
        }
    }
}
