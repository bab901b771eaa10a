/*
 * Hosts the navigation overlay views in one ConstraintLayout and keeps their visibility and
 * placement in step with incoming GuideUiData. onGuideCheck stores the data and calls
 * refreshChildren, which first rewires constraints if the orientation changed. It then records
 * each child's actual and desired visibility and lets onGuideDataChanged override the desired
 * values where views would overlap. Next it applies only the visibilities that differ, then
 * forwards the check to visible children. Children are the TWMapConstraintLayout views in
 * childViewsSequence() plus childLayouts, and they receive eventHandler, guideHelper, close and
 * orientation calls from this layer. Named children are looked up lazily by id through the
 * companion finders.
 */
package com.melvotor.activities.map.adapter.views

import android.content.Context
import android.content.res.Configuration
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.Space
import androidx.constraintlayout.widget.ConstraintProperties
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.ContextCompat
import com.melvotor.activities.map.data.GuideUiData
import com.melvotor.adapter.configs.ConfigFlags
import com.pritabex.melvotor.AppController
import com.pritabex.melvotor.R

class MapLayer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : TWMapConstraintLayout(context, attrs, defStyleAttr){
    /**
     * Last orientation seen by checkOrientationChange. It starts as ORIENTATION_UNDEFINED, so the
     * first refresh that reads a defined orientation always runs onOrientationChanged and wires
     * the constraints.
     */
    var orientation = Configuration.ORIENTATION_UNDEFINED

    /**
     * Backing store for the overridden eventHandler. The setter also pushes the value down to the
     * children.
     */
    private var eventHandler2: MapEventHandler? = null
    override var eventHandler: MapEventHandler?
        get() = eventHandler2
        set(eventHandler) {
        eventHandler2 = eventHandler

        // Only children present at the moment of assignment receive the handler. A layout added to
        // childLayouts later gets it only when the property is assigned again.
        for(child in this.childViewsSequence() + childLayouts){
            if(child is TWMapConstraintLayout){
                child.eventHandler = eventHandler
            }
        }
    }
    /**
     * Backing store for guideHelper. The setter below fans out in the same way as eventHandler,
     * with the same timing rule.
     */
    private var guideHelper2: LayoutModeProvider? = null
    override var guideHelper: LayoutModeProvider?
        get() = guideHelper2
        set(guideHelper) {
        guideHelper2 = guideHelper

        for(child in this.childViewsSequence() + childLayouts){
            if(child is TWMapConstraintLayout){
                child.guideHelper = guideHelper
            }
        }
    }

    /**
     * Each lazy view is resolved once, on first access, through its companion finder, and the
     * result is cached. The first access must therefore happen after the children are inflated.
     */
    private val statusBarView: TWStatusBarView by lazy {
        findStatusBarView(this)
    }
    private val extendView: TWExtendView by lazy {
        findExtendView(this)
    }
    private val turnView: TWTurnView by lazy {
        findTurnView(this)
    }
    private val destArrivalView: TWDestArrivalView by lazy {
        findDestArrivalView(this)
    }
    private val nextTurnView: TWTurnView by lazy {
        findNextTurnView(this)
    }
    private val trafficLightView: TWTrafficLightView by lazy {
        findTrafficLightView(this)
    }
    private val crosswalkView: TWCrossWalkView by lazy {
        findCrosswalkView(this)
    }
    private val nextTurnViewExtend: TWTurnView by lazy {
        findNextTurnViewExtend(this)
    }
    private val statusBar: TWRouteStatusBarView by lazy {
        findStatusBar(this)
    }
    private val highwayMiniView: TWHighWayView by lazy {
        findHighwayMiniView(this)
    }
    private val highwayView: TWHighWayListView by lazy {
        findHighwayView(this)
    }
    private val drivingBottomView: TWDrivingBottomView by lazy {
        findDrivingBottomView(this)
    }
    private val laneView: TWLaneView by lazy {
        findLaneView(this)
    }
    private val groupDetailView: TWGroupDetailView by lazy {
        findGroupDetailView(this)
    }
    private val routeDetailView: TWRouteDetailView by lazy {
        findRouteDetailView(this)
    }
    private val mapModeBtnView: TWMapBtnView by lazy {
        findMapModeBtnView(this)
    }
    private val volumeBtnView: TWMapBtnView by lazy {
        findVolumeBtnView(this)
    }
    private val curOnBtnView: TWMapBtnView by lazy {
        findCurOnBtnView(this)
    }
    private val zoomBtnView: TWZoomMapBtnView by lazy {
        findZoomBtnView(this)
    }
    private val safeDriveBtnView: TWMapBtnView by lazy {
        findSafeDriveBtnView(this)
    }
    private val gassBtnView: TWMapBtnView by lazy {
        findGassBtnView(this)
    }
    private val reportView: TWReportView by lazy {
        findReportView(this)
    }
    private val loginPromptView: TWLoginPromptView by lazy {
        findLoginPromptView(this)
    }
    private val reportBtnView: TWMapBtnView by lazy {
        findReportBtnView(this)
    }
    private val vmsView: TWVmsView by lazy {
        findVmsView(this)
    }
    private val angleBtnView: TWMapBtnView by lazy {
        findAngleBtnView(this)
    }
    private val shareLocAllowedSetting: TWMapBtnView by lazy {
        findShareLocAllowedSetting(this)
    }
    private val groupIcon: TWMapBtnView by lazy {
        findGroupIcon(this)
    }
    private val routeDetailIcon: TWMapBtnView by lazy {
        findRouteDetailIcon(this)
    }
    private val mainSafeView: TWMapBtnView by lazy {
        findMainSafeView(this)
    }
    /**
     * Guidelines and spaces serve only as anchors that onOrientationChanged and onGuideDataChanged
     * connect other views to.
     */
    private val glMapLayerTurnRightPort: Guideline by lazy {
        findGlMapLayerTurnRightPort(this)
    }
    private val glMapLayerTurnRightLand: Guideline by lazy {
        findGlMapLayerTurnRightLand(this)
    }
    private val glMapLayerDestArrivalRightLand: Guideline by lazy {
        findGlMapLayerDestArrivalRightLand(this)
    }
    private val glMapLayoutCenter: Guideline by lazy {
        findGlMapLayoutCenter(this)
    }
    private val glMapLayerLeftMargin: Guideline by lazy {
        findGlMapLayerLeftMargin(this)
    }
    private val glMapLayerRightMargin: Guideline by lazy {
        findGlMapLayerRightMargin(this)
    }
    /**
     * Its width is kept equal to statusBar.getTrafficWidth() at the end of onGuideDataChanged.
     * Views constrained to its start therefore shift as the traffic area grows or shrinks.
     */
    private val spvRouteStatusWidth: Space by lazy {
        findSpvRouteStatusWidth(this)
    }
    private val spvNextTurnVerticalCenter: Space by lazy {
        findSpvNextTurnVerticalCenter(this)
    }
    private val speedView: TWSpeedView by lazy {
        findSpeedView(this)
    }
    private val spvHighwayBottom: Space by lazy {
        findSpvHighwayBottom(this)
    }

