/*
 * Drives the map screen's bottom bar: an address line, left and right buttons, and a one-tap panel
 * of shortcut items laid out in two rows. The host pushes GuideUiData through onGuideDataChanged
 * and onGuideCheck. onGuideDataChanged shows or hides the panel and picks a LayoutMode through
 * resolveLayoutMode and applyLayoutMode. onGuideCheck sets the day or night theme, the new-member
 * badge and the address text. Cached state in layoutMode, themeMode and lastAddress lets these
 * skip work when nothing changed, and every tap is forwarded as a MapEvent to
 * eventHandler.attachLayer rather than handled here.
 */
package com.melvotor.activities.map.adapter.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.melvotor.activities.map.data.GuideUiData
import com.melvotor.activities.map.data.MapMode
import com.melvotor.adapter.configs.ConfigFlags
import com.melvotor.adapter.driving.DrivingRC
import com.melvotor.network.ServerSelector
import com.melvotor.utils.PreferenceManager2
import com.melvotor.utils.toMapMode
import com.pritabex.melvotor.R
import air.component.NaviTextView

class TWBottomView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TWMapConstraintLayout(context, attrs, defStyleAttr) {

    companion object {
        /**
         * Consumes a tap and does nothing with it.
         */
        @JvmStatic
        fun noopView(view: View) {}
    }

    /**
     * Panel arrangements chosen by resolveLayoutMode: the R values are used when a route exists
     * and the N values when none does. A V in the name goes with getExistViewMode returning true,
     * and a G goes with DrivingRC reporting group driving.
     */
    enum class LayoutMode {
        N,
        N_V,
        R,
        R_V,
        R_G,
        R_V_G
    }

    /**
     * NONE is only the starting value of themeMode, so the first applyNightMode call always
     * differs from it; applyTheme styles NONE the same as DAYMODE.
     */
    enum class ThemeMode {
        NONE,
        DAYMODE,
        NIGHTMODE
    }

    /**
     * Each child view below is looked up by id on first access, and the result is kept for later
     * calls.
     */
    private val clBackground: ConstraintLayout by lazy { findViewById(R.id.cl_background) }
    private val tvAddress: NaviTextView by lazy { findViewById(R.id.tv_bottom_view_address) }

    private val viewLeftBtn: View by lazy { findViewById(R.id.view_bottom_view_left_btn) }
    private val viewRightBtn: View by lazy { findViewById(R.id.view_bottom_view_right_btn) }

    private val viewLeftDivider: View by lazy { findViewById(R.id.view_bottom_view_left_divider) }
    private val viewRightDivider: View by lazy { findViewById(R.id.view_bottom_view_right_divider) }

    private val clBottomView1Tap: ConstraintLayout by lazy { findViewById(R.id.cl_bottom_view_1tap) }

    private val cl1tapOtherRoute: ConstraintLayout by lazy { findViewById(R.id.cl_bottom_view_1tap_other_route) }
    private val cl1tapAroundSearch: ConstraintLayout by lazy { findViewById(R.id.cl_bottom_view_1tap_aroundsrch) }
    private val cl1tapTraffic: ConstraintLayout by lazy { findViewById(R.id.cl_bottom_view_1tap_traffic) }
    private val cl1tapReport: ConstraintLayout by lazy { findViewById(R.id.cl_bottom_view_1tap_report) }

    private val cl1tapLine2: ConstraintLayout by lazy { findViewById(R.id.cl_bottom_view_1tap_line2) }
    private val cl1tapLine2GroupMake: ConstraintLayout by lazy { findViewById(R.id.cl_bottom_view_1tap_line2_group_make) }
    private val cl1tapLine2GroupShare: ConstraintLayout by lazy { findViewById(R.id.cl_bottom_view_1tap_line2_group_share) }
    private val cl1tapLine2GroupLeave: ConstraintLayout by lazy { findViewById(R.id.cl_bottom_view_1tap_line2_group_leave) }
    private val cl1tapLine2ZoomToFit: ConstraintLayout by lazy { findViewById(R.id.cl_bottom_view_1tap_line2_zoomtofit) }
    private val cl1tapLine2RouteCancel: ConstraintLayout by lazy { findViewById(R.id.cl_bottom_view_1tap_line2_route_cancel) }
    /**
     * Badge on the zoom-to-fit item, shown by onGuideCheck while any friend in the guide data has
     * neither accepted nor declined.
     */
    private val ivZoomToFitNewMember: ImageView by lazy { findViewById(R.id.iv_bottom_view_1tap_line2_zoomtofit_new_member) }

