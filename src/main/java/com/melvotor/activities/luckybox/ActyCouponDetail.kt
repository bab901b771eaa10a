/*
 * Shows one coupon's details, fetched by the transaction ID from the launching intent, and lets
 * the user resend the coupon to the stored phone number. onCreate reads the ID and requests the
 * detail. The result fills couponInfo, couponTrId and phoneNumber and redraws the screen. The
 * resend button opens a confirmation popup whose listeners either call resendCoupon or clear
 * resending, and the resend result either disables the button or shows an error popup. The
 * resending flag is shared with the listener classes; while it is true, further taps on the resend
 * button are ignored.
 */
package com.melvotor.activities.luckybox

import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.os.Bundle
import android.telephony.PhoneNumberUtils
import android.view.View
import android.view.WindowManager

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.melvotor.activities.aircash.AirCashService
import com.melvotor.activities.aircash.ResCouponDetail
import com.melvotor.activities.aircash.ResCouponDetailInfo
import com.melvotor.activities.map.adapter.views.applyColorToHighlight
import com.melvotor.activities.map.adapter.views.applyFontToHighlight
import com.melvotor.activities.map.adapter.views.highlightTextWithFont
import com.melvotor.activities.map.adapter.views.isCompactWidth
import com.melvotor.activities.map.adapter.views.scaleViewTree
import com.melvotor.activities.map.adapter.views.setDebouncedClickListenerLambda
import com.melvotor.adapter.search.rsearch.SearchResponse
import com.melvotor.utils.ContextUtils
import com.pritabex.melvotor.BaseActivity
import com.pritabex.melvotor.R
import com.pritabex.melvotor.WithdrawKeyCipher
import com.pritabex.melvotor.databinding.CommonLayoutTitleBinding
import com.pritabex.melvotor.databinding.CouponDetailBinding

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import air.component.ActionDialog

/**
 * Every exit path from this screen sets result code 202 before finishing.
 */
class ActyCouponDetail : BaseActivity() {

    private lateinit var binding: CouponDetailBinding
    private lateinit var titleBinding: CommonLayoutTitleBinding

    /**
     * Stays null until a detail response with code 0 and a body arrives, and refreshLayout draws
     * nothing while it is null.
     */
    private var couponInfo: ResCouponDetailInfo? = null

    /**
     * The resend button sets it. The popup's cancel and dismiss listeners, the error popup's
     * confirm and a successful resend clear it. It is public so those listener classes can write
     * it.
     */
    var resending = false
    /**
     * Holds the value WithdrawKeyCipher.decrypt returns for the detail's mdn. When it is empty,
     * the resend button shows the error popup instead of the confirmation.
     */
    private var phoneNumber: String = ""
    /**
     * Sent with both the detail and resend requests; it starts as the intent extra and is replaced
     * by the trId in the detail response.
     */
    private var couponTrId: String = ""

    /** 인텐트로 전달받은 쿠폰 트랜잭션 ID 로드 */
    private fun loadCouponTrId() {
        intent?.let {
            // A missing extra leaves the ID empty, and the detail request is still sent with it.
            couponTrId = it.getStringExtra(AirCashService.couponTrIdKey) ?: ""
        }
    }

    //region 버튼 설정

    /** 뒤로가기 버튼 클릭 리스너 설정 */
    private fun setupBackButton() {
        binding.searchBar.findViewById<View>(R.id.ivBack).setDebouncedClickListenerLambda {
            setResult(202)
            finish()
        }
    }

    /** 쿠폰 재전송 버튼 클릭 리스너 설정 */
    private fun setupResendButton() {
        binding.clReSendItem.setDebouncedClickListenerLambda {
            // Set before any popup opens, so a second tap during the confirmation or the request
            // returns here.
            if (resending == true) return@setDebouncedClickListenerLambda
            resending = true

            if (phoneNumber.isNotEmpty()) {
                showPhoneConfirmPopup(phoneNumber)
            } else {
                // false keeps the screen open after the error popup is confirmed.
                showErrorPopup(false)
            }
        }
    }

    //endregion

    //region API 호출

    /** 쿠폰 상세 정보 조회 API 호출 */
    fun loadCouponDetail() {
        showProgress2()
        // The callback hands the outcome to onCouponDetailResult, which also hides the progress
        // shown here.
        AirCashService().requestCouponDetail(couponTrId) { resultCode: Int, resData: ResCouponDetail?, resMessage: String? ->
            onCouponDetailResult(resultCode, resData, resMessage)
        }
    }