    /**
     * Returns the bottom edge in this layout's coordinates, so the value is only meaningful after
     * a layout pass.
     */
    fun getGroupDetailBottom() : Int{
        return groupDetailView.bottom
    }

    /**
     * The height is stored even when hide is true, so showing the bar again later uses the last
     * height given.
     */
    fun setStatusBarHeight(height: Int, hide: Boolean){
        statusBarView.layoutParams.height = height
        if(hide)
            statusBarView.visibility = View.GONE
        else
            statusBarView.visibility = View.VISIBLE
    }


    /**
     * Holds the most recent data from onGuideCheck. updateGuideMode edits it in place and replays
     * it, and applyTurnBackground's distance flag is read from this field.
     */
    var guideData: GuideUiData = GuideUiData()
    /**
     * Layouts placed here take part in every fan-out loop (handler, helper, visibility, data,
     * close, orientation) together with the children returned by childViewsSequence().
     */
    var childLayouts = ArrayList<TWMapConstraintLayout>()

    /**
     * Returns false when the app is in the background and true after a full foreground pass.
     */
    override fun onGuideCheck(uiGuideData: GuideUiData): Boolean {
        guideData = uiGuideData
        // In the background, visibility and constraints are left untouched. Only TWOnAirView
        // children see the data until a later foreground call runs refreshChildren.
        if(AppController.getInstance().isInBackground) {
            // 백그라운드
            // refreshChildren 대신 OnAir뷰만 처리
            for (child in this.childViewsSequence() + childLayouts) {
                if (child is TWOnAirView){
                    if (child.onGuideCheck(uiGuideData)){

                    }
                }
            }
            return false
        }

        // The refresh must run before the forwarding loop below. That way the VISIBLE test reads
        // the visibility that was just applied, not the one from the previous pass.
        refreshChildren(guideData)

        for (child in this.childViewsSequence() + childLayouts) {
            // TWVmsView children receive the check whatever their visibility. Other layouts
            // receive it only while VISIBLE, so a child hidden in this pass gets no data until it
            // is shown again.
            if (child is TWVmsView){
                if (child.onGuideCheck(uiGuideData)){

                }
            } else if (child is TWMapConstraintLayout) {
                if (child.visibility == View.VISIBLE){
                    if (child.onGuideCheck(uiGuideData)) {

                    }
                }
            }
        }
        return true
    }

    /**
     * Every TWMapConstraintLayout child is told, whether or not it is visible.
     */
    override fun onGuideClosed(){
        for (child in this.childViewsSequence() + childLayouts) {
            if (child is TWMapConstraintLayout){
                // 가이드 종료시 필요한 처리
                child.onGuideClosed()
            }
        }
    }

