/*
 * Renders the map screen's bottom bar: five buttons report a MapTab to one registered TabListener,
 * the cash button can show a Lottie highlight, the settings icon can switch to a "new" state, and
 * a cash tooltip is picked from card data and hidden again by a countdown. onAttachedToWindow
 * wires the clicks through companion-object functions that receive the view, so they can reach its
 * private fields. The hide timer starts in showToolTip, restarts on reattach while the tooltip is
 * visible, and is cancelled on detach. Two flags limit the first two cash messages, and a stored
 * timestamp limits the default message.
 */
package com.melvotor.activities.map.adapter.views

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.melvotor.activities.map.adapter.views.mainlayer.CardType
import com.melvotor.adapter.mainpage.CardInfo
import com.melvotor.adapter.mainpage.MyAirCashInfo
import com.melvotor.adapter.report.ReportManager
import com.melvotor.adapter.servicegate.ServiceGateCache
import com.melvotor.utils.PreferenceManager2
import com.pritabex.melvotor.R
import air.component.NaviTextView
import java.lang.ref.WeakReference
import java.util.regex.PatternSyntaxException

class TWMainBottomView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TWConstraintLayout(context, attrs, defStyleAttr) {
    
    /**
     * Each child is looked up on its first access and then cached, so these are only valid once
     * the layout holding these IDs has been inflated into this view.
     */
    private val bottomItemView: ConstraintLayout by lazy { findViewById(R.id.cl_main_bottom_item) }
    private val bottomToolTipImg: ImageView by lazy { findViewById(R.id.iv_main_bottom_cash_tooltip) }
    private val bottomToolTipText: NaviTextView by lazy { findViewById(R.id.tv_main_bottom_cash_tooltip) }
    private val bottomToolTip: ConstraintLayout by lazy { findViewById(R.id.cl_main_bottom_cash_tooltip) }
    private val mapBtn: ConstraintLayout by lazy { findViewById(R.id.cl_main_bottom_map) }
    private val myPlaceBtn: ConstraintLayout by lazy { findViewById(R.id.cl_main_bottom_my_place) }
    private val cashBtn: ConstraintLayout by lazy { findViewById(R.id.cl_main_bottom_air_cash) }
    private val cashImg: ImageView by lazy { findViewById(R.id.iv_main_bottom_air_cash) }
    private val bottomCashLottie: LottieAnimationView by lazy { findViewById(R.id.lottie_main_bottom_air_cash) }
    private val cateBtn: ConstraintLayout by lazy { findViewById(R.id.cl_main_bottom_cate) }
    private val settingBtn: ConstraintLayout by lazy { findViewById(R.id.cl_main_bottom_setting) }
    private val settingImg: ImageView by lazy { findViewById(R.id.iv_main_bottom_setting_icon) }
    
    /**
     * The timer callback reaches the view only through this reference and does nothing if it has
     * been cleared.
     */
    private val viewRef = WeakReference(this)
    
    /**
     * Every button handler here passes a non-null MapTab, even though the parameter is nullable.
     */
    interface TabListener {
        fun onTabSelected(tab: MapTab?)
    }
    
    /**
     * Only one listener is held: setListener replaces any earlier one, and clicks made before it
     * is set are dropped by the safe calls.
     */
    private var listener: TabListener? = null
    
    fun setListener(listener: TabListener) {
        this.listener = listener
    }
    
    /**
     * Once set, these flags are never reset in this class, so each of the two cash messages
     * appears at most once per view instance.
     */
    private var isCashTooltipShown = false
    private var isEmptyCashTooltipShown = false
    
    // 5초 후 툴팁 자동 숨김
    private val hideTimer = object : CountDownTimer(5000L, 1000L) {
        // Only the tooltip is hidden; onTick does nothing, so the one-second interval has no
        // visible effect.
        override fun onFinish() {
            viewRef.get()?.let { view ->
                view.bottomToolTip?.visibility = View.GONE
            }
        }
        override fun onTick(millisUntilFinished: Long) {}
    }
    
    /**
     * Maps the image tag parsed from the message to a drawable; any other tag, including an empty
     * one when the message had no comma, falls back to img_2.
     */
    fun getTooltipImageRes(imageKey: String): Int {
        return when (imageKey) {
            "airre_main_tooltip_img_1" -> R.drawable.airre_main_tooltip_img_1
            "airre_main_tooltip_img_3" -> R.drawable.airre_main_tooltip_img_3
            "airre_main_tooltip_img_4" -> R.drawable.airre_main_tooltip_img_4
            "airre_main_tooltip_img_5" -> R.drawable.airre_main_tooltip_img_5
            "airre_main_tooltip_img_6" -> R.drawable.airre_main_tooltip_img_6
            else -> R.drawable.airre_main_tooltip_img_2
        }
    }
    
