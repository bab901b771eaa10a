/*
 * Shows the user's cash summary and history list, fetched once in onCreate through AirCashService
 * while a progress overlay is up. The service callback hides the overlay and then either fills the
 * screen through refreshLayout or shows an error dialog that closes the activity. refreshLayout
 * stores the expiry popup message that showRemoveCashPopup later reads, so tapping the info view
 * before a successful response shows nothing. bindHistoryItems turns the response rows into
 * adapter items and ends the list with a fixed notice row.
 */
package com.melvotor.activities.aircash

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.melvotor.activities.map.adapter.views.highlightTextWithFont
import com.melvotor.activities.map.adapter.views.setDebouncedClickListener
import com.melvotor.adapter.advertisement.AirAdSkpManager
import com.melvotor.adapter.advertisement.AirAdSkpManager.AdType2
import com.melvotor.adapter.advertisement.NativeAdBinder
import com.pritabex.melvotor.BaseActivity
import com.pritabex.melvotor.R
import com.pritabex.melvotor.databinding.ActyCashHistoryBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import air.component.ActionDialog
import air.component.ClickCallback
import air.component.NaviTextView
import java.text.DecimalFormat

class ActyCashHistory : BaseActivity(){

    private lateinit var binding : ActyCashHistoryBinding
    /**
     * Starts with an empty list; bindHistoryItems replaces its contents through updateList.
     */
    private val adapter = CashHistoryAdapter(this, ArrayList())

    var nativeAd: NativeAd? = null

    /**
     * Groups thousands with no decimal places, e.g. 1234567 is shown as "1,234,567".
     */
    private val cashFormat = DecimalFormat("#,###")
    /**
     * Stays null until refreshLayout runs after a successful response; showRemoveCashPopup does
     * nothing while it is null.
     */
    var expiredPopupMsg: ResExpiredPopupMsg? = null



    //상단 back 클릭
    private fun initBackButton(){
        val ivBack = binding.searchBar.findViewById<View>(R.id.ivBack)
        ivBack.setDebouncedClickListener {
            // The error dialog's confirm path sets the same result code 202 before finishing.
            setResult(202)
            finish()
        }
    }

    //에어캐시 내역 RecylerView & 환장 예상 캐시 팝업 show 클릭 처리
    private fun initRecyclerView(){
        // Must run after binding is inflated in onCreate, because binding is lateinit.
        binding.cashHistoryList.adapter =adapter
        binding.cashHistoryList.layoutManager =LinearLayoutManager(this)

        //환장 예상 캐시 팝업 show if 팝업 메세지값이 있는 경우
        binding.historyRemoveInfo.setDebouncedClickListener {
            showRemoveCashPopup()
        }
    }

    /**
     * Looks up the asset views by id, fills them from the ad, and registers the ad on the view
     * only after every asset view is assigned.
     */
    fun populateNativeAd(nativeAd: NativeAd, adView: NativeAdView) {
        // Set the media view.
        adView.mediaView = adView.findViewById<MediaView>(R.id.ad_media)
        // Set other ad assets.
        adView.headlineView = adView.findViewById(R.id.tv_headline)
        adView.bodyView = adView.findViewById(R.id.tv_body)
        adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)

        val mediaView = adView.mediaView
        if (mediaView != null) {
            mediaView.setOnHierarchyChangeListener(object : ViewGroup.OnHierarchyChangeListener {
                override fun onChildViewAdded(parent: View, child: View) {
                    var density: Float = resources.displayMetrics.density
                    // Converts 140dp to pixels, rounding to nearest: with density 2.0 it gives
                    // 280.5f + rounding = 280, and with 3.0 it gives 420.
                    var width = (140.0f * density + 0.5f).toInt()
                    // An ImageView keeps its aspect ratio under a max width; any other child gets
                    // that width forced through its layout params.
                    if (child is ImageView) {
                        child.adjustViewBounds = true
                        child.maxWidth = width
                    }else{
                        var layoutParams = child.getLayoutParams()
                        layoutParams.width = width
                        child.layoutParams = layoutParams
                    }
                }

                override fun onChildViewRemoved(parent: View, child: View) {}
            })
        }