    /**
     * The order matters: orientation constraints first, then prevVisibility/currentVisibility per
     * child, then overlap overrides, then application. For example, a child that is VISIBLE and
     * now wants GONE gets setVisibilitySafe(GONE) and then onGuideUpdate(VISIBLE, GONE, data). A
     * child whose wanted state equals its actual state is skipped entirely.
     */
    fun refreshChildren(uiGuideData: GuideUiData) {
        checkOrientationChange()
        getGuideVisibility(uiGuideData)
        onGuideDataChanged(uiGuideData)
        for (child in this.childViewsSequence() + childLayouts) {
            if (child is TWMapConstraintLayout){
                if (child.prevVisibility != child.currentVisibility){
                    // visibility 변경된 경우만 처리.
                    // 예) default -> visible, invisible -> gone
                    setVisibilitySafe(child, child.currentVisibility)
                    child.onGuideUpdate(child.prevVisibility, child.currentVisibility, uiGuideData)
                }
            }
        }
    }

    /**
     * Values are in dp and converted in getBottomHeight. Portrait gives 155dp whether or not
     * ConfigFlags.isConfigKey117() is set. Landscape gives 90dp with the flag and 70dp without it.
     */
    private val portraitBottomHeight = 155
    private val landscapeBottomHeight = 70
    private val landscapeBottomHeight117 = 90
    fun getBottomHeight(): Int {
        val isPortrait = resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
        return if (ConfigFlags.isConfigKey117() && isPortrait) dpToPx(portraitBottomHeight)
        else if (ConfigFlags.isConfigKey117()) dpToPx(landscapeBottomHeight117)
        else if (isPortrait) dpToPx(portraitBottomHeight)
        else dpToPx(landscapeBottomHeight)
    }

    /**
     * Returns the bottom edge of whichever turn panel is lowest, using its top plus measuredHeight
     * in pixels. For example, next turn view visible with top 40 and measured height 120 gives
     * 160; otherwise the main turn view's edge is used.
     */
    fun getTBTHeight(): Int {
        return if (nextTurnView.visibility == View.VISIBLE) nextTurnView.top + nextTurnView.measuredHeight
        else turnView.top + turnView.measuredHeight
    }
    /**
     * Right edge of the main turn panel, computed from left plus measuredWidth.
     */
    fun getTBTWidth(): Int {
        return turnView.left + turnView.measuredWidth
    }