    /**
     * Last mode applied by applyLayoutMode; null means none is in force, which makes the next
     * one-tap update apply its mode unconditionally.
     */
    private var layoutMode: LayoutMode? = null

    /**
     * Sets the visibility of the route items and the second row for the given mode and records it.
     * Modes that differ only by V produce identical visibility here. The N modes hide the second
     * row as a whole and leave its group items as they were. The around-search, traffic, report
     * and route-cancel items are never changed here, so they keep whatever visibility the layout
     * gives them.
     */
    fun applyLayoutMode(mode: LayoutMode) {
        when (mode) {
            LayoutMode.N -> {
                cl1tapLine2ZoomToFit.setVisibilitySafe(View.GONE)
                cl1tapOtherRoute.setVisibilitySafe(View.GONE)
                cl1tapLine2.setVisibilitySafe(View.GONE)
            }
            LayoutMode.N_V -> {
                cl1tapLine2ZoomToFit.setVisibilitySafe(View.GONE)
                cl1tapOtherRoute.setVisibilitySafe(View.GONE)
                cl1tapLine2.setVisibilitySafe(View.GONE)
            }
            LayoutMode.R -> {
                cl1tapLine2ZoomToFit.setVisibilitySafe(View.VISIBLE)
                cl1tapOtherRoute.setVisibilitySafe(View.VISIBLE)
                cl1tapLine2.setVisibilitySafe(View.VISIBLE)
                cl1tapLine2GroupMake.setVisibilitySafe(View.VISIBLE)
                cl1tapLine2GroupShare.setVisibilitySafe(View.GONE)
                cl1tapLine2GroupLeave.setVisibilitySafe(View.GONE)
            }
            LayoutMode.R_V -> {
                cl1tapLine2ZoomToFit.setVisibilitySafe(View.VISIBLE)
                cl1tapOtherRoute.setVisibilitySafe(View.VISIBLE)
                cl1tapLine2.setVisibilitySafe(View.VISIBLE)
                cl1tapLine2GroupMake.setVisibilitySafe(View.VISIBLE)
                cl1tapLine2GroupShare.setVisibilitySafe(View.GONE)
                cl1tapLine2GroupLeave.setVisibilitySafe(View.GONE)
            }
            LayoutMode.R_G -> {
                cl1tapLine2ZoomToFit.setVisibilitySafe(View.VISIBLE)
                cl1tapOtherRoute.setVisibilitySafe(View.VISIBLE)
                // The share item appears only when DrivingRC holds a non-empty group id. This is
                // read only when a mode is applied, so a group id that changes while the mode
                // stays the same does not refresh it.
                val isExistGroupName = DrivingRC.getInstance().getGroupId().isNotEmpty()
                cl1tapLine2.setVisibilitySafe(View.VISIBLE)
                cl1tapLine2GroupMake.setVisibilitySafe(View.GONE)
                cl1tapLine2GroupShare.setVisibilitySafe(if (isExistGroupName) View.VISIBLE else View.GONE)
                cl1tapLine2GroupLeave.setVisibilitySafe(View.VISIBLE)
            }
            LayoutMode.R_V_G -> {
                cl1tapLine2ZoomToFit.setVisibilitySafe(View.VISIBLE)
                cl1tapOtherRoute.setVisibilitySafe(View.VISIBLE)
                val isExistGroupName = DrivingRC.getInstance().getGroupId().isNotEmpty()
                cl1tapLine2.setVisibilitySafe(View.VISIBLE)
                cl1tapLine2GroupMake.setVisibilitySafe(View.GONE)
                cl1tapLine2GroupShare.setVisibilitySafe(if (isExistGroupName) View.VISIBLE else View.GONE)
                cl1tapLine2GroupLeave.setVisibilitySafe(View.VISIBLE)
            }
        }

        layoutMode = mode
    }

