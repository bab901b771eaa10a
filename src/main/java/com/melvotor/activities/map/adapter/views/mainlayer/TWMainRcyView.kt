/*
 * Shows cards in a horizontal carousel inside a constraint layout. setUpCardList connects the
 * adapter, layout manager, drag detection and start-edge snapping to the inner RecyclerView, so it
 * must run before submitItems or startAutoScroll. submitItems drops CASH_SUMMARY cards, passes the
 * rest to the adapter and lines the snapped card up with the start edge. startAutoScroll moves the
 * carousel forward every five seconds until a drag sets the shared userScrolling flag or
 * stopAutoScroll cancels the timer. Flings move at most one card, and only above a minimum speed.
 */
package com.melvotor.activities.map.adapter.views.mainlayer

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.Gravity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melvotor.activities.map.adapter.views.MessageLogger
import com.melvotor.activities.map.adapter.views.TWConstraintLayout
import com.melvotor.activities.map.adapter.views.dpToPxInt
import com.melvotor.adapter.mainpage.CardInfo
import com.melvotor.common.component.recyclerview.GravitySnapHelper
import com.pritabex.melvotor.R
import java.util.Timer
import java.util.TimerTask
import kotlin.math.abs

class TWMainRcyView : TWConstraintLayout {
    private val snapHelper: GravitySnapHelper by lazy { StartSnapHelper(this) }
    /**
     * Looked up on first use, so the child with this id must already be in this layout by then.
     */
    private val cardRecyclerView: RecyclerView by lazy { findViewById(R.id.rcv_main_layer_item_recycler_view) }

    private val adapter: MainLayerAdapter2 by lazy {
        MainLayerAdapter2(cardRecyclerView)
    }
    private val layoutManager: LinearLayoutManager by lazy {
        LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
    }

    /**
     * Holds the current timer; ticks already posted by an older timer compare against it and do
     * nothing.
     */
    private var autoScrollTimer: Timer? = null
    /**
     * Gets every adapter event forwarded by setUpCardList; while it is null, those events are
     * dropped.
     */
    var eventHandler: MainLayerEventListener? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    fun setUpCardList() {
        adapter.cardListener = object : MainLayerEventListener {
            override fun onMainLayerEvent(eventType: MainLayerAction, eventData: Any?) {
                eventHandler?.onMainLayerEvent(eventType, eventData)
            }

        }
        cardRecyclerView.adapter = adapter
        cardRecyclerView.layoutManager = layoutManager
        val recyclerView = cardRecyclerView
        // Returns false so the RecyclerView still handles the touch itself; the listener only
        // records that a drag is under way.
        recyclerView.setOnTouchListener { _, _ ->
            // 사용자가 드래그 중이면 스크롤 중으로 표시한다.
            if (recyclerView.scrollState == RecyclerView.SCROLL_STATE_DRAGGING) {
                userScrolling = true
            }
            false
        }
        snapHelper.attachToRecyclerView(cardRecyclerView)
    }

    /**
     * startAutoScroll
     * 자동 스크롤 실행
     */
    fun startAutoScroll() {
        // Cancelling first keeps just one timer running, and clearing the flag stops an earlier
        // drag from halting the new run at once.
        stopAutoScroll()
        userScrolling = false
        val timer = Timer()
        autoScrollTimer = timer
        // First tick comes after 5000 ms, then one every 5000 ms; run() is called on the Timer's
        // own thread, so the work is posted to the view's UI queue.
        timer.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                cardRecyclerView.post {
                // A tick posted just before the timer was cancelled or replaced still runs, so
                // this identity check drops it.
                if (autoScrollTimer !== timer) return@post
                // 사용자가 카드를 스크롤 중이면, auto scorll stop 시킨다.
                if (userScrolling) {
                    stopAutoScroll()
                } else {

                    // Example: first visible 3 becomes 4 in portrait or 5 in landscape; with 5
                    // items, 5 wraps to 0. -1 means no card is visible, so nothing scrolls.
                    var position = layoutManager.findFirstVisibleItemPosition()
                    if (position != -1) {
                        if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                            position++
                        } else {
                            position += 2
                        }
                        if (position >= adapter.itemCount) {
                            position = 0
                        }
                        cardRecyclerView.smoothScrollToPosition(position)
                    }
                }
                }
            }
        }, 5000, 5000)
    }

    /**
     * 스크롤 동작을 중지 시킨다
     */
    fun stopAutoScroll() {
        autoScrollTimer?.apply {
            cancel()
            purge()
            autoScrollTimer = null
        }
    }

    companion object {
        /**
         * Kept in the companion, so it is shared by every instance: a drag in one carousel, or a
         * markUserScrolling call, stops auto scroll in all of them at their next tick.
         */
        private var userScrolling = false

        /**
         * markUserScrolling:
         *  사용자가 스크롤 제스처 시작시 true 로 세팅한다.
         */
        fun markUserScrolling() {
            // Once set, the flag stays true until the next startAutoScroll.
            if (!userScrolling) {
                userScrolling = true
            }
        }
    }

    class StartSnapHelper(
        view: TWMainRcyView

    ) : GravitySnapHelper(

        Gravity.START, false, null
    ) {

        /**
         * 1000 dp converted to pixels for this view's screen density.
         */
        val minVelocity = dpToPxInt(1000, view)
        /**
         * @param layoutManager
         * @param velocityX
         * @param velocityY
         * @return 이동할 대상 위치
         */
        override fun findTargetSnapPosition(
            layoutManager: RecyclerView.LayoutManager,
            velocityX: Int,
            velocityY: Int
        ): Int {
            MessageLogger.log("findTargetSnapPosition velocityX($velocityX) < VELOCITY($minVelocity) ")
            // Slower flings get -1, the same value as RecyclerView.NO_POSITION, so no target is
            // chosen.
            if (abs(velocityX) < minVelocity)
                return -1

            if (layoutManager !is RecyclerView.SmoothScroller.ScrollVectorProvider) {
                return -1
            }

            val currentView = delegate.findSnapView(layoutManager) ?: return -1
            val currentPosition: Int = layoutManager.getPosition(currentView)

            if (currentPosition == RecyclerView.NO_POSITION) {
                return RecyclerView.NO_POSITION
            }

            // Positive velocity moves to the next card. Example: current 4 with velocityX 2000
            // gives 5, and with -2000 gives 3.
            val direction = if (layoutManager.canScrollHorizontally())
                velocityX > 0
            else
                velocityY > 0

            val target =
                if (direction) {
                    currentPosition + 1
                } else
                    currentPosition - 1

            // A backward fling from position 0 gives -1, which is NO_POSITION.
            return if (target == RecyclerView.NO_POSITION) {
                RecyclerView.NO_POSITION
            } else {
                target
            }
        }
    }

    /**
     * submitItems
     * CASH_SUMMARY 카드를 제외한 목록을 어댑터에 설정한다.
     */
    fun submitItems(itemList: List<CardInfo>) {
        adapter.setItems(itemList.filter { it.cardType != CardType.CASH_SUMMARY })
        // Moves the card the snap helper currently picks to the start edge with zero offset, so
        // the carousel does not stay stopped between two cards.
        snapHelper.findSnapView(layoutManager)?.let { view ->
            val pos = layoutManager.getPosition(view)
            if (pos != -1) layoutManager.scrollToPositionWithOffset(pos, 0)
        }
    }
}
