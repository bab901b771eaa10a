/*
 * Shows a bottom layer of notices in an auto-scrolling pager, saves in preferences which notices
 * were dismissed and when the one-week close ends, and opens a notice's link when its page is
 * tapped. initialize must run first: it stores the activity and close listener, wires the close
 * buttons and builds the pager adapter, and setNoticeItem does nothing until that adapter exists.
 * startAutoScroll shows the layer and close hides it, both inside activity.runOnUiThread.
 * refreshNotices rebuilds the pager only while the layer is shown, and otherwise sets
 * pendingRefresh for the next startAutoScroll.
 */
package com.melvotor.activities.map.adapter.views

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.text.TextUtils
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.ViewPager
import air.component.NaviTextView
import com.melvotor.activities.map.data.MapClosedListener
import com.melvotor.activities.setting.ActySettingWebView
import com.melvotor.adapter.noticepager.NoticeItem
import com.melvotor.adapter.noticepager.NoticePagerAdapter
import com.melvotor.adapter.noticepager.viewpager.InfiniteViewPager
import com.melvotor.utils.CrashlyticsLogger
import com.melvotor.utils.PreferenceManager2
import com.melvotor.utils.ViewUtils
import com.pritabex.melvotor.AesStringCipher
import com.pritabex.melvotor.MapActivityView
import com.pritabex.melvotor.R

