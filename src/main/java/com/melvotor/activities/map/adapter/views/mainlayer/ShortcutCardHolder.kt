/*
 * Shows a fixed two-tile shortcut card that needs no payload: one tile sends SHOW_CCTV and the
 * other SHOW_LABORATORY to the listener. The tiles reuse the home and favorite slots of the layout
 * for these labels and icons. After bind, the right-hand labels are aligned by screen orientation.
 * The page indicator is left blank.
 */
package com.melvotor.activities.map.adapter.views.mainlayer

import android.content.res.Configuration.ORIENTATION_PORTRAIT
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.melvotor.adapter.mainpage.CardInfo
import com.pritabex.melvotor.R
import air.component.NaviTextView

class ShortcutCardHolder(view: View, cardType: CardType) :
    CardViewHolder(view, cardType) {

    private val homeLayout by lazy { view.findViewById<ConstraintLayout>(R.id.cl_main_layer_card_v2_favorite_home) }
    private val homeNameLayout by lazy { view.findViewById<ConstraintLayout>(R.id.cl_main_layer_card_v2_favorite_home_name) }
    private val homeRightText by lazy { view.findViewById<NaviTextView>(R.id.tv_main_layer_card_v2_favorite_home_right_text) }
    private val homeNameText by lazy { view.findViewById<NaviTextView>(R.id.tv_main_layer_card_v2_favorite_home_name) }
    private val homeLeftIcon by lazy { view.findViewById<ImageView>(R.id.iv_main_layer_card_v2_favorite_home_left_icon) }
    private val favLayout by lazy { view.findViewById<ConstraintLayout>(R.id.cl_main_layer_card_v2_favorite_fav) }
    private val favNameLayout by lazy { view.findViewById<ConstraintLayout>(R.id.cl_main_layer_card_v2_favorite_fav_name) }
    private val favRightText by lazy { view.findViewById<NaviTextView>(R.id.tv_main_layer_card_v2_favorite_fav_right_text) }
    private val favNameText by lazy { view.findViewById<NaviTextView>(R.id.tv_main_layer_card_v2_favorite_fav_name) }
    private val favLeftIcon by lazy { view.findViewById<ImageView>(R.id.iv_main_layer_card_v2_favorite_fav_left_icon) }

    /**
     * Helpers take the holder explicitly because a companion has no instance; being inside the
     * class, they can still reach its private views.
     */
    companion object {

        private fun onLaboratoryClick(holder: ShortcutCardHolder, view: View) {
            // No event is sent when the holder has no listener.
            holder.listener?.onMainLayerEvent(MainLayerAction.SHOW_LABORATORY)
        }

        private fun applyGravity(holder: ShortcutCardHolder) {
            // Portrait aligns both right-hand labels to the right, other orientations to the left;
            // both stay vertically centred.
            val gravity = if (holder.cardView.resources.configuration.orientation == ORIENTATION_PORTRAIT) {
                Gravity.RIGHT or Gravity.CENTER_VERTICAL
            } else {
                Gravity.LEFT or Gravity.CENTER_VERTICAL
            }
            holder.homeRightText.gravity = gravity
            holder.favRightText.gravity = gravity
        }

        private fun onCctvClick(holder: ShortcutCardHolder, view: View) {
            holder.listener?.onMainLayerEvent(MainLayerAction.SHOW_CCTV)
        }
    }

    override fun bind(mainPageItem: CardInfo?) {
        // The parameter shadows the property, so this. is needed to store the item.
        this.mainPageItem = mainPageItem

        homeRightText.text = "CCTV"
        homeLeftIcon.setImageResource(2131231273)
        homeNameText.text = "실시간 고속도로\n확인하기"

        favRightText.text = "에어연구소"
        favLeftIcon.setImageResource(2131231272)
        favNameText.text = "에어만의 특별한\n기능보기"

        homeLayout.setOnClickListener { onCctvClick(this, it) }
        favLayout.setOnClickListener { onLaboratoryClick(this, it) }
        // Posting runs the alignment on the UI thread after bind returns, reading the orientation
        // at that moment.
        itemView.post { applyGravity(this) }

        // The card's content is fixed, so bind always ends with the content shown and never takes
        // the failure path.
        setContentVisible(false)
    }

    /**
     * Empty override: this card draws no page indicator for any position or page count.
     */
    override fun setPageIndicator(position: Int, pageCount: Int) {
    }
}
