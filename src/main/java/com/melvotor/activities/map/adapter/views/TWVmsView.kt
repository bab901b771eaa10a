/*
 * Shows one of four exclusive panels in a map overlay: a native ad bar, an SOS accident panel, a
 * school-zone notice or a road VMS message. It also decides when the overlay is visible.
 * getGuideVisibility checks map mode, route presence and notification type, and sets the sosActive
 * flag that onGuideCheck later reads. onGuideCheck then builds the panel for the current
 * GuideUiData, returning false when the same ad, SOS link, school-zone index or VMS id is already
 * on screen. shownTimes lives in the companion object, so every instance shares it; clicks and
 * onGuideClosed reset parts of this state.
 */
package com.melvotor.activities.map.adapter.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import air.component.NaviTextView
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.melvotor.adapter.advertisement.AIRAdManager
import com.melvotor.adapter.configs.ConfigCache
import com.melvotor.adapter.driving.DrivingRC
import com.melvotor.adapter.guide.NaviVvmsInfo
import com.melvotor.adapter.guide.NotificationType
import com.melvotor.adapter.guide.SpecialRoadType
import com.melvotor.activities.map.data.GuideUiData
import com.melvotor.activities.map.data.MapMode
import com.melvotor.core.NaviStatusManager
import com.melvotor.databuilder.voice.VoiceGuideManager
import com.melvotor.utils.UnitUtils
import com.melvotor.utils.toMapMode
import com.elrivan.carapp.manager.AutoMapLayer
import com.pritabex.melvotor.AppState
import com.pritabex.melvotor.R
import java.util.concurrent.TimeUnit

class TWVmsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : TWMapConstraintLayout(context, attrs, defStyle) {

    companion object {
        /**
         * These kinds are compared with the first value returned by DrivingRC.getRoadStatus; kind
         * 0 gets the standard style and every other value gets the flood style.
         */
        const val VMS_KIND_0 = 0
        const val VMS_KIND_1 = 1
        const val VMS_KIND_2 = 2
        const val VMS_KIND_3 = 3

        /**
         * Within kinds 1 to 3, CODE_01 picks the first of two icons, and any other code, including
         * null, picks the second.
         */
        const val CODE_01 = "01"
        const val CODE_02 = "02"

        // VMS 텍스트별 최초 게시 시각
        private val shownTimes = HashMap<String, Long>()

    }

    //SOS
    private var sosActive = false
    /**
     * Non-null only while an ad is bound to the bar; onGuideCheck uses it to skip redrawing, and
     * any non-ad update destroys and clears it.
     */
    private var nativeAd: NativeAd? = null

    // = VMS =
    // ===============================================================================
    // VMS info
    private val clVmsInfo by lazy { findViewById<ConstraintLayout>(R.id.cl_vms_info) }
    // AD info
    private val clAdInfo by lazy { findViewById<ConstraintLayout>(R.id.cl_ad_info) }
    // SOS info
    private val clSosInfo by lazy { findViewById<ConstraintLayout>(R.id.cl_sos_info) }
    // NOTI info
    private val clNotiInfo by lazy { findViewById<ConstraintLayout>(R.id.cl_noti_info) }
    // VMS text
    private val tvVmsText by lazy { findViewById<NaviTextView>(R.id.tv_vms_text) }
    private val tvSosPhoneNum by lazy { findViewById<NaviTextView>(R.id.tv_sos_phone_number) }
    // = AD =
    private val clAdContainer by lazy { findViewById<ConstraintLayout>(R.id.cl_ad_container_native) }
    // = VMS =
    private val ivVmsIcon by lazy { findViewById<ImageView>(R.id.iv_vms_icon) }

    // 마지막 뜬 VMS 메시지를 저장해서 중복 표시 방지
    private var lastVmsText: String = ""
    // 사용자가 클릭해서 닫은 VMS
    private var lastShownText: String = ""