    /**
     * Resets modeCount to 1 and adds one for each of three checks on the stored tutorial flag, so
     * the count ends at 4 when the flag is true and at 1 when it is false or absent. The result is
     * therefore true exactly when the tutorial flag is set.
     */
    private fun getExistViewMode(): Boolean {
        modeCount = 1
        val isTutorialCompleted = PreferenceManager2.getInstance().getBoolean("keyTutorialCompleted", false)
        if (isTutorialCompleted) {
            modeCount++
        }
        if (isTutorialCompleted) {
            modeCount++
        }
        if (isTutorialCompleted) {
            modeCount++
        }
        return modeCount > 1
    }

    /**
     * Maps the night flag to a ThemeMode and restyles only when it differs from the cached
     * themeMode, so repeated guide updates in the same mode do no styling work.
     */
    private fun applyNightMode(nightMode: Boolean) {
        val newThemeMode = if (nightMode) ThemeMode.NIGHTMODE else ThemeMode.DAYMODE

        if (newThemeMode != themeMode) {
            themeMode = newThemeMode
            applyTheme(newThemeMode)
        }
    }

    /**
     * Restyles the address text, background, quick-menu button, dividers and every entry in
     * itemLayouts for the given mode; NONE and DAYMODE both take the day branch. It does not
     * update themeMode, so calling it directly leaves applyNightMode's cache as it was. Items are
     * reached only if initItemLayouts has already filled itemLayouts.
     */
    fun applyTheme(mode: ThemeMode) {
        when (mode) {
            ThemeMode.NIGHTMODE -> {
                tvAddress.setTextColor(resources.getColor(R.color.airre_color_ffffff, null))

                clBackground.setBackgroundResource(R.drawable.airre_bottom_view_layout_night_bg)

                viewRightBtn.setBackgroundResource(R.drawable.airre_bar_btn_quickmenu_night)

                viewLeftDivider.setBackgroundResource(R.color.inv_color_white_10)
                viewRightDivider.setBackgroundResource(R.color.inv_color_white_10)

                // Icons are picked by position, so index i of itemLayouts must line up with index
                // i of nightIconIds; each of the nine built items has a matching entry. Views that
                // are null because an id was not found are skipped by the safe calls.
                itemLayouts.forEachIndexed { index, itemLayout ->
                    itemLayout.icon?.apply {
                        setBackgroundResource(nightIconIds[index])
                    }
                    itemLayout.name?.apply {
                        setTextColor(resources.getColor(R.color.airre_color_d5d5d5, null))
                    }
                    itemLayout.topView?.apply {
                        setBackgroundResource(R.color.inv_color_white_10)
                    }
                    itemLayout.bottomView?.apply {
                        setBackgroundResource(R.color.inv_color_white_10)
                    }
                    itemLayout.leftView?.apply {
                        setBackgroundResource(R.color.inv_color_white_10)
                    }
                    itemLayout.rightView?.apply {
                        setBackgroundResource(R.color.inv_color_white_10)
                    }
                }
            }
            else -> {
                tvAddress.setTextColor(resources.getColor(R.color.airre_color_161616, null))

                clBackground.setBackgroundResource(R.drawable.airre_bottom_view_layout_day_bg)

                viewRightBtn.setBackgroundResource(R.drawable.airre_bar_btn_quickmenu_day)

                viewLeftDivider.setBackgroundResource(R.color.airre_color_ececec)
                viewRightDivider.setBackgroundResource(R.color.airre_color_ececec)

                // Same positional pairing as the night branch, this time against dayIconIds.
                itemLayouts.forEachIndexed { index, itemLayout ->
                    itemLayout.icon?.apply {
                        setBackgroundResource(dayIconIds[index])
                    }
                    itemLayout.name?.apply {
                        setTextColor(resources.getColor(R.color.airre_color_3c3c3c, null))
                    }
                    itemLayout.topView?.apply {
                        setBackgroundResource(R.color.airre_color_ececec)
                    }
                    itemLayout.bottomView?.apply {
                        setBackgroundResource(R.color.airre_color_ececec)
                    }
                    itemLayout.leftView?.apply {
                        setBackgroundResource(R.color.airre_color_ececec)
                    }
                    itemLayout.rightView?.apply {
                        setBackgroundResource(R.color.airre_color_ececec)
                    }
                }
            }
        }
    }

