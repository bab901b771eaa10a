/*
 * Runs a lucky-box screen: on start it checks whether the user may open a box, then sends an open
 * request and reveals the outcome once both the request has answered and the wait timer has fired.
 * Network callbacks only store their outcome in fields. The status check posts to a main-looper
 * handler, while the open callback just sets state for the timer message to pick up. The `state`
 * field ties these steps together, and `possibleTryOpen` travels back to the caller in every
 * result intent.
 */
package com.melvotor.activities.luckybox

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.Toast

import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.melvotor.activities.setting.ActyAirSettingSocialLogin
import com.melvotor.adapter.configs.ConfigCache
import com.melvotor.socialmedia.SocialMediaManager
import com.melvotor.utils.timer.TimerId
import com.melvotor.utils.timer.TimerManager
import com.pritabex.melvotor.BaseActivity
import com.pritabex.melvotor.R
import com.pritabex.melvotor.ToastUtil
import com.pritabex.melvotor.databinding.CommonLayoutTitleBinding
import com.pritabex.melvotor.databinding.LuckyBoxBinding

import java.text.DecimalFormat

/** 행운상자 액티비티. 상태 확인, 개시 요청, 결과 연출을 담당한다. */
class ActyLuckyBox : BaseActivity() {
    /**
     * Assigned in onCreate before any listener or request can touch it.
     */
    private lateinit var binding: LuckyBoxBinding
    private lateinit var titleBinding: CommonLayoutTitleBinding

    /**
     * Holds either a LuckyBoxStatusRes on success or the error message String on failure; the
     * handler decides which path to take with an `is` check.
     */
    private var checkResult: Any? = null
    private var boxResult: ResLuckyBoxOpen? = null
    private var errorCode = 0
    /**
     * Tracks the open-request overlay so onBackPressed can block leaving while a box is being
     * opened.
     */
    private var overlayVisible = false
    private var errorMessage = ""
    /**
     * Moves to BOX_OPEN_REQUEST when opening starts and to BOX_OPEN_COMPLETE when the open
     * callback answers; nothing here resets it to NONE.
     */
    private var state: State = State.NONE
    /**
     * Defaults to true until a status check or open result says otherwise, and is returned to the
     * caller by buildResultIntent.
     */
    private var possibleTryOpen = true

    /**
     * Groups thousands, so 12345 is shown as "12,345".
     */
    private val numberFormat = DecimalFormat("#,###")

    /** 대기 타이머 만료와 상태 확인 완료 메시지를 처리하는 핸들러. */
    private val handler4 = object : Handler(Looper.getMainLooper()) {
        // Runs on the main looper, so the view updates in both branches happen on the UI thread
        // whatever thread sent the message.
        override fun handleMessage(msg: Message) {
            // 대기 타이머가 끝났을 때 개봉 응답이 도착해 있으면 결과(또는 실패)를 표시한다.
            if (msg.obj == TimerId.LUCKY_BOX_WAIT) {
                // A timer message that arrives before the open callback has answered is ignored,
                // so the result appears only once the request is done and a timer tick has come.
                if (state == State.BOX_OPEN_COMPLETE) {
                    if (TimerManager.getInstance().isScheduled(TimerId.LUCKY_BOX_WAIT)) {
                        TimerManager.getInstance().cancelTimer(TimerId.LUCKY_BOX_WAIT)
                    }
                    // Set whenever the open attempt has finished, whether it succeeded or failed.
                    ConfigCache.getInstance().put(323, true)
                    val result = boxResult
                    if (result != null) {
                        showBoxResult(result)
                    } else {
                        hideLoadingOverlay()
                        ToastUtil.makeToastWithDuration(this@ActyLuckyBox, getErrorText(errorCode, errorMessage), Toast.LENGTH_LONG).show()
                    }
                }
            } else if (msg.obj == State.CHECK_STATUS_COMPLETE) {
                if (checkResult is LuckyBoxStatusRes) {
                    showCheckStatus(checkResult as LuckyBoxStatusRes)
                } else if (checkResult is String) {
                    showRetryLater()
                    hideProgress3()
                    // msg.arg1 carries the error code that the status callback put into the
                    // message.
                    ToastUtil.makeToastWithDuration(this@ActyLuckyBox, getErrorText(msg.arg1, checkResult as String), Toast.LENGTH_LONG).show()
                }
            }
        }
    }

    private val checkStatusCallback = object : LuckyBoxPrizeListener {
        // Stores the message and posts to the handler instead of touching views, so the UI work
        // runs on the main looper.
        override fun onMessage(errorCode: Int, message: String) {
            checkResult = message
            val message2 = Message.obtain()
            message2.obj = State.CHECK_STATUS_COMPLETE
            message2.arg1 = errorCode
            handler4.sendMessage(message2)
        }

        override fun onResult(result: LuckyBoxStatusRes) {
            checkResult = result
            val message = Message.obtain()
            message.obj = State.CHECK_STATUS_COMPLETE
            // arg1 of 0 marks success; only the error path puts a real code there.
            message.arg1 = 0
            handler4.sendMessage(message)
        }
    }

