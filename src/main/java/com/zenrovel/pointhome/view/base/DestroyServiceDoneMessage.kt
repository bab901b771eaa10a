/*
 * Singleton function that returns a fixed log line for the end of destroyService.
 */
package com.zenrovel.pointhome.view.base

internal object DestroyServiceDoneMessage : () -> String {
    override fun invoke(): String = "[BasePointHomePresenter] -> destroyService() 완료"
}
