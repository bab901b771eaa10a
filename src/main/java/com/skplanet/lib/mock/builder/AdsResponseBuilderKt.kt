/*
 * adsResponseRaw is the entry point for mock ad responses: it runs block on a fresh
 * ResponseRawBuilder and returns that builder's result. The private usage function shows how the
 * blocks nest, from adsResponseRaw through adsResponse, ads and ad down to the creative builders.
 */
@file:JvmName("AdsResponseBuilderKt")

package com.skplanet.lib.mock.builder

import com.skplanet.lib.apiclient.feature.ad.AdsResponse
import com.skplanet.lib.apiclient.model.ResponseRaw

fun adsResponseRaw(block: ResponseRawBuilder.() -> Unit): ResponseRaw<AdsResponse> {
    return ResponseRawBuilder().apply(block).build()
}

private fun usage() {
    adsResponseRaw {
        adsResponse {
            ads {
                ad {
                    name = "dsl test"
                    actionReward = 0
                    landingReward = 1

                    creativeNative {
                        title = "Mock"
                        description = "Native Ad"
                        videoId = "12"
                    }
                }

                ad {
                    callToAction = "Click Me"
                    creativeVideo {
                        callToAction = "Real Click Me"
                    }

                    // This ad keeps both the raw creative set by creativeVideo and these two list
                    // entries, because AdBuilder stores them in separate fields.
                    creatives {
                        creativeNative {
                            id = 0
                            name = "native1"
                        }
                        creativeNative {
                            id = 1
                            name = "native2"
                        }
                    }
                }
            }
            pagingKey = "pagingKey"
        }
    }
}
