/*
 * Shows up to four recent points from the shared RecentPointAdapter singleton on a main-layer
 * card. Each bind reads the list again. When the list is non-empty, it makes the whole card open
 * SettingsActivity on the recent-route page. Each of four fixed slots, made of a button layout, an
 * image and a title, is then filled by index. Slots with no point are cleared and disabled, so a
 * reused holder never keeps an old point or listener.
 */
package com.melvotor.activities.map.adapter.views.mainlayer

import android.annotation.SuppressLint
import androidx.constraintlayout.widget.ConstraintLayout
import android.view.View
import android.widget.ImageView

import androidx.core.os.bundleOf

import com.melvotor.adapter.mainpage.CardInfo
import com.melvotor.adapter.recentpositions.RecentPointAdapter
import com.pritabex.melvotor.R

import air.component.NaviTextView

class PoiRecentCardViewHolder(view: View, cardType: CardType) : CardViewHolder(view, cardType) {
    private val titleView = view.findViewById<NaviTextView>(R.id.tv_main_layer_card_poi_recent_title)

    /**
     * The imageViews, titleViews and buttonLayouts lists run in parallel, so index i in each one
     * belongs to the same slot and their order must match.
     */
    private val imageViews = listOf<ImageView>(
        view.findViewById(R.id.iv_main_layer_card_poi_recent_img1),
        view.findViewById(R.id.iv_main_layer_card_poi_recent_img2),
        view.findViewById(R.id.iv_main_layer_card_poi_recent_img3),
        view.findViewById(R.id.iv_main_layer_card_poi_recent_img4)
    )

    private val titleViews = listOf<NaviTextView>(
        view.findViewById(R.id.tv_main_layer_card_poi_recent_title1),
        view.findViewById(R.id.tv_main_layer_card_poi_recent_title2),
        view.findViewById(R.id.tv_main_layer_card_poi_recent_title3),
        view.findViewById(R.id.tv_main_layer_card_poi_recent_title4)
    )

    private val buttonLayouts = listOf<ConstraintLayout>(
        view.findViewById(R.id.cl_main_layer_card_poi_recent_bt1),
        view.findViewById(R.id.cl_main_layer_card_poi_recent_bt2),
        view.findViewById(R.id.cl_main_layer_card_poi_recent_bt3),
        view.findViewById(R.id.cl_main_layer_card_poi_recent_bt4))

    @SuppressLint("SetTextI18n")
    override fun bind(info: CardInfo?) {
        super.bind(info)
        var rPoints = RecentPointAdapter.getInstance().recentPoint
        // When rPoints is null, the size is null and the elvis gives 0, so the card is disabled.
        // With three points, 3 > 0 selects MORE_DOT.
        rPoints?.size.let {
            if ((it?:0) > 0) {
                itemView.setOnClickListener {
                    // The listener is still attached for MAIN_CARD_SPEED, but taps on that card
                    // type return here without navigating.
                    if (cardType == TWCardType.MAIN_CARD_SPEED) return@setOnClickListener
                    val type = SettingsActivity.Type.RECENT_ROUTE

                    gotoActivity(itemView.context,SettingsActivity::class.java, bundleOf(
                        SettingsActivity.TYPE to type))
                }
                setClickableType(CardViewHolder.ClickableType.MORE_DOT)
            }else{
                // Clearing the listener is needed because a recycled holder may still carry one
                // from an earlier, non-empty bind.
                itemView.setOnClickListener(null)
                setClickableType(CardViewHolder.ClickableType.DISABLE)
            }
        }

        // getOrNull yields null past the end of the list or when rPoints is null. With two points,
        // slots 2 and 3 take the null branch.
        rPoints?.getOrNull(0).let {
            if (it == null) {
                buttonLayouts[0].setOnClickListener(null)
                imageViews[0].isEnabled = false
                titleViews[0].text = ""
            }else{
                // The lambda captures the point present at bind time, so a tap opens the dialog
                // for that point even if the adapter's list changes later.
                buttonLayouts[0].setOnClickListener { _ ->
                    showUserPointSettingDialog(itemView.context, it, true)
                }
                imageViews[0].isEnabled = true
                titleViews[0].text = it.name
            }
        }

        rPoints?.getOrNull(1).let {
            if (it == null) {
                buttonLayouts[1].setOnClickListener(null)
                imageViews[1].isEnabled = false
                titleViews[1].text = ""
            }else{
                buttonLayouts[1].setOnClickListener { _ ->
                    showUserPointSettingDialog(itemView.context, it, true)
                }
                imageViews[1].isEnabled = true
                titleViews[1].text = it.name
            }
        }

        rPoints?.getOrNull(2).let {
            if (it == null) {
                buttonLayouts[2].setOnClickListener(null)
                imageViews[2].isEnabled = false
                titleViews[2].text = ""
            }else{
                buttonLayouts[2].setOnClickListener { _ ->
                    showUserPointSettingDialog(itemView.context, it, true)
                }
                imageViews[2].isEnabled = true
                titleViews[2].text = it.name
            }
        }

        // Slot 3 is the last one, so a fifth or later point is never shown.
        rPoints?.getOrNull(3).let {
            if (it == null) {
                buttonLayouts[3].setOnClickListener(null)
                imageViews[3].isEnabled = false
                titleViews[3].text = ""
            }else{
                buttonLayouts[3].setOnClickListener { _ ->
                    showUserPointSettingDialog(itemView.context, it, true)
                }
                imageViews[3].isEnabled = true
                titleViews[3].text = it.name
            }
        }

        // This runs on every bind, after all four slots are set, whatever the number of points.
        setContentVisible(false)
    }
}
