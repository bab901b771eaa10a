/*
 * Fills a two-part card with the user's saved home point and favorite point, each half showing a
 * name and a right-hand text that becomes an estimated travel time. bind reads both points from
 * the UserPointManager singleton, switches each half between its empty view and its text views,
 * starts a route request per saved point and wires click handlers. Route callbacks post their
 * label back through itemView, and the last label is kept in homeLabel or favoriteLabel so a later
 * bind shows it at once. Text alignment is posted after bind and depends on screen orientation.
 */
package com.melvotor.activities.map.adapter.views.mainlayer

import air.component.NaviTextView
import android.content.res.Configuration
import android.view.Gravity
import android.view.View
import com.melvotor.adapter.mainpage.CardInfo
import com.melvotor.adapter.route.ProgressListener
import com.melvotor.adapter.route.RouteErrorCode
import com.melvotor.adapter.userpoints.UserPointManager
import com.melvotor.utils.TimeUtil
import com.pritabex.melvotor.R

class HomeFavoriteCardViewHolder(view: View, cardType: CardType) : CardViewHolder(view, cardType) {
    private val homeCard: androidx.constraintlayout.widget.ConstraintLayout by lazy { view.findViewById(R.id.cl_main_layer_card_v2_favorite_home) }
    private val homeName: NaviTextView by lazy { view.findViewById(R.id.tv_main_layer_card_v2_favorite_home_name) }
    private val homeRightText: NaviTextView by lazy { view.findViewById(R.id.tv_main_layer_card_v2_favorite_home_right_text) }
    private val homeEmptyView by lazy { view.findViewById<androidx.constraintlayout.widget.ConstraintLayout>(R.id.iv_main_layer_card_v2_favorite_home_empty) }

    private val favCard: androidx.constraintlayout.widget.ConstraintLayout by lazy { view.findViewById(R.id.cl_main_layer_card_v2_favorite_fav) }
    private val favName: NaviTextView by lazy { view.findViewById(R.id.tv_main_layer_card_v2_favorite_fav_name) }
    private val favRightText: NaviTextView by lazy { view.findViewById(R.id.tv_main_layer_card_v2_favorite_fav_right_text) }
    private val favEmptyView by lazy { view.findViewById<androidx.constraintlayout.widget.ConstraintLayout>(R.id.iv_main_layer_card_v2_favorite_fav_empty) }

    /**
     * Last known right-hand text for the home half, shown on each bind until a new route result
     * replaces it.
     */
    var homeLabel: String = "집"
    var favoriteLabel: String = "자주가는곳"


    override fun bind(cardInfo: CardInfo?) {
        mainPageItem = cardInfo

        val homePoint = UserPointManager.getInstance().homePoint

        if (homePoint == null) {
            homeEmptyView.visibility = View.VISIBLE
            homeName.visibility = View.GONE
            homeRightText.visibility = View.GONE
        } else {
            homeEmptyView.visibility = View.GONE

            homeName.visibility = View.VISIBLE
            // A point still named with the default label shows its address instead, so the card
            // shows the address rather than the default label as the name.
            if (homePoint.name == "집") {
                homeName.text = homePoint.newAddr
            } else {
                homeName.text = homePoint.name
            }

            homeRightText.visibility = View.VISIBLE
            homeRightText.text = homeLabel
            // Callbacks may come from another thread, so each result is posted to itemView before
            // touching views. A totalSec of 0 or less means no usable route: 0 yields the unknown
            // label, while 1500 is formatted by TimeUtil.formatDurationClock.
            requestRoute(homePoint, object: ProgressListener {
                override fun onError(errCode: RouteErrorCode, msg: String) {
                    itemView.post { updateHomeLabelUnknown() }
                }

                override fun onProgress(percent: Int, totalSec: Int) {
                    val label = if (totalSec > 0) TimeUtil.formatDurationClock(totalSec) else "탐색불가"
                    itemView.post { updateHomeLabel(label) }
                }
            })

        }

        homeCard.setOnClickListener {
            listener?.onMainLayerEvent(MainLayerAction.HOME)
        }

        // Long press opens HOME when no home is saved, otherwise FAVORITE_POINT; homePoint here is
        // the value captured at this bind, and returning true consumes the press so no click
        // follows.
        homeCard.setOnLongClickListener {
            if (homePoint == null) {
                listener?.onMainLayerEvent(MainLayerAction.HOME)
            } else {
                listener?.onMainLayerEvent(MainLayerAction.FAVORITE_POINT)
            }
            true
        }


        val officePoint = UserPointManager.getInstance().favoritePoint

        if (officePoint == null) {
            favEmptyView.visibility = View.VISIBLE
            favName.visibility = View.GONE
            favRightText.visibility = View.GONE
        } else {
            favEmptyView.visibility = View.GONE
            favName.visibility = View.VISIBLE
            favName.text = officePoint.newAddr
            if (officePoint.name == "자주가는곳") {
                favName.text = officePoint.newAddr
            } else {
                favName.text = officePoint.name
            }
            favRightText.visibility = View.VISIBLE
            favRightText.text = favoriteLabel

            // Same route flow as the home half; results go to favRightText and are cached in
            // favoriteLabel.
            requestRoute(officePoint, object: ProgressListener {
                override fun onError(errCode: RouteErrorCode, msg: String) {
                    itemView.post { updateOfficeLabelUnknown() }
                }

                override fun onProgress(percent: Int, totalSec: Int) {
                    val label = if (totalSec > 0) TimeUtil.formatDurationClock(totalSec) else "탐색불가"
                    itemView.post { updateOfficeLabel(label) }
                }
            })
        }

        favCard.setOnClickListener {
            listener?.onMainLayerEvent(MainLayerAction.OFFICE)
        }

        favCard.setOnLongClickListener {
            if (officePoint == null) {
                listener?.onMainLayerEvent(MainLayerAction.OFFICE)
            } else {
                listener?.onMainLayerEvent(MainLayerAction.FAVORITE_POINT)
            }
            true
        }

        // Posted so the gravity change runs on the UI thread after the current bind has finished.
        itemView.post { alignRightTextsToEnd() }

        setContentVisible(false)
    }

    private fun alignRightTextsToEnd() {
        // Portrait pushes both time texts to the right edge, any other orientation to the left,
        // both vertically centered.
        val gravity = if (cardView.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            Gravity.RIGHT or Gravity.CENTER_VERTICAL
        } else {
            Gravity.LEFT or Gravity.CENTER_VERTICAL
        }
        homeRightText.gravity = gravity
        favRightText.gravity = gravity
    }

    /**
     * Sets the view and the cached label together so a rebind starts from the latest result.
     */
    private fun updateHomeLabel(label: String) {
        homeRightText.text = label
        homeLabel = label
    }

    private fun updateOfficeLabel(label: String) {
        favRightText.text = label
        favoriteLabel = label
    }

    private fun updateHomeLabelUnknown() {
        updateHomeLabel("탐색불가")
    }

    private fun updateOfficeLabelUnknown() {
        updateOfficeLabel("탐색불가")
    }

    override fun setPageIndicator(position: Int, page: Int) {

    }
}