        (adView.mediaView)?.setMediaContent(nativeAd.mediaContent)
        (adView.headlineView as NaviTextView).text = nativeAd.headline
        // INVISIBLE rather than GONE keeps the body's space in the layout when the ad has no body
        // text.
        if (nativeAd.body == null) {
            (adView.bodyView)?.visibility = View.INVISIBLE
        } else {
            (adView.bodyView)?.visibility = View.VISIBLE
            (adView.bodyView as? NaviTextView)?.text = nativeAd.body
        }
        if (nativeAd.callToAction == null) {
            (adView.callToActionView)?.visibility = View.INVISIBLE
        } else {
            (adView.callToActionView)?.visibility = View.VISIBLE
            (adView.callToActionView as? NaviTextView)?.text = nativeAd.callToAction
        }
        adView.setNativeAd(nativeAd)
    }

    //activity 초기화 설정
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Binding has to be inflated before any init call below touches it.
        binding = ActyCashHistoryBinding.inflate(layoutInflater)

        setContentView(binding.rootLayout)
        initBackButton()
        initRecyclerView()
        loadAd()
        // Runs last so the adapter and views are ready when the callback arrives.
        requestHistory()

    }

    override fun onResume() {
        super.onResume()
        // Set on every resume, so portrait is enforced again after returning from another screen.
        requestedOrientation =
            ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
    }

    override fun hideProgress3() {
        super.hideProgress3()
        // The overlay stops consuming taps once loading ends.
        binding.progressArea.root.setClickable(false)
    }

    override fun showProgress2() {
        super.showProgress2()
        // Making the overlay clickable lets it consume taps while the request is running.
        binding.progressArea.root.setClickable(true)
    }

    fun refreshLayout(response: ResCashHistory){
        // Launched on Dispatchers.Main so the view updates run on the UI thread, whichever thread
        // calls this.
        CoroutineScope(Dispatchers.Main).launch {
            binding.totalCashInfo.visibility = View.VISIBLE
            binding.removeTitleText.text = "${response.currentMonth}월 소멸 예정 캐시"

            //사용 가능 캐시
            val useableCash = response.useableAirCash
            binding.useableCashText.text = cashFormat.format(useableCash)

            //소멸 예정 캐시
            val removeCash = response.exipiredAirCash
            binding.removeCashText.text = cashFormat.format(removeCash)

            //리스트 세팅
            bindHistoryItems(response.airCashHistoryList)
            // Saved after the list is bound; from here on the info view's popup has a message to
            // show.
            expiredPopupMsg = response.expiredAirCashPopMsg
        }
    }

    fun bindHistoryItems(airCashHistoryList: List<ResHistoryItem>?) {
        // 1. 빈 리스트 처리
        if (airCashHistoryList.isNullOrEmpty()) {
            binding.cashHistoryList.visibility = View.GONE
            binding.emptyHistory.visibility = View.VISIBLE
            return
        }

        // 2. UI 상태 전환
        binding.cashHistoryList.visibility = View.VISIBLE
        binding.emptyHistory.visibility = View.GONE

        val items = ArrayList<CashItem>().apply {
            // 3. 리스트 내역을 ViewType 데이터로 변환
            val historyItems = airCashHistoryList.mapIndexed { index, history ->
                CashItem.CashHistoryItem(
                    date = history.date,
                    type = history.type,
                    detail = history.detail,
                    cash = history.cash,
                    divider = index != airCashHistoryList.size - 1
                )
            }.toMutableList()
            this.addAll(historyItems)

            // 4. 리스트 맨 끝에 안내 문구 추가
            add(CashItem.CashNoticeItem("지난 30일간의 내역만 제공합니다."))
        }

        // 5. 어댑터 데이터 갱신
        adapter.updateList(items)
    }

    fun requestHistory(){
        showProgress2()
        // The overlay is hidden before the branch, so it goes away on both success and failure.
        AirCashService().requestCashHistory { code, response, msg->
            hideProgress3()
            // Both a zero code and a non-null response are needed; anything else shows the error
            // dialog.
            if(code == 0 && response != null) {
                refreshLayout(response)

            }else{
                showErrorPopup()
            }
        }
    }

    fun showErrorPopup(){
        CoroutineScope(Dispatchers.Main).launch {
            // backPressEnabled is set to false before the listener is attached; confirming sets
            // result 202 and closes the screen.
            ActionDialog(this@ActyCashHistory).setContents("일시적인 오류가 발생했습니다.\n다시 시도해 주세요.").setConfirmButton("확인")
                .apply { backPressEnabled = false }.setConfirmListener(object :
                    ClickCallback {
                    override fun onClick(view: View) {
                        setResult(202)
                        finish()
                    }
                }).show()
        }
    }

    //소멸예정 캐시 요청 팝업
    fun showRemoveCashPopup(){
        CoroutineScope(Dispatchers.Main).launch {
            // Nothing is shown until a successful response has stored a message.
            val msg = expiredPopupMsg ?: return@launch

            var remainCashTitle = msg.title
            // The title, a blank line, then the contents; highlightTextWithFont then applies the
            // bold font to the title text.
            var descriptionContex = "${remainCashTitle}\n\n${msg.contents}"
            var targetString = descriptionContex.highlightTextWithFont(this@ActyCashHistory ,remainCashTitle, R.font.pretendard_bold)
            ActionDialog(this@ActyCashHistory).setContents(targetString)
                .setConfirmButton("확인")
                .setConfirmListener(object : ClickCallback {
                    override fun onClick(view: View) {

                    }
                }).show()
        }
    }

    private fun loadAd(){
        // The loaded ad is passed in as `it` and bound into the ad container of this screen's
        // layout.
        AirAdSkpManager.loadNativeAd(AdType2.AD_CASH_HISTORY){

            var nativeAdBinder = NativeAdBinder()
            nativeAdBinder.bindNativeAd(this@ActyCashHistory, binding.adNativeLayout.adContainer, it, AdType2.AD_CASH_HISTORY)
        }

    }
}
