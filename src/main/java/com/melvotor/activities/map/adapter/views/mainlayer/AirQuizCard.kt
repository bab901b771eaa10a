/*
 * Fills a card with the survey item held by the RemoteManager singleton. bind stores the card
 * info, copies the item's message and two button labels into the views, and wires each button to
 * report its side to the manager and then show a toast. The survey content comes from the manager,
 * not from the card info passed to bind.
 */
package com.melvotor.activities.map.adapter.views.mainlayer

import android.view.View
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import com.melvotor.activities.map.adapter.views.setDebouncedClickListenerLambda
import com.melvotor.adapter.airquiz.RemoteManager
import com.melvotor.adapter.mainpage.CardInfo
import com.pritabex.melvotor.R
import com.pritabex.melvotor.ToastUtil
import air.component.NaviTextView

class AirQuizCard(
    view: View,
    cardType: CardType
) : CardViewHolder(view, cardType) {

    /**
     * Each view is looked up on first access and then reused by later binds of this holder.
     */
    val contentText: NaviTextView by lazy { view.findContentText() }
    val leftButton: ConstraintLayout by lazy { view.findLeftButton() }
    val rightButton: ConstraintLayout by lazy { view.findRightButton() }
    val leftText: NaviTextView by lazy { view.findLeftText() }
    val rightText: NaviTextView by lazy { view.findRightText() }

    override fun bind(cardInfo: CardInfo?) {
        this.mainPageItem = cardInfo

        bindSurvey()

        // This runs even when bindSurvey found no item, so the card is still passed false in that
        // case.
        this.setContentVisible(false)
    }

    companion object {
        private fun View.findLeftButton() = this.findViewById<ConstraintLayout>(R.id.cl_air_quiz_btn_left)
        private fun View.findLeftText() = this.findViewById<NaviTextView>(R.id.tv_air_quiz_text_left)
        private fun View.findContentText() = this.findViewById<NaviTextView>(R.id.tv_air_quiz_content)
        private fun View.findRightButton() = this.findViewById<ConstraintLayout>(R.id.cl_air_quiz_btn_right)
        private fun View.findRightText() = this.findViewById<NaviTextView>(R.id.tv_air_quiz_text_right)
    }

    fun showThanksToast() {
        ToastUtil.makeToastWithDuration(cardView.context, "소중한 답변 감사합니다.\n더 좋은 서비스로 찾아올게요!", Toast.LENGTH_SHORT).show()
    }

    fun bindSurvey() {
        val manager = RemoteManager.getInstance()
        // With no current item the method returns before touching the views, so texts and click
        // listeners from an earlier bind stay in place.
        val item = manager.getCurrentItem() ?: return

        this.contentText.text = item.msg
        this.leftText.text = item.left_button
        this.rightText.text = item.right_button

        leftButton.setDebouncedClickListenerLambda { _ ->
            manager.onSurveyAction(RemoteManager.SurveyAction.LEFT)
            showThanksToast()
        }
        rightButton.setDebouncedClickListenerLambda { _ ->
            manager.onSurveyAction(RemoteManager.SurveyAction.RIGHT)
            showThanksToast()
        }
    }
}