    private val openBoxCallback = object : LuckyBoxShareListener {
        // Only records the outcome and flips state; the wait-timer message later turns this into
        // UI.
        override fun onMessage(errorCode: Int, message: String) {
            boxResult = null
            this@ActyLuckyBox.errorCode = errorCode
            errorMessage = message
            state = State.BOX_OPEN_COMPLETE
        }

        override fun onResult(result: ResLuckyBoxOpen) {
            boxResult = result
            // Cleared so a stale error from an earlier attempt does not show after a success.
            errorCode = 0
            errorMessage = ""
            state = State.BOX_OPEN_COMPLETE
        }
    }

    private val onClickListener = View.OnClickListener { v ->
        if (v == null) return@OnClickListener
        when {
            v == binding.luckyTryButton -> {
                if (SocialMediaManager.getInstance().isLoggedIn) {
                    requestOpenBox()
                } else {
                    val intent = Intent(this@ActyLuckyBox, ActyAirSettingSocialLogin::class.java)
                    intent.putExtra("title", "마이메뉴 로그인")
                    startActivityForResult(intent, REQUEST_LOGIN)
                }
            }
            v == binding.retryButton -> {
                // Unlike the try button, retry does nothing when the user is logged out.
                if (SocialMediaManager.getInstance().isLoggedIn) {
                    requestOpenBox()
                }
            }
            v == binding.couponButton -> startActivityForResult(Intent(this@ActyLuckyBox, ActyCouponList::class.java), REQUEST_COUPON)
        }
    }

    private fun bindListeners() {
        val ivBack = binding.searchBar.findViewById<ImageView>(R.id.ivBack)
        ivBack.setOnClickListener {
            // Back and exit both return possibleTryOpen, but with different result codes (202 and
            // 201).
            setResult(202, buildResultIntent())
            finish()
        }
        binding.searchBar.findViewById<ImageView>(R.id.ivExit).setOnClickListener {
            setResult(201, buildResultIntent())
            finish()
        }
    }

    private fun setupButtons() {
        binding.luckyTryLayout.visibility = View.VISIBLE
        binding.clLuckyResult.visibility = View.GONE
        binding.luckyTryButton.setOnClickListener(onClickListener)
        binding.retryButton.setOnClickListener(onClickListener)
        binding.couponButton.setOnClickListener(onClickListener)
    }

    /** 개봉 연출 대기 시간을 무작위로 고른다. */
    fun randomWaitType(): Int = when ((0..2).random()) {
        0 -> TimerId.THREE_SECONDS
        1 -> TimerId.FOUR_SECONDS
        2 -> TimerId.FIVE_SECONDS
        else -> TimerId.THREE_SECONDS
    }

    fun clearResultViews() {
        binding.luckyResultText.text = ""
        binding.couponCommentText.text = ""
        binding.giftImage.setImageResource(R.drawable.inv_img_luckybox)
    }

    fun updateIntroText() {
        binding.commentText.text = "매일 쌓는 에어마일로\n행운상자를 열어보실 수 있어요.\n실시간으로 확인 가능한 행운상자!\n지금 열어보실래요?"
        if (SocialMediaManager.getInstance().isLoggedIn) {
            binding.noticeText.text = "행운상자"
            binding.luckyTryButton.text = "당첨 확인하기"
            requestStatusCheck()
        } else {
            binding.noticeText.text = "로그인하시면,\n행운상자를 열어보실 수 있어요."
            binding.luckyTryButton.text = "로그인"
        }
    }

    fun refreshContent() {
        // Shows the intro first, which may start a status check, and then resets the result views
        // to their default image and empty texts.
        updateIntroText()
        clearResultViews()
    }

