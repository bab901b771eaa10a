/*
 * Runs the cash-reward screen. It fetches stamp and cash data through AirCashService and keeps the
 * result in mStampInfo. From that one object it redraws the cash totals, the driving-progress
 * animation, the roulette button, the story banner and a three-column stamp grid. A separate
 * profile callback from PointHomeService fills the total-cash text, and tapping an accumulable
 * stamp saves it, shows a reward popup and fetches the data again. In preview mode the ad and
 * stamp requests are skipped and a login cover is shown until a login result arrives. onResume and
 * onPause register and unregister a date-change receiver as a pair and fetch the data again after
 * the screen returns from the background.
 */
package com.melvotor.activities.aircash

import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import androidx.core.view.children
import androidx.recyclerview.widget.GridLayoutManager
import com.zenrovel.pointhome.PointHomeSDK
import com.zenrovel.pointhome.builder.DashboardStateListener
import com.zenrovel.pointhome.builder.PointHomeActivityBuilder
import com.zenrovel.pointhome.builder.PointHomeService
import com.zenrovel.pointhome.builder.UserProfileCallback
import com.zenrovel.pointhome.core.utils.error.PointHomeError
import com.melvotor.activities.luckybox.ActyCouponList
import com.melvotor.activities.map.adapter.views.applyColorToHighlight
import com.melvotor.activities.map.adapter.views.applyFontToHighlight
import com.melvotor.activities.map.adapter.views.highlightTextWithFont
import com.melvotor.activities.map.adapter.views.isCompactWidth
import com.melvotor.activities.map.adapter.views.scaleViewTree
import com.melvotor.activities.map.adapter.views.setDebouncedClickListenerLambda
import com.melvotor.activities.mymenu.ActySettingDriveHistory
import com.melvotor.activities.setting.ActyAirSettingMain
import com.melvotor.adapter.advertisement.AirAdSkpManager
import com.melvotor.adapter.advertisement.NativeAdBinder
import com.melvotor.adapter.location.LocationManager2
import com.melvotor.socialmedia.SocialMediaManager
import com.melvotor.utils.CrashlyticsLogger
import com.melvotor.utils.PreferenceManager2
import com.melvotor.utils.UnitUtils
import com.pritabex.melvotor.BaseActivity
import com.pritabex.melvotor.AesStringCipher
import com.pritabex.melvotor.R
import com.pritabex.melvotor.databinding.ActivityAirCashBinding
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.text.DecimalFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.json.JSONObject
import air.component.ActionDialog
import air.component.NoticeDialog
import air.component.ClickCallback
import air.component.DialogDismissListener

class ActyAirCash : BaseActivity() {
    
    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult by their int
     * value; only REQCODE_LOGIN leads to any work there, so the values must stay distinct for that
     * match to pick the right branch.
     */
    enum class RequestCode(val value: Int) {
        REQCODE_ROULETTE(100),
        REQCODE_OFFERWALL(101),
        REQCODE_COUPON(102),
        REQCODE_LOGIN(103),
        REQCODE_HISTORY(104),
        REQCODE_SHOPPING(105),
        REQCODE_DRV_HISTORY(106),
        REQCODE_WEB_VIEW(107),
    }
    
    /**
     * Assigned in onCreate before any listener, callback or coroutine touches a view; reading it
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityAirCashBinding
    
    /**
     * Holds the latest layout-refresh coroutine so onDestroy can cancel it; each refreshLayout
     * call replaces the reference, so only the most recent job is cancelled.
     */
    private var mJobRefreshLayout: Job? = null
    /**
     * Holds the first-time progress animation coroutine, cancelled in onDestroy together with the
     * layout job.
     */
    private var mJobLoadProgress: Job? = null
    /**
     * Guards against overlapping stamp-save requests: set before the request and cleared on
     * failure, or by the reward popup's click or dismiss after a success.
     */
    private var mIsStampRequesting = false
    /**
     * Final offerwall flag: the server's offerWall value, narrowed by the location range check in
     * requestCashStampInfo; it drives both the button visibility and whether openOfferwall does
     * anything.
     */
    private var mIsOfferWall = false
    /**
     * Set in onPause and consumed in onResume, so a stamp re-fetch happens only when returning
     * from the background and not on the first resume after onCreate.
     */
    private var mIsPauseCall = false
    /**
     * Toggled by onStop and onStart; nothing else in this class reads it.
     */
    private var mIsStoped = false
    /**
     * Pairs the styled banner text with the drawable resource shown next to it, so updateStampView
     * can pick both in a single branch.
     */
    data class AirCashStampStory(val story: SpannableString, val image: Int)
    /**
     * Created once by createPointHomeBuilder; the cash-button click calls start() on it, and a
     * null value makes that click do nothing.
     */
    private var pointHomeBuilder: PointHomeActivityBuilder? = null
    /**
     * Read from the launching intent in onCreate and cleared in onActivityResult after a
     * successful login; while true, the stamp re-fetches in onResume and the date receiver are
     * skipped.
     */
    private var mIsPreview: Boolean = false
    /**
     * Grouping pattern without decimals, so 12345 is shown as "12,345"; both the profile callback
     * and updateCashInfo use it for the total.
     */
    private val decimalFormat = DecimalFormat("#,###") // 1000 단위 콤마
    /**
     * Asset names for the animations: the first is played in the reward popup, the second is
     * loaded into the driving progress view in bindClickListeners.
     */
    private val ANIM_REWARD_COMPLETED_PATH = "airre_reward_completed_particle.json"
    private val ANIM_DRIVING_PROGRESS_PATH = "airre_aircash_drive_progress_aos.json"
    
