/*
 * Shows the user's saved report drafts in a horizontal row and their submitted report history,
 * fetched through ReportSender, in a vertical list. onCreate sets up the back button, a notice
 * banner that shows at most once a day, and both adapters, then loads local drafts and requests
 * the history. The history is fetched again on resume, but only after a pause. Tapping a draft or
 * the leading placeholder opens ActyAirSettingReportDetail for a result, and result code 230
 * reloads the drafts. The last usable server response is kept in reportRead so that an error
 * callback can redraw the history from it.
 */
package com.melvotor.activities.setting

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import com.melvotor.activities.map.adapter.views.dpToPxInt
import com.melvotor.activities.map.adapter.views.setDebouncedClickListenerLambda
import com.melvotor.adapter.report.ReportManager
import com.melvotor.adapter.report.ReportSender
import com.melvotor.adapter.report.ReportType
import com.melvotor.adapter.report.ResReportRead
import com.melvotor.adapter.servicegate.ServiceGateCache
import com.melvotor.common.component.popup.bottomsheet.BottomSpacingDecoration
import com.melvotor.socialmedia.SocialMediaManager
import com.melvotor.utils.PreferenceManager2
import com.pritabex.melvotor.R
import com.pritabex.melvotor.databinding.ActyAirSettingReportBinding
import com.pritabex.melvotor.ToastUtil.makeToastWithDuration
import air.component.ActionDialog
import air.component.DialogButtonListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.ReportReadListener

class ActyAirSettingReport : SettingItemLayout(0) {
    /**
     * Set in onPause and checked in onResume, so the resume right after onCreate does not send a
     * second history request on top of the one onCreate already made.
     */
    private var paused = false
    private val summaryAdapter = ReportSaveAdapter()
    private val historyAdapter = ReportHistoryAdapter()
    /**
     * Passed when opening the detail screen, but onActivityResult checks only the result code, not
     * this value.
     */
    private val requestCode = 100

