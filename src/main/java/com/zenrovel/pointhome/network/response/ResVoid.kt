/*
 * Response type for calls whose reply body is not read. makeBody ignores the text.
 */
package com.zenrovel.pointhome.network.response

import com.zenrovel.pointhome.core.network.EnvelopeSuccess

class ResVoid : EnvelopeSuccess() {

    override fun makeBody(responseValue: String) {
    }

}
