/*
 * Provides an abstract base for map layouts that respond to guidance data. It implements
 * GuideCallback with empty defaults and calls initAttributes from its constructor.
 * onOrientationChanged runs on every attach, so subclasses hook their setup into these open
 * methods. It also offers helpers that read single styled attributes, change visibility only when
 * it differs, and compare turn symbols by distance bucket rather than exact distance.
 */
package com.melvotor.activities.map.adapter.views

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.melvotor.activities.map.data.GuideUiData
import com.melvotor.activities.map.data.TurnSymbol
import com.melvotor.utils.isSameDistanceBucket

abstract class TWMapConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TWConstraintLayout(context, attrs, defStyleAttr), GuideCallback {
    companion object {
        const val DEBUG_MODE = false
        const val TRACE_ENABLED = false
        
        /**
         * Uses with(tw) because setVisibilitySafe is a member extension and needs the layout as
         * its receiver; it does nothing when targetView is null.
         */
        private fun hideTargetView(tw: TWMapConstraintLayout) {
            tw.targetView?.let { target ->
                with(tw) { target.setVisibilitySafe(View.GONE) }
            }
        }
    }
    
    open var eventHandler: MapEventHandler? = null
    open var guideHelper: LayoutModeProvider? = null
    @JvmField
    var targetView: View? = null
    
    var prevVisibility = View.GONE
    var currentVisibility = View.GONE
    
    init {
        // This runs in the base constructor before subclass property initializers, so an override
        // of initAttributes must not rely on subclass fields.
        initAttributes(context, attrs, defStyleAttr)
    }
    
    open fun initAttributes(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) {
        // 속성 초기화
    }
    
    @SuppressLint("ResourceType")
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // 0 is Configuration.ORIENTATION_UNDEFINED, so each attach reports a change from an
        // unknown orientation to the current one.
        onOrientationChanged(0, resources.configuration.orientation)
    }
    
    open fun onOrientationChanged(prevState: Int, currState: Int) {
        // 방향 변경 처리
    }
    
    fun resetState() {
    }
    
    override fun onGuideCheck(uiGuideData: GuideUiData): Boolean {
        // 안내 데이터 확인 - 기본 구현
        return false
    }
    
    /**
     * Returns early when the value is already set, and swallows any exception from the assignment.
     */
    fun View.setVisibilitySafe(toView: Int) {
        if (visibility == toView) return
        
        try {
            visibility = toView
        } catch (e: Exception) {
            // 예외 발생 시 특별한 처리 없이 무시
        }
    }

    /**
     * The member extension above has the JVM signature (View, Int), so this overload needs a
     * different JVM name to avoid a clash.
     */
    @JvmName("setVisibilitySafeOf")
    fun setVisibilitySafe(view: View, toView: Int) = view.setVisibilitySafe(toView)
    
    open fun onGuideDataChanged(uiGuideData: GuideUiData) {
        // 안내 데이터 변경 시 처리 (오버라이드 가능)
    }
    
    open fun getGuideVisibility(uiGuideData: GuideUiData): Int {
        return View.GONE
    }
    
    override fun onGuideClosed() {
        // 안내 종료 시 처리
    }
    
    fun AttributeSet.getStyledBoolean(attrs: IntArray, index: Int, default: Boolean): Boolean {
        // Each call obtains and recycles its own TypedArray, so reading several attributes costs
        // one obtain per value.
        val ta = context.obtainStyledAttributes(this, attrs)
        val value = ta.getBoolean(index, default)
        ta.recycle()
        return value
    }
    
    fun AttributeSet.getStyledInt(attrs: IntArray, index: Int, default: Int): Int {
        val ta = context.obtainStyledAttributes(this, attrs)
        val value = ta.getInt(index, default)
        ta.recycle()
        return value
    }
    
    /**
     * With justIC only the next-turn code and distance are compared; otherwise the code, distance,
     * toll cost and direction text are compared. Distances match when they fall in the same
     * bucket, not when they are exactly equal. The class check rejects subclasses.
     */
    fun TurnSymbol.equalTo(other: TurnSymbol?, justIC: Boolean = false): Boolean {
        if (this === other) return true  // 같은 인스턴스면 빠른 비교
        if (other == null || javaClass != other.javaClass) return false
        
        if (justIC) {
            // Next only 아이콘 - 타입과 거리만 비교
            return nextGCode == other.nextGCode &&
                   nextDist.isSameDistanceBucket(other.nextDist)
        } else {
            // 전체 기호 - 모든 필드 비교
            return gCode == other.gCode &&
                   dist.isSameDistanceBucket(other.dist) &&
                   tollCost == other.tollCost &&
                   dirText == other.dirText
        }
    }
}