    /**
     * The isAnimating checks stop repeated true calls from restarting the animation and repeated
     * false calls from touching its visibility; the background is set on every call.
     */
    fun setCashHighlighted(highlighted: Boolean) {
        if (highlighted) {
            if (!bottomCashLottie.isAnimating) {
                bottomCashLottie.visibility = VISIBLE
                bottomCashLottie.playAnimation()
            }
            cashImg.setBackgroundResource(R.drawable.airre_selector_main_bottom_cash_on)
        } else {
            if (bottomCashLottie.isAnimating) {
                bottomCashLottie.visibility = GONE
                bottomCashLottie.cancelAnimation()
            }
            cashImg.setBackgroundResource(R.drawable.airre_selector_main_bottom_cash_off)
        }
    }
    
    // 설정 아이콘 업데이트 (새 공지 또는 리포트 여부 표시)
    fun updateSettingIcon() {
        // With the -1 default, a user who never read a notice counts as having a new one unless
        // the cached latest index is also -1.
        val readedNoticeNumber = PreferenceManager2.getInstance()
            .getInt("keySideMenuReadedNoticeNum", -1)
        val newestNoticeNumber = ServiceGateCache.getInstance().data.notice_LastIdx
        // Any difference counts as new, not only a newer index.
        val hasNewNotice = readedNoticeNumber != newestNoticeNumber
        
        // Both branches give the same icon; the report is only checked when there is no new
        // notice.
        val iconRes = when {
            hasNewNotice -> R.drawable.airre_selector_main_bottom_set_new
            ReportManager.obtainInstance().hasUnseenReport() -> R.drawable.airre_selector_main_bottom_set_new
            else -> R.drawable.airre_selector_main_bottom_setting
        }
        settingImg.setBackgroundResource(iconRes)
    }
    
    // 툴팁 업데이트
    fun updateCashTooltip(data: List<List<CardInfo>>?) {
        // A null list leaves the tooltip and both flags untouched.
        if (data == null) return
        
        // If no series has a CASH_SUMMARY card, saveableAirCash is read from this fresh instance,
        // and hasAirCash and cashPrsnMsg keep their defaults.
        var airCashData: MyAirCashInfo? = MyAirCashInfo()
        var hasAirCash = false
        var cashPrsnMsg: CharSequence = ""
        
        // data에서 CASH_SUMMARY 카드 데이터 추출
        for (series in data) {
            val summaryData = ArrayList<CardInfo>()
            for (cardInfo in series) {
                if (cardInfo.cardType == CardType.CASH_SUMMARY) {
                    summaryData.add(cardInfo)
                }
            }
            
            if (summaryData.isNotEmpty()) {
                val info = summaryData[0]
                if (info.serverData is MyAirCashInfo) {
                    airCashData = info.serverData as MyAirCashInfo
                } else {
                    airCashData = null
                }
                
                // A summary card whose serverData is not MyAirCashInfo ends the whole update,
                // discarding values taken from earlier series.
                if (airCashData == null) return
                
                hasAirCash = info.cashExists
                cashPrsnMsg = info.cashPrsnMsg
            }
        }
        
        val saveableAirCash = airCashData?.saveableAirCash ?: 0
        
        // 툴팁 파싱 로직
        var imgTag = ""
        var strFront = ""
        var strEnd = ""
        try {
            // Expected form is "tag,front/end". For example, "airre_main_tooltip_img_4,Fly/and
            // earn" gives imgTag "airre_main_tooltip_img_4", strFront "Fly" and strEnd "and earn".
            // With no comma all three stay empty; with a comma but no slash, only imgTag is set.
            val strCard: List<String> = cashPrsnMsg.split(",")
            if (strCard.size > 1) {
                imgTag = strCard[0]
                val strTxt: List<String> = strCard[1].split("/")
                if (strTxt.size > 1) {
                    strFront = strTxt[0]
                    strEnd = strTxt[1]
                }
            }
        } catch (e: PatternSyntaxException) {
            e.printStackTrace()
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }
        
        // 적립 가능한 캐시가 있을 때
        if (saveableAirCash > 0) {
            if (!isCashTooltipShown) {
                isCashTooltipShown = true
                // Formatting with "%s" yields the same text, so the whole message is highlighted.
                val baseStr = "%s".format("캐시가 도착했어요!")
                bottomToolTipText.text = baseStr.highlightTextWithColor(context, "캐시가 도착했어요!", R.color.airre_color_ffad37
                )
                bottomToolTipImg.setBackgroundResource(R.drawable.airre_main_cash_tooltip_img_airport)
                showToolTip()
            }
        }
        // 미적립 캐시
        else if (hasAirCash) {
            if (!isEmptyCashTooltipShown) {
                isEmptyCashTooltipShown = true
                val baseStr = "%s".format("미적립 캐시가 있어요!")
                bottomToolTipText.text = baseStr.highlightTextWithColor(context, "미적립 캐시가 있어요!", R.color.airre_color_ffad37
                )
                bottomToolTipImg.setBackgroundResource(R.drawable.airre_main_cash_tooltip_img_airport)
                showToolTip()
            }
        }
        // 기본 안내 (일주일에 한 번)
        else {
            // The stored value is the next time the tooltip may be shown, not the time it was last
            // shown; the 0 default lets it show the first time.
            val viewTime = PreferenceManager2.getInstance()
                .getLong("keyBottomCashToolTipWeekDate", 0L)
            
            if (System.currentTimeMillis() <= viewTime) {
                return  // 1주일 미표시
            }
            
            // An empty message hides any tooltip already showing and does not start a new week.
            if (cashPrsnMsg.isEmpty()) {
                bottomToolTip.visibility = GONE
                return
            }
            
            // 일주일 (ms)
            val nextWeekDate = System.currentTimeMillis() + 604800000L
            // The timestamp is written before the tooltip is shown, so the week counts from this
            // display.
            PreferenceManager2.getInstance().putLong("keyBottomCashToolTipWeekDate", nextWeekDate)
            
            // With the example above, this reads "Fly and earn", with "and earn" highlighted.
            val baseStr = "%s %s".format(strFront, strEnd)
            bottomToolTipText.text = baseStr.highlightTextWithColor(context, strEnd, R.color.airre_color_ffad37
            )
            bottomToolTipImg.setBackgroundResource(getTooltipImageRes(imgTag))
            showToolTip()
        }
    }
    