    /**
     * Receives the profile result from PointHomeService; both branches return early once the
     * activity is destroyed, so they do not touch the views of a dead screen.
     */
    private var mPointHomeUserProfileCallback: UserProfileCallback = object : UserProfileCallback {
        override fun success(result: JSONObject) {
            if (isDestroyed)
                return
            
            // The SDK callback is not assumed to arrive on the main thread, so the view updates
            // are posted to Dispatchers.Main.
            CoroutineScope(Dispatchers.Main).launch {
                var cash = 0
                // A missing "balance" object or "available" key leaves cash at 0, so the total
                // then reads "0" instead of the section being hidden.
                val balance = result.optJSONObject("balance")
                
                if (balance != null)
                    cash = balance.optInt("available", 0)
                
                binding.clCashMainAccum.visibility = View.VISIBLE
                binding.tvTotalCash.text = decimalFormat.format(cash)
                // Runs after the profile total is written; when mStampInfo already holds every
                // cash field, updateCashInfo overwrites tvTotalCash with totalAirCash, otherwise
                // it returns early and the profile value stays.
                updateCashInfo()
            }
        }
        
        // On failure the whole accumulated-cash block is hidden rather than showing a stale or
        // zero total.
        override fun fail(reason: PointHomeError) {
            if (isDestroyed)
                return
            
            CoroutineScope(Dispatchers.Main).launch {
                binding.clCashMainAccum.visibility = View.GONE
            }
        }
    }
    
    /**
     * Starts as an empty response object, so every reader must handle null stampList,
     * myAirCashInfo and skpEventInfo until the first successful fetch replaces it.
     */
    private var mStampInfo: ResAirCashStampInfo = ResAirCashStampInfo()
    /**
     * False until the first progress animation is started; later updates set the progress directly
     * instead of animating again.
     */
    private var mIsLoadProgressBar = false
    
    /**
     * Grid adapter for the stamp cells; updateStampView rebuilds its whole list on every refresh.
     */
    private val mAdapter = CashStampAdapter()

    /**
     * Setup order matters: the preview flag is read before the layout choices, and the point-home
     * profile load starts in both modes, while the ad and stamp requests run only when not
     * previewing.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        binding = ActivityAirCashBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Must run before the mIsPreview check below, because that check decides between the
        // preview layout and the network loads.
        readPreviewFlag()
        bindHeaderButtons()
        adjustTypographyForCompactScreens()
        // Called even in preview mode, so the profile request and its callback can show the
        // total-cash block before login.
        createPointHomeBuilder()
        bindClickListeners()
        
        if (mIsPreview) {
            binding.clReward.visibility = View.GONE
            binding.clCashMainMove.visibility = View.GONE
            binding.clOfferwall.visibility = View.GONE
            binding.layoutNativeAd.nativeAdContainer.visibility = View.GONE
            binding.clZenrovelCashButton.visibility = View.GONE
            // Bottom padding is removed in preview; onActivityResult restores it to 100dp after a
            // successful login.
            binding.svContent.setPadding(0, 0 ,0 ,0)
            binding.clPreviewCover.visibility = View.VISIBLE
            binding.clGoLogin.visibility = View.VISIBLE
            // Opens the settings screen directly with "directSetting" set to 1 and REQCODE_LOGIN,
            // so the result is handled by the login branch of onActivityResult.
            binding.clGoLogin.setDebouncedClickListenerLambda {
                val homePopup = Intent(this@ActyAirCash, ActyAirSettingMain::class.java)
                homePopup.putExtra("directSetting",1)
                startActivityForResult(homePopup, RequestCode.REQCODE_LOGIN.value)
            }
        } else {
            // The ad and the first stamp fetch happen here; later fetches come from onResume, the
            // date receiver, stamp saves and error retries.
            loadAd()
            requestCashStampInfo()
        }
    }

    /**
     * Builds the dashboard launcher and loads the profile once; the null check makes repeated
     * calls do nothing.
     */
    private fun createPointHomeBuilder() {
        if (pointHomeBuilder != null)
            return
        
        val stateListener = object : DashboardStateListener {
            override fun dashboardOpen(callResource: PointHomeSDK.CallResource) {}
            
            // Each time the dashboard closes, the profile is requested again so the total cash
            // shown here matches any change made inside the dashboard.
            override fun dashboardClose(callResource: PointHomeSDK.CallResource) {
                // 대시보드가 닫히면 프로필을 다시 불러온다
                loadPointHomeProfile()
            }
            
            override fun openFail(error: PointHomeError) {}
        }
        
        // A null user key is passed both here and in loadPointHomeProfile, so the builder and the
        // profile request use the same setting.
        pointHomeBuilder = PointHomeActivityBuilder.with(this)
            .listener(stateListener)
            .userKey(null)
        
        // Loads the profile right after building, without waiting for the user to open the
        // dashboard.
        loadPointHomeProfile()
    }
    
    // ── 이벤트 리스너 바인딩 ──

    private fun bindHeaderButtons() {
        // Back button: returns result code 202 to the caller before closing, unlike the system
        // back press, which goes through super.onBackPressed with no result set here.
        binding.ivBack.setDebouncedClickListenerLambda {
            setResult(202)
            finish()
        }
        
        // The info icon opens the earning guide, which includes the unsaved-cash expiry text from
        // mStampInfo; before the first fetch that value comes from the empty default object.
        binding.ivCashInfo.setDebouncedClickListenerLambda {
            showGuidePopup()
        }
    }
    