    // 학교구간 중복체크
    private var schoolZoneId: Int = -1
    /**
     * Holds mapId * 10000 + linkId of the last SOS panel shown, or -1 before any, so the same link
     * is not redrawn.
     */
    private var sosKey: Int = -1


    /**
     * VMS 메시지 표시 여부 판단.
     *
     * 규칙:
     * 1) 빈 값 → 무시
     * 2) lastShownText와 동일 → 무시
     * 3) 터널 구간 → 무조건 표시
     * 4) 그 외 → 최초 노출 후 10초 동안만 표시
     */
    fun shouldShowVms(vmsText: String, extraType: SpecialRoadType): Boolean {
        // 1) 빈 값 → 표시 안 함
        if (vmsText.isEmpty()) return false

        // 2) 이미 마지막으로 닫은 메시지와 같으면 표시 안 함
        if (vmsText == lastShownText) return false

        // 3)+4) 터널 진입/출구 시 무조건 즉시 표시, 그 외는 최초 노출 후 10초 동안만 표시
        when (extraType) {
            // NONE returns false before the time window is consulted, so a message without a
            // special road type is never shown by this check.
            SpecialRoadType.NONE -> return false
            // Tunnel types return true without writing shownTimes, so they never start or use the
            // ten-second window.
            SpecialRoadType.TUNNEL_IN_CAM,
            SpecialRoadType.TUNNEL_OUT_CAM,
            SpecialRoadType.TUNNEL_IN_TURN,
            SpecialRoadType.TUNNEL_OUT_TURN -> return true

            else -> {
                val now = System.currentTimeMillis()
                // Keys are shared by all instances; an entry stays until onGuideClosed clears the
                // map or a click sets it to 0.
                val lastTime = shownTimes[vmsText]
                if (lastTime == null) {
                    // 아직 한 번도 안 보여준 메시지 → 최초 노출
                    shownTimes[vmsText] = now
                    return true
                } else {
                    // 최초 노출 후 10초 미만 → 계속 표시
                    val elapsed = now - lastTime
                    // For example, a first call at t=1000 stores 1000; a call at 9000 gives 8000
                    // ms and shows, while a call at 12000 gives 11000 ms and hides.
                    return elapsed < TimeUnit.SECONDS.toMillis(10)
                }
            }
        }
    }

    // = AD =
    // ===============================================================================
    fun showAdBar(): Boolean {
        // 광고 가져오기
        val adInfo = AIRAdManager.getAdInfo(AIRAdManager.AdInventory.AD_NONE)
        // Returns false when no native ad is available, leaving the previous container contents
        // and this.nativeAd unchanged.
        return adInfo.nativeAd?.let { nativeAd ->
            this.nativeAd?.destroy()
            this.nativeAd = nativeAd
            val view = LayoutInflater.from(context).inflate(R.layout.ad_native_bar_layout, null) as NativeAdView
            bindNativeAd(nativeAd, view)

            // 광고 바인딩이 끝난 뷰를 화면에 붙임
            if (view.parent != null) {
                (view.parent as ViewGroup).removeView(view)
            }
            // clAdContainer 에 광고 바인딩이 끝난 NativeAdView 를 추가
            clAdContainer.removeAllViews()
            clAdContainer.addView(view)
            return@let true
        } ?: false
    }