    /**
     * Overwritten by getExistViewMode on every resolve; it holds -1 only until the first one.
     */
    private var modeCount = -1
    /**
     * Starts at NONE so the first night-mode check always applies a theme.
     */
    private var themeMode = ThemeMode.NONE
    /**
     * Address text last shown; it starts as null so the first non-empty address is always written.
     */
    private var lastAddress: String? = null

    /**
     * Wires every click target and rebuilds itemLayouts on each attach. initItemLayouts clears the
     * list first, so reattaching does not duplicate entries.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // an empty listener makes the bar clickable and absorbs its touches
        setOnClickListener { noopView(it) }

        viewLeftBtn.setOnClickListener {
            eventHandler?.attachLayer(this, MapEvent.SHOW_MAIN)
        }

        // Returning true consumes the long press, so the plain click listener does not also fire
        // for it.
        viewLeftBtn.setOnLongClickListener {
            eventHandler?.attachLayer(this, MapEvent.SHOW_MAIN_LONG)
            true
        }

        viewRightBtn.setOnClickListener {
            eventHandler?.attachLayer(this, MapEvent.OPEN_QUICK_MENU)
        }

        cl1tapOtherRoute.setOnClickListener {
            eventHandler?.attachLayer(this, MapEvent.BOTTOM_OTHER_ROUTE)
        }

        cl1tapAroundSearch.setOnClickListener {
            eventHandler?.attachLayer(this, MapEvent.BOTTOM_AROUND_SRCH)
        }

        // After forwarding the tap, refreshTrafficState re-reads the stored traffic flag, so the
        // item's selected state matches whatever the preference holds at that moment.
        cl1tapTraffic.setOnClickListener {
            eventHandler?.attachLayer(this, MapEvent.BOTTOM_TRAFFIC)
            refreshTrafficState()
        }

        cl1tapLine2ZoomToFit.setOnClickListener {
            eventHandler?.attachLayer(this, MapEvent.BOTTOM_ZOOM_TO_FIT)
        }

        cl1tapReport.setOnClickListener {
            eventHandler?.attachLayer(this, MapEvent.BOTTOM_REPORT)
        }

        cl1tapLine2GroupMake.setOnClickListener {
            eventHandler?.attachLayer(this, MapEvent.BOTTOM_GROUP_MAKE)
        }

        cl1tapLine2GroupShare.setOnClickListener {
            eventHandler?.attachLayer(this, MapEvent.BOTTOM_GROUP_SHARE)

        }

        cl1tapLine2GroupLeave.setOnClickListener {
            eventHandler?.attachLayer(this, MapEvent.BOTTOM_GROUP_LEAVE)
        }

        cl1tapLine2RouteCancel.setOnClickListener {
            eventHandler?.attachLayer(this, MapEvent.BOTTOM_CANCEL_ROUTE)
        }

        initItemLayouts()
        // Labels are assigned by index, so itemTexts must list the nine items in the same order
        // that initItemLayouts adds them.
        itemLayouts.forEachIndexed { index, itemLayout ->
            itemLayout.name?.apply {
                text = itemTexts[index]
            }
        }
    }

    /**
     * Applies the theme and the new-member badge, then builds and shows the address line. It
     * returns false when there is no text to show, before the address or traffic state is touched;
     * the theme and badge changes made earlier still stand. Otherwise it returns true.
     */
    override fun onGuideCheck(uiGuideData: GuideUiData): Boolean {
        // A null isNight counts as day.
        applyNightMode(uiGuideData.isNight == true)

        val isExistRoute = uiGuideData.isExistRoute
        val address: String = uiGuideData.fullAddr ?: ""
        val regionName: String = uiGuideData.regionName ?: ""

        val isConfigKey132 = ConfigFlags.isConfigKey132()
        // Counts friends whose request is neither accepted nor declined; a null list leaves the
        // count at 0, which hides the badge.
        var friendCount = 0
        uiGuideData.friendList?.apply {
            friendCount =
                filter {
                    !it.rcFriend.isAccepted()
                            && !it.rcFriend.isDeclined()
                }.size
        }
        ivZoomToFitNewMember.setVisibilitySafe(
            if (friendCount > 0)
                View.VISIBLE
            else
                View.GONE
        )

        // The region name replaces the full address when ConfigFlags.isConfigKey132 is on, when a
        // route exists, or when the full address is empty. Example: no route, flag off and full
        // address "A" gives "A"; the same data with a route gives the region name.
        val displayAddress =
            if (isConfigKey132 || isExistRoute || address.isEmpty())
                regionName
            else
                address
        if(displayAddress.isEmpty()) return false
        // Outside the service server version the text gets a "D: " prefix, so "A" becomes "D: A".
        val activatedZone =
            if (!ServerSelector.getInstance().isServiceVersion)
                "D: ${displayAddress}"
            else
                displayAddress

        // While GPS logging is on, a fixed marker is appended after a space.
        val realAddress =
            if (uiGuideData.isLoggingGps == true)
                "$activatedZone [로그저장중]"
            else
                activatedZone

        // Only a changed string is written to the text view, while lastAddress is updated every
        // time.
        if (realAddress != lastAddress) {
            tvAddress.text = realAddress
        }
        lastAddress = realAddress

        refreshTrafficState()

        return true
    }

