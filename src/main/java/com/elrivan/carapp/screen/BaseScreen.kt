/*
 * Gates screen work on network connectivity and can swap a subclass's template for an error
 * message. Both checkNetwork variants test the connection first. When offline, they either set
 * errorPending and invalidate, so the host asks for a new template, or they show a toast.
 * onGetTemplate is final. It uses the flag once to return an error template whose confirm action
 * finishes the screen, and otherwise defers to buildTemplate.
 */
package com.elrivan.carapp.screen

import androidx.car.app.CarToast
import androidx.car.app.Screen
import androidx.car.app.model.Template
import com.elrivan.carapp.model.AutoError
import com.elrivan.carapp.model.CarAppState
import com.elrivan.carapp.model.buildAction
import com.elrivan.carapp.templates.MessageState
import com.elrivan.carapp.templates.MessageTemplateFactory
import com.pritabex.melvotor.InaviUtils

/**
* Base screen that shows a network error message instead of its own template while an error is pending.
*/
abstract class BaseScreen (val appState: CarAppState) : Screen(appState.carContext)  {
    //네트워크 상태 관련(DISCONNECT 는 기본으로, CONNECTED 제외)
    val messageState : AutoError.NetworkDisconnected = AutoError.NetworkDisconnected()
    /**
     * Holds only until the next onGetTemplate call, so the error message replaces one template
     * request.
     */
    var errorPending : Boolean = false

    /**
     * When setError is true, no toast appears even if showToast is true, and the runnable is
     * skipped.
     */
    fun checkNetwork(runnable: Runnable, showToast : Boolean = true, setError : Boolean = false) {
        if (InaviUtils.isNetworkConnected()) {
            runnable.run()
        } else {
            if (setError) {
                errorPending = true
                invalidate()
            } else {
                if(showToast) showToast(messageState.message)
            }
        }
    }

    /**
     * Returns false when offline so that callers skip their own work.
     */
    fun checkNetwork(showToast : Boolean = true, setError : Boolean = false) : Boolean {
        if (!InaviUtils.isNetworkConnected()) {
            if (setError) {
                errorPending = true
                invalidate()
            } else {
                if(showToast) showToast(messageState.message)
            }
            return false
        }
        return true
    }

    fun isOnTop() : Boolean {
        // Uses reference equality, so it is true only for this exact instance.
        return appState.screenManager.top == this
    }

    fun showToast(msg: CharSequence, duration: Int = CarToast.LENGTH_SHORT) {
        appState.appManager.showToast(msg, duration)
    }

    final override fun onGetTemplate() : Template {
        if (errorPending) {
            // Cleared before building, so the next invalidate returns to buildTemplate.
            errorPending = false
            return MessageTemplateFactory().toTemplate(MessageState(
                title = "오류",
                messageTitle = messageState.message,
                actions = listOf(buildAction( "확인", this::finish))
            ))
        }

        return buildTemplate()
    }

    abstract fun buildTemplate() : Template
}