    /** 쿠폰 재전송 API 호출 */
    fun resendCoupon() {
        showProgress2()
        AirCashService().requestResendCoupon(couponTrId) { resultCode, resData, resMessage ->
            onResendResult(resultCode, resData, resMessage)
        }
    }

    /** 쿠폰 상세 API 응답 처리 */
    private fun onCouponDetailResult(resultCode: Int, resData: ResCouponDetail?, resMessage: String?) {
        hideProgress3()

        when (resultCode) {
            // A code of 0 counts as success only when a body came back; any other code or a null
            // body shows the error popup that closes the screen.
            0 if resData != null -> {
                couponInfo = resData.gift ?: null
                // Becomes empty when the response has no gift or trId, and a later resend then
                // sends that empty ID.
                couponTrId = couponInfo?.trId ?: ""
                phoneNumber = WithdrawKeyCipher.decrypt(couponInfo?.mdn ?: "")
                refreshLayout()
            }
            else -> showErrorPopup(true)
        }
    }

    /** 쿠폰 재전송 API 응답 처리 */
    private fun onResendResult(resultCode: Int, resData: SearchResponse?, resMessage: String?) {
        hideProgress3()

        // Code 920 with a message shows the server text in its own popup; 920 without a message,
        // like any other failure, shows the generic error that keeps the screen open.
        when (resultCode) {
            0 if resData != null -> {
                // On success the flag is cleared and the button is disabled and relabelled as
                // completed.
                resending = false
                refreshBottomLayout(false)
            }
            920 if !resMessage.isNullOrEmpty() -> {
                showResendCouponErrorPopup(resMessage)
            }
            else -> showErrorPopup(false)
        }
    }

    //endregion

    //region 레이아웃 갱신

    /** 쿠폰 상세 정보를 화면에 반영 */
    private fun refreshLayout() {
        // UI work is launched on the main dispatcher, so it runs on the UI thread whatever thread
        // delivered the API callback.
        CoroutineScope(Dispatchers.Main).launch {
            couponInfo?.let {
                binding.clProductInfo.visibility = View.VISIBLE

                loadThumbnail(it.giftImageUrl)
                binding.brandText.text = it.company
                binding.expireDateText.text = "${it.expireDate} 까지"
                binding.nameText.text = it.productName

                val notice = it.useNote
                // An empty note keeps the layout's default text and hides the divider.
                if (notice.isNotEmpty()) {
                    binding.descriptionMsg1Text.text = notice
                }
                binding.dividerCenterView.visibility = if (notice.isEmpty()) View.GONE else View.VISIBLE

                // The response's isResend decides whether the resend button starts enabled.
                refreshBottomLayout(it.isResend)
            }
        }
    }

    /** 하단 재전송 영역 레이아웃 갱신 */
    fun refreshBottomLayout(enabled: Boolean) {
        CoroutineScope(Dispatchers.Main).launch {
            binding.clReSendItem.isEnabled = enabled
            // true shows the sub text and the resend label; false hides the sub text and shows the
            // completed label, as after a successful resend.
            if (enabled){
                binding.reSendItemSubText.visibility = View.VISIBLE
                binding.reSendItemText.text = "쿠폰 재전송"
            }else{
                binding.reSendItemSubText.visibility = View.GONE
                binding.reSendItemText.text = "쿠폰 재전송 완료"
            }
        }
    }