    /**
     * Returns true only when the one-tap panel itself is VISIBLE and the stored traffic flag
     * differs from the item's selected state, in which case it copies the flag over. A hidden
     * panel or an unchanged flag returns false and changes nothing. Only the panel's own
     * visibility is checked, not its parents'.
     */
    fun refreshTrafficState() =
        if (clBottomView1Tap.visibility == View.VISIBLE) {
            val isSelected =
                PreferenceManager2.getInstance().getBoolean("keySideMenuTraffic", false)

            if (isSelected != cl1tapTraffic.isSelected) {
                cl1tapTraffic.isSelected = isSelected
                true
            } else {
                false
            }
        } else {
            false
        }

    /**
     * Switches between the one-tap panel and the plain bar according to the map mode, after the
     * base class has handled the data.
     */
    override fun onGuideDataChanged(uiGuideData: GuideUiData) {
        super.onGuideDataChanged(uiGuideData)
        val mapMode = uiGuideData.mapUiMode.toMapMode()

        if (mapMode == MapMode.MODE_ONE_TAP) {
            clBottomView1Tap.setVisibilitySafe(View.VISIBLE)

            // The layout is re-resolved on every update, but applyLayoutMode runs only when the
            // result differs from the cached mode.
            val currentLayoutMode = resolveLayoutMode(uiGuideData.isExistRoute)
            if (currentLayoutMode != layoutMode) {
                applyLayoutMode(currentLayoutMode)
            }

            val bgRes =
                if (uiGuideData.isNight == true)
                    R.color.airre_color_33373c
                else
                    R.color.airre_color_ffffff

            tvAddress.setBackgroundResource(bgRes)
            viewRightDivider.setVisibilitySafe(View.VISIBLE)
            // The quick-menu button is marked selected while the panel is open and unselected
            // otherwise.
            viewRightBtn.isSelected = true
        } else {
            clBottomView1Tap.setVisibilitySafe(View.GONE)
            // The second row is hidden directly here, without going through applyLayoutMode.
            cl1tapLine2.setVisibilitySafe(View.GONE)

            tvAddress.background = null
            viewRightBtn.isSelected = false
            val bgRes2att =
                if (uiGuideData.isNight == true)
                    R.color.airre_color_cc33373c
                else
                    R.color.airre_color_ccffffff

            tvAddress.setBackgroundResource(bgRes2att)

            // Clearing the cache forces applyLayoutMode to run on the next one-tap update, which
            // brings back the second row hidden above when the new mode calls for it.
            layoutMode = null
        }
    }

