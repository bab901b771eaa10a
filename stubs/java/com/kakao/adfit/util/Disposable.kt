// Stand-in for Kakao AdFit (com.kakao.adfit, not served by any registry this project reaches):
// the SDK's handle for ending a subscription.
package com.kakao.adfit.util

fun interface Disposable {
    fun dispose()

    companion object {
        fun create(action: () -> Unit): Disposable = Disposable { action() }

        fun empty(): Disposable = Disposable { }
    }
}
