/*
 * Base RecyclerView view holder for a main-layer card. It switches between a default state (icon,
 * empty-state title, loading spinner or message) and the card's content layout, shows an optional
 * action button, draws page-indicator dots, and requests route summaries to a destination. Route
 * results sit in a map shared by all instances, so any card asking for the same destination name
 * and coordinates reuses a result until the cached entry reports itself stale. Subclasses override
 * bind to fill the content and then call setContentVisible(false) to reveal it. Callers get route
 * results through a ProgressListener, either at once from the cache or later from the route
 * search.
 */
package com.melvotor.activities.map.adapter.views.mainlayer

import android.graphics.Point
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.melvotor.activities.map.adapter.views.MessageLogger
import com.melvotor.activities.map.adapter.views.dpToPxDouble
import com.melvotor.activities.map.adapter.views.dpToPxInt
import com.melvotor.activities.search.SearchItem
import com.melvotor.adapter.configs.ConfigFlags
import com.melvotor.adapter.location.LocationManager2
import com.melvotor.adapter.mainpage.CardInfo
import com.melvotor.adapter.route.PointType
import com.melvotor.adapter.route.ProgressListener
import com.melvotor.adapter.route.RPoint
import com.melvotor.adapter.route.RouteCoreUtil2
import com.melvotor.adapter.route.RouteErrorCode
import com.melvotor.adapter.route.RouteGuideInfo
import com.melvotor.adapter.route.RoutePointCoords
import com.melvotor.adapter.route.RouteSearcher
import com.melvotor.utils.DeviceUtil
import com.tw.quavato.AddressResolver
import com.pritabex.melvotor.R
import air.component.NaviTextView

/**
 * The init block reads the icon, title, button, content, default, message and loading views, so
 * the inflated card must contain those ids when the holder is constructed.
 */
open class CardViewHolder(val cardView: View, val cardType: CardType) : RecyclerView.ViewHolder(cardView) {
    /**
     * resID is the button's background drawable. The 0 on DISABLE is never applied, because
     * setClickableType hides the button for that type.
     */
    enum class ClickableType(val resID: Int) {
        DISABLE(0),
        ROUTE(R.drawable.airre_listbt_course_btn),
        MORE_DOT(R.drawable.airre_listbt_more_btn),
        MORE_ARROW(R.drawable.airre_listbt_toweblink_btn)
    }

    companion object {
        // Route summaries, keyed by destination name and coordinates
        private val routeCache = mutableMapOf<String, StatisticRouteReqInfo>()

        /**
         * Returns the live map itself rather than a copy, so changes made through it affect the
         * cache that every holder's requestRoute reads.
         */
        fun getRouteCache() = routeCache
    }

    var mainPageItem: CardInfo? = null
    /**
     * Both start at -1, so the first setPageIndicator call with a real page and total always
     * builds the dots.
     */
    private var currentPage = -1
    private var pageCount = -1

    var listener: MainLayerEventListener? = null
    var cardLayout: ConstraintLayout? = null
    val contentLayout: ConstraintLayout by lazy { itemView.findViewById(R.id.cl_main_layer_card_content) }
    val button: ImageView by lazy { itemView.findViewById(R.id.iv_main_layer_card_bt) }
    val defaultLayout: ConstraintLayout by lazy { itemView.findViewById(R.id.cl_main_layer_card_default) }
    val icon: ImageView by lazy { itemView.findViewById(R.id.iv_main_layer_card_icon) }
    val titleView: NaviTextView by lazy { itemView.findViewById(R.id.tv_main_layer_card_title) }
    val subTitleView: NaviTextView by lazy { itemView.findViewById(R.id.tv_main_layer_card_sub_title) }
    val loadingView: ProgressBar by lazy { itemView.findViewById(R.id.view_main_layer_card_loading) }
    val pageIndicator: LinearLayout by lazy { itemView.findViewById(R.id.ll_main_layer_card_page_indicator) }
    val messageView: NaviTextView by lazy { itemView.findViewById(R.id.tv_main_layer_card_msg) }

    /**
     * Changed only through setClickableType, which keeps the button's drawable and visibility in
     * step with this value.
     */
    var clickableType: ClickableType = ClickableType.DISABLE
        private set

    /**
     * Records the last argument to setContentVisible: true means the default state is showing,
     * false means the content layout is showing.
     */
    var visible = true
        private set

    init {
        visible = true

        icon.setImageResource(cardType.iconRes)
        titleView.setText(cardType.emptyText)

        clickableType = ClickableType.DISABLE
        // Hides the button and puts the card in its default state until bind supplies content.
        setClickableType(clickableType)
        setContentVisible(true)

        currentPage = -1
        pageCount = -1
    }

    /**
     * Any type other than DISABLE shows the button with that type's drawable. DISABLE removes the
     * button from the layout with GONE.
     */
    fun setClickableType(clickableType: ClickableType) {
        this.clickableType = clickableType
        if (clickableType != ClickableType.DISABLE) {
            button.setBackgroundResource(clickableType.resID)
            button.visibility = View.VISIBLE
        } else {
            button.visibility = View.GONE
        }
    }