    /**
     * Wires every button, the stamp grid and the stamp click handler; it only attaches listeners
     * and loads the animation file, and the data-driven visibility is set later by refreshLayout.
     */
    private fun bindClickListeners() {
        // Loads the animation file up front so updateProgressBar can later set its range and play
        // it without loading it again.
        binding.lavDriveProgress.setAnimation(ANIM_DRIVING_PROGRESS_PATH)
        
        binding.clOfferwall.setDebouncedClickListenerLambda { openOfferwall() }    // 참여하고 캐시 적립받기 btn
        
        binding.clGoShoppingBtn.setDebouncedClickListenerLambda {                     // 캐시샵 btn
            var opf = Intent(this@ActyAirCash, ActyCashShopping::class.java)
            // Passes the current offerwall flag to the shop screen, so that screen sees the value
            // after the location check.
            opf.putExtra(AirCashService.shoppingOfferwallKey, mIsOfferWall)
            startActivityForResult(opf, RequestCode.REQCODE_SHOPPING.value)
        }
        
        binding.clCashPointArea.setDebouncedClickListenerLambda {         // 이용내역 btn
            var opf = Intent(this@ActyAirCash, ActyCashHistory::class.java)
            startActivityForResult(opf, RequestCode.REQCODE_HISTORY.value)
        }
        
        binding.clGoCouponBtn.setDebouncedClickListenerLambda {
            openCouponList()
        }
        
        // Opens the ad feed; its visibility is controlled by the "keySkpOpen" preference in
        // updateCashInfo.
        binding.clReward.setDebouncedClickListenerLambda { AirAdSkpManager.openFeed(this) }
        
        binding.ivDrivingHistoryBtn.setDebouncedClickListenerLambda {
            openDrivingHistory()
        }
        
        binding.clSkpEvent.setDebouncedClickListenerLambda { openSkpEvent() }
        
        // Does nothing if the builder is null; the dashboard's close callback then reloads the
        // profile.
        binding.clZenrovelCashButton.setDebouncedClickListenerLambda {
            pointHomeBuilder?.start()
        }
        
        // The roulette button is enabled or disabled by updateStampView from rouletteButtonActive,
        // so this click only fires when the server marked it "Y" (or before any value set it).
        binding.clCashMainStampRoulette.setDebouncedClickListenerLambda {
            val intent = Intent(this, ActyCashRouletteReward::class.java)
            startActivityForResult(intent, RequestCode.REQCODE_ROULETTE.value)
        }
        
        // Three-column grid with a 24dp gap; the column count passed to the decoration must match
        // the layout manager's span count of 3.
        with(binding.rvStamp) {
            adapter = mAdapter
            layoutManager = GridLayoutManager(this@ActyAirCash, 3)
            addItemDecoration(CashItemDecoration(UnitUtils.dpToPx(24F, resources), 3)) // 24dp 간격, 3열
        }
        
        // Only StampItemExistAccumulate cells start a save; failed, pending and empty cells fall
        // through to the else branch and are ignored.
        mAdapter.setOnItemClickListener { _, item->
            
            if(mIsStampRequesting) {
                return@setOnItemClickListener
            }
            
            when(item) {
                is StampItem.StampItemExistAccumulate -> {
                    // Set before the network call so a second tap during the request hits the
                    // guard above and returns.
                    mIsStampRequesting = true
                    showProgress2()
                    
                    // 스탬프 적립
                    AirCashService().requestCashStampSave(item.date, "Y") { code, responseData, errorMessage ->
                        hideProgress3()
                        // After a success the flag stays true until the reward popup is clicked or
                        // dismissed, blocking new taps meanwhile; on any failure it is cleared at
                        // once.
                        mIsStampRequesting = code == 0 && responseData != null
                        if (code == 0 && responseData != null) {
                            // Fetches the stamp info again so the saved cell and the totals are
                            // redrawn from server data, while the popup shows the cash amount the
                            // save returned.
                            requestCashStampInfo()
                            showAccumResultPopup(responseData.cash)
                        } else if (code == 920 && !errorMessage.isNullOrEmpty())
                            showEventErrorPopup(errorMessage, false)
                        else
                            showErrorPopup(false)
                    }
                }
                else -> return@setOnItemClickListener
            }
        }
    }
    
    // ── 광고 로드 ──
    private fun loadAd() {
        // The ad binds into the native ad container once the manager delivers it; in preview mode
        // this is not called until login succeeds.
        AirAdSkpManager.loadNativeAd(AirAdSkpManager.AdType2.AD_AIR_CASH) { nativeAd ->
            val binder = NativeAdBinder()
            binder.bindNativeAd(this, binding.layoutNativeAd.nativeAdContainer, nativeAd, AirAdSkpManager.AdType2.AD_AIR_CASH)
        }
    }
    
    // ── 레이아웃 갱신 ──
    private fun refreshLayout() {
        // Runs the four view updates in a fixed order on the main thread;
        // updateOfferWallVisibility runs first, but updateCashInfo then sets clOfferwall to
        // VISIBLE when all cash fields are present, so the later call wins.
        mJobRefreshLayout = CoroutineScope(Dispatchers.Main).launch {
            updateOfferWallVisibility()
            updateCashInfo()
            updateProgressBar()
            updateStampView()
        }
    }

