/*
 * Runs the top-level settings screen. It builds a list of menu rows, fills each row's icon, title
 * and summary from stored preferences, login state and server data, and opens a sub-screen for
 * each row under its own request code. Results come back through onActivityResult, which redraws
 * the affected rows, pushes saved car settings into the toll data, or closes this screen with a
 * forwarded result. An intent extra can make the screen jump straight to login or member info when
 * it is created and close once that sub-screen returns. A logged-in user who has not completed the
 * tutorial is sent to the tutorial before member info.
 */
package com.melvotor.activities.setting

import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.melvotor.activities.map.adapter.views.highlightTextWithColor
import com.melvotor.activities.map.adapter.views.setDebouncedClickListenerLambda
import com.melvotor.adapter.clause.ClauseCheckLoader
import com.melvotor.adapter.clause.data.ResClauseCheck
import com.melvotor.adapter.configs.ConfigCache
import com.melvotor.adapter.configs.CoreConfigAdapter
import com.melvotor.adapter.driving.DrivingRC
import com.melvotor.adapter.report.ReportManager
import com.melvotor.adapter.servicegate.ServiceGateCache
import com.melvotor.adapter.setting.ReqSignOut
import com.melvotor.kt.PriterelHudConnector
import com.melvotor.network.module.RequestEngine
import com.melvotor.socialmedia.SocialMediaManager
import com.melvotor.utils.FileUtil
import com.melvotor.utils.PreferenceManager2
import com.pritabex.melvotor.MainMessage
import com.pritabex.melvotor.MainMessageType
import com.pritabex.melvotor.R
import com.pritabex.melvotor.ToastUtil
import com.pritabex.melvotor.UIActivity
import com.pritabex.melvotor.databinding.ActyAirSettingMainBinding
import air.component.ActionDialog
import air.component.DialogButtonListener
import java.io.BufferedInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.nio.charset.Charset
import java.util.Arrays

/**
 * The result code tells the caller how the screen closed: 202 on either back path, 201 with the
 * version screen's data, 212 forwarded from map settings, or the child's own code in the two
 * direct modes.
 */
class ActyAirSettingMain : SettingItemLayout(0) {

    lateinit var binding: ActyAirSettingMainBinding
    /**
     * This is read once in onCreate. In this class only MODE_LOGIN and MODE_MEMBER_INFO change
     * behaviour; any other value leaves the screen open as a normal menu.
     */
    var directSettingMode = MODE_NONE

    companion object {
        const val MODE_NONE = 0
        const val MODE_LOGIN = 1
        const val MODE_2 = 2
        const val MODE_MEMBER_INFO = 3
        const val MODE_4 = 4
        const val MODE_5 = 5
        const val MODE_6 = 6
        const val MODE_7 = 7
        const val MODE_8 = 8
        const val MODE_9 = 9
        /**
         * This holds the same text as the literal that readDirectSettingExtra passes to
         * getIntExtra, so callers can use either one to set the mode.
         */
        const val DIRECT_SETTING_KEY = "directSetting"
    }

    // Activity lifecycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActyAirSettingMainBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)

