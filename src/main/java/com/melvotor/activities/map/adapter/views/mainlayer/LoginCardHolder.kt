/*
 * Binds the login card: each bind sets the login button to send an SNS_LOGIN event with a null
 * argument to the holder's listener, and hides the card's content area. The button view is looked
 * up once, on first use.
 */
package com.melvotor.activities.map.adapter.views.mainlayer

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.melvotor.activities.map.adapter.views.setDebouncedClickListenerLambda
import com.melvotor.adapter.mainpage.CardInfo
import com.pritabex.melvotor.R

class LoginCardHolder(
    view: View,
    cardType: CardType

) : CardViewHolder( view, cardType) {

    private val loginButton: ConstraintLayout by lazy {
        view.findViewById<ConstraintLayout>(R.id.cl_login_button)
    }

    override fun bind(card: CardInfo?) {
        super.bind(card)

        loginButton.setDebouncedClickListenerLambda { onLoginClick(this) }
        setContentVisible(false)
    }

    companion object{
        /**
         * Uses a safe call, so a click does nothing when no listener is attached.
         */
        private fun onLoginClick(adapter: LoginCardHolder) {
            adapter.listener?.onMainLayerEvent(MainLayerAction.SNS_LOGIN, null)
        }
    }

}