    /**
     * Shared by all three tooltip branches; it shows whatever text and image are currently set and
     * starts the countdown.
     */
    fun showToolTip() {
        bottomToolTip.visibility = VISIBLE
        hideTimer.start()
    }
    
    companion object {
        /**
         * Consumes a tap on the bottom area and does nothing with it.
         */
        @JvmStatic
        fun resetView(view: View) {}

        /**
         * The tooltip is hidden at once; the running timer later sets GONE again, which has no
         * further effect.
         */
        private fun onToolTipClick(tw: TWMainBottomView, v: View) {
            tw.bottomToolTip.visibility = View.GONE
        }
        
        private fun onMapClick(tw: TWMainBottomView, v: View) {
            tw.listener?.onTabSelected(MapTab.MAP)
        }
        
        private fun onMyPlaceClick(tw: TWMainBottomView, v: View) {
            tw.listener?.onTabSelected(MapTab.MYPLACE)
        }
        
        private fun onCashClick(tw: TWMainBottomView, v: View) {
            tw.listener?.onTabSelected(MapTab.CASH)
        }
        
        private fun onCateClick(tw: TWMainBottomView, v: View) {
            tw.listener?.onTabSelected(MapTab.CATE)
        }
        
        private fun onSettingClick(tw: TWMainBottomView, v: View) {
            tw.listener?.onTabSelected(MapTab.SETTING)
        }
    }
    
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        
        // onDetachedFromWindow cancels the countdown, so it is restarted here; otherwise a tooltip
        // visible at detach would never be hidden.
        if (bottomToolTip.visibility == VISIBLE) {
            hideTimer.start()
        }
        
        // 빈 리스너로 하단 영역 클릭을 소비
        bottomItemView.setOnClickListener { resetView(it) }
        // The tooltip and the cash button use the debounced variant, and the other buttons use
        // plain listeners. Each attach sets the listeners again, replacing the earlier ones.
        bottomToolTip.setDebouncedClickListenerLambda { v -> onToolTipClick(this, v) }
        mapBtn.setOnClickListener { v -> onMapClick(this, v) }
        myPlaceBtn.setOnClickListener { v -> onMyPlaceClick(this, v) }
        cashBtn.setDebouncedClickListenerLambda { v -> onCashClick(this, v) }
        cateBtn.setOnClickListener { v -> onCateClick(this, v) }
        settingBtn.setOnClickListener { v -> onSettingClick(this, v) }
    }
    
    override fun onDetachedFromWindow() {
        // Cancelling first means onFinish cannot run once the view has left the window.
        hideTimer.cancel()
        super.onDetachedFromWindow()
    }
}