    /**
     * Rebuilds itemLayouts with nine entries in a fixed order: other route, around search,
     * traffic, report, group make, group share, group leave, zoom to fit and route cancel. That
     * order is the index contract shared with itemTexts, dayIconIds and nightIconIds. Each entry
     * passes icon, label, left, right, top and bottom divider, matching ItemLayout's constructor
     * order.
     */
    fun initItemLayouts() {
        itemLayouts.clear()
        itemLayouts.add(
            ItemLayout(
                findViewById(R.id.iv_bottom_item_image_other_route),
                findViewById(R.id.tv_bottom_item_text_other_route),
                findViewById(R.id.divier_left_other_route),
                findViewById(R.id.divier_right_other_route),
                findViewById(R.id.divier_top_other_route),
                findViewById(R.id.divier_bottom_other_route)
            )
        )
        itemLayouts.add(
            ItemLayout(
                findViewById(R.id.iv_bottom_item_image_aroundsrch),
                findViewById(R.id.tv_bottom_item_text_aroundsrch),
                findViewById(R.id.divier_left_aroundsrch),
                findViewById(R.id.divier_right_aroundsrch),
                findViewById(R.id.divier_top_aroundsrch),
                findViewById(R.id.divier_bottom_aroundsrch)
            )
        )
        itemLayouts.add(
            ItemLayout(
                findViewById(R.id.iv_bottom_item_image_traffic),
                findViewById(R.id.tv_bottom_item_text_traffic),
                findViewById(R.id.divier_left_traffic),
                findViewById(R.id.divier_right_traffic),
                findViewById(R.id.divier_top_traffic),
                findViewById(R.id.divier_bottom_traffic)
            )
        )
        itemLayouts.add(
            ItemLayout(
                findViewById(R.id.iv_bottom_item_image_report),
                findViewById(R.id.tv_bottom_item_text_report),
                findViewById(R.id.divier_left_report),
                findViewById(R.id.divier_right_report),
                findViewById(R.id.divier_top_report),
                findViewById(R.id.divier_bottom_report)
            )
        )
        itemLayouts.add(
            ItemLayout(
                findViewById(R.id.iv_bottom_item_image_line2_group_make),
                findViewById(R.id.tv_bottom_item_text_line2_group_make),
                findViewById(R.id.divier_left_line2_group_make),
                findViewById(R.id.divier_right_line2_group_make),
                findViewById(R.id.divier_top_line2_group_make),
                findViewById(R.id.divier_bottom_line2_group_make)
            )
        )
        itemLayouts.add(
            ItemLayout(
                findViewById(R.id.iv_bottom_item_image_line2_group_share),
                findViewById(R.id.tv_bottom_item_text_line2_group_share),
                findViewById(R.id.divier_left_line2_group_share),
                findViewById(R.id.divier_right_line2_group_share),
                findViewById(R.id.divier_top_line2_group_share),
                findViewById(R.id.divier_bottom_line2_group_share)
            )
        )
        itemLayouts.add(
            ItemLayout(
                findViewById(R.id.iv_bottom_item_image_line2_group_leave),
                findViewById(R.id.tv_bottom_item_text_line2_group_leave),
                findViewById(R.id.divier_left_line2_group_leave),
                findViewById(R.id.divier_right_line2_group_leave),
                findViewById(R.id.divier_top_line2_group_leave),
                findViewById(R.id.divier_bottom_line2_group_leave)
            )
        )
        itemLayouts.add(
            ItemLayout(
                findViewById(R.id.iv_bottom_item_image_line2_zoomtofit),
                findViewById(R.id.tv_bottom_item_text_line2_zoomtofit),
                findViewById(R.id.divier_left_line2_zoomtofit),
                findViewById(R.id.divier_right_line2_zoomtofit),
                findViewById(R.id.divier_top_line2_zoomtofit),
                findViewById(R.id.divier_bottom_line2_zoomtofit)
            )
        )
        itemLayouts.add(
            ItemLayout(
                findViewById(R.id.iv_bottom_item_image_line2_route_cancel),
                findViewById(R.id.tv_bottom_item_text_line2_route_cancel),
                findViewById(R.id.divier_left_line2_route_cancel),
                findViewById(R.id.divier_right_line2_route_cancel),
                findViewById(R.id.divier_top_line2_route_cancel),
                findViewById(R.id.divier_bottom_line2_route_cancel)
            )
        )


    }

