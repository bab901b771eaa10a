package com.melvotor.activities.aircash

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import air.component.ActionDialog
import air.component.ClickCallback
import air.component.DialogDismissListener
import air.component.NoticeDialog
import com.melvotor.activities.map.adapter.views.isCompactWidth
import com.melvotor.activities.map.adapter.views.scaleViewTree
import com.melvotor.activities.map.adapter.views.setDebouncedClickListenerLambda
import com.pritabex.melvotor.BaseActivity
import com.pritabex.melvotor.R
import com.pritabex.melvotor.databinding.ActyCashRouletteRewardBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 캐시 보상을 선택하거나 확인하기 위해 보여지는 룰렛 화면
 */
class ActyCashRouletteReward : BaseActivity() {
    private lateinit var binding: ActyCashRouletteRewardBinding // 뷰 바인딩

    /**
     * Set to true by the start button before the game request and cleared only when one of the
     * resulting popups is confirmed or dismissed; while true, further start taps and back
     * navigation are ignored.
     */
    private var isProcessing = false // 서버 요청 처리 여부 확인
    /**
     * Set in onPause and consumed in onResume, so the ticket count is fetched again only after the
     * screen has actually been paused, not on the first resume after onCreate.
     */
    private var isPaused = false // 화면 스탬프 재조회 확인
    /**
     * Last count received from the ticket request; it decides which popup error 972 shows.
     */
    private var ticketCount = 0 // 이용권 개수
    private val particleAnimationFile = "airre_reward_completed_particle.json"
    /**
     * Base number of whole turns added to every spin before the reward offset.
     */
    private var fullTurns = 25 // 룰렛 회전 횟수

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActyCashRouletteRewardBinding.inflate(layoutInflater, null, false)

        setContentView(binding.root)

        // Listeners are attached first, then layout scaling runs, then the initial ticket count is
        // requested.
        setupClickListeners()

        scaleRewardChildren()

