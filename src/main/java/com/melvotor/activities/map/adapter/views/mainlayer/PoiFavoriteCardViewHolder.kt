/*
 * Fills the favorites card with four shortcut slots: the home point, the favorite point, and the
 * first saved point from each of two main-card categories, all read from UserPointManager on every
 * bind. The home and favorite slots show a travel-time label from requestRoute, posted back to the
 * view and kept in homeLabel and officeLabel, so the next bind shows that label at once. Each
 * slot's click sends a MainLayerAction to listener. The action button and the whole-card click are
 * enabled only if at least one of the four sources has data, and bind ends by switching the card
 * to its content layout.
 */
package com.melvotor.activities.map.adapter.views.mainlayer

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.melvotor.adapter.configs.ConfigCache
import com.melvotor.adapter.route.ProgressListener
import com.melvotor.adapter.route.RouteErrorCode
import com.melvotor.adapter.userpoints.UserPointManager
import com.melvotor.utils.TimeUtil
import com.tw.cynebex.NUserPoint
import com.pritabex.melvotor.R
import com.melvotor.adapter.mainpage.CardInfo
import air.component.NaviTextView

/**
 * Slot order in the three lists is fixed: index 0 is home, 1 is the favorite point, and 2 and 3
 * are the two categories.
 */
class PoiFavoriteCardViewHolder(view: View, cardType: CardType) : CardViewHolder(view, cardType) {
    private val posTitleView: NaviTextView by lazy { itemView.findViewById(R.id.tv_main_layer_card_poi_favorite_title) }
    /**
     * Unlike the lazy views in the base class, these lists are filled while the holder is
     * constructed.
     */
    val favoriteImages = listOf<ImageView>(
            itemView.findViewById(R.id.iv_main_layer_card_poi_favorite_img1),
            itemView.findViewById(R.id.iv_main_layer_card_poi_favorite_img2),
            itemView.findViewById(R.id.iv_main_layer_card_poi_favorite_img3),
            itemView.findViewById(R.id.iv_main_layer_card_poi_favorite_img4),
    )

    val favoriteTitles = listOf<NaviTextView>(
            itemView.findViewById(R.id.tv_main_layer_card_poi_favorite_title1),
            itemView.findViewById(R.id.tv_main_layer_card_poi_favorite_title2),
            itemView.findViewById(R.id.tv_main_layer_card_poi_favorite_title3),
            itemView.findViewById(R.id.tv_main_layer_card_poi_favorite_title4),
    )
    val favoriteButtons = listOf<ConstraintLayout>(
            itemView.findViewById(R.id.cl_main_layer_card_poi_favorite_bt1),
            itemView.findViewById(R.id.cl_main_layer_card_poi_favorite_bt2),
            itemView.findViewById(R.id.cl_main_layer_card_poi_favorite_bt3),
            itemView.findViewById(R.id.cl_main_layer_card_poi_favorite_bt4),
    )

    /**
     * Holds the last route label for home. It is shown as a placeholder while a new request runs,
     * and each result or error overwrites it.
     */
    var homeLabel = "집"
    var officeLabel = "자주가는곳"