    /**
     * The when is a returned expression over MapMode, so it must cover every value, and adding a
     * mode will not compile until it is handled here. One-tap always shows the bar, guide mode
     * shows it only without a route, and map-move and every simulation mode hide it.
     */
    override fun getGuideVisibility(uiGuideData: GuideUiData): Int {
        val mapMode = uiGuideData.mapUiMode.toMapMode()

        return when (mapMode) {
            MapMode.MODE_ONE_TAP -> {
                View.VISIBLE
            }
            MapMode.MODE_GUIDE -> {
                if (!uiGuideData.isExistRoute) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
            MapMode.MODE_MAP_MOVE,
            MapMode.MODE_SIMUL_GUIDE,
            MapMode.MODE_SIMUL_MAP_MOVE,
            MapMode.MODE_SIMUL_ONE_TAP -> {
                View.GONE
            }
        }
    }

    /**
     * With a route the result is R, with a V added when getExistViewMode is true and a G when
     * DrivingRC reports group driving. Without a route, group driving is ignored and only N or N_V
     * results. Example: a route, a completed tutorial and no group give R_V. Each call also
     * rewrites modeCount through getExistViewMode.
     */
    fun resolveLayoutMode(isExistRoute: Boolean): LayoutMode {
        val isViewMode = getExistViewMode()
        val isGroupMode = DrivingRC.getInstance().isGroupDriving()

        return if (isExistRoute) {
            when {
                isViewMode && isGroupMode -> {
                    LayoutMode.R_V_G
                }
                isViewMode && !isGroupMode -> {
                    LayoutMode.R_V
                }
                !isViewMode && isGroupMode -> {
                    LayoutMode.R_G
                }
                else -> {
                    LayoutMode.R
                }
            }
        } else {
            if (isViewMode) {
                LayoutMode.N_V
            } else {
                LayoutMode.N
            }
        }
    }

    /**
     * Filled only by initItemLayouts, so it stays empty until the view is first attached.
     */
    private val itemLayouts = arrayListOf<ItemLayout>()

    private val itemTexts = listOf<String>(
        "다른경로",
        "주변검색",
        "교통정보",
        "제보하기",
        "그룹주행",
        "그룹초대",
        "그룹나가기",
        "전체경로",
        "안내종료",
    )
    /**
     * Indexes four and five both use the group-make drawable, so the make and share items show the
     * same icon.
     */
    private val dayIconIds = listOf(
        R.drawable.airre_bottom_view_other_route_day,
        R.drawable.airre_bottom_view_around_search_day,
        R.drawable.airre_bottom_view_traffic_day,
        R.drawable.airre_bottom_view_report_day,
        R.drawable.airre_bottom_view_group_make_day,
        R.drawable.airre_bottom_view_group_make_day,
        R.drawable.airre_bottom_view_group_leave_day,
        R.drawable.airre_bottom_view_zoomtofit_day,
        R.drawable.airre_bottom_view_route_cancel_day,
    )

    /**
     * Parallel to dayIconIds, with one night drawable per item index.
     */
    private val nightIconIds = listOf(
        R.drawable.airre_bottom_view_other_route_night,
        R.drawable.airre_bottom_view_around_search_night,
        R.drawable.airre_bottom_view_traffic_night,
        R.drawable.airre_bottom_view_report_night,
        R.drawable.airre_bottom_view_group_make_night,
        R.drawable.airre_bottom_view_group_make_night,
        R.drawable.airre_bottom_view_group_leave_night,
        R.drawable.airre_bottom_view_zoomtofit_night,
        R.drawable.airre_bottom_view_route_cancel_night,
    )

    /**
     * Holds one panel item's icon, label and four dividers. Every field is nullable, so theme and
     * label code skips any view that was not found.
     */
    data class ItemLayout(
        var icon: ImageView? = null,
        var name: NaviTextView? = null,
        var leftView: View? = null,
        var rightView: View? = null,
        var topView: View? = null,
        var bottomView: View? = null,
    )
}
