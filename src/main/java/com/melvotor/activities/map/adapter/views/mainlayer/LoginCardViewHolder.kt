/*
 * Binds the login prompt card, wiring two debounced click areas to the holder's listener. The
 * login button raises SNS_LOGIN. The close area resets the remote login-week state and then raises
 * REFRESH_LOGIN.
 */
package com.melvotor.activities.map.adapter.views.mainlayer

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.melvotor.activities.map.adapter.views.setDebouncedClickListenerLambda
import com.melvotor.adapter.airquiz.RemoteManager
import com.melvotor.adapter.mainpage.CardInfo
import com.pritabex.melvotor.R

class LoginCardViewHolder(itemView: View, type: CardType) : CardViewHolder(itemView, type) {

    /**
     * Looked up lazily on the first bind and reused on later binds. The listeners are reattached
     * on every bind, replacing the previous ones.
     */
    private val loginButtonLayout: ConstraintLayout by lazy {
        itemView.findViewById<ConstraintLayout>(R.id.cl_login_button)
    }
    private val loginCloseLayout: ConstraintLayout by lazy {
        itemView.findViewById<ConstraintLayout>(R.id.cl_login_close)
    }

    override fun bind(cardInfo: CardInfo?) {
        mainPageItem = cardInfo
        loginButtonLayout.setDebouncedClickListenerLambda {
            listener?.onMainLayerEvent(MainLayerAction.SNS_LOGIN)
        }

        loginCloseLayout.setDebouncedClickListenerLambda {
            RemoteManager.getInstance().resetLoginWeek()
            listener?.onMainLayerEvent(MainLayerAction.REFRESH_LOGIN)
        }

        setContentVisible(false)
    }
}