    /**
     * Called from refreshChildren before visibilities are applied. Here `visibility` is still the
     * old state and `currentVisibility` the pending one, so a mismatch means a change is about to
     * happen.
     */
    override fun onGuideDataChanged(uiGuideData: GuideUiData) {
        super.onGuideDataChanged(uiGuideData)

        // 아래쪽 겹치는부분 처리
        if(destArrivalView.visibility != destArrivalView.currentVisibility){
            val cs = ConstraintSet()
            cs.clone(this)
            if(destArrivalView.currentVisibility == View.VISIBLE){
                // The rounded background is rebuilt each time the arrival view is about to appear.
                // The next turn panel is then hung under it, or back under the main turn panel
                // when it goes away.
                applyDestArrivalBackground()

                cs.connect(nextTurnView.id, ConstraintSet.TOP, destArrivalView.id, ConstraintSet.BOTTOM, 0)
            } else {
                cs.connect(nextTurnView.id, ConstraintSet.TOP, turnView.id, ConstraintSet.BOTTOM, 0)
            }
            cs.applyTo(this)
        }

        // The group bar is refreshed only when the route status bar is to be shown and the group
        // bar itself is currently showing.
        if(statusBar.currentVisibility == View.VISIBLE){
            if(statusBar.groupBar.visibility == View.VISIBLE)
                statusBar.groupBar.refresh()
        }

        // These flags capture the pending state before the overrides below start changing other
        // views' currentVisibility.
        val isShwayMinView = highwayMiniView.currentVisibility == View.VISIBLE
        val isExtendView = extendView.currentVisibility == View.VISIBLE
        val isReportView = reportView.currentVisibility == View.VISIBLE
        val isPortrait = resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
        // Traffic light anchors are rewired only when the extend view's visibility is about to
        // change, and only in portrait. Landscape placement comes solely from
        // onOrientationChanged.
        if(extendView.visibility != extendView.currentVisibility) {
            val cs = ConstraintSet()
            cs.clone(this)
            if(isExtendView && isPortrait) {
                cs.connect(trafficLightView.id, ConstraintSet.TOP, extendView.id, ConstraintSet.BOTTOM, 0)
                cs.connect(trafficLightView.id, ConstraintSet.END, spvRouteStatusWidth.id, ConstraintSet.START, 0)
            } else {
                if(isPortrait) {
                    cs.connect(
                        trafficLightView.id,
                        ConstraintSet.TOP,
                        spvNextTurnVerticalCenter.getId(),
                        ConstraintSet.BOTTOM,
                        0
                    )
                    cs.connect(
                        trafficLightView.id,
                        ConstraintSet.END,
                        spvRouteStatusWidth.id,
                        ConstraintSet.START,
                        0
                    )
                }
            }
            cs.applyTo(this)
        }

        // extend가 있으면 [다음회전정보]는 가린다
        if(isExtendView || (isReportView && isPortrait)){
            if(nextTurnView.currentVisibility == View.VISIBLE)
                nextTurnView.currentVisibility = View.GONE
            if(gassBtnView.currentVisibility == View.VISIBLE)
                gassBtnView.currentVisibility = View.GONE
            if(reportBtnView.currentVisibility == View.VISIBLE)
                reportBtnView.currentVisibility = View.GONE
        } else {
            if(nextTurnViewExtend.currentVisibility == View.VISIBLE)
                nextTurnViewExtend.currentVisibility = View.GONE
        }
        // 겹치는 부분 처리
        if((vmsView.currentVisibility == View.VISIBLE || trafficLightView.currentVisibility == View.VISIBLE || crosswalkView.currentVisibility == View.VISIBLE)
            && resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE){
            // In landscape, any of the VMS, traffic light or crosswalk views being requested
            // removes the gas button.
            if(gassBtnView.currentVisibility == View.VISIBLE)
                gassBtnView.currentVisibility = View.GONE
        }

        // hasDist is true only when turnSymbol is present and nextDist is above zero; a null
        // symbol or distance counts as 0. The flag is read from the stored guideData, not from the
        // parameter.
        applyTurnBackground(isExtendView && isPortrait, guideData.turnSymbol?.nextDist?:0 > 0)

        // The extend view suppresses both highway views, and the mini highway view suppresses the
        // traffic light. These overrides run after the earlier traffic light rewiring, which used
        // the pre-override state.
        if(isExtendView) {
            highwayMiniView.currentVisibility = View.GONE
            highwayView.currentVisibility = View.GONE
        }
        if(isShwayMinView){
            trafficLightView.currentVisibility = View.GONE
        }

        // Children run their own onGuideDataChanged only after this layer's overrides, so they see
        // the final pending visibilities.
        for (child in this.childViewsSequence() + childLayouts) {
            if (child is TWMapConstraintLayout){
                child.onGuideDataChanged(uiGuideData)
            }
        }

        // statusBar의 교통정보 영역 너비 변동값 적용
        val trafficWidth = statusBar.getTrafficWidth()
        // The spacer width is updated only when layout params exist and the width differs. For
        // example, going from 0 to a traffic width of 120px applies a new width constraint through
        // ConstraintProperties.
        val layoutParams = spvRouteStatusWidth.layoutParams
        if(layoutParams != null && layoutParams.width != trafficWidth){
            val cp = ConstraintProperties(spvRouteStatusWidth)
            cp.constrainWidth(trafficWidth)
            cp.apply()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // On compact width, every direct child is scaled except VMS and OnAir views. The lane view
        // gets factor 1f instead of getScale().
        if(isCompactWidth()){
            // Only direct children reached through getChildAt are scaled; layouts that exist only
            // in childLayouts are not touched. The scaling runs on every attach.
            val childCount = childCount
            for (i in 0..<childCount) {
                val v = getChildAt(i)

                if(v is TWVmsView || v is TWOnAirView)
                    continue

                val scale = if(v == laneView) 1f else getScale()
                v.scaleViewTree(scale, scale, scale)
            }
        }



        // Several buttons share the TWMapBtnView class, so each one's role is assigned here by its
        // button type once the view is attached.
        mapModeBtnView.buttonType = TWMapBtnView.ButtonType.MapMode
        curOnBtnView.buttonType = TWMapBtnView.ButtonType.CurOn
        volumeBtnView.buttonType = TWMapBtnView.ButtonType.Volume
        angleBtnView.buttonType = TWMapBtnView.ButtonType.Angle
        gassBtnView.buttonType = TWMapBtnView.ButtonType.GassStation
        reportBtnView.buttonType = TWMapBtnView.ButtonType.Report
        shareLocAllowedSetting.buttonType = TWMapBtnView.ButtonType.ShareLocAllowed
        groupIcon.buttonType = TWMapBtnView.ButtonType.GroupIcon
        routeDetailIcon.buttonType = TWMapBtnView.ButtonType.RouteDetail
        mainSafeView.buttonType = TWMapBtnView.ButtonType.SafeDriveMode
        nextTurnView.setTurnViewType(TWTurnView.TurnViewType.NextTurn)
        nextTurnViewExtend.setTurnViewType(TWTurnView.TurnViewType.NextTurnExtend)
    }

    /**
     * Always reports VISIBLE for the layer itself. Its real work is snapshotting each child's
     * actual visibility into prevVisibility and asking the child for its desired state.
     */
    override fun getGuideVisibility(uiGuideData: GuideUiData) : Int {
        for (child in childViewsSequence() + childLayouts) {
            if (child is TWMapConstraintLayout) {
                child.prevVisibility = child.getVisibility()
                child.currentVisibility = child.getGuideVisibility(uiGuideData)
            }
        }
        return View.VISIBLE
    }
    /**
     * The first refreshChildren call runs even when the app is in the background. In the
     * foreground, the onGuideCheck that follows refreshes again, but children already updated now
     * have equal prev and current states and are skipped.
     */
    fun updateGuideMode(guideMode: Int){
        guideData.mapUiMode = guideMode
        refreshChildren(guideData)
        onGuideCheck(guideData)
    }

    /**
     * Builds a rectangle with 8dp corners in the turn panel colour.
     */
    fun applyDestArrivalBackground(){
        val gd = GradientDrawable()
        gd.cornerRadius = dpToPx(8).toFloat()
        gd.setColor(ContextCompat.getColor(context, R.color.inv_color_turn_95))
        destArrivalView.background = gd
    }

    /**
     * GradientDrawable radii run top-left, top-right, bottom-right, bottom-left as x/y pairs.
     * Extend mode squares the bottom-right corner, a remaining distance squares the bottom-left
     * corner, and otherwise all four corners stay rounded.
     */
    fun applyTurnBackground(isExtend: Boolean, hasDist: Boolean){
        val gd = GradientDrawable()
        val r = dpToPx(8).toFloat()

        if(isExtend) {
            gd.cornerRadii = floatArrayOf(r ,r ,r ,r , 0f, 0f, r, r)
        }
        else if(!hasDist)
        {
            gd.cornerRadii = floatArrayOf(r ,r ,r ,r ,r ,r ,r ,r)
        } else {
            gd.cornerRadii = floatArrayOf(r ,r ,r ,r ,r ,r, 0f, 0f)
        }
        gd.setColor(ContextCompat.getColor(context, R.color.inv_color_turn_95))
        turnView.background = gd
    }

    /**
     * The handler receives the old and new orientation before the stored value is updated, so a
     * handler that reads `orientation` still sees the old value.
     */
    fun checkOrientationChange(){
        val currentOrientation = resources.configuration.orientation
        if (orientation != currentOrientation){
            onOrientationChanged(orientation, currentOrientation)
        }
        orientation = currentOrientation
    }

    /**
     * Each branch clones the current constraints and overrides only the ones it names, so any
     * constraint not named keeps its earlier value. Any orientation other than landscape takes the
     * second branch.
     */
    override fun onOrientationChanged(orientation: Int, newOrientation: Int) {
        if(newOrientation == Configuration.ORIENTATION_LANDSCAPE){
            val cs = ConstraintSet()
            cs.clone(this)
            cs.connect(turnView.id, ConstraintSet.TOP, statusBarView.id, ConstraintSet.BOTTOM, 0)
            cs.connect(turnView.id, ConstraintSet.RIGHT, glMapLayerTurnRightLand.id, ConstraintSet.LEFT, 0)

            cs.connect(trafficLightView.id, ConstraintSet.TOP, statusBarView.id, ConstraintSet.BOTTOM, 0)
            cs.connect(trafficLightView.id, ConstraintSet.RIGHT, spvRouteStatusWidth.id, ConstraintSet.LEFT, 0)
            // Bringing the view to the front changes drawing order so the traffic light and
            // crosswalk draw over neighbours they may overlap in landscape.
            bringChildToFront(trafficLightView)

            cs.connect(crosswalkView.id, ConstraintSet.TOP, statusBarView.id, ConstraintSet.BOTTOM, 0)
            cs.connect(crosswalkView.id, ConstraintSet.END, trafficLightView.id, ConstraintSet.START, dpToPx(4))
            bringChildToFront(crosswalkView)

            cs.connect(destArrivalView.id, ConstraintSet.TOP, statusBarView.id, ConstraintSet.BOTTOM, 0)
            cs.connect(loginPromptView.id, ConstraintSet.START, glMapLayerDestArrivalRightLand.id, ConstraintSet.END, 0)

            cs.connect(highwayMiniView.id, ConstraintSet.TOP, vmsView.id, ConstraintSet.BOTTOM, 0)
            cs.connect(highwayMiniView.id, ConstraintSet.BOTTOM, laneView.id, ConstraintSet.TOP, dpToPx(10))

            cs.connect(extendView.id, ConstraintSet.LEFT, glMapLayoutCenter.id, ConstraintSet.LEFT, dpToPx(30))
            cs.connect(extendView.id, ConstraintSet.TOP, vmsView.id, ConstraintSet.BOTTOM, 0)

            cs.connect(gassBtnView.id, ConstraintSet.RIGHT, highwayMiniView.id, ConstraintSet.LEFT, dpToPx(5))
            cs.connect(reportBtnView.id, ConstraintSet.RIGHT, highwayMiniView.id, ConstraintSet.LEFT, dpToPx(5))

            // 가로모드 정보검색바 위치지정
            cs.clear(reportView.id)
            // The report view's constraints were cleared just before, so no anchor from the
            // portrait layout survives. Here it is pinned only by top and end at a fixed 318dp
            // width.
            cs.constrainHeight(reportView.id, ConstraintSet.WRAP_CONTENT)
            cs.constrainWidth(reportView.id, dpToPx(318))
            cs.connect(reportView.id, ConstraintSet.TOP, statusBarView.id, ConstraintSet.BOTTOM, 0)
            cs.connect(reportView.id, ConstraintSet.END, spvRouteStatusWidth.id, ConstraintSet.START, 0)

            cs.connect(speedView.id, ConstraintSet.TOP, nextTurnView.id, ConstraintSet.BOTTOM, dpToPx(5))

            cs.constrainWidth(groupDetailView.id, ConstraintSet.WRAP_CONTENT)
            cs.connect(groupDetailView.id, ConstraintSet.RIGHT, glMapLayerRightMargin.id, ConstraintSet.LEFT)
            cs.constrainHeight(groupDetailView.id, ConstraintSet.MATCH_CONSTRAINT)
            // With MATCH_CONSTRAINT height, the panel stretches between the status bar bottom and
            // the driving bottom view top, less 5dp at each end.
            cs.centerVertically(
                groupDetailView.id, statusBarView.id, ConstraintSet.BOTTOM, dpToPx(5),
                drivingBottomView.id, ConstraintSet.TOP, dpToPx(5),
                0.5f
            )

            cs.constrainWidth(routeDetailView.id, ConstraintSet.WRAP_CONTENT)
            cs.connect(routeDetailView.id, ConstraintSet.RIGHT, glMapLayerRightMargin.id, ConstraintSet.LEFT)
            cs.constrainHeight(routeDetailView.id, ConstraintSet.MATCH_CONSTRAINT)
            cs.centerVertically(
                routeDetailView.id, statusBarView.id, ConstraintSet.BOTTOM, dpToPx(5),
                drivingBottomView.id, ConstraintSet.TOP, dpToPx(5),
                0.5f
            )

            cs.connect(vmsView.id, ConstraintSet.LEFT, glMapLayoutCenter.id, ConstraintSet.LEFT, dpToPx(30))

            cs.connect(groupIcon.id, ConstraintSet.BOTTOM, drivingBottomView.id, ConstraintSet.TOP, dpToPx(25))
            cs.connect(routeDetailIcon.id, ConstraintSet.BOTTOM, drivingBottomView.id, ConstraintSet.TOP, dpToPx(25))

            // The lane view sits between the center guideline and the parent's right edge with a
            // bias of 0.55. Bias 0 pins the safe drive button to the left margin guideline.
            cs.centerHorizontally(laneView.id, glMapLayoutCenter.id, ConstraintSet.RIGHT, 0, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT, 0, 0.55f)
            cs.centerHorizontally(safeDriveBtnView.id, glMapLayerLeftMargin.id, ConstraintSet.LEFT, 0, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT, 0, 0f)

            cs.applyTo(this)
        } else {
            val cs = ConstraintSet()
            cs.clone(this)
            cs.connect(turnView.id, ConstraintSet.TOP, vmsView.id, ConstraintSet.BOTTOM, 0)
            cs.connect(turnView.id, ConstraintSet.RIGHT, glMapLayerTurnRightPort.id, ConstraintSet.LEFT)

            // This reads currentVisibility from the previous pass, because refreshChildren calls
            // the orientation check before getGuideVisibility. If the extend view's state then
            // changes, onGuideDataChanged rewires the traffic light again.
            if(extendView.currentVisibility == View.VISIBLE) {
                cs.connect(
                    trafficLightView.id,
                    ConstraintSet.TOP,
                    extendView.id,
                    ConstraintSet.BOTTOM,
                    0
                )
                cs.connect(
                    trafficLightView.id,
                    ConstraintSet.END,
                    spvRouteStatusWidth.getId(),
                    ConstraintSet.START,
                    0
                )
            } else {
                cs.connect(trafficLightView.id, ConstraintSet.TOP, spvNextTurnVerticalCenter.getId(), ConstraintSet.BOTTOM, 0)
                cs.connect(trafficLightView.id, ConstraintSet.END, spvRouteStatusWidth.getId(), ConstraintSet.START, 0)
            }

            cs.connect(crosswalkView.id, ConstraintSet.TOP, trafficLightView.id, ConstraintSet.BOTTOM, dpToPx(4))
            cs.connect(crosswalkView.id, ConstraintSet.END, spvRouteStatusWidth.getId(), ConstraintSet.START, 0)

            cs.connect(destArrivalView.id, ConstraintSet.TOP, vmsView.id, ConstraintSet.BOTTOM, 0)
            cs.connect(loginPromptView.id, ConstraintSet.START, glMapLayerLeftMargin.id, ConstraintSet.START, 0)

            cs.connect(highwayMiniView.id, ConstraintSet.TOP, spvNextTurnVerticalCenter.getId(), ConstraintSet.BOTTOM, 0)
            cs.connect(highwayMiniView.id, ConstraintSet.BOTTOM, spvHighwayBottom.getId(), ConstraintSet.TOP, 0)

            cs.connect(gassBtnView.id, ConstraintSet.RIGHT, spvRouteStatusWidth.getId(), ConstraintSet.LEFT, 0)
            cs.connect(reportBtnView.id, ConstraintSet.RIGHT, spvRouteStatusWidth.getId(), ConstraintSet.LEFT, 0)

            // 세로모드 정보검색바 위치지정
            cs.clear(reportView.id)
            cs.constrainHeight(reportView.id, ConstraintSet.WRAP_CONTENT)
            // As in landscape, constraints were cleared first. Portrait adds a start anchor to the
            // parent at 6dp and hangs the report view 2dp under the turn panel at 348dp wide.
            cs.constrainWidth(reportView.id, dpToPx(348))
            cs.connect(reportView.id, ConstraintSet.END, spvRouteStatusWidth.getId(), ConstraintSet.START, 0)
            cs.connect(reportView.id, ConstraintSet.TOP, turnView.id, ConstraintSet.BOTTOM, dpToPx(2))
            cs.connect(reportView.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, dpToPx(6))

            cs.connect(extendView.id, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT, dpToPx(5))
            // The extend view is hung under the turn panel unless the width is compact on a
            // non-tablet layout. In that case it goes under the next turn panel instead.
            if(!isCompactWidth() || isTabletLayout())
                cs.connect(extendView.id, ConstraintSet.TOP, turnView.id, ConstraintSet.BOTTOM, 0)
            else
                cs.connect(extendView.id, ConstraintSet.TOP, nextTurnView.id, ConstraintSet.BOTTOM, 0)

            cs.connect(speedView.id, ConstraintSet.TOP, extendView.id, ConstraintSet.BOTTOM, dpToPx(16))

            cs.constrainWidth(groupDetailView.id, ConstraintSet.WRAP_CONTENT)
            cs.connect(groupDetailView.id, ConstraintSet.RIGHT, glMapLayerRightMargin.id, ConstraintSet.LEFT)
            cs.constrainHeight(groupDetailView.id, ConstraintSet.MATCH_CONSTRAINT)
            // Portrait uses 50dp margins to the status bar and driving bottom view, where
            // landscape uses 5dp.
            cs.centerVertically(
                groupDetailView.id, statusBarView.id, ConstraintSet.BOTTOM, dpToPx(50),
                drivingBottomView.id, ConstraintSet.TOP, dpToPx(50),
                0.5f
            )

            cs.constrainWidth(routeDetailView.id, ConstraintSet.WRAP_CONTENT)
            cs.connect(routeDetailView.id, ConstraintSet.RIGHT, glMapLayerRightMargin.id, ConstraintSet.LEFT)
            cs.constrainHeight(routeDetailView.id, ConstraintSet.MATCH_CONSTRAINT)
            cs.centerVertically(
                routeDetailView.id, statusBarView.id, ConstraintSet.BOTTOM, dpToPx(50),
                drivingBottomView.id, ConstraintSet.TOP, dpToPx(50),
                0.5f
            )

            cs.connect(vmsView.id, ConstraintSet.LEFT, glMapLayerLeftMargin.id, ConstraintSet.LEFT, 0)

            cs.connect(groupIcon.id, ConstraintSet.BOTTOM, drivingBottomView.id, ConstraintSet.TOP, 0)
            cs.connect(routeDetailIcon.id, ConstraintSet.BOTTOM, drivingBottomView.id, ConstraintSet.TOP, 0)

            cs.centerHorizontally(laneView.id, ConstraintSet.PARENT_ID)
            cs.centerHorizontally(safeDriveBtnView.id, ConstraintSet.PARENT_ID)

            cs.applyTo(this)
        }

        // Children are told only after this layer's constraints are applied, so any geometry they
        // read already reflects the new orientation.
        for (child in childViewsSequence() + childLayouts) {
            if (child is TWMapConstraintLayout) {
                // 화면회전 처리
                child.onOrientationChanged(orientation, newOrientation)
            }
        }
    }


    /**
     * Each finder runs findViewById on the given layer with a fixed resource id. They are used
     * only by the lazy properties above.
     */
    companion object{
        private fun findStatusBarView(view: MapLayer): TWStatusBarView {
            return view.findViewById(R.id.cl_statusBar_view)
        }
        private fun findExtendView(view: MapLayer): TWExtendView {
            return view.findViewById(R.id.cl_extend_view)
        }
        private fun findTurnView(view: MapLayer): TWTurnView {
            return view.findViewById(R.id.cl_turn_view)
        }
        private fun findDestArrivalView(view: MapLayer): TWDestArrivalView {
            return view.findViewById(R.id.cl_dest_arrival)
        }
        private fun findNextTurnView(view: MapLayer): TWTurnView {
            return view.findViewById(R.id.cl_next_turn_view)
        }
        private fun findTrafficLightView(view: MapLayer): TWTrafficLightView {
            return view.findViewById(R.id.cl_traffic_light_view)
        }
        private fun findCrosswalkView(view: MapLayer): TWCrossWalkView {
            return view.findViewById(R.id.cl_ai_crosswalk_view)
        }
        private fun findNextTurnViewExtend(view: MapLayer): TWTurnView {
            return view.findViewById(R.id.cl_next_turn_view_extend)
        }
        private fun findStatusBar(view: MapLayer): TWRouteStatusBarView {
            return view.findViewById(R.id.cl_route_status_bar)
        }
        private fun findHighwayMiniView(view: MapLayer): TWHighWayView {
            return view.findViewById(R.id.cl_highway_mini_view)
        }
        private fun findHighwayView(view: MapLayer): TWHighWayListView {
            return view.findViewById(R.id.cl_highway_view)
        }
        private fun findDrivingBottomView(view: MapLayer): TWDrivingBottomView {
            return view.findViewById(R.id.cl_driving_bottom_view)
        }
        private fun findLaneView(view: MapLayer): TWLaneView {
            return view.findViewById(R.id.cl_lane_view)
        }
        private fun findGroupDetailView(view: MapLayer): TWGroupDetailView {
            return view.findViewById(R.id.cl_group_detail)
        }
        private fun findRouteDetailView(view: MapLayer): TWRouteDetailView {
            return view.findViewById(R.id.cl_route_detail)
        }
        private fun findMapModeBtnView(view: MapLayer): TWMapBtnView {
            return view.findViewById(R.id.cl_map_mode_map_btn_view)
        }
        private fun findVolumeBtnView(view: MapLayer): TWMapBtnView {
            return view.findViewById(R.id.cl_volume_map_btn_view)
        }
        private fun findCurOnBtnView(view: MapLayer): TWMapBtnView {
            return view.findViewById(R.id.cl_cur_on_map_btn_view)
        }
        private fun findZoomBtnView(view: MapLayer): TWZoomMapBtnView {
            return view.findViewById(R.id.cl_zoom_map_btn_view)
        }
        private fun findSafeDriveBtnView(view: MapLayer): TWMapBtnView {
            return view.findViewById(R.id.cl_main_safe_view)
        }
        private fun findGassBtnView(view: MapLayer): TWMapBtnView {
            return view.findViewById(R.id.cl_gass_mode_map_btn_view)
        }
        private fun findReportView(view: MapLayer): TWReportView {
            return view.findViewById(R.id.cl_report_view)
        }
        private fun findLoginPromptView(view: MapLayer): TWLoginPromptView {
            return view.findViewById(R.id.cl_login_prompt_view)
        }
        private fun findReportBtnView(view: MapLayer): TWMapBtnView {
            return view.findViewById(R.id.cl_report_map_btn_view)
        }
        private fun findVmsView(view: MapLayer): TWVmsView {
            return view.findViewById(R.id.cl_vms)
        }
        private fun findAngleBtnView(view: MapLayer): TWMapBtnView {
            return view.findViewById(R.id.cl_angle_map_btn_view)
        }
        private fun findShareLocAllowedSetting(view: MapLayer): TWMapBtnView {
            return view.findViewById(R.id.cl_share_loc_allowed_setting)
        }
        private fun findGroupIcon(view: MapLayer): TWMapBtnView {
            return view.findViewById(R.id.cl_group_icon)
        }
        private fun findRouteDetailIcon(view: MapLayer): TWMapBtnView {
            return view.findViewById(R.id.cl_route_detail_icon)
        }
        private fun findMainSafeView(view: MapLayer): TWMapBtnView {
            return view.findViewById(R.id.cl_main_safe_view)
        }
        private fun findGlMapLayerTurnRightPort(view: MapLayer): Guideline {
            return view.findViewById(R.id.glMapLayerTurnRightPort)
        }
        private fun findGlMapLayerTurnRightLand(view: MapLayer): Guideline {
            return view.findViewById(R.id.glMapLayerTurnRightLand)
        }
        private fun findGlMapLayerDestArrivalRightLand(view: MapLayer): Guideline {
            return view.findViewById(R.id.glMapLayerDestArrivalRightLand)
        }
        private fun findGlMapLayoutCenter(view: MapLayer): Guideline {
            return view.findViewById(R.id.gl_map_layout_center)
        }
        private fun findGlMapLayerLeftMargin(view: MapLayer): Guideline {
            return view.findViewById(R.id.glMapLayerLeftMargin)
        }
        private fun findGlMapLayerRightMargin(view: MapLayer): Guideline {
            return view.findViewById(R.id.glMapLayerRightMargin)
        }
        private fun findSpvRouteStatusWidth(view: MapLayer): Space {
            return view.findViewById(R.id.spv_route_status_width)
        }
        private fun findSpvNextTurnVerticalCenter(view: MapLayer): Space {
            return view.findViewById(R.id.spv_next_turn_vertical_center)
        }
        private fun findSpeedView(view: MapLayer): TWSpeedView {
            return view.findViewById(R.id.cl_speed_view)
        }
        private fun findSpvHighwayBottom(view: MapLayer): Space {
            return view.findViewById(R.id.view_highway_bottom)
        }
    }

}