    /** 쿠폰 썸네일 이미지를 Glide로 로드 */
    private fun loadThumbnail(url: String?) {
        // Glide.with rejects a destroyed activity, so a response arriving after the screen closed
        // loads nothing.
        if (ContextUtils.isContextFinished(this)) {
            return
        }
        // submit() loads into a background future rather than into the view, so both callbacks set
        // the image themselves on the UI thread; returning false lets Glide carry on with its
        // normal handling.
        Glide.with(this)
            .asBitmap()
            .load(url)
            .listener(object : RequestListener<Bitmap> {
                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap>, isFirstResource: Boolean): Boolean {
                    // A failed load shows the default image.
                    runOnUiThread { binding.ivProductImage.setImageResource(R.drawable.ic_img_default) }
                    return false
                }

                override fun onResourceReady(resImg: Bitmap, model: Any, target: Target<Bitmap>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                    runOnUiThread { binding.ivProductImage.setImageBitmap(resImg) }
                    return false
                }
            })
            .submit()
    }

    /** 제품 정보 영역을 화면 축소 비율에 따라 스케일링 */
    private fun scaleProductInfo() {
        // Only compact-width windows are scaled, and scaleViewTree is applied to each direct child
        // of the product area.
        if (!window.decorView.isCompactWidth()) return

        (0 until binding.clProductInfo.childCount).forEach { i ->
            binding.clProductInfo.getChildAt(i).scaleViewTree()
        }
    }

    //endregion

    //region 팝업

    /** 에러 발생 시 확인 팝업 표시 */
    private fun showErrorPopup(finish:Boolean) {
        CoroutineScope(Dispatchers.Main).launch {
            // backPressEnabled is turned off. The confirm listener clears resending and, when
            // finish is true, closes the screen with result 202.
            ActionDialog(this@ActyCouponDetail)
                .setContents("일시적인 오류가 발생했습니다.\n다시 시도해 주세요.")
                .setConfirmButton("확인")
                .also { it.backPressEnabled = false }
                .setConfirmListener(ErrorPopupClickListener(this@ActyCouponDetail, finish))
                .show()
        }
    }

    /** 쿠폰 재전송 전화번호 확인 팝업 표시 */
    private fun showPhoneConfirmPopup(phoneNumber: String) {
        CoroutineScope(Dispatchers.Main).launch {
            // For example, 01012345678 formats as 010-1234-5678 for KR. The label and the
            // formatted number are then made bold, and the number is also coloured.
            val formatNumber = PhoneNumberUtils.formatNumber(phoneNumber, "KR")
            //재전송 안내 문구
            var contextLabel = "쿠폰 재전송"
            var contents = "%s\n쿠폰을 재전송 하시겠습니까?\n\n%s".format(contextLabel, formatNumber)
            val spannableContents = contents.highlightTextWithFont(this@ActyCouponDetail, contextLabel, R.font.pretendard_bold)
            spannableContents.applyFontToHighlight(this@ActyCouponDetail, formatNumber, R.font.pretendard_bold)
            spannableContents.applyColorToHighlight(this@ActyCouponDetail, formatNumber, R.color.airre_color_3863d1)
            //팝업 표시
            ActionDialog(this@ActyCouponDetail)
                .setContents(spannableContents)
                .setButtons("취소", "재전송")
                .setButtonListener(PhoneConfirmClickListener(this@ActyCouponDetail))
                .setDismissListener(PhoneConfirmDismissListener(this@ActyCouponDetail))
                .show()
        }
    }

    /** 쿠폰 재전송 실패 메시지 팝업 표시 */
    fun showResendCouponErrorPopup(message: String) {
        CoroutineScope(Dispatchers.Main).launch {
            // Its confirm listener does nothing.
            ActionDialog(this@ActyCouponDetail)
                .setContents(message)
                .setConfirmButton("확인")
                .also { it.backPressEnabled = false }
                .setConfirmListener(ResendErrorClickListener())
                .show()
        }
    }

    //endregion

    //region 프로그레스

    /** 로딩 프로그레스 표시 */
    override fun showProgress2() {
        super.showProgress2()
        // A clickable view consumes the touches it receives, so taps on the progress area are
        // absorbed while a request runs.
        binding.progressArea.rootLayout.isClickable = true
    }

    /** 로딩 프로그레스 숨김 */
    override fun hideProgress3() {
        super.hideProgress3()
        binding.progressArea.rootLayout.isClickable = false
    }

    //endregion

    /** 백버튼 처리: 종료 코드 전달 후 화면 종료 */
    override fun onBackPressed() {
        setResult(202)
        finish()
    }

    /** 화면 초기화 및 이벤트 리스너 설정 */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Window flags are set before super.onCreate and setContentView.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
            WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
        )

        super.onCreate(savedInstanceState)
        binding = CouponDetailBinding.inflate(layoutInflater)
        titleBinding = CommonLayoutTitleBinding.inflate(layoutInflater)
        setContentView(binding.rootLayout)

        // The ID must be loaded before loadCouponDetail, which sends it.
        loadCouponTrId()
        setupBackButton()
        setupResendButton()
        scaleProductInfo()

        loadCouponDetail()

        binding.divideTopView.bringToFront()
    }

    // 화면 재개 시 센서 기반 세로 방향으로 고정
    override fun onResume() {
        super.onResume()

        // Set on every resume; it locks the screen to portrait while letting the sensor pick
        // either portrait direction.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
    }

}