        requestStampTicket()
    }

    override fun onPause() {
        super.onPause()

        isPaused = true
    }

    override fun onResume() {
        super.onResume()

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT)
        setScreenOn(false)

        // On the first resume after onCreate this flag is still false, so the ticket request made
        // in onCreate is not repeated.
        if (isPaused) {
            isPaused = false

            requestStampTicket()
        }
    }

    /**
     * 클릭 리스너 설정
     */
    private fun setupClickListeners() {
        binding.ivCashGeneralRouletteStart.setDebouncedClickListenerLambda { _ ->
            if (isProcessing) {
                return@setDebouncedClickListenerLambda
            }

            // Set before the request starts, so taps made while the network call is pending return
            // early.
            isProcessing = true

            showProgress2()
            AirCashService().requestCashStampRouletteGame { errorCode, stamp, message ->
                hideProgress3()

                // The progress overlay is hidden before branching, so every outcome, including
                // errors, removes it.
                when {
                    (errorCode == 0 && stamp != null) -> {
                        // isProcessing stays true here and is cleared only when the reward popup
                        // closes, after the five-second spin; the ticket refresh runs while the
                        // wheel turns.
                        startRotateRoulette(stamp.cash)
                        requestStampTicket()
                    }
                    (errorCode == 920 && !message.isNullOrEmpty()) -> showEventErrorPopup(message, false)
                    (errorCode == 972) -> {
                        // Error 972 shows the expiry popup if the last known count is above zero,
                        // and the no-ticket popup otherwise.
                        if (ticketCount > 0) {
                            showExpirePopup()
                        } else {
                            showNoTicketPopup()
                        }
                    }
                    else -> showErrorPopup(false)
                }
            }
        }

        // Closing goes through onBackPressed, so it is also blocked while a spin or request is in
        // progress.
        binding.ivRouletteRewardClose.setDebouncedClickListenerLambda { _ ->
            onBackPressed()
        }
    }

    override fun showProgress2() {
        super.showProgress2()
        // Making the overlay clickable lets it take touches, so views underneath cannot be tapped
        // while a request runs.
        binding.layoutProgress.root.isClickable = true
    }

    override fun hideProgress3() {
        super.hideProgress3()
        binding.layoutProgress.root.isClickable = false
    }

    override fun onBackPressed() {
        if (isProcessing) {
            return
        }

        super.onBackPressed()
    }

    /**
     * 화면 해상도에 맞춰 컴포넌트 스케일링
     */
    private fun scaleRewardChildren() {
        // Scaling is applied only when the window width is compact; otherwise the layout is left
        // as inflated.
        if (!window.decorView.isCompactWidth()) {
            return
        }

        binding.clCashRouletteRewardMain.let {
            // Only the direct children of the main layout are passed to scaleViewTree, which
            // handles their subtrees.
            for (i in 0 until it.childCount){
                val childView = it.getChildAt(i)
                childView.scaleViewTree()
            }
        }
    }

    /**
     * 보상권 레이아웃 구성
     */
    private fun refreshLayout(ticketCount:Int) {
        // This runs on the main dispatcher because it is called from the service callback.
        CoroutineScope(Dispatchers.Main).launch {
            // The Int count fills the %s slot, for example 3 gives the label text followed by 3.
            binding.tvRouletteTicketCount.text = "이용권 : %s".format(ticketCount)
        }
    }

    /**
     * 서버 장애 팝업
     */
    private fun showErrorPopup(finishActivity: Boolean){
        CoroutineScope(Dispatchers.Main).launch {
            ActionDialog(this@ActyCashRouletteReward)
                .setContents("일시적인 오류가 발생했습니다.\n다시 시도해 주세요")
                .setConfirmButton("확인")
                .setConfirmListener(object : ClickCallback {
                    // The confirm and dismiss handlers do the same thing, so either way of closing
                    // the dialog either finishes the screen or unlocks the start button.
                    override fun onClick(v: View) {
                        if (finishActivity) {
                            // Result code 202 is returned to the caller whenever a popup closes
                            // the screen.
                            setResult(202)
                            finish()
                        } else {
                            isProcessing = false
                        }
                    }
                })
                .setDismissListener(object : DialogDismissListener {
                    override fun onDismiss() {
                        if (finishActivity) {
                            setResult(202)
                            finish()
                        } else {
                            isProcessing = false
                        }
                    }
                }).show()
        }
    }

    /**
     * 서버에서 받은 오류 메시지 팝업
     */
    private fun showEventErrorPopup(message: String, finishActivity: Boolean){
        CoroutineScope(Dispatchers.Main).launch {
            // Same flow as showErrorPopup, except the dialog shows the text received from the
            // server.
            ActionDialog(this@ActyCashRouletteReward)
                .setContents(message)
                .setConfirmButton("확인")
                .setConfirmListener(object : ClickCallback {
                    override fun onClick(v: View) {
                        if (finishActivity) {
                            setResult(202)
                            finish()
                        } else {
                            isProcessing = false
                        }
                    }
                })
                .setDismissListener(object : DialogDismissListener {
                    override fun onDismiss() {
                        if (finishActivity) {
                            setResult(202)
                            finish()
                        } else {
                            isProcessing = false
                        }
                    }
                }).show()
        }
    }

    /*
     * 서버 요청 관련 메서드
     */
    /**
     * 이용권 조회
     */
    fun requestStampTicket() {
        // Called from onCreate, from onResume after a pause, and after each successful spin.
        CoroutineScope(Dispatchers.Main).launch {
            showProgress2()
            AirCashService().requestCashStampRouletteTicket { errorCode, stamp, message ->
                hideProgress3()

                when {
                    (errorCode == 0 && stamp != null) -> {
                        // The stored count is what the 972 branch checks later.
                        ticketCount = stamp.count
                        refreshLayout(stamp.count)
                    }
                    (errorCode == 920 && !message.isNullOrEmpty()) -> showEventErrorPopup(message, true)
                    else -> showErrorPopup(true)
                }
            }
        }
    }

    /* 
     * 팝업 관련 메서드
     */
    /**
     * 이용권 만료 팝업 메서드
     */
    fun showExpirePopup() {
        CoroutineScope(Dispatchers.Main).launch {
            ActionDialog(this@ActyCashRouletteReward)
                .setContents("앗! 아쉽게도 🥲\n룰렛 이용권이 만료되었습니다.")
                .setConfirmButton("확인")
                .setConfirmListener(object : ClickCallback {
                    override fun onClick(v: View) {
                        // Closing this popup by either path clears isProcessing, so the user can
                        // try again.
                        isProcessing = false
                    }
                })
                .setDismissListener(object : DialogDismissListener {
                    override fun onDismiss() {
                        isProcessing = false
                    }
                }).show()
        }
    }

    /**
     * 보유 이용권 없음 팝업 메서드
     */
    fun showNoTicketPopup() {
        CoroutineScope(Dispatchers.Main).launch {
            NoticeDialog(this@ActyCashRouletteReward)
                .setTwoLineMessage("리워드 완성 후\n다시 참여해주세요!")
                .setImageBackground(R.drawable.pic_img_pop_like)
                .setPositiveClickListener(object : ClickCallback {
                    override fun onClick(v: View) {
                        // As with the expiry popup, both the button and the dismiss listener
                        // unlock the start button.
                        isProcessing = false
                    }
                })
                .setListener(object : DialogDismissListener {
                    override fun onDismiss() {
                        isProcessing = false
                    }
                })
                .show()
        }
    }

    /**
     * 보상 결과 팝업 메서드
     * @param rewardCash 보상 금액
     */
    fun showRewardResultPopup(rewardCash: Int) {
        CoroutineScope(Dispatchers.Main).launch {
            NoticeDialog(this@ActyCashRouletteReward)
                .setTwoLineMessage("🎉 축하합니다 🎉\n%s캐시에 당첨되었습니다!".format(rewardCash))
                .setImageBackground(R.drawable.pic_img_pop_like_cheer)
                .setAnimationFile(particleAnimationFile)
                .setPositiveClickListener(object : ClickCallback {
                    override fun onClick(v: View) {
                        isProcessing = false

                    }
                })
                .setListener(object : DialogDismissListener {
                    override fun onDismiss() {
                        isProcessing = false
                    }
                })
                .playAnimation()
                .show()
        }
    }

    /**
     * 룰렛 회전시키는 메서드
     * @param cash 보상 금액
     */
    fun startRotateRoulette(cash: Int) {
        CoroutineScope(Dispatchers.Main).launch {
            // With 25 turns this gives 9000 degrees, which leaves the wheel at its starting angle
            // before the offset is added.
            val fullRotation = fullTurns * 360
            // Offsets use exact integer division: 10 → 60, 500 → 240, 1000 → 120, 30 → 300, 50 →
            // 180. Any other amount adds 0. For example, 500 gives 9240 degrees, which ends 240
            // degrees past the starting angle.
            val targetDegree = fullRotation +
                    when (cash) {
                        10 -> 360 / 6
                        500 -> 360 / 6 * 4
                        1000 -> 360 / 12 * 4
                        30 -> 360 / 6 * 5
                        50 -> 360 / 2
                        else -> 0
                    }.toFloat()

            // The rotation pivots on the centre of the board view and always starts from 0°,
            // whatever angle the previous spin ended at.
            val rotateAnim = RotateAnimation(
                0f, targetDegree,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
            )

            rotateAnim.duration = 5000L
            // fillAfter keeps the board at its final angle after the animation, so the winning
            // segment stays visible under the result popup.
            rotateAnim.fillAfter = true
            rotateAnim.interpolator = AccelerateDecelerateInterpolator()

            rotateAnim.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationEnd(animation: Animation?) {
                    // The result popup appears only when the spin ends, and closing it is what
                    // clears isProcessing after a successful game.
                    showRewardResultPopup(cash)
                }

                override fun onAnimationRepeat(animation: Animation?) {}
                override fun onAnimationStart(animation: Animation?) {}
            })

            binding.ivRouletteBoard.startAnimation(rotateAnim)
        }
    }
}