    fun loadGiftImage(url: String, mileage: Int) {
        Glide.with(this@ActyLuckyBox)
            .asBitmap()
            .load(url)
            .listener(object : RequestListener<Bitmap> {
                // Even when the image fails to load, the win is still shown, using the default box
                // image.
                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap>, isFirstResource: Boolean): Boolean {
                    runOnUiThread { showRewardPopup(true, mileage, null) }
                    // Returning false lets Glide continue its own handling; submit() loads without
                    // a view target, so the bitmap reaches the UI only through this listener.
                    return false
                }

                override fun onResourceReady(resImg: Bitmap, model: Any, target: Target<Bitmap>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                    runOnUiThread { showRewardPopup(true, mileage, resImg) }
                    return false
                }
            }).submit()
    }

    fun requestOpenBox() {
        // Blocks a second request while one is in flight; after completion a new open is allowed
        // again.
        if (state == State.BOX_OPEN_REQUEST) return
        showLoadingOverlay()
        state = State.BOX_OPEN_REQUEST
        LuckyBoxRequester().openLuckyBoxAsync(openBoxCallback)
        // The timer gets a random wait from randomWaitType plus the two-second id; its messages go
        // to handler4, which checks whether the response has arrived.
        TimerManager.getInstance().schedule2(TimerId.LUCKY_BOX_WAIT, randomWaitType(), TimerId.TWO_SECONDS, handler4)
    }

    fun showRewardPopup(win: Boolean, mileage: Int, bitmap: Bitmap?) {
        if (win) {
            binding.luckyResultText.text = "축! 당첨!"
            binding.couponCommentText.text = "행운경품은 환경설정 > 쿠폰함에서\n확인 가능합니다."
            val circularBitmap = bitmap?.let { makeCircularBitmap(it) }
            if (circularBitmap != null) {
                binding.giftImage.setImageBitmap(circularBitmap)
            } else {
                binding.giftImage.setImageResource(R.drawable.inv_img_luckybox)
            }
        } else {
            binding.luckyResultText.text = "아쉽네요~ T.T"
            binding.couponCommentText.text = "당첨되지 않았습니다.\n다음 번에는 꼭 당첨되시길 바래요!"
            binding.giftImage.setImageResource(R.drawable.inv_main_popup_ic_fail)
        }
        // With mileage 1500 this gives "1,500P\n"; the span then colours characters 10 to 17,
        // right after the 10-character prefix.
        val remainText = numberFormat.format(mileage) + "P\n"
        val prefix = "남은 에어마일 : "
        val spanStart = prefix.length
        val spanEnd = spanStart + remainText.length
        val spannable = SpannableStringBuilder(prefix + remainText)
        spannable.setSpan(ForegroundColorSpan(ContextCompat.getColor(this@ActyLuckyBox, R.color.inv_color_blue01)), spanStart, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.remainMileText.text = spannable
        binding.luckyScrollView.scrollTo(0, 0)
        // The overlay stays up until this point, so for a win it covers the time spent loading the
        // image.
        hideLoadingOverlay()
    }

    fun showCheckStatus(status: LuckyBoxStatusRes?) {
        if (status == null) {
            hideProgress3()
            return
        }
        val possible = status.isPossible
        val impossibleReason = status.impossibleReason
        // The server's reason is shown only when opening is not allowed and the reason is
        // non-empty; in all other cases the mileage summary is shown.
        if (!possible && impossibleReason != null && impossibleReason.isNotEmpty()) {
            binding.noticeText.text = impossibleReason
        } else {
            val decreaseMileage = status.usePoint
            val remainText = numberFormat.format(status.remainMileage) + "P\n"
            val decreasePrefix = " " + decreaseMileage + "P 차감"
            // The prefix is 10 characters. With remainMileage 12345 and usePoint 100, the first
            // span covers 10 to 18 ("12,345P\n"). The second skips the 4 characters of "오픈 시" and
            // covers 22 to 30 (" 100P 차감").
            val spanRemainStart = "나의 에어마일 : ".length
            val spanRemainEnd = spanRemainStart + remainText.length
            val spanDecreaseStart = spanRemainEnd + "오픈 시".length
            val spanDecreaseEnd = spanDecreaseStart + decreasePrefix.length
            val spannable = SpannableStringBuilder("나의 에어마일 : " + remainText + "오픈 시" + decreasePrefix + ", 랭킹은 유지됩니다.")
            spannable.setSpan(ForegroundColorSpan(ContextCompat.getColor(this@ActyLuckyBox, R.color.inv_color_blue01)), spanRemainStart, spanRemainEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannable.setSpan(ForegroundColorSpan(ContextCompat.getColor(this@ActyLuckyBox, R.color.inv_color_blue01)), spanDecreaseStart, spanDecreaseEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            binding.noticeText.text = spannable
        }
        binding.luckyTryButton.text = "당첨 확인하기"
        // Disables the try button when the server says opening is not possible; the same flag is
        // saved for the result intent.
        binding.luckyTryButton.isEnabled = status.isPossible
        possibleTryOpen = status.isPossible
        hideProgress3()
    }

    fun showRetryLater() {
        binding.noticeText.text = "잠시 후 다시 시도해주세요."
        binding.luckyTryButton.isEnabled = false
    }

    fun showLoadingOverlay() {
        binding.luckyProgress.progressLayout.visibility = View.VISIBLE
        binding.luckyProgress.progressView.visibility = View.VISIBLE
        binding.luckyProgress.progressLayout.isClickable = true
        overlayVisible = true
    }

    fun hideLoadingOverlay() {
        binding.luckyProgress.progressLayout.visibility = View.GONE
        binding.luckyProgress.progressView.visibility = View.GONE
        binding.luckyProgress.progressLayout.isClickable = false
        overlayVisible = false
    }

    fun getErrorText(errorCode: Int, message: String?): String {
        // Uses the server message only when the code is 0 to 1000 and the message is non-empty.
        // For example, (500, "x") gives "x", while (-1, "x") or (5, "") give the generic network
        // text.
        return when {
            errorCode in 0..1000 && !message.isNullOrEmpty() -> message
            else -> "서버와 통신이 원활하지 않습니다. 잠시 후 다시 시도해주세요."
        }
    }

    fun requestStatusCheck() {
        showProgress2()
        LuckyBoxRequester().requestLuckyBoxStatusAsync(checkStatusCallback)
    }

    override fun hideProgress3() {
        super.hideProgress3()
        // Makes the progress layout non-clickable again, undoing showProgress2, so touches reach
        // the content once the check ends.
        binding.progressArea.progressLayout.isClickable = false
    }

    override fun showProgress2() {
        super.showProgress2()
        binding.progressArea.progressLayout.isClickable = true
    }

    fun buildResultIntent(): Intent {
        return Intent().apply { putExtra("possibleTryOpen", possibleTryOpen) }
    }

    fun makeCircularBitmap(bitmap: Bitmap): Bitmap? {
        // Returns null when the bitmap has no config, and showRewardPopup then falls back to the
        // default image.
        val config = bitmap.config ?: return null
        val output = Bitmap.createBitmap(bitmap.width, bitmap.height, config) ?: return null
        val canvas = Canvas(output)
        val paint = Paint()
        val rect = Rect(0, 0, bitmap.width, bitmap.height)
        paint.isAntiAlias = true
        // Clears the output to transparent so everything outside the circle stays see-through.
        canvas.drawARGB(0, 0, 0, 0)
        // 원을 먼저 그린 뒤 SRC_IN으로 원 안쪽에만 원본 이미지를 남긴다.
        paint.color = 4282532418L.toInt()
        // The radius is half the width and the circle is centred, so a 200x100 bitmap gets a
        // circle of radius 100 at (100, 50) that is cut off at the top and bottom edges.
        canvas.drawCircle((bitmap.width / 2).toFloat(), (bitmap.height / 2).toFloat(), (bitmap.width / 2).toFloat(), paint)
        // SRC_IN keeps source pixels only where the circle was drawn, scaled by the circle's
        // alpha, so the bitmap supplies the final colours.
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        canvas.drawBitmap(bitmap, rect, rect, paint)
        return output
    }

    fun showBoxResult(result: ResLuckyBoxOpen) {
        binding.luckyTryLayout.visibility = View.GONE
        binding.clLuckyResult.visibility = View.VISIBLE
        binding.luckyScrollView.scrollTo(0, 0)
        if (result.isWin) {
            // For a win, the result text and overlay hiding happen only after the image load
            // finishes in loadGiftImage.
            loadGiftImage(result.giftImageUrl, result.remainMileage)
        } else {
            showRewardPopup(result.isWin, result.remainMileage, null)
        }
        // The retry button and its spacer show only when the server says another open is possible.
        val visibility = if (result.isPossible) View.VISIBLE else View.GONE
        binding.retryButton.visibility = visibility
        binding.buttonSpace.visibility = visibility
        possibleTryOpen = result.isPossible
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when {
            // A 201 result from any child screen is passed up at once with possibleTryOpen; other
            // results from the coupon list are ignored.
            resultCode == 201 -> {
                setResult(resultCode, buildResultIntent())
                finish()
            }
            // Runs after any return from login, whether or not it succeeded, because
            // updateIntroText checks the login state again.
            requestCode == REQUEST_LOGIN -> updateIntroText()
        }
    }

    override fun onBackPressed() {
        // While the open overlay is showing, back presses are swallowed.
        if (!overlayVisible) {
            setResult(202, buildResultIntent())
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The window flags are set before super.onCreate, so they apply before the content view is
        // attached.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        window.setFlags(16777216, 16777216)
        super.onCreate(savedInstanceState)
        binding = LuckyBoxBinding.inflate(layoutInflater, null, false)
        titleBinding = CommonLayoutTitleBinding.inflate(layoutInflater, null, false)
        setContentView(binding.rootView)
        bindListeners()
        setupButtons()
        // Must run after setupButtons and bindListeners, because refreshContent may start a status
        // check whose result updates these views.
        refreshContent()
        // Keeps the top divider above sibling views that might overlap it.
        binding.dividerTop.bringToFront()
    }

    companion object {
        private const val REQUEST_COUPON = 31
        private const val REQUEST_LOGIN = 32
    }

    enum class State {
        CHECK_STATUS_COMPLETE,
        BOX_OPEN_REQUEST,
        BOX_OPEN_COMPLETE,
        NONE
    }
}