    private fun bindNativeAd(nativeAd: NativeAd, adView: NativeAdView) {
        adView.apply {
            // Asset views are registered first because setNativeAd, called last, needs them in
            // place to map the ad's assets.
            mediaView = adView.findViewById<MediaView>(R.id.ad_media)
            // 에셋 바인딩
            headlineView = findViewById(R.id.tv_headline)
            bodyView = findViewById(R.id.tv_body)
            callToActionView = findViewById(R.id.ad_call_to_action)

            // 이미지/비디오가 붙는 순간 폭을 140dp 로 맞춤
            mediaView?.setOnHierarchyChangeListener(object : ViewGroup.OnHierarchyChangeListener {
                override fun onChildViewAdded(parent: View?, child: View?) {
                    if (child == null) return
                    val dm = this@TWVmsView.context.resources.displayMetrics
                    // Converts 140 dp to pixels with rounding; at density 2.625, 367.5 + 0.5
                    // truncates to 368 px.
                    val targetWpx = (140 * dm.density + 0.5f).toInt()
                    when (child) {
                        is ImageView -> {
                            // ImageView 는 maxWidth 로 폭 제한
                            child.adjustViewBounds = true
                            // adjustViewBounds with maxWidth lets the image keep its aspect ratio,
                            // while other media children get a fixed layout width instead.
                            child.maxWidth = targetWpx
                        }
                        else -> {
                            val lp = child.layoutParams
                            lp.width = targetWpx
                            child.layoutParams = lp
                        }
                    }
                }
                override fun onChildViewRemoved(parent: View?, child: View?) {}
            })

            // 광고에 따라 미디어 소스 세팅
            (mediaView)?.setMediaContent(nativeAd.mediaContent)
            (headlineView as NaviTextView).text = nativeAd.headline
            if (nativeAd.body == null) {
                // INVISIBLE rather than GONE keeps the empty asset's space, so the bar layout does
                // not shift.
                bodyView?.visibility = INVISIBLE
            } else {
                bodyView?.visibility = VISIBLE
                (bodyView as? NaviTextView)?.text = nativeAd.body
            }
            if (nativeAd.callToAction == null) {
                callToActionView?.visibility = INVISIBLE
            } else {
                callToActionView?.visibility = VISIBLE
                (callToActionView as? NaviTextView)?.text = nativeAd.callToAction
            }
            // set native ad
            setNativeAd(nativeAd)
        }
    }

// ===============================================================================