    /**
     * Replaced only when a response has a non-null history list, so onEntry can redraw from the
     * last good data.
     */
    private var reportRead = ResReportRead()
    private lateinit var binding: ActyAirSettingReportBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding must be assigned before any of the setup calls below, because they all go
        // through this lateinit property.
        binding = ActyAirSettingReportBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)

        initBackButton()
        showNoticeBanner()
        initAdapter()
        // Local drafts are drawn at once, while the server history arrives later through the
        // callback in requestReportRead.
        loadLocalReports()
        requestReportRead()
    }

    override fun onResume() {
        super.onResume()
        if(paused){
            paused = false
            requestReportRead()
        }
    }

    override fun onPause() {
        super.onPause()
        paused = true
    }

    fun initAdapter() {
        // 한 줄 가로 스크롤
        binding.saveReportList.apply {
            // The 14 dp gap is converted to pixels using this view, then passed to the spacing
            // decoration.
            val spacingPx = dpToPxInt(14, this)
            adapter = summaryAdapter
            layoutManager = LinearLayoutManager(
                context,
                LinearLayoutManager.HORIZONTAL,
                false
            )
            addItemDecoration(SpacingItemDecoration(spacingPx))
        }

        // 내 제보 현황 - 한 줄 세로 스크롤
        binding.historyReportList.apply {
            val spacingPx = dpToPxInt(10, this)
            adapter = historyAdapter
            layoutManager = LinearLayoutManager(
                context,
                LinearLayoutManager.VERTICAL,
                false
            )
            addItemDecoration(BottomSpacingDecoration(spacingPx))
        }

        // The placeholder opens an empty detail screen for a new report. A saved draft passes all
        // of its stored fields so the detail screen can fill them back in.
        summaryAdapter.setOnItemClickListener { position, item ->
            when (item) {
                is ReportItem.PlaceholderItem -> {
                    // 신규 신고 작성 화면 이동
                    val intent = Intent(this, ActyAirSettingReportDetail::class.java).apply {
                        putExtra("report_type", ReportType.NEW_REPORT.value)
                    }
                    startActivityForResult(intent, requestCode)
                }

                is ReportItem.ExistItem -> {
                    // 기존 신고 상세 보기
                        val intent = Intent(this, ActyAirSettingReportDetail::class.java).apply {
                            // The draft's own report type is sent rather than NEW_REPORT, so the
                            // detail screen can tell an edit from a new entry.
                            putExtra("report_type", item.data.reportType.value)
                            putExtra("regX", item.data.x)
                            putExtra("regY", item.data.y)
                            putExtra("date", item.data.date)
                            putExtra("cut_addr", item.data.cut_addr)
                            putExtra("cut_road_addr", item.data.cut_road_addr)
                            putExtra("bldnum", item.data.bldnum)
                            putExtra("jibun", item.data.jibun)
                            // The timestamp is the key that deleteReport uses to identify a draft.
                            putExtra("timestamp", item.data.timeStamp)
                        }
                    startActivityForResult(intent, requestCode)
                }
            }
        }

        // 내 제보 리스트 X 버튼 클릭시
        summaryAdapter.setOnDeleteClickListener { item ->
            when (item) {
                is ReportItem.ExistItem -> {

                    // Builds and shows the confirmation dialog on the main dispatcher because it
                    // touches views.
                    CoroutineScope(Dispatchers.Main).launch {
                        // 임시저장 삭제 확인 팝업
                        ActionDialog(this@ActyAirSettingReport).apply {
                            setContents("임시저장을\n삭제하시겠습니까?")
                            setButtons("취소", "삭제")
                            setButtonListener(object :
                                DialogButtonListener {
                                override fun onNegativeClick(v: View) {}
                                override fun onPositiveClick(v: View) {
                                    // deleteReport returns the drafts that remain (or null), and
                                    // the row and the count are rebuilt from that list instead of
                                    // removing one item from the adapter.
                                    val result = ReportManager.obtainInstance().deleteReport(item.data.timeStamp)
                                    // 1. 기존 리스트 비우기
                                    summaryAdapter.clear()
                                    // 2. 데이터를 새로 생성하기
                                    val newList = mutableListOf<ReportItem>().apply {
                                        add(ReportItem.PlaceholderItem.EMPTY) // 신고하기 버튼 먼저 추가
                                        if (result != null) {
                                            // Reversed in place, so the stored list's last entry
                                            // appears right after the placeholder, the same order
                                            // loadLocalReports uses.
                                            result.reverse()
                                            result.forEach { report ->
                                                add(ReportItem.ExistItem(report))
                                            }
                                        }
                                    }

                                    // 3. 리스트 업데이트
                                    summaryAdapter.updateList(newList)

                                    // With no drafts left the counter is hidden. For example, two
                                    // remaining drafts show "| 임시저장 2".
                                    if (result.isNullOrEmpty()) {
                                        binding.reportSaveCountText.visibility = View.GONE
                                    } else {
                                        binding.reportSaveCountText.visibility = View.VISIBLE
                                        binding.reportSaveCountText.text =
                                            "| 임시저장 %s".format(result.size)
                                    }
                                }
                            })
                            show()
                        }
                    }
                }

                is ReportItem.PlaceholderItem -> {
                }
            }
        }
    }


    private fun initBackButton() {
        // The back icon is looked up inside the included search bar layout, not taken from the
        // binding.
        binding.searchBar.findViewById<View>(com.pritabex.melvotor.R.id.ivBack)
            .setDebouncedClickListenerLambda {
                // Listeners held by SocialMediaManager are cleared before this screen returns
                // result 202 and closes.
                SocialMediaManager.getInstance().clearListeners()
                setResult(202)
                finish()
            }
    }

    private fun showNoticeBanner() {
        // The banner needs a non-empty notice URL from the cached service data and a stored
        // next-show time that has already passed.
        val url = ServiceGateCache.instance.data.reportNoticeUrl
        if (!TextUtils.isEmpty(url)) {
            // The stored value is the next allowed display time, and the default 0 lets the banner
            // show on first use.
            if (PreferenceManager2.getInstance().getLong("KeyReportBottomBannerOneDate", 0)
                < System.currentTimeMillis()
            ) {
                binding.clNotice.visibility = View.VISIBLE
                binding.clNotice.setDebouncedClickListenerLambda {
                    binding.clNotice.visibility = View.GONE
                }
                binding.tvClose.setDebouncedClickListenerLambda {
                    binding.clNotice.visibility = View.GONE
                }
                // Opens the notice URL in the settings web view with request code 108.
                // onActivityResult does not act on that code.
                binding.clNoticeMain.setDebouncedClickListenerLambda {
                    val intent = Intent(this, ActySettingWebView::class.java)
                    intent.apply {
                        putExtra("attach_privatekey", false)
                        putExtra("attach_curpos", false)
                        putExtra("event_flag", false)
                        putExtra("url", url)
                    }
                    startActivityForResult(intent, 108)
                }

                // For example, showing the banner at time T stores T + 86,400,000 ms, so it stays
                // hidden until a day later.
                PreferenceManager2.getInstance().putLong2(
                    "KeyReportBottomBannerOneDate",
                    System.currentTimeMillis() + (1000 * 60 * 60 * 24)
                )  // 하루 동안 다시 보이지 않도록 현재시간 + 24 시간 저장
            }
        }
    }

    fun reload(){
        requestReportRead()
    }

    fun loadLocalReports() {
        // Prunes expired drafts first, so both the count and the row show only the drafts that
        // remain.
        val result = ReportManager.obtainInstance().pruneExpiredReports()
        if (result.isNullOrEmpty()) {
            binding.reportSaveCountText.visibility = View.GONE
        } else {
            binding.reportSaveCountText.visibility = View.VISIBLE
            binding.reportSaveCountText.text = "| 임시저장 %s".format(result.size)
        }


        // 1. 리스트를 먼저 생성
        val newList = mutableListOf<ReportItem>().apply {
            add(ReportItem.PlaceholderItem.EMPTY) // 신고하기 버튼 먼저 추가

            // 2. 실데이터를 역순으로 추가
            if(result != null) {
                // Finds the newest draft timestamp before the list is reversed. For example,
                // timestamps 100, 300 and 200 store 300 under both keys below.
                var maxTimeStamp: Long? = null
                result.forEach {
                    if (maxTimeStamp == null || maxTimeStamp!! < it.timeStamp) {
                        maxTimeStamp = it.timeStamp
                    }
                }
                // When the list is empty the loop leaves maxTimeStamp null, so 0 is stored.
                PreferenceManager2.getInstance().putLong2("keyReportLastTimestamp", maxTimeStamp ?: 0)
                PreferenceManager2.getInstance().putLong2("keyReportMainPopup", maxTimeStamp ?: 0)
                result.reverse()
                result.forEach { report ->
                    add(ReportItem.ExistItem(report))
                }
            }
        }

        // 3. 리스트 업데이트
        summaryAdapter.updateList(newList)
    }

    fun requestReportRead() {
        // The progress overlay blocks touches until one of the two callbacks hides it.
        showProgress()
        val sender = ReportSender()
        sender.readReport2(object : ReportReadListener {
            override fun handleReport(data: ResReportRead) {
                // Only a non-null history list is applied. Otherwise this callback changes
                // nothing, not even the progress overlay.
                data.reportHistory_list?.let { values ->
                    reportRead = data
                    // UI work is moved to the main dispatcher, since the callback's thread is not
                    // fixed here.
                    CoroutineScope(Dispatchers.Main).launch {
                        hideProgress()
                        // A non-empty history hides the empty-state area and shows the server's
                        // notification text above the list, while an empty one shows the
                        // empty-state area instead.
                        if (!values.isEmpty()) {
                            binding.notListArea.visibility = View.GONE
                            binding.noticeText.visibility = View.VISIBLE
                            binding.noticeText.text = data.notification
                            historyAdapter.updateList(values)
                        } else {
                            binding.notListArea.visibility = View.VISIBLE
                            binding.noticeText.visibility = View.GONE
                        }
                    }
                }
            }

            // On an error callback the code redraws from the last stored response. If none was
            // ever stored with a list, only the progress overlay is hidden.
            override fun onEntry(resCode: Int, msg: String) {
                CoroutineScope(Dispatchers.Main).launch {
                    hideProgress()
                    val values = reportRead.reportHistory_list
                    if (values != null){
                        if (!values.isEmpty()) {
                            binding.notListArea.visibility = View.GONE
                            binding.noticeText.visibility = View.VISIBLE
                            binding.noticeText.text = reportRead.notification
                            historyAdapter.updateList(values)
                        } else {
                            binding.notListArea.visibility = View.VISIBLE
                            binding.noticeText.visibility = View.GONE
                        }
                    }
                }
            }
        })
    }

    override fun hideProgress() {
        super.hideProgress()
        // The overlay stops taking clicks once loading ends, so the views beneath it respond
        // again.
        binding.progressArea.rootLayout.isClickable = false
    }
    override fun showProgress() {
        super.showProgress()
        // While loading, a transparent, clickable overlay absorbs taps meant for the lists behind
        // it.
        binding.progressArea.rootLayout.isClickable = true
        binding.progressArea.rootLayout.setBackgroundResource(R.color.inv_color_transparent)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Result 230 from the detail screen means a report went through, so the drafts are
        // reloaded from local storage.
        if(resultCode == 230){
            loadLocalReports()
            // The toast is posted 300 ms later on the main looper instead of being shown
            // immediately.
            Handler(Looper.getMainLooper()).postDelayed({
                makeToastWithDuration(this, "제보가 완료되었습니다.", Toast.LENGTH_SHORT).show()
            }, 300)
        }
    }

    override fun onBackPressed() {
        // Back first closes a visible notice banner and only leaves the screen when the banner is
        // already gone.
        if (binding.clNotice.visibility == View.VISIBLE) {
            binding.clNotice.visibility = View.GONE
        } else {
            super.onBackPressed()
        }
    }

}