    // 좁은 화면에서는 글자 크기와 하위 뷰 크기를 줄인다
    private fun adjustTypographyForCompactScreens() {
        // On wide screens nothing changes; on compact ones the total text is set to 24dp and every
        // child of the three cash blocks is passed to scaleViewTree.
        val isCompactScreen = window.decorView.isCompactWidth()
        if (!isCompactScreen)
            return
        
        binding.tvTotalCash.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24F)
        binding.clCashMainAccum.children.forEach {
            it.scaleViewTree()
        }
        binding.clCashMainStamp.children.forEach {
            it.scaleViewTree()
        }
        binding.clCashMainMove.children.forEach {
            it.scaleViewTree()
        }
    }
    
    // 현재 위치 기준 OfferWall 진입 가능 여부 판별
    private fun isOfferWallAvailable(): Boolean {
        // OfferWall 지역 범위 비교 분기
        return LocationManager2.getInstance()
            .getCurrentLocation(2)
            ?.let {
                // A null location makes the let-block return null, and the comparison with true
                // turns that into false, so an unknown position disables the offerwall.
                LocationManager2.isInRange(
                    2,
                    it.x.toLong(),
                    it.y.toLong()
                )
            } == true
    }
    
    // 포인트홈 데이터 바인딩
    private fun loadPointHomeProfile() {
        // Asks only for the BUTTON resource; the answer arrives in mPointHomeUserProfileCallback,
        // not as a return value.
        PointHomeService.getUserProfile(
            userKey = null,
            resources = arrayOf(PointHomeService.Resource.BUTTON),
            callback = mPointHomeUserProfileCallback
        )
    }
    
    /**
     * Logged-in users go to the coupon list; everyone else is sent to settings under
     * REQCODE_LOGIN, whose result may unlock the preview layout.
     */
    private fun openCouponList() {
        if(SocialMediaManager.getInstance().isLoggedIn() == true) {
            startActivityForResult(Intent(this@ActyAirCash, ActyCouponList::class.java), RequestCode.REQCODE_COUPON.value)
        } else {
            val homePopup = Intent(this, ActyAirSettingMain::class.java)
            homePopup.putExtra("directSetting", 1)
            startActivityForResult(homePopup, RequestCode.REQCODE_LOGIN.value)
        }
    }
    
    /**
     * Same login gate as openCouponList, but it opens the drive history with a "title" extra and
     * the airMileageKey flag set to true.
     */
    private fun openDrivingHistory() {
        if(SocialMediaManager.getInstance().isLoggedIn()) {
            val homePopup = Intent(this@ActyAirCash, ActySettingDriveHistory::class.java)
            homePopup.putExtra("title", "내 정보")
            homePopup.putExtra(AirCashService.airMileageKey, true)
            startActivityForResult(homePopup, RequestCode.REQCODE_DRV_HISTORY.value)
        } else {
            val homePopup = Intent(this@ActyAirCash, ActyAirSettingMain::class.java)
            homePopup.putExtra("directSetting", 1)
            startActivityForResult(homePopup, RequestCode.REQCODE_LOGIN.value)
        }
    }
    
    // 이벤트 종료일(yyyyMMdd, 서울 기준) 하루가 끝나기 전까지만 노출
    private fun isSkpEventAvailable(): Boolean {
        // The event is hidden when there is no event info or when either the url or the date is
        // empty.
        val info = mStampInfo.skpEventInfo ?: return false
        if (TextUtils.isEmpty(info.url) || TextUtils.isEmpty(info.date))
            return false

        try {
            val currentTime = System.currentTimeMillis()
            // One day in milliseconds (86,400,000), added to the start of the end date below.
            val milleSeconds = 24 * 60 * 60 * 1000L
            // The end date is read as yyyyMMdd in the Asia/Seoul zone, so it parses to midnight at
            // the start of that day in Seoul, whatever the device time zone is.
            val inputFormat = SimpleDateFormat("yyyyMMdd", Locale.KOREA).apply {
                timeZone = TimeZone.getTimeZone("Asia/Seoul")
            }
            // With the one-day offset, the cutoff becomes the following midnight in Seoul, so the
            // event stays visible for the whole end date and disappears right after. A parse
            // failure is logged and hides the event.
            val endTimeMs = inputFormat.parse(info.date) ?: return false

            return currentTime < endTimeMs.time + milleSeconds
        } catch (e: ParseException) {
            CrashlyticsLogger.logException(e)

            return false
        }
    }
    
    // SKP 이벤트 URL 열기
    private fun openSkpEvent() {
        // Does nothing without event info; otherwise it appends two query parameters, PD from the
        // stored "keyPrivateKey" preference and SN from the encrypted agent key, then opens the
        // URL in a viewer.
        val skpEventInfo = mStampInfo.skpEventInfo ?: return
        val keyPrivateKey = PreferenceManager2.getInstance().getString("keyPrivateKey", "")
        val socialMediaAgentKey = PreferenceManager2.getInstance().getString("keySocialMediaAgentKey", "")
        var socialMediaKey: Any = ""
        
        // With no stored agent key, SN is sent as an empty value instead of being left out.
        if (!TextUtils.isEmpty(socialMediaAgentKey))
        {
            // Newlines are removed from the cipher output before URL encoding, so the value fits
            // on a single query-string line.
            val encryptedKey = AesStringCipher.encrypt(socialMediaAgentKey!!).replace("\n", "")
            
            socialMediaKey = try {
                URLEncoder.encode(encryptedKey, "UTF-8")
            } catch (e: UnsupportedEncodingException) {
                e.printStackTrace()
            }
        }
        
        var url: String
        // Chooses the separator from the existing URL: "&" when it already has a query part marked
        // by "?", otherwise "?", so the two parameters always follow a valid delimiter.
        url = if (skpEventInfo.url.contains("?"))
            "${skpEventInfo.url}&PD=$keyPrivateKey&SN=$socialMediaKey"
        else
            "${skpEventInfo.url}?PD=$keyPrivateKey&SN=$socialMediaKey"
        
        
        // Any exception while building the intent gives null, and the launch below is then
        // skipped.
        var intent: Intent? = try {
            Intent(Intent.ACTION_VIEW, Uri.parse(url))
        } catch (e: Exception) {
            null
        }
        
        // startActivity is wrapped because no app may handle the URL; that failure is logged to
        // Crashlytics instead of crashing the screen.
        if(intent != null && skpEventInfo.url.isNotEmpty()) {
            try {
                startActivity(intent)
            } catch (e : Exception) {
                CrashlyticsLogger.logException(e)
            }
        }
    }
    
    // 미리보기 모드
    private fun readPreviewFlag() {
        // Missing extra means false, so a normal launch shows the full screen and loads data.
        mIsPreview = intent.getBooleanExtra("isPreview", false)
    }
    
    /**
     * Besides the base progress display, the blocker is made clickable with a transparent
     * background, so taps on the content below are absorbed while a request runs.
     */
    override fun showProgress2() {
        super.showProgress2()
        // Keep this paired with hideProgress3, which makes the blocker non-clickable again; every
        // request path here calls both.
        binding.layoutProgress.progressBlocker.setClickable(true)
        binding.layoutProgress.progressBlocker.setBackgroundResource(R.color.inv_color_transparent)
    }
    
    /**
     * Called first inside every service callback in this class, so the blocker is released
     * whatever the result code.
     */
    override fun hideProgress3() {
        super.hideProgress3()
        binding.layoutProgress.progressBlocker.setClickable(false)
    }
    
    // 적립 정보 렌더링
    private fun updateCashInfo() {
        // All four cash fields must be non-null; if any is missing the method returns before
        // touching a view, leaving earlier values and visibilities in place.
        val totalAirCash = mStampInfo.myAirCashInfo?.totalAirCash ?: return
        val todaySavedCash = mStampInfo.myAirCashInfo?.todaySavedCash ?: return
        val todayOnAirSavedCash = mStampInfo.myAirCashInfo?.todayOnAirSavedCash ?: return
        val todayDrivingDistance = mStampInfo.myAirCashInfo?.todayDrivingDistance ?: return
        // True when anything was earned today, either as saved cash or as on-air cash; it decides
        // which of the two today rows are shown.
        val isHowFarExist = (todaySavedCash > 0 || todayOnAirSavedCash > 0)
        val description: String
        
        binding.clCashMainAccum.visibility = View.VISIBLE             // 누적 캐시 layer
        binding.clCashMainProgress.visibility = View.VISIBLE          // 누적 캐시 % layer
        binding.clCashMainStamp.visibility = View.VISIBLE             // 주행 / 적립 정보 layer
        binding.clOfferwall.visibility = View.VISIBLE                 // 참여하고 추가 캐시 받으세요! 버튼
        binding.tvTotalCash.text = decimalFormat.format(totalAirCash)
        
        // Below 100 a prompt is shown instead of a distance. Otherwise the value is cut to a whole
        // multiple of 100 and shown with one decimal: 1234 becomes 12, then 1.2, shown as "1.2km",
        // so the figure is truncated, not rounded.
        if (todayDrivingDistance >= 100) {
            val km = todayDrivingDistance / 100
            val descriptionText = "%.1fkm 주행했어요!".format(km / 10f)
            description = descriptionText
        }else {
            description = "오늘은 어디로 달려볼까요?"
        }
        
        binding.tvDrivingDistance.text = description
        
        // With nothing earned today, only the saved-cash row is shown. Otherwise on-air is shown
        // and the saved row only when its value is above zero.
        if (!isHowFarExist) {
            binding.clTodayOnAirCash.visibility = View.GONE
            binding.clTodaySavedCash.visibility = View.VISIBLE
        }else {
            binding.clTodayOnAirCash.visibility = View.VISIBLE
            binding.clTodaySavedCash.visibility = if(todaySavedCash > 0) View.VISIBLE else View.GONE
        }
        
        // The second branch sets each row's visibility from its own value, so after this block a
        // row with a zero amount is hidden and a row with earnings is shown.
        if (!isHowFarExist) {
            binding.tvTodaySavedCash.text = "0"
        } else {
            binding.tvTodaySavedCash.text = decimalFormat.format(todaySavedCash)
            
            binding.clTodaySavedCash.visibility = if(todaySavedCash > 0) View.VISIBLE else View.GONE
            
            binding.tvTodayOnAirCash.text = decimalFormat.format(todayOnAirSavedCash)
            
            binding.clTodayOnAirCash.visibility = if(todayOnAirSavedCash > 0) View.VISIBLE else View.GONE
        }
        
        // The event button and the reward button both depend on state outside myAirCashInfo, the
        // event date check and a server-set preference, so they are refreshed with every cash
        // update.
        val isEventOpen = isSkpEventAvailable()
        binding.clSkpEvent.visibility = if (isEventOpen) View.VISIBLE else View.GONE
        
        // Defaults to false, so the reward feed button stays hidden unless the preference was
        // stored as true.
        val openSkpFeedByServer: Boolean = PreferenceManager2.getInstance().getBoolean("keySkpOpen", false)
        binding.clReward.visibility = if (!openSkpFeedByServer) View.GONE else View.VISIBLE
    }
    
    /**
     * Shows or hides the offerwall button from mIsOfferWall alone; updateCashInfo, which runs
     * after it in refreshLayout, may set it visible again.
     */
    private fun updateOfferWallVisibility() {
        val layoutVisible = if (mIsOfferWall) View.VISIBLE else View.GONE
        binding.clOfferwall.visibility = layoutVisible
    }
    
    // 프로그레스 바 애니메이션
    private fun updateProgressBar() {
        
        // Progress is today's distance over the daily maximum, and both must be present or nothing
        // changes.
        val todayDrivingDistance = mStampInfo.myAirCashInfo?.todayDrivingDistance ?: return
        var maxDrivingDistance = mStampInfo.myAirCashInfo?.maxDrivingDistance ?: return
        
        // A missing or zero maximum from the server falls back to 50,000, so the division below
        // never divides by zero.
        if (maxDrivingDistance < 1)
            maxDrivingDistance = 50 * 1000
        
        // Example: 12,500 out of 50,000 gives 0.25. Anything over the maximum is capped at 1.0 so
        // the animation never goes past its end frame.
        var currentProgress = todayDrivingDistance.toFloat() / maxDrivingDistance.toFloat()
        
        if (currentProgress > 1.0f)
            currentProgress = 1.0f
        
        // After the first run, the range is reset to the full 0 to 1 and the frame jumps straight
        // to the new progress without replaying.
        if (mIsLoadProgressBar) {
            binding.lavDriveProgress.setMinAndMaxProgress(0f, 1f)
            binding.lavDriveProgress.setProgress(currentProgress)
        } else {
            mIsLoadProgressBar = true
            // The first time only, the animation plays from 0 up to the current progress; the flag
            // is set before launching, so a second call before the coroutine runs takes the other
            // branch.
            mJobLoadProgress = CoroutineScope(Dispatchers.Main).launch {
                // 처음 한 번은 0부터 현재 진행률까지 애니메이션
                binding.lavDriveProgress.setMinAndMaxProgress(0f, currentProgress)
                binding.lavDriveProgress.playAnimation()
            }
        }
    }
    
    // ── 스탬프 ──
    private fun updateStampView() {
        // Without a stamp list nothing is redrawn. stampCount must be non-zero, because it is the
        // divisor in the round calculation below.
        val stampList = mStampInfo.stampList ?: return
        val stampCount = mStampInfo.stampCount
        val stampStartNumber = mStampInfo.stampStartNumber
        // Integer division picks the round: with 9 stamps per round, a start number of 0 to 8
        // gives round 0, and 18 to 26 gives round 2. Rounds 0 to 3 choose the texts and images
        // below.
        val stampRound = mStampInfo.stampStartNumber / mStampInfo.stampCount
        
        // "S" 또는 "A" 상태의 스탬프 수가 전체 스탬프 수와 같으면 이번 회차 완성
        val areAllStampsSucess: Boolean = (stampList.filter { it.status == "S" || it.status == "A" }
            .run {
                stampCount == size
            })
        
        binding.tvRewardMonth.text  = String.format("%s월 리워드", mStampInfo.currentMonth)
        binding.tvStampNotiMsg.text = mStampInfo.stampNotiMsg
        
        binding.tvRouletteButtonMsg.text = mStampInfo.rouletteButtonMsg
        
        // 룰렛 버튼 활성("Y") / 비활성("N") 스타일
        if(mStampInfo.rouletteButtonActive == "Y") {
            // Only the exact strings "Y" and "N" change the button; any other value leaves the
            // enabled state and style from the previous refresh.
            binding.clCashMainStampRoulette.isEnabled = true
            binding.ivRouletteIcon.setBackgroundResource(2131231586)
            binding.clCashMainStampRoulette.setBackgroundResource(R.drawable.airre_ripple_reward_rullet_on)
            binding.tvRouletteButtonMsg.setTextColor(resources.getColor(R.color.airre_color_161616, null))
        } else if(mStampInfo.rouletteButtonActive == "N") {
            binding.clCashMainStampRoulette.isEnabled = false
            
            if(areAllStampsSucess) {
                binding.ivRouletteIcon.setBackgroundResource(2131231750)
                binding.clCashMainStampRoulette.setBackgroundResource(2131231749)
                binding.tvRouletteButtonMsg.setTextColor(resources.getColor(R.color.airre_color_201f28, null))
            } else {
                if (stampRound == 3) {
                    binding.ivRouletteIcon.setBackgroundResource(2131231584)
                    binding.clCashMainStampRoulette.setBackgroundResource(2131231582)
                    binding.tvRouletteButtonMsg.setTextColor(resources.getColor(R.color.airre_color_afafaf, null))
                } else {
                    binding.ivRouletteIcon.setBackgroundResource(2131231585)
                    binding.clCashMainStampRoulette.setBackgroundResource(2131231582)
                    binding.tvRouletteButtonMsg.setTextColor(resources.getColor(R.color.airre_color_afafaf, null))
                }
            }
        }
        
        // The banner is chosen from completion and round. A completed set in round 2 gets the
        // "last roulette" text, and the other completed rounds share one text. Incomplete rounds 0
        // to 3 each have their own text, and any other round reuses round 0's.
        var story: AirCashStampStory
        // The highlight string passed to highlightTextWithFont must be the same text placed in the
        // format, so the bold font lands on it.
        if(areAllStampsSucess) {
            story = if (stampRound == 0) {
                val highlight = "룰렛 참여하고 추가 캐시 받으세요!"
                
                AirCashStampStory(
                    String.format("드디어 완성! 🎉\n%s", highlight).highlightTextWithFont(
                        this,
                        highlight,
                        R.font.pretendard_bold
                    ),
                    2131230898
                )
            } else if (stampRound == 1) {
                val highlight = "룰렛 참여하고 추가 캐시 받으세요!"
                
                AirCashStampStory(
                    String.format("드디어 완성! 🎉\n%s", highlight).highlightTextWithFont(
                        this,
                        highlight,
                        R.font.pretendard_bold
                    ),
                    2131230900
                )
            } else if (stampRound == 2) {
                val highlight = "마지막 룰렛까지 놓치지 마세요!"
                
                AirCashStampStory(
                    String.format("베스트 드라이버! 👏\n%s", highlight).highlightTextWithFont(
                        this,
                        highlight,
                        R.font.pretendard_bold
                    ),
                    2131230902
                )
            } else {
                val highlight = "룰렛 참여하고 추가 캐시 받으세요!"
                
                AirCashStampStory(
                    String.format("드디어 완성! 🎉\n%s", highlight).highlightTextWithFont(
                        this,
                        highlight,
                        R.font.pretendard_bold
                    ),
                    2131230898
                )
            }
        } else {
            // The else branch at the end of this chain covers rounds above 3 with round 0's text
            // and image.
            story = if (stampRound == 0) {
                val highlight = "9회차에 캐시 룰렛 도착!"
                
                AirCashStampStory(
                    String.format("주행하고 적립하면\n%s", highlight).highlightTextWithFont(
                        this,
                        highlight,
                        R.font.pretendard_bold
                    ),
                    2131230897
                )
            } else if (stampRound == 1) {
                val highlight = "9회 주행하고 룰렛 한 번 더!"
                
                AirCashStampStory(
                    String.format("두 번째 리워드 시작 👍\n%s", highlight).highlightTextWithFont(
                        this,
                        highlight,
                        R.font.pretendard_bold
                    ),
                    2131230899
                )
            } else if (stampRound == 2) {
                val highlight = "캐시가 금방 모이겠는걸요?!"
                
                AirCashStampStory(
                    String.format("커피 쿠폰까지 ☕\n%s", highlight).highlightTextWithFont(
                        this,
                        highlight,
                        R.font.pretendard_bold
                    ),
                    2131230901
                )
            } else if (stampRound == 3) {
                val highlight = "아이나비 에어와 함께해요⭐"
                
                AirCashStampStory(
                    String.format("이번 달 남은 주행도\n%s", highlight).highlightTextWithFont(
                        this,
                        highlight,
                        R.font.pretendard_bold
                    ),
                    2131230903
                )
            }
            else {
                val highlight = "9회차에 캐시 룰렛 도착!"
                
                AirCashStampStory(
                    String.format("주행하고 적립하면\n%s", highlight).highlightTextWithFont(
                        this,
                        highlight,
                        R.font.pretendard_bold
                    ),
                    2131230897
                )
            }
        }
        // Text and image are set together from the same chosen story, so they always match.
        binding.tvStampStory.text = story.story
        binding.ivStampStory.setBackgroundResource(story.image)
        
        // Builds exactly stampCount cells for the grid. Listed stamps map to their state, and
        // cells past the list become pending or empty depending on whether their day number still
        // falls in the month.
        val models = mutableListOf<StampItem>()
        val sdf = SimpleDateFormat("yyyy", Locale.getDefault())
        val currentDate = Calendar.getInstance().time
        // The year comes from the device clock, while the month comes from the server's
        // currentMonth, so the day count below mixes both sources.
        val currentYear = sdf.format(currentDate).toInt()
        // Calendar months are zero-based, so a server month of 2 becomes 1; combined with the
        // device year, this gives the correct length for February in leap years.
        val currentMonth = mStampInfo.currentMonth - 1
        
        val calendarUtility = Calendar.getInstance().apply {
            set(currentYear, currentMonth, 1)
        }
        
        // Number of days in that month, such as 28 to 31, used to decide which extra cells are
        // still reachable.
        val rangeDays = calendarUtility.getActualMaximum(Calendar.DAY_OF_MONTH)
        
        for (index in 0 until stampCount) {
             
            if (index < stampList.size) {
                
                val stamp = stampList[index];
                
                // Status "N" or "A" makes a tappable accumulate cell carrying the stamp's date,
                // and "S" makes a failed cell. Any other status adds no cell, so the grid then has
                // fewer than stampCount cells.
                if (stamp.status == "N" || stamp.status == "A")
                    models.add(StampItem.StampItemExistAccumulate(stamp.date))
                else if (stamp.status == "S")
                    models.add(StampItem.StampItemFailed)
            } else {
                // 이번 달 마지막 날을 넘어가는 칸은 빈 칸으로 표시
                if ((stampStartNumber + index) <= rangeDays)
                    // Example: a 30-day month, a start number of 28 and two listed stamps. Index 2
                    // gives 30, which is within the month and pending; index 3 gives 31, which is
                    // past the month and empty.
                    models.add(StampItem.StampItemPending)
                else
                    models.add(StampItem.StampItemEmpty)
            }
        }
        
        // Replaces the adapter's list in one call after every cell is built.
        mAdapter.updateList(models)
    }
    
    /**
     * Main data load: shows the blocker, asks the service for stamp info, and on success stores it
     * and redraws everything through refreshLayout.
     */
    private fun requestCashStampInfo() {
        CoroutineScope(Dispatchers.Main).launch {
            showProgress2()
            
            // The blocker is released at the start of the callback, before the result is examined,
            // so it is cleared on success and on every error path alike.
            AirCashService().requestCashStampInfo { code, stampData, errorMessage ->
                hideProgress3()
                
                // The whole mStampInfo is replaced only on success, so a failed fetch leaves the
                // previous data on screen.
                if (code == 0 && stampData != null) {
                    mStampInfo = stampData
                    // A missing cash-info object or offerWall value counts as false.
                    mIsOfferWall = mStampInfo.myAirCashInfo?.offerWall ?: false
                    
                    // The location check runs only when the server allows the offerwall; a false
                    // from the server skips it.
                    if(mIsOfferWall)        // true면 지역 코드 확인
                        mIsOfferWall = isOfferWallAvailable()
                    
                    // refreshLayout is launched only after mStampInfo and mIsOfferWall are both
                    // set, since every update function reads them.
                    refreshLayout()
                } else if (code == 920 && !errorMessage.isNullOrEmpty())
                    // The true flag makes the event popup close the screen on confirm, and makes
                    // the generic error popup retry this same request.
                    showEventErrorPopup(errorMessage, true)
                else
                    showErrorPopup(true)
            }
        }
    }

    // ── 팝업 ──
    private fun showAccumResultPopup(cashValue: Int) {
        // The title shows the cash amount returned by the save. Clicking or dismissing the popup
        // is what finally clears the mIsStampRequesting flag set by the stamp click.
        CoroutineScope(Dispatchers.Main).launch {
            NoticeDialog(this@ActyAirCash)
                .setOneLineMessage("🎉 ${cashValue}캐시 적립 완료! 🎉")
                .setImageBackground(2131231580)
                .setAnimationFile(ANIM_REWARD_COMPLETED_PATH)
                .setPositiveClickListener(object : ClickCallback {
                    override fun onClick(view: View) {
                        mIsStampRequesting = false
                    }
                })
                .setListener(object : DialogDismissListener {
                    override fun onDismiss() {
                        mIsStampRequesting = false
                    }
                })
                .playAnimation()
                .show()
        }
    }
    
    /**
     * isPauseCall chooses the recovery: true fetches the stamp info again, and false closes the
     * activity. Confirm and dismiss run the same branch.
     */
    private fun showErrorPopup(isPauseCall: Boolean) {
        CoroutineScope(Dispatchers.Main).launch {
            ActionDialog(this@ActyAirCash)
                .setContents("일시적인 오류가 발생했습니다.\n다시 시도해 주세요.")
                .setConfirmButton("확인")
                .setConfirmListener(object : ClickCallback {
                    override fun onClick(view: View) {
                        // A retry runs requestCashStampInfo again, which can open this popup again
                        // if the failure repeats.
                        if(isPauseCall)
                            requestCashStampInfo()
                        else
                            finish()
                    }
                })
                .setDismissListener(object : DialogDismissListener {
                    override fun onDismiss() {
                        if(isPauseCall)
                            requestCashStampInfo()
                        else
                            finish()
                    }
                })
                .show()
        }
    }
    
    /**
     * Shows the server's own message; back press is disabled, so the user has to pick the confirm
     * action.
     */
    private fun showEventErrorPopup(message: String, isPauseCall: Boolean) {
        CoroutineScope(Dispatchers.Main).launch {
            val dialog = ActionDialog(this@ActyAirCash)
                .setContents(message)
                .setConfirmButton("확인")
            // Set on the dialog before the listener is attached and shown, so the back key cannot
            // close it without the confirm action.
            dialog.backPressEnabled = false
            dialog.setConfirmListener(object : ClickCallback {
                    override fun onClick(view: View) {
                        // With true (a failed load) the screen closes; with false (a failed stamp
                        // save) settings open under REQCODE_LOGIN, so a later login result is
                        // handled in onActivityResult.
                        if (isPauseCall)
                            finish()
                        else {
                            val intent = Intent(this@ActyAirCash, ActyAirSettingMain::class.java) // AirSetting으로 이동
                            intent.putExtra("directSetting", 1)
                            startActivityForResult(intent, RequestCode.REQCODE_LOGIN.value)
                        }
                    }
                })
                .show()
        }
    }
    
    /**
     * Builds a guide text from fixed phrases and the unsaved-cash expiry value; the title gets
     * bold, and the highlighted phrases get color and bold.
     */
    private fun showGuidePopup() {
        CoroutineScope(Dispatchers.Main).launch {
            // The format takes four arguments in order, the title, the per-km rate, the daily cap
            // and the expiry value, matching the four %s slots.
            val message = String.format(
                    "%s\n\n%s로 %s를\n적립할 수 있습니다.\n\n주행 완료 후 적립 가능 캐시가 생성되며, 10분 내외 소요될 수 있습니다.\n\n미적립된 캐시는 %s 유효합니다.",
                    "에어캐시 적립 가이드",
                    "1km당 1캐시",
                    "하루 최대 50캐시",
                    mStampInfo.noneSavedCashValidDt
                ).highlightTextWithFont(
                this@ActyAirCash,
                "에어캐시 적립 가이드",
                R.font.pretendard_bold
            )
            
            // Each phrase given to applyColorToHighlight and applyFontToHighlight must match text
            // in the message exactly to be styled.
            message.applyColorToHighlight(this@ActyAirCash, "1km당 1캐시", R.color.airre_color_3863d1)
            message.applyColorToHighlight(this@ActyAirCash, "하루 최대 50캐시", R.color.airre_color_3863d1)
            message.applyColorToHighlight(this@ActyAirCash, "적립스탬프", R.color.airre_color_3863d1)
            
            message.applyFontToHighlight(this@ActyAirCash, "1km당 1캐시", R.font.pretendard_bold)
            message.applyFontToHighlight(this@ActyAirCash, "하루 최대 50캐시", R.font.pretendard_bold)
            message.applyFontToHighlight(this@ActyAirCash, "적립스탬프", R.font.pretendard_bold)
            
            // Both listeners do nothing, so the dialog simply closes on confirm or dismiss.
            ActionDialog(this@ActyAirCash)
                .setContents(message)
                .setConfirmButton("확인")
                .setConfirmListener(object : ClickCallback {
                    override fun onClick(view: View) { /* no-op */ }
                })
                .setDismissListener(object : DialogDismissListener {
                    override fun onDismiss() { /* no-op */ }
                })
                .show()
        }
    }
    
    // 날짜 변경 팝업
    private fun showDateChangedPopup() {
        // Shown by the date receiver only when a stamp with status "N" exists; the refetch that
        // follows runs whether or not this popup appears.
        CoroutineScope(Dispatchers.Main).launch {
            ActionDialog(this@ActyAirCash)
                .setContents("유효기간 정책에 따라\n미적립 캐시가 소멸될 수 있어요.")
                .setConfirmButton("확인")
                .setConfirmListener(object : ClickCallback {
                    override fun onClick(view: View) { /* no-op */ }
                })
                .setDismissListener(object : DialogDismissListener {
                    override fun onDismiss() { /* no-op */ }
                })
                .show()
        }
    }
    
    /**
     * Only a returning login request does anything; the other codes come back with no handling.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        
        when(requestCode) {
            RequestCode.REQCODE_ROULETTE.value, RequestCode.REQCODE_OFFERWALL.value, RequestCode.REQCODE_COUPON.value -> {
            
            }
            RequestCode.REQCODE_LOGIN.value -> {
                // The logged-out case changes nothing, so the preview cover stays up.
                if(SocialMediaManager.getInstance().isLoggedIn()) {
                    // Clearing preview here matters because onActivityResult runs before onResume.
                    // onPause set mIsPauseCall when settings opened, so the next onResume now
                    // fetches the stamp data.
                    mIsPreview = false
                    binding.clReward.visibility = View.VISIBLE
                    binding.clCashMainMove.visibility = View.VISIBLE
                    binding.clOfferwall.visibility = View.VISIBLE // 참여하고 캐시 받으세요
                    binding.clZenrovelCashButton.visibility = View.VISIBLE // Point Home btn
                    // Restores the 100dp bottom padding that preview mode set to 0 in onCreate.
                    binding.svContent.setPadding(0, 0, 0, UnitUtils.dpToPx(100F, resources)) // scrollview paddingBottom 원복
                    binding.clPreviewCover.visibility = View.GONE // cover layer
                    binding.clGoLogin.visibility = View.GONE
                    
                    // 광고 재요청
                    loadAd()
                }
            }
            
            RequestCode.REQCODE_HISTORY.value, RequestCode.REQCODE_SHOPPING.value, RequestCode.REQCODE_DRV_HISTORY.value    -> {
            }
            
            RequestCode.REQCODE_WEB_VIEW.value -> {
                
            }
        }
    }
    
    /**
     * Uses the default back handling, so no result code is set here, unlike the 202 set by the
     * back icon.
     */
    override fun onBackPressed() {
        super.onBackPressed()
    }

    /**
     * Cancels the stored layout and progress coroutines. Jobs launched by the popups and requests
     * are not stored, which is why the profile callback checks isDestroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        
        mJobRefreshLayout?.cancel()
        mJobRefreshLayout = null
        
        mJobLoadProgress?.cancel()
        mJobLoadProgress = null
    }

    /**
     * Unregisters the receiver registered in every onResume; this pairing keeps them balanced,
     * since unregistering a receiver that is not registered throws IllegalArgumentException.
     */
    override fun onPause() {
        super.onPause()
        
        // Date changes that happen while the screen is paused are not received.
        unregisterReceiver(dateChangedReceiver)
        mIsPauseCall = true
    }
    
    /**
     * Forces portrait by sensor and calls setScreenOn(false) on every resume, then re-fetches only
     * after a pause outside preview mode, then registers the date receiver.
     */
    override fun onResume() {
        super.onResume()
        
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
        setScreenOn(false)
        
        // The first resume after onCreate skips this, because mIsPauseCall starts false and
        // onCreate has already requested the data.
        if (mIsPreview == false && mIsPauseCall) {
            mIsPauseCall = false
            requestCashStampInfo()
        }
        
        // The filter holds only ACTION_DATE_CHANGED, and the receiver checks the action again
        // itself.
        val filter = IntentFilter()
        
        filter.addAction(Intent.ACTION_DATE_CHANGED)
        
        // Registered here and unregistered in onPause, so it only listens while the screen is in
        // the foreground.
        registerReceiver(dateChangedReceiver, filter)
    }
    
    override fun onStart() {
        super.onStart()
        
        if (mIsStoped) {
            mIsStoped = false
        }
    }
    
    override fun onStop() {
        super.onStop()
        
        mIsStoped = true
    }
    
    /**
     * Opens the offerwall only when the server flag and the location check both passed; otherwise
     * the click does nothing.
     */
    private fun openOfferwall() {
        if (mIsOfferWall == true) {
            val opf = Intent(this@ActyAirCash, ActyCashOfferwall::class.java)
            
            startActivityForResult(opf, RequestCode.REQCODE_OFFERWALL.value)
        }
    }
    
    /**
     * Reacts when the system date changes while the screen is in front; in preview mode it does
     * nothing.
     */
    private val dateChangedReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.action == Intent.ACTION_DATE_CHANGED) {
                if (mIsPreview == false) {
                    // A null stamp list gives false, so the popup only warns when a stamp with
                    // status "N" still exists.
                    val isUncompletedStampExist: Boolean = (mStampInfo.stampList?.filter { it.status == "N" }?.run {
                        this.isNotEmpty()
                    }) ?: false
                    
                    if (isUncompletedStampExist) {
                        showDateChangedPopup()
                    }
                    
                    
                    // Fetches again on every date change outside preview, so the stamps and month
                    // shown follow the new day.
                    requestCashStampInfo()
                }
            }
        }
    }
}