    override fun onGuideCheck(uiGuideData: GuideUiData): Boolean {
        // A missing notiInfo counts as NONE, which falls through to the VMS branch.
        val type = uiGuideData.notiInfo?.type ?: NotificationType.NONE

        if (type == NotificationType.NOTI_ADVERTISEMENT) {
            if (nativeAd != null) {
                // 이미 광고가 표시 중이면 다시 그리지 않음
                return false
            }
            clAdInfo.visibility = VISIBLE
            clSosInfo.visibility = GONE
            clNotiInfo.visibility = GONE
            clVmsInfo.visibility = GONE

            showAdBar()

            setBackgroundResource(R.drawable.tw_vms_ad_bg)

            return true
        }

        // Any non-ad update releases the ad, so the next ad notification rebuilds the bar instead
        // of being skipped.
        nativeAd?.destroy()
        nativeAd = null

        // sosActive keeps the SOS panel even after the notification type changes, until
        // getGuideVisibility clears the flag.
        if ((type == NotificationType.NOTI_ACCIDENT_SOS || sosActive)) {
            val mapLinkId = uiGuideData.notiInfo?.linkid ?: 0
            val mapId = uiGuideData.notiInfo?.mapid ?: 0
            // For example, mapId 3 and linkId 42 give 30042; a missing notiInfo gives 0.
            val markId = mapId * 10000 + mapLinkId
            if (sosKey == markId)
                return false
            sosKey = markId
            clAdInfo.visibility = GONE
            clSosInfo.visibility = VISIBLE
            clNotiInfo.visibility = GONE
            clVmsInfo.visibility = GONE
            setBackgroundResource(R.drawable.tw_sos_bg)
            return true
        } else if (type == NotificationType.NOTI_SCHOOL_ZONE) {
            // The same rtblIndex as the last school zone shown is skipped; a null index is stored
            // as -1.
            if (uiGuideData.notiInfo?.rtblIndex == schoolZoneId)
                return false
            schoolZoneId = uiGuideData.notiInfo?.rtblIndex ?: -1
            clAdInfo.visibility = GONE
            clSosInfo.visibility = GONE
            clNotiInfo.visibility = VISIBLE
            clVmsInfo.visibility = GONE
            setBackgroundResource(R.drawable.tw_noti_bg)
            return true
        } else {

            // VMS 정보가 없거나 메시지가 비어 있으면 표시하지 않음
            val vmsInfo: NaviVvmsInfo = uiGuideData.vmsInfo ?: return false
            if (vmsInfo.message.isEmpty()) return false
            // 기존과 동일한 VMS 메시지면 무시
            if (lastVmsText == vmsInfo.id) return false

            // The pair returned here selects the styling: kind 0 gets a 40 dp icon and yellow
            // medium text; other kinds get a 60 dp kind-specific icon and white regular text.
            val (vmsKind, code) = DrivingRC.getInstance().getRoadStatus(vmsInfo.id)

            val iconSizeDp = if (vmsKind == VMS_KIND_0) {
                ivVmsIcon.setBackgroundResource(R.drawable.inv_map_vms_ic_noti)
                setBackgroundResource(R.drawable.tw_vms_bg)
                tvVmsText.typeface = tvVmsText.getMediumTypeface(context)
                tvVmsText.setTextColor(resources.getColor(R.color.inv_color_yellow, null))
                40f
            } else {
                val iconResId = when (vmsKind) {
                    VMS_KIND_1 -> {
                        if (code == CODE_01) R.drawable.inv_map_vms_ic_noti6
                        else R.drawable.inv_map_vms_ic_noti7
                    }
                    VMS_KIND_2 -> {
                        if (code == CODE_01) R.drawable.inv_map_vms_ic_noti8
                        else R.drawable.inv_map_vms_ic_noti9
                    }
                    VMS_KIND_3 -> {
                        if (code == CODE_01) R.drawable.inv_map_vms_ic_noti4
                        else R.drawable.inv_map_vms_ic_noti5
                    }
                    else -> R.drawable.inv_map_vms_ic_noti3
                }
                ivVmsIcon.setBackgroundResource(iconResId)
                setBackgroundResource(R.drawable.tw_vms_flood_bg)
                tvVmsText.typeface = tvVmsText.getRegularTypeface(context)
                tvVmsText.setTextColor(resources.getColor(R.color.airre_color_ffffff, null))
                60f
            }

            // The sound plays only for a new id with a non-empty code, because repeated ids have
            // already returned.
            if (!code.isNullOrEmpty()) VoiceGuideManager.getInstance().playEffect(13)

            val lp = ivVmsIcon.layoutParams
            // Width and height are the same, so the icon stays square at either size.
            lp.width = UnitUtils.dpToPx(iconSizeDp, resources)
            lp.height = UnitUtils.dpToPx(iconSizeDp, resources)
            ivVmsIcon.layoutParams = lp

            // The id is stored only after the panel is built, so a message that returned early is
            // not remembered.
            lastVmsText = vmsInfo.id
            tvVmsText.text = vmsInfo.message
            clAdInfo.visibility = GONE
            clSosInfo.visibility = GONE
            clNotiInfo.visibility = GONE
            clVmsInfo.visibility = VISIBLE

            return true
        }
    }

    override fun onGuideClosed() {
        // Clearing the shared map resets the ten-second windows for every instance. lastShownText
        // is left as it is.
        shownTimes.clear()
        lastVmsText = ""
        nativeAd?.destroy()
        nativeAd = null
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Listeners are set on every attach; each call replaces the previous listener.
        clVmsInfo.setOnClickListener(this::onVmsClicked)
        clNotiInfo.setOnClickListener(this::onNotiClicked)
        clSosInfo.setOnClickListener(this::onSosClicked)
    }