    /**
     * Can run many times on the same holder. Each call rewires every click listener and, for a set
     * home or favorite point, starts a route request or reuses a cached result.
     */
    override fun bind(cardInfo: CardInfo?) {
        mainPageItem = cardInfo

        // 1
        val home = UserPointManager.getInstance().getHomePoint()
        if (home == null) {
            // With no home point the slot shows a plus sign, but its button still sends HOME when
            // clicked.
            favoriteTitles[0].text = "+"
        } else {
            favoriteTitles[0].text = homeLabel
            requestRoute(home, object : ProgressListener {
                override fun onProgress(dest: Int, time: Int) {
                    // A time of zero or less counts as unreachable and gets the fallback label
                    // instead of a clock duration.
                    val label = if (time > 0) TimeUtil.formatDurationClock(time) else "탐색불가"
                    // Posting moves the update onto the UI thread, whichever thread the callback
                    // runs on, including the synchronous call made for a cached result.
                    itemView.post {
                        favoriteTitles[0].text = label
                        homeLabel = label
                    }
                }

                // An error shows the fallback label and stores it, so later binds start from that
                // label until a new result replaces it.
                override fun onError(errCode: RouteErrorCode, msg: String) {
                    itemView.post {
                        favoriteTitles[0].text = "탐색불가"
                        homeLabel = "탐색불가"
                    }
                }
            })
        }
        favoriteButtons[0].setOnClickListener {
            onHomeClick(it)
        }

        // 2
        val office = UserPointManager.getInstance().getFavoritePoint()
        if (office == null) {
            favoriteTitles[1].text = "+"
        } else {
            // This slot follows the same flow as home, but uses its own label field and sends the
            // OFFICE action on click.
            favoriteTitles[1].text = officeLabel
            requestRoute(office, object : ProgressListener {
                override fun onProgress(dest: Int, time: Int) {
                    val label = if (time > 0) TimeUtil.formatDurationClock(time) else "탐색불가"
                    itemView.post {
                        favoriteTitles[1].text = label
                        officeLabel = label
                    }
                }

                override fun onError(errCode: RouteErrorCode, msg: String) {
                    itemView.post {
                        favoriteTitles[1].text = "탐색불가"
                        officeLabel = "탐색불가"
                    }
                }
            })
        }

        favoriteButtons[1].setOnClickListener {
            onOfficeClick(it)
        }

        // 3, 4
        val pointList = UserPointManager.getInstance().getUserPoints()
        val categories = UserPointManager.getInstance().getMainCardNames()
        // categories[0] and categories[1] are read while filtering, so when pointList has entries
        // the category list must hold at least two names.
        val favorites1 = pointList?.let { ArrayList(it.filter { p -> p.m_nKey == categories[0] }) }
        val favorites2 = pointList?.let { ArrayList(it.filter { p -> p.m_nKey == categories[1] }) }

        // Counts the sources that have data. A count above zero shows the more-dots button and
        // makes the whole card send FAVORITE_POINT; a count of zero turns both off. The isEmpty()
        // == false check is true only for a list that is non-null and non-empty.
        setClickableType(
                if (((if (UserPointManager.getInstance().isHomePoint()) 1 else 0) +
                                (if (UserPointManager.getInstance().isFavoritePoint()) 1 else 0) +
                                (if (favorites1?.isEmpty() == false) 1 else 0) +
                                (if (favorites2?.isEmpty() == false) 1 else 0)) > 0
                ) {
                    itemView.setOnClickListener {
                        onFavoriteClick(it)
                    }
                    ClickableType.MORE_DOT
                } else {
                    itemView.setOnClickListener(null)
                    ClickableType.DISABLE
                }
        )

        // getOrNull(0) yields null both for a missing list and for an empty one. The slot is then
        // cleared, its image disabled and its click removed.
        favorites1?.getOrNull(0).let {
            if (it == null) {
                favoriteButtons[2].setOnClickListener(null)
                favoriteImages[2].isEnabled = false
                favoriteTitles[2].text = ""
            } else {
                // Only the first point of each category can be reached from the card.
                favoriteButtons[2].setOnClickListener { v ->
                    onFavoriteRun1(it, v)
                }
                favoriteImages[2].isEnabled = true
                favoriteTitles[2].text = it.name
            }
        }

        favorites2?.getOrNull(0).let {
            if (it == null) {
                favoriteButtons[3].setOnClickListener(null)
                favoriteImages[3].isEnabled = false
                favoriteTitles[3].text = ""
            } else {
                favoriteButtons[3].setOnClickListener { v ->
                    onFavoriteRun2(it, v)
                }
                favoriteImages[3].isEnabled = true
                favoriteTitles[3].text = it.name
            }
        }

        // Switches from the default layout to the filled slots.
        setContentVisible(false)
    }

    /**
     * Each click handler maps a click to an action for listener, and nothing happens while
     * listener is null.
     */
    private fun onHomeClick(v: View) {
        this.listener?.onMainLayerEvent(MainLayerAction.HOME)
    }

    private fun onOfficeClick(v: View) {
        this.listener?.onMainLayerEvent(MainLayerAction.OFFICE)
    }

    private fun onFavoriteClick(v: View) {
        this.listener?.onMainLayerEvent(MainLayerAction.FAVORITE_POINT, null)
    }

    /**
     * Writes "FAV" to ConfigCache key 245 before sending the RUN_ROUTE event, so the value is
     * already set when the listener handles the route. onFavoriteRun2 does the same for the second
     * category.
     */
    private fun onFavoriteRun1(point: NUserPoint, v: View) {
        ConfigCache.getInstance().put(245, "FAV")
        this.listener?.onMainLayerEvent(MainLayerAction.RUN_ROUTE, point)
    }

    private fun onFavoriteRun2(point: NUserPoint, v: View) {
        ConfigCache.getInstance().put(245, "FAV")
        this.listener?.onMainLayerEvent(MainLayerAction.RUN_ROUTE, point)
    }
}