        // The mode must be read before handleDirectSetting at the end of onCreate, and the rows
        // must already be bound by then so the jump has a populated screen to return to.
        readDirectSettingExtra()
        bindBackButton()
        setupViews()
        handleDirectSetting()
    }

    private fun readDirectSettingExtra() {
        intent?.let {
            directSettingMode = it.getIntExtra("directSetting", 0)
        }
    }

    private fun bindBackButton() {
        // Both the toolbar back arrow and onBackPressed end with result 202, so the caller sees
        // the same code whichever back path was used.
        binding.searchBar.findViewById<View>(R.id.ivBack).setDebouncedClickListenerLambda {
            setResult(202)
            finish()
        }
    }

    override fun onBackPressed() {
        setResult(202)
        finish()
    }

    override fun hideProgress() {
        super.hideProgress()
        // The progress area's root becomes clickable only while progress is shown, so it takes
        // taps during a request and lets them through once hideProgress runs.
        binding.progressArea.root.isClickable = false
    }

    override fun showProgress() {
        super.showProgress()
        // Clearing the overlay to a transparent colour keeps the rows visible underneath while the
        // clickable root absorbs touches.
        binding.progressArea.root.isClickable = true
        binding.progressArea.root.setBackgroundResource(R.color.inv_color_transparent)
    }

    fun handleDirectSetting() {
        when (directSettingMode) {
            // Login is launched with request code 22, whose branch in onActivityResult finishes
            // this screen when the mode is MODE_LOGIN. Member info ends up on code 21, either
            // directly or through login (23) or the tutorial (34).
            MODE_LOGIN -> openSocialLogin(22)
            MODE_MEMBER_INFO -> openMemberInfo()
        }
    }

    /**
     * Two passes run in order. The first checks the login-related codes for the tutorial detour,
     * and the second does the per-code work, so a detour skips the second pass entirely.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // After any of the three login routes returns with the user logged in and the tutorial
            // not completed, the tutorial is started under code 33. The early return means neither
            // the menu refresh nor the direct-mode finish happens for this result. Code 33 later
            // only refreshes the rows.
            22, 23, 24 -> {
                if (SocialMediaManager.getInstance().isLoggedIn) {
                    if (requireTutorial(33)) {
                        return
                    }
                }
            }
        }

        when (requestCode) {
            3 -> {
                // The car settings must be applied before the rows are redrawn, because both read
                // the same car-type, fuel and hi-pass preferences that the car info screen just
                // saved.
                applyCarSettings()
                refreshMenuItems()
            }
            9 -> {
                if (data != null) {
                    // The version screen closes this one only when it returned data, passing that
                    // data on with result 201. If no data came back, nothing changes.
                    setResult(201, data)
                    finish()
                }
            }
            40 -> {
                // A 212 result from map settings is passed up and finishes this screen. finish
                // does not stop this method, so the refresh below still runs in both cases.
                if (resultCode == 212) {
                    setResult(212, data)
                    finish()
                }
                refreshMenuItems()
            }
            43 -> {
                // Laboratory settings can change the camera-only guidance option, so a message is
                // broadcast to UIActivity listeners to apply it. The side menu is then rebuilt.
                val airMessage = MainMessage()
                airMessage.msgType = 2
                airMessage.code = MainMessageType.GUIDANCE_APPLY_CAM_ONLY_GUIDE_OPT_BY_PREFERENCE
                UIActivity.notifyListeners(airMessage)
                setupSideMenu()
            }
            33 -> refreshMenuItems()
            34 -> {
                // Code 34 is the tutorial started from openMemberInfo. Once it returns, member
                // info opens under code 21 and the KEY_TOAST_MSG extra is carried over. This
                // happens whatever the tutorial's result code was.
                val next = Intent(this, ActyAirSettingMemeberInfo::class.java)
                if (null != getIntent()) {
                    next.putExtra("KEY_TOAST_MSG", getIntent().getStringExtra("KEY_TOAST_MSG"))
                }
                startActivityForResult(next, 21)
                refreshMenuItems()
            }
            45 -> setupSideMenu()
            46 -> {
                // After the HUD screen returns, a new HudCallbackHandler is registered on the
                // connector.
                PriterelHudConnector.getInstance().setCallback(HudCallbackHandler(0))
            }
            21 -> {
                refreshMenuItems()
                // In member-info direct mode, this screen finishes with exactly the member info
                // screen's result and data.
                if (directSettingMode == MODE_MEMBER_INFO) {
                    setResult(resultCode, data)
                    finish()
                }
            }
            22 -> {
                refreshMenuItems()
                // Code 22 reaches this branch only when the first pass did not start the tutorial.
                // In login direct mode it finishes with the login screen's result.
                if (directSettingMode == MODE_LOGIN) {
                    setResult(resultCode, data)
                    finish()
                }
            }
            23, 24 -> refreshMenuItems()
        }
    }

    /**
     * Each setup method both fills its rows and attaches click handlers. The handlers are bound
     * once here, while the fill methods are called again later to redraw the rows.
     */
    private fun setupViews() {
        setupMemberMenu()
        setupSettingsMenu()
        setupInfoMenu()
        bindAdditionalClicks()
    }

    fun setupMemberMenu() {
        refreshMenuItems()
        binding.memberInfoItem.root.setDebouncedClickListenerLambda {
            openMemberInfo()
        }
        binding.myCarInfoItem.root.setDebouncedClickListenerLambda {
            openMyCarInfo()
        }
    }

    fun setupSettingsMenu() {
        setupServiceMenu()
        binding.navigationGuideItem.root.setDebouncedClickListenerLambda {
            openGuidance()
        }
        binding.navigationMapItem.root.setDebouncedClickListenerLambda {
            openMapInfo()
        }
        binding.hudSettingItem.root.setDebouncedClickListenerLambda {
            openHud()
        }
        binding.navigationLaboratoryItem.root.setDebouncedClickListenerLambda {
            openLaboratory()
        }
    }

    fun setupInfoMenu() {
        setupSideMenu()
        binding.otherNoticeItem.root.setDebouncedClickListenerLambda {
            openNoticeList()
        }
        binding.otherFaqItem.root.setDebouncedClickListenerLambda {
            openFaqWebView()
        }
        binding.otherReportItem.root.setDebouncedClickListenerLambda {
            openReport()
        }
        binding.otherAlarmItem.root.setDebouncedClickListenerLambda {
            openAlarmSettings()
        }
        binding.otherVersionItem.root.setDebouncedClickListenerLambda {
            openVersionInfo()
        }
    }

    fun bindAdditionalClicks() {
        binding.tvAdditionalClause.setDebouncedClickListenerLambda {
            requestClause()
        }
        binding.tvAdditionalOpensource.setDebouncedClickListenerLambda {
            openCopyrightText()
        }
        binding.tvAdditionalProvider.setDebouncedClickListenerLambda {
            openProviderInfo()
        }
        binding.tvMemberLeave.setDebouncedClickListenerLambda {
            showWithdrawDialog()
        }
    }

    fun refreshMenuItems() {
        // The member row gets a dot icon only when isTutorialPending is true, which in the shown
        // code means the user is logged out.
        updateTitle(binding.rowTitleMyInfo.root, "내 정보")
        updateItemLayout(
            binding.memberInfoItem.root,
            RowBackground.TOP,
            R.drawable.ic_setting_my,
            "회원 정보",
            getMemberTitle(),
            iconValueRes = if (isTutorialPending()) R.drawable.ic_setting_dot else 0
        )
        updateItemLayout(
            binding.myCarInfoItem.root,
            RowBackground.BOTTOM,
            R.drawable.ic_setting_mycar,
            "내 차 정보",
            getCarSummary()
        )
    }

    /**
     * Rows take TOP, MIDDLE or BOTTOM backgrounds to form one rounded group. If the HUD row is
     * hidden, map stays MIDDLE and laboratory stays BOTTOM.
     */
    fun setupServiceMenu() {
        updateTitle(binding.rowTitleNavigation.root, "내비게이션")
        updateItemLayout(
            binding.navigationGuideItem.root,
            RowBackground.TOP,
            R.drawable.ic_setting_guidance,
            "안내 설정",
            ""
        )
        updateItemLayout(
            binding.navigationMapItem.root,
            RowBackground.MIDDLE,
            R.drawable.ic_setting_map,
            "지도 설정",
            ""
        )

        // The HUD row is shown unless "keyPriterelOpen" has been stored as false. The default is
        // true, so a fresh install shows it.
        if (PreferenceManager2.getInstance().getBoolean("keyPriterelOpen", true)) {
            updateItemLayout(
                binding.hudSettingItem.root,
                RowBackground.MIDDLE,
                R.drawable.ic_setting_hud,
                "HUD 설정",
                ""
            )
        } else {
            binding.hudSettingItem.root.visibility = View.GONE
        }

        updateItemLayout(
            binding.navigationLaboratoryItem.root,
            RowBackground.BOTTOM,
            R.drawable.ic_setting_laboratory,
            "에어 연구소",
            ""
        )
    }

    fun getNoticeIconRes(): Int {
        val readIndex = PreferenceManager2.getInstance().getInt("keySideMenuReadedNoticeNum", -1)
        val lastIndex = ServiceGateCache.getInstance().data.notice_LastIdx
        // The default of -1 means a user who has never opened the notices sees the "new" icon
        // whenever the server index differs. For example, stored 12 and server 15 shows the new
        // icon; once openNoticeList stores 15, it shows the plain icon.
        return if (readIndex != lastIndex) {
            R.drawable.ic_setting_notice_new
        } else {
            R.drawable.ic_setting_notice
        }
    }

    fun getCarIconRes(): Int {
        return if (ReportManager.obtainInstance().hasUnseenReport()) {
            R.drawable.ic_setting_car_new
        } else {
            R.drawable.ic_setting_car
        }
    }

    fun getTempStorageText(): String {
        // A null or empty list produces an empty summary. Otherwise the count is formatted into
        // the label, so three entries give the label with 3.
        val reports = ReportManager.obtainInstance().pruneExpiredReports()
        if (reports == null || reports.size == 0) {
            return ""
        }
        return String.format("임시저장 %s건", reports.size)
    }

    fun setupSideMenu() {
        updateTitle(binding.rowTitleOther.root, "기타")
        updateItemLayout(
            binding.otherNoticeItem.root,
            RowBackground.TOP,
            getNoticeIconRes(),
            "공지사항/이벤트",
            ""
        )
        val serverData = ServiceGateCache.getInstance().data
        // The FAQ row is shown only when the server data has a FAQ URL; openFaqWebView checks the
        // same field before opening anything.
        if (!TextUtils.isEmpty(serverData.faq_new_url)) {
            updateItemLayout(
                binding.otherFaqItem.root,
                RowBackground.MIDDLE,
                R.drawable.ic_setting_faq,
                "자주 묻는 질문",
                ""
            )
        } else {
            binding.otherFaqItem.root.visibility = View.GONE
        }
        updateItemLayout(
            binding.otherReportItem.root,
            RowBackground.MIDDLE,
            getCarIconRes(),
            "제보하기",
            getTempStorageText()
        )
        updateItemLayout(
            binding.otherAlarmItem.root,
            RowBackground.MIDDLE,
            R.drawable.ic_setting_alarm,
            "알림 설정",
            ""
        )
        updateItemLayout(
            binding.otherVersionItem.root,
            RowBackground.BOTTOM,
            R.drawable.ic_setting_information,
            "버전정보",
            ""
        )
    }

    /**
     * There are three outcomes. A logged-in user with the tutorial completed gets a plain text. A
     * logged-in user without it gets a highlighted prompt. A logged-out user gets a different
     * highlighted prompt. Each prompt is highlighted in full with the same colour.
     */
    fun getMemberTitle(): CharSequence {
        if (SocialMediaManager.getInstance().isLoggedIn) {
            val prefs = PreferenceManager2.getInstance()
            return if (prefs.getBoolean("keyTutorialCompleted", false)) {
                "설정완료"
            } else {
                String.format("%s", "차량 등록 후 테마 지도 받기").highlightTextWithColor(this,
                    "차량 등록 후 테마 지도 받기", R.color.airre_color_ec5f36)
            }
        }
        return String.format("%s", "로그인하고 혜택 받기").highlightTextWithColor(this,
            "로그인하고 혜택 받기", R.color.airre_color_ec5f36)
    }

    fun getCarSummary(): String {
        val carTypeIndex = PreferenceManager2.getInstance().getInt("keyMySetCarTypeNew", 0)
        // The stored indices are used directly as array positions, so they must stay within
        // carTypeNames and oilTypeNames. The defaults of 0 pick the first entry of each.
        val carTypeText = SettingConstants.carTypeNames[carTypeIndex]
        val hasHiPass = PreferenceManager2.getInstance().getBoolean("keyMySetCarHasHipass", false)
        val oilIndex = PreferenceManager2.getInstance().getInt("keySetMyOil", 0)
        val oilText = SettingConstants.oilTypeNames[oilIndex]
        val discount = PreferenceManager2.getInstance().getBoolean("keyMySetCarTypeDiscount", false)
        // For any car type except index 6, the summary is the car name, the hi-pass label when
        // set, and the fuel name joined by slashes, with the discount label on a second line when
        // set. For index 6 only car and fuel are shown, matching applyCarSettings, which clears
        // hi-pass and discount for that type.
        return if (carTypeIndex != 6) {
            val hipass = if (hasHiPass) "$carTypeText/하이패스" else carTypeText
            var summary = "$hipass/$oilText"
            if (discount) {
                summary = "$summary\n국가유공자/장애인 할인"
            }
            summary
        } else {
            "$carTypeText/$oilText"
        }
    }

    /**
     * The result depends only on login state: true when logged out and false when logged in.
     */
    fun isTutorialPending(): Boolean {
        return if (!SocialMediaManager.getInstance().isLoggedIn) {
            true
        } else {
            PreferenceManager2.getInstance().getBoolean("keyTutorialCompleted", false)
            false
        }
    }

    /**
     * This returns true only when it has started the tutorial, so callers stop their own flow. The
     * tutorial's result arrives under the requestCode passed in.
     */
    fun requireTutorial(requestCode: Int): Boolean {
        if (!PreferenceManager2.getInstance().getBoolean("keyTutorialCompleted", false)) {
            startActivityForResult(Intent(this, ActySettingTutorial::class.java), requestCode)
            return true
        }
        return false
    }

    /**
     * The KEY_TOAST_MSG extra from this screen's launch intent is passed on, so a message given by
     * the caller reaches the login screen.
     */
    fun openSocialLogin(requestCode: Int) {
        val intent = Intent(this, ActyAirSettingSocialLogin::class.java)
        if (null != getIntent()) {
            intent.putExtra("KEY_TOAST_MSG", getIntent().getStringExtra("KEY_TOAST_MSG"))
        }
        startActivityForResult(intent, requestCode)
    }

    fun openMemberInfo() {
        if (!SocialMediaManager.getInstance().isLoggedIn) {
            openSocialLogin(23)
        } else if (!requireTutorial(34)) {
            startActivityForResult(
                Intent(this, ActyAirSettingMemeberInfo::class.java),
                21
            )
        }
    }

    fun openMyCarInfo() {
        val intent = Intent(this, ActyAirSettingMyCarInfo::class.java)
        if (null != getIntent()) {
            intent.putExtra("KEY_TOAST_MSG", getIntent().getStringExtra("KEY_TOAST_MSG"))
        }
        startActivityForResult(intent, 3)
    }

    /**
     * Config 219 is set on every call. Config 323 is set additionally only for fuel index 4 and is
     * never cleared here.
     */
    fun applyCarSettings() {
        ConfigCache.getInstance().put(219, true)

        val carType =
            PreferenceManager2.getInstance().getInt("keyMySetCarTypeNew", 0)
        val oilType = PreferenceManager2.getInstance().getInt("keySetMyOil", 0)

        if (4 == oilType) {
            ConfigCache.getInstance().put(323, true)
        }

        // If there is no toll info, only the config entries are written.
        val tollInfo = DrivingRC.getInstance().tollInfo
        if (null != tollInfo) {
            tollInfo.updateCarType(carType, oilType)

            var hiPass =
                if (PreferenceManager2.getInstance().getBoolean("keyMySetCarHasHipass", false)) 1 else 0
            var discount = if (PreferenceManager2.getInstance()
                    .getBoolean("keyMySetCarTypeDiscount", false)) 1 else 0
            // Car type 6 forces both flags to 0 whatever is stored. For example, hi-pass and
            // discount both on give setSettingFlags(1, 1, 2, 0) for type 3 and (0, 0, 0, 0) for
            // type 6.
            if (6 == carType) {
                hiPass = 0
                discount = 0
            }

            // The third argument is 2 when the discount is on and 0 otherwise. The cache is then
            // marked dirty so the new type and flags are picked up.
            val discountType = if (discount != 0) 2 else 0
            tollInfo.setSettingFlags(discount, hiPass, discountType, 0)
            tollInfo.setCacheDirty(true)
        }
    }

    fun openAlarmSettings() {
        startActivityForResult(Intent(this, ActyAirSettingAlarm::class.java), 44)
    }

    fun openGuidance() {
        startActivityForResult(Intent(this, ActyAirSettingGuidance::class.java), 39)
    }

    fun openMapInfo() {
        startActivityForResult(Intent(this, ActyAirSettingMapInfo::class.java), 40)
    }

    fun openHud() {
        startActivityForResult(Intent(this, ActyAirSettingHud::class.java), 46)
    }

    fun openLaboratory() {
        startActivityForResult(Intent(this, ActyAirSettingLaboratory::class.java), 43)
    }

    fun openReport() {
        startActivityForResult(Intent(this, ActyAirSettingReport::class.java), 45)
    }

    /**
     * An empty report URL shows a toast and stops. Code 108 has no branch in onActivityResult, so
     * closing the web view triggers nothing here.
     */
    fun openReportWeb() {
        val serverData = ServiceGateCache.getInstance().data
        if (TextUtils.isEmpty(serverData.report_url)) {
            ToastUtil.makeToastWithDuration(this, "요청하신 주소가 올바르지 않습니다.", Toast.LENGTH_SHORT).show()
            return
        }
        val intent = Intent(this, ActySettingWebView::class.java)
        intent.putExtra("attach_privatekey", true)
        intent.putExtra("attach_curpos", true)
        intent.putExtra("event_flag", false)
        intent.putExtra("url", serverData.report_url)
        intent.putExtra(ActySettingWebView.supportChangeOrientationKey, true)
        startActivityForResult(intent, 108)
    }

    fun openNoticeList() {
        val serverData = ServiceGateCache.getInstance().data
        if (!TextUtils.isEmpty(serverData.noticeList_url)) {
            val intent = Intent(this, ActySettingWebView::class.java)
            intent.putExtra("attach_privatekey", true)
            intent.putExtra("attach_snskey", true)
            intent.putExtra("attach_curpos", false)
            intent.putExtra("event_flag", false)
            intent.putExtra("url", serverData.noticeList_url)
            startActivityForResult(intent, 108)
        } else {
            ToastUtil.makeToastWithDuration(this, "공지사항/이벤트 URL이 올바르지 않습니다.", Toast.LENGTH_SHORT)
                .show()
        }

        // The read index is stored even when the URL was empty and no page opened. The side menu
        // is then rebuilt so the notice icon switches to the plain one at once.
        val last = ServiceGateCache.getInstance().data.notice_LastIdx
        val prefs = PreferenceManager2.getInstance()
        prefs.putInt2("keySideMenuReadedNoticeNum", last)
        setupSideMenu()
    }

    /**
     * Unlike the notice list, the FAQ page gets no private, social or position keys, and an empty
     * URL does nothing without showing a toast.
     */
    fun openFaqWebView() {
        val serverData = ServiceGateCache.getInstance().data
        if (!TextUtils.isEmpty(serverData.faq_new_url)) {
            val intent = Intent(this, ActySettingWebView::class.java)
            intent.putExtra("attach_privatekey", false)
            intent.putExtra("attach_snskey", false)
            intent.putExtra("attach_curpos", false)
            intent.putExtra("event_flag", false)
            intent.putExtra("url", serverData.faq_new_url)
            startActivityForResult(intent, 108)
        }
    }

    fun openCopyrightText() {
        val builder = StringBuilder()
        val inputStream = resources.openRawResource(R.raw.melvotor_oss_android_190425)
        val bufferedInputStream = BufferedInputStream(inputStream)
        val bufferSize = 1024 * 10
        val bytes = ByteArray(bufferSize)
        try {
            // Each chunk is collected up to its read length and the whole is decoded once, so a
            // multi-byte character split across chunks stays intact.
            val collected = ByteArrayOutputStream()
            var read = bufferedInputStream.read(bytes)
            while (read != -1) {
                collected.write(bytes, 0, read)
                Arrays.fill(bytes, 0.toByte())
                read = bufferedInputStream.read(bytes)
            }
            // Text is appended only after the whole stream has been read. If an IOException occurs
            // partway, the builder stays empty and the screen below opens with no text.
            builder.append(String(collected.toByteArray(), Charset.forName("UTF-8")))
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            // Each stream is closed in its own try, so a failure closing the buffered wrapper
            // still lets the raw resource stream be closed.
            try {
                bufferedInputStream.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            try {
                inputStream.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }

        val intent = Intent(this, ActySettingPlaneText::class.java)
        intent.putExtra("title", "저작권 정보")
        intent.putExtra("planeText", builder.toString())
        intent.putExtra("ExtraText", "")
        startActivityForResult(intent, 8)
    }

    /**
     * The provider list is built with one name per line, and the note text begins with a symbol.
     * The screen is started without a request code, so no result comes back here.
     */
    fun openProviderInfo() {
        val intent = Intent(this, ActySettingPlaneText::class.java)
        intent.putExtra("title", "정보제공처")
        val sb = StringBuilder()
        sb.append("국토교통부").append("\n")
            .append("한국도로공사").append("\n")
            .append("경찰청UTIS").append("\n")
            .append("한국석유공사 오피넷").append("\n")
            .append("환경부").append("\n")
            .append("한국환경공단").append("\n")
            .append("기상청").append("\n")
        intent.putExtra("planeText", sb.toString())
        val sb2 = StringBuilder()
        val delemiter = "\u24D8"
        sb2.append(delemiter)
            .append(" 일부 제공 정보는 현지사정이나 수신 상태에 의해 차이가 발생할 수 있습니다.")
        intent.putExtra("ExtraText", sb2.toString())
        startActivity(intent)
    }

    /**
     * A stored clause version lets the screen open at once from saved data. Otherwise the check is
     * requested with the progress overlay shown, and every reply path hides it again.
     */
    fun requestClause() {
        if (hasClauseData()) {
            openClauseScreen()
        } else {
            showProgress()
            // The handler is bound to the main looper, so the toasts and the activity start it
            // triggers run on the UI thread.
            ClauseCheckLoader().requestCheck(object : Handler(Looper.getMainLooper()) {
                override fun handleMessage(msg: Message) {
                    super.handleMessage(msg)
                    // A what of 0 carries a ResClauseCheck. Only resultCode 0 saves and opens the
                    // data; any other code shows a toast with that code and its message.
                    if (msg.what == 0) {
                        val clauseData = msg.obj as ResClauseCheck
                        hideProgress()
                        if (0 == clauseData.resultCode) {
                            saveClauseData(clauseData)
                            openClauseScreen()
                        } else {
                            Toast.makeText(
                                this@ActyAirSettingMain,
                                String.format(
                                    "통신 실패(%d, %s)",
                                    clauseData.resultCode,
                                    clauseData.resultMessage
                                ),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    } else {
                        // On the failure path the message carries an error code in arg1 and a
                        // String in obj, and both go into the toast.
                        hideProgress()
                        Toast.makeText(
                            this@ActyAirSettingMain,
                            String.format("통신 실패(%d, %s)", msg.arg1, msg.obj as String),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            })
        }
    }

    /**
     * This checks only "clause_total_ver", while openClauseScreen reads "keyClauseData", so the
     * two can differ independently.
     */
    fun hasClauseData(): Boolean {
        val version = PreferenceManager2.getInstance().getString("clause_total_ver", null)
        return !TextUtils.isEmpty(version)
    }

    /**
     * The whole response is stored as JSON under "keyClauseData", and openClauseScreen parses it
     * back.
     */
    fun saveClauseData(clauseData: ResClauseCheck?) {
        if (clauseData != null) {
            val json = Gson().toJson(clauseData)
            PreferenceManager2.getInstance().putString("keyClauseData", json)
        }
    }

    fun openClauseScreen() {
        val preferences = PreferenceManager2.getInstance().getString("keyClauseData", "")
        if (preferences != null && preferences.isNotEmpty()) {
            var clauseData: ResClauseCheck? = null
            try {
                // If the stored JSON fails to parse, the screen still opens, but with a null data
                // extra.
                clauseData = Gson().fromJson(preferences, ResClauseCheck::class.java)
            } catch (e: JsonSyntaxException) {
                e.printStackTrace()
            }
            val intent = Intent(this, ActyAirSettingClause::class.java)
            intent.putExtra("title", "약관 및 정책")
            intent.putExtra("from", 1)
            intent.putExtra("data", clauseData)
            startActivityForResult(intent, 6)
        }
    }

    fun openVersionInfo() {
        val mapVersion: String = FileUtil.getAirVersion(true) ?: ""
        // Only the first six characters of the map version are shown. For example, "1234567890"
        // becomes "123456", and a shorter or empty version is passed unchanged.
        val mapSubVersion = if (mapVersion.length > 6) {
            mapVersion.substring(0, 6)
        } else {
            mapVersion
        }
        val simsaFilterVer = CoreConfigAdapter.GetInstance().Get(125, null) as String
        val dasiVer = CoreConfigAdapter.GetInstance().Get(126, null) as String
        val intent = Intent(this, ActySettingVersion::class.java)
        intent.putExtra("appVer", getAppVersionText())
        intent.putExtra("mapVer", mapSubVersion)
        intent.putExtra("simsaFil", simsaFilterVer)
        intent.putExtra("dasi", dasiVer)
        startActivityForResult(intent, 9)
    }

    fun getAppVersionText(): String {
        var packageInfo: PackageInfo? = null
        try {
            packageInfo = packageManager.getPackageInfo(packageName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
        }
        // When the package lookup fails, the caught exception leaves packageInfo null and the
        // fallback text is returned.
        if (packageInfo == null) {
            return "알 수 없음"
        }
        // With config 10 on, the version name gets a fixed number in parentheses. For example,
        // "5.2.0" becomes "5.2.0(301457)".
        val showDebug = ConfigCache.getInstance().get(10, false) as Boolean
        return if (showDebug) {
            String.format("%s(%d)", packageInfo.versionName, 301457)
        } else {
            String.format("%s", packageInfo.versionName)
        }
    }

    /**
     * Cancel does nothing in this code. Confirm sends the sign-out request, and the response is
     * handled entirely by SignOutRequestCallback, which holds this activity.
     */
    fun showWithdrawDialog() {
        ActionDialog(this)
            .setContents("해당 기기에 연결 이력이 있는 모든 계정의 정보가 삭제됩니다.\n탈퇴 하시겠습니까?")
            .setButtons("취소", "확인")
            .setButtonListener(object : DialogButtonListener {
                override fun onNegativeClick(view: View) {
                }

                override fun onPositiveClick(view: View) {
                    val requestEngine = RequestEngine<String>()
                    val requestEntitySignOut = ReqSignOut()
                    val responseCallbackSignOut = SignOutRequestCallback(this@ActyAirSettingMain)
                    requestEngine.requestForString(requestEntitySignOut, responseCallbackSignOut)
                }
            })
            .show()
    }
}