    /**
     * 1) 가이드모드 이거나 1탭가이드(시뮬)
     * 2) 노티/VMS 정보가 없다면 hide
     */
    override fun getGuideVisibility(uiGuideData: GuideUiData): Int {
        // Compact mode hides the overlay before any other check.
        if (AutoMapLayer.sCompactMode)
            return GONE

        val mapMode = uiGuideData.mapUiMode.toMapMode()
        // Guide and simulated guide modes pass. One-tap simulation passes only when the status is
        // not MAP_MOVE, and all other modes are hidden.
        if (mapMode != MapMode.MODE_GUIDE && mapMode != MapMode.MODE_SIMUL_GUIDE) {
            if (mapMode != MapMode.MODE_SIMUL_ONE_TAP)
                return GONE
            if (NaviStatusManager.getInstance().getCurrentStatus() == AppState.MAP_MOVE)
                return GONE
        }

        val type = uiGuideData.notiInfo?.type ?: NotificationType.NONE
        // 안내중이 아니면 설정값에 따라 숨김
        if (type == NotificationType.NOTI_SCHOOL_ZONE
            || type == NotificationType.NOTI_ACCIDENT_SOS
            || sosActive
            || type == NotificationType.NOTI_ADVERTISEMENT
        ) {
            val isExistRoute = uiGuideData.isExistRoute
            if (!isExistRoute) {
                // With no route and config 132 false, SOS, school-zone and ad panels are hidden,
                // and the SOS flag is reset.
                val rmAdGuideDefaultSetting = ConfigCache.getInstance().get(132, false) as Boolean
                if (!rmAdGuideDefaultSetting) {
                    sosActive = false
                    return GONE
                }
            }
        }
        if (type == NotificationType.NOTI_ADVERTISEMENT) {
            return VISIBLE
        }
        if (type == NotificationType.NOTI_ACCIDENT_SOS) {
            sosActive = true
            return VISIBLE
        } else if (sosActive) {
            val nSpeed = uiGuideData.nSpeed ?: 0
            // An active SOS stays visible until speed reaches 10; for example, 9 keeps it and 10
            // clears the flag and hides it. A null speed counts as 0.
            if (nSpeed >= 10) {
                sosActive = false
                return GONE
            }
            return VISIBLE  // SOS 종료 조건 전에는 항상 표시
        }
        if (type == NotificationType.NOTI_SCHOOL_ZONE) {
            return VISIBLE
        }

        // VMS messages are shown only while a route exists.
        if (!uiGuideData.isExistRoute) return GONE // 안내중이 아닐때는 gone

        val spcRoadType = uiGuideData.vmsInfo?.extraType ?: SpecialRoadType.NONE
        // shouldShowVms 를 이용해 새 메시지이거나 최초 노출 후 10초 이내일 때만 표시
        return if (shouldShowVms(lastVmsText, spcRoadType)) {
            VISIBLE
        } else if (uiGuideData.vmsInfo?.id?.let { shouldShowVms(it, spcRoadType) } == true) {
            VISIBLE
        } else GONE
    }

    private fun onSosClicked(v: View) {
        sosActive = false
        // The text is cast to String, and an empty value falls back to the fixed number in the
        // call below.
        val phoneNum = tvSosPhoneNum.text as String
        eventHandler?.attachLayer(this@TWVmsView, MapEvent.SOS_CALL_PHONE, phoneNum.ifEmpty { "15880000" })
    }

    private fun onVmsClicked(v: View) {
        // A stored time of 0 makes the elapsed time exceed ten seconds, and lastShownText blocks
        // the id entirely, even for tunnel types, until another VMS is clicked.
        shownTimes[lastVmsText] = 0L
        lastShownText = lastVmsText
        // guide 다시계산
        eventHandler?.attachLayer(this@TWVmsView, MapEvent.UPDATE_UI_FORCIBLY)
    }

    private fun onNotiClicked(v: View) {
        // Unlike the VMS click, this changes no state here and only requests a forced UI update.
        eventHandler?.attachLayer(this@TWVmsView, MapEvent.UPDATE_UI_FORCIBLY)
    }
}