    /**
     * When true, the default layout is shown, and only the advertisement types also keep their
     * content layout visible; other types hide it. When false, the code swaps to the content
     * layout and hides the default one.
     */
    fun setContentVisible(cardContent: Boolean) {
        if (cardContent) {
            contentLayout.visibility = when (cardType) {
                CardType.ADVERTISEMENT,
                CardType.ADVERTISEMENT_2,
                CardType.SKP_AD -> View.VISIBLE
                else -> View.GONE
            }

            defaultLayout.visibility = View.VISIBLE

            // The spinner and the message never show together: the spinner appears only while no
            // message is visible.
            if (messageView.visibility == View.VISIBLE) {
                loadingView.visibility = View.GONE
            } else {
                loadingView.visibility = View.VISIBLE
            }
        } else {
            contentLayout.visibility = View.VISIBLE

            defaultLayout.visibility = View.GONE
        }

        visible = cardContent
    }

    open fun bind(cardInfo: CardInfo?) {
        mainPageItem = cardInfo
    }

    /**
     * Rebuilds the dots only when page or total has changed. Each dot is a 6dp square with 3.5dp
     * side margins, and the dot at index page gets the selected drawable. A total of 0 leaves the
     * strip empty, and a page outside 0 until total leaves no dot selected.
     */
    open fun setPageIndicator(page: Int, total: Int) {
        if (currentPage == page && pageCount == total)
            return

        currentPage = page
        pageCount = total

        pageIndicator.removeAllViews()
        for (i in 0 until total) {
            ImageView(itemView.context).apply {
                layoutParams = LinearLayout.LayoutParams(dpToPxInt(6, itemView), dpToPxInt(6, itemView)).apply {
                    val margin = dpToPxDouble(3.5, itemView)
                    setMargins(margin, 0, margin, 0)
                }

                if (i == page) {
                    setBackgroundResource(R.drawable.ic_navi_slide_pager_indi_sel_v3)
                } else {
                    setBackgroundResource(R.drawable.ic_navi_slide_pager_indi_v3)
                }
                pageIndicator.addView(this)
            }
        }
    }

    /**
     * Returns true only when a new summary search was started. It returns false when the config
     * flag is off, when rpx or rpy doesn't parse as an integer, or when a fresh cached result
     * exists. In that last case handler.onProgress runs synchronously with the cached distance and
     * time.
     */
    @Synchronized
    fun requestRoute(reqRpoint: RoutePointCoords, handler: ProgressListener): Boolean {
        if (!ConfigFlags.isConfigKey321()) {
            return false
        }
        // Only a SearchItem supplies a name. Any other input uses an empty name, so its key is
        // built from the coordinates alone.
        val name = (reqRpoint as? SearchItem)?.let { it.name?.toString() } ?: ""
        val goalPoint =
                reqRpoint.rpx.toIntOrNull()?.let {
                    x -> reqRpoint.rpy.toIntOrNull()?.let {
                    y -> Point(x, y)
                } }
                ?: return false

        val time = System.currentTimeMillis()
        // The key is plain string concatenation: name "A", x 12 and y 345 give "A12345".
        val key = name + goalPoint.x + goalPoint.y
        val startPoint = LocationManager2.getInstance().getCurrentLocation(0)
        if (routeCache[key] == null) {
            MessageLogger.log("UpdateMain - reqeust StatisticRouteReqInfo no prevData")
        }
        routeCache[key]?.let {
            // The cached entry decides staleness from the current start, the goal and the request
            // time. A stale entry falls through to a new search but stays in the map until the
            // callback replaces or removes it.
            if (!it.isStale(Point(startPoint.x, startPoint.y), goalPoint, time)) {
                handler.onProgress(it.routeDist, it.routeTime)
                return false
            }
        }

        // The entry is built now but stored in the cache only when the search reports progress, so
        // a failed search leaves no partial entry.
        val item = StatisticRouteReqInfo().apply {
            this.startPoint = Point(startPoint.x, startPoint.y)
            this.goalPoint = goalPoint
            requestedTime = time
        }

        val startRPoint = RouteCoreUtil2.getCurrentLocationPoint()
        val goalRPoint = RouteCoreUtil2.createRPointFromPoi(reqRpoint, PointType.GOAL)

        // Requests a direct start-to-goal summary with no via points, no toll avoidance and no
        // highway preference. The route type comes from the local map version.
        RouteSearcher().summaryRouteWithCallback(object : RouteGuideInfo {
            override fun getStartPoint(): RPoint {
                return startRPoint
            }

            override fun getEndPoint(): RPoint {
                return goalRPoint
            }

            override fun getViaPoints(): Array<RPoint>? {
                return null
            }

            override fun isAvoidTolls(): Boolean {
                return false
            }

            override fun isHighwayRoute(): Boolean {
                return false
            }

            override fun getRouteType(): String {
                return DeviceUtil.getLocalMapVer(false)
            }

        }, object : ProgressListener {
            override fun onProgress(dest: Int, time: Int) {
                item.apply {
                    routeDist = dest
                    routeTime = time
                }
                // Each progress report overwrites the entry with the latest distance and time
                // before forwarding them.
                routeCache[key] = item

                handler.onProgress(dest, time)
            }

            override fun onError(errCode: RouteErrorCode, msg: String) {
                // Removing the key on error also discards any older entry, so the next request for
                // this destination searches again.
                routeCache.remove(key)
                handler.onError(errCode, msg)
            }
        })

        return true
    }

    /**
     * Scales the distance by 1.2 before passing it to the resolver with cost; for example, a dist
     * of 1000 becomes 1200.
     */
    fun formatDistance(dist: Int, cost: Int): String? {
        return AddressResolver.getInstance().searchText((dist * 1.2).toInt(), cost)
    }
}