class NoticeBottomLayer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var noticeListener: MapClosedListener? = null
    private var activity: MapActivityView? = null
    private var pagerAdapter: NoticePagerAdapter? = null

    /**
     * These views are looked up on first access, so the layer's children must be inflated before
     * any method touches them.
     */
    private val mNoticePager: InfiniteViewPager by lazy { findViewById(R.id.notice_pager) }

    private val mNoticeClose: NaviTextView by lazy { findViewById(R.id.tv_close) }
    private val mNoticeCloseWeek: NaviTextView by lazy { findViewById(R.id.tv_close_week) }
    private val mNoticeIndicator: NaviTextView by lazy { findViewById(R.id.tv_indicator) }
    private val mClNoticePager: ConstraintLayout by lazy { findViewById(R.id.cl_page_count) }

    /**
     * Holds the current notices; setNoticeItem clears and refills this same list, and the adapter
     * is handed this instance.
     */
    var mArrNoticeItem: ArrayList<NoticeItem> = ArrayList()

    enum class NoticeCloseType {
        NormalClose,
        WeekClose,
        OutClose
    }

    fun updateWeekCloseVisibility() {
        val now = System.currentTimeMillis()
        val keyWeek = PreferenceManager2.getInstance().getLong("keyBottomNoticeWeekDate", 0)

        // The week-close button appears only once the saved end time has passed; with no saved
        // value the default 0 keeps it visible.
        mNoticeCloseWeek.visibility = if (now > keyWeek) VISIBLE else GONE
    }

    fun updatePagerVisibility() {
        if (mArrNoticeItem.isEmpty()) return

        // The page counter is shown only for two or more notices; an empty list leaves the counter
        // as it was.
        mClNoticePager.visibility = if (mArrNoticeItem.size == 1) GONE else VISIBLE
    }

    private fun setIndicatorText(index: Int) {
        val count = mArrNoticeItem.size

        // Pager positions are zero based, so position 0 of three notices shows "1/3".
        val indicatorText = (index + 1).toString() + "/" + count
        mNoticeIndicator.text = indicatorText
    }

    fun hasChangedNotices(): Boolean {
        val listIndex = PreferenceManager2.getInstance().getStringList("keyBottomNoticeShowIdx")
        val titleIndex = ArrayList<String>()

        mArrNoticeItem.forEach { noticeItem ->
            titleIndex.add(noticeItem.index)
        }

        // True only when a saved index list exists and differs in content or order from the
        // current notices' indices; an empty saved list always gives false.
        return (listIndex != titleIndex && listIndex.isNotEmpty())
    }

    fun isOpened(): Boolean {
        return visibility == VISIBLE
    }

    fun openNoticeLink(url: String, eventFlag: Boolean) {
        val originUrl = url

        // Keys are attached only for non-event links; event links get the event extras instead.
        launchWebView(originUrl, !eventFlag, eventFlag)
    }

    private fun launchWebView(url: String, attachKeys: Boolean, eventFlag: Boolean) {
        val intent = Intent(activity?.context, ActySettingWebView::class.java).apply {
            if (eventFlag) {
                putExtra("attach_curpos", false)
                putExtra("event_flag", true)
            }

            putExtra("attach_privatekey", attachKeys)
            putExtra("attach_snskey", attachKeys)
            putExtra("url", url)
        }

        // With no activity set, the intent is never started.
        activity?.startActivityForResult(intent, 108)
    }

    private var pendingRefresh = false

    fun refreshNotices() {
        val isShowing = (this@NoticeBottomLayer.visibility == VISIBLE)
        val hasItems = mArrNoticeItem.isNotEmpty()

        if (isShowing && hasItems) {
            // 레이어가 보일 때와 동일한 방식으로 UI 리프레시
            val refreshedList = ArrayList<NoticeItem>()
            // The list is copied first because setNoticeItem clears mArrNoticeItem before adding,
            // which would empty it if mArrNoticeItem were passed itself.
            refreshedList.addAll(mArrNoticeItem)
            setNoticeItem(refreshedList)
        } else {
            // 레이어가 접혀 있거나 데이터가 비어 있으면 pending 플래그 세우고 아무 일도 안 함
            pendingRefresh = true
        }
    }

    fun startAutoScroll() {
        if (mArrNoticeItem.isEmpty()) {
            // 공지 자체가 없으면 즉시 리턴
            return
        }

        activity?.runOnUiThread {
            // mArrNoticeItem 가 있을 때만 레이어를 보여주고, adapter 재설정
            ViewUtils.setVisibleOrGone(this, true)
            // Visibility is set before this check so that refreshNotices sees the layer shown and
            // rebuilds the pager instead of setting the flag again.
            if (pendingRefresh) {
                pendingRefresh = false
                refreshNotices()
            }
        }

        // Auto-scroll starts on the calling thread, outside the runOnUiThread block, and only if
        // it is not already running.
        if (!mNoticePager.isAutoScrolling()) {
            mNoticePager.startAutoScroll()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        // Posted so the refresh runs on a later turn of the UI thread's message queue rather than
        // inside this callback.
        post { refreshNotices() }
    }

    fun setNoticeItem(items: List<NoticeItem>?) {
        if (items.isNullOrEmpty()) return

        // Until initialize builds the adapter, the items are dropped and mArrNoticeItem stays
        // unchanged.
        if (pagerAdapter != null) {
            if (mArrNoticeItem.size > 0) {
                mArrNoticeItem.clear()
            }

            mArrNoticeItem.addAll(items)

            pagerAdapter?.items = mArrNoticeItem
            // Setting the adapter again makes the pager rebuild its pages from the updated list.
            mNoticePager.adapter = pagerAdapter

            updatePagerVisibility()
            updateWeekCloseVisibility()
        }
    }

    fun findNoticeByIdx(idx: Int): NoticeItem? {
        // Notice indices are strings; one that is not a number never matches.
        return mArrNoticeItem.firstOrNull { it.index.toIntOrNull() == idx }
    }

    fun close(closeType: NoticeCloseType) {
        when (closeType) {
            NoticeCloseType.NormalClose -> {
                // Records only when a saved list exists and differs; otherwise a normal close
                // saves nothing.
                val listIndex = hasChangedNotices()
                if (listIndex) {
                    // The list holds the hidden indices, so only ones not yet in it are added.
                    val hiddenIndex = PreferenceManager2.getInstance().getStringList("keyBottomNoticeShowIdx")
                    mArrNoticeItem.forEach { noticeItem ->
                        if (hiddenIndex?.contains(noticeItem.index) != true) {
                            PreferenceManager2.getInstance()
                                .appendToStringList("keyBottomNoticeShowIdx", noticeItem.index)
                        }
                    }

                }
            }

            NoticeCloseType.WeekClose -> {
                // Seven days in milliseconds is 604,800,000, which fits in Int before being added
                // to the Long time.
                val date = System.currentTimeMillis() + (7 * 24 * 60 * 60 * 1000) // 7일 (24시간, 60분, 60초, 1000(밀리초))
                PreferenceManager2.getInstance().putLong2("keyBottomNoticeWeekDate", date)

                val titleIndex = ArrayList<String>()
                mArrNoticeItem.forEach { noticeItem ->
                    titleIndex.add(noticeItem.index)
                }

                // Replaces the saved index list with exactly the current notices' indices, so
                // hasChangedNotices stays false until the notices change.
                PreferenceManager2.getInstance()
                    .putStringList("keyBottomNoticeShowIdx", titleIndex)
            }

            // Only hides the layer; nothing is saved.
            NoticeCloseType.OutClose -> {
            }
        }

        // The preference updates above run even when the layer is already hidden; only the hiding
        // and the listener call are skipped.
        if (!isOpened()) {
            return
        }

        activity?.runOnUiThread {
            mNoticePager.stopAutoScroll()
            ViewUtils.setVisibleOrGone(this, false)
            noticeListener?.onClosed()
        }
    }

    fun initialize(acty: MapActivityView, noticeLayerIF: MapClosedListener) {
        activity = acty
        noticeListener = noticeLayerIF

        // Tapping anywhere on the layer itself also counts as a normal close.
        this.setDebouncedClickListenerLambda {
            close(NoticeCloseType.NormalClose)
        }

        mNoticeClose.setDebouncedClickListenerLambda {
            close(NoticeCloseType.NormalClose)
        }

        mNoticeCloseWeek.setDebouncedClickListenerLambda {
            close(NoticeCloseType.WeekClose)
        }

        if (activity != null) {
            pagerAdapter = NoticePagerAdapter(activity!!.context) { item ->
                val link = item.url
                val eventFlag = item.eventFlag

                // For this index the link is opened with an ACTION_VIEW intent, with PD and SN
                // query parameters taken from preferences, instead of in the in-app web view.
                if (item.index == "A9") {
                    // 소셜미디어에이전트
                    val pdKey =
                        PreferenceManager2.getInstance().getString("keyPrivateKey", "")

                    val snsKey =
                        PreferenceManager2.getInstance()
                            .getString("keySocialMediaAgentKey", "")
                    var encSnsKey = ""
                    if (!TextUtils.isEmpty(snsKey)) {
                        // Newlines are removed from the encrypted key so it stays on one line in
                        // the URL; an empty stored key leaves SN empty.
                        encSnsKey = AesStringCipher.encrypt(snsKey!!).replace("\n", "")
                    }

                    // Uses & when the link already has a query string, e.g. "a?x=1" becomes
                    // "a?x=1&PD=...&SN=...".
                    val fixLink = if (link.contains("?")) {
                        "$link&PD=$pdKey&SN=$encSnsKey"
                    } else {
                        "$link?PD=$pdKey&SN=$encSnsKey"
                    }

                    var intent: Intent? = null

                    try {
                        intent = Intent(Intent.ACTION_VIEW, Uri.parse(fixLink))
                    } catch (e: Exception) {
                    }

                    // Stops when the URI could not be built; a failed launch is logged instead of
                    // thrown.
                    if (intent == null || fixLink.isEmpty()) {
                        return@NoticePagerAdapter
                    }

                    try {
                        context.startActivity(intent)
                    } catch (e: Exception) {
                        CrashlyticsLogger.logException(e)
                    }
                } else {
                    openNoticeLink(link, eventFlag)
                }
            }
        }

        if (mNoticePager != null) {
            mNoticePager.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                override fun onPageSelected(position: Int) {
                    // Only page selection is handled, and it updates the counter text.
                    setIndicatorText(position)
                }

                override fun onPageScrollStateChanged(state: Int) {
                }
            })
        }
    }
}
