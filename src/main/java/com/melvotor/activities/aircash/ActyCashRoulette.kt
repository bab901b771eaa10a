/*
 * Runs the cash roulette screen, where the user spends air miles on one of three wheels (special,
 * premium, one-more) and sees the cash won. A start button sets the spinning flag, disables the
 * buttons and checks the local mileage; it then either shows a dialog or asks AirCashService to
 * start a game. On success the server's balances replace the local ones, and the wheel spins to
 * the angle mapped to the winning cash. When the spin ends a result dialog opens, and closing it
 * clears the flag, re-enables the buttons and refreshes the display mode. Every dialog path clears
 * spinning again, so the flag never stays set.
 */
package com.melvotor.activities.aircash

import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.text.SpannableString
import android.view.View
import android.view.WindowInsets
import android.view.WindowManager
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.ImageView
import air.component.ActionDialog
import air.component.ClickCallback
import air.component.DialogDismissListener
import com.pritabex.melvotor.BaseActivity
import com.pritabex.melvotor.R
import com.melvotor.activities.map.adapter.views.applyFontToHighlight
import com.melvotor.activities.map.adapter.views.applySizeToHighlight
import com.melvotor.activities.map.adapter.views.highlightTextWithFont
import com.melvotor.activities.map.adapter.views.highlightTextWithSize
import com.melvotor.activities.map.adapter.views.isCompactWidth
import com.melvotor.activities.map.adapter.views.scaleViewTree
import com.melvotor.activities.map.adapter.views.setDebouncedClickListenerLambda
import com.pritabex.melvotor.databinding.ActivityCashRouletteBinding
import java.text.DecimalFormat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ActyCashRoulette : BaseActivity() {
    /**
     * Number of full turns added before the stop angle, so every spin passes 20 × 360 = 7200
     * degrees plus the prize offset.
     */
    private val rotationCount = 20
    /**
     * Last resting angle of each wheel, kept between 0 and 300. The next spin starts from it, so
     * the wheel continues from where it stopped instead of snapping back.
     */
    private var specialAngle = 0f
    private var premiumAngle = 0f
    private var oneMoreAngle = 0f
    /**
     * True from a start-button press until the dialog that follows it is closed. While it is set,
     * start clicks and back presses are ignored.
     */
    private var spinning = false
    /**
     * Loaded from the intent, then replaced by the server's totals after each successful start
     * request. Mode choice, the mileage checks and the result message all read it.
     */
    private var airMile = 0
    private var convertedCash = 0
    private var eventName = ""
    private lateinit var binding : ActivityCashRouletteBinding

    /**
     * Groups thousands, so 12345 formats as "12,345" and 0 as "0".
     */
    private val cashFormat = DecimalFormat("#,###")
    /**
     * The value string is the code passed to requestRouletteStartGame to choose which wheel the
     * server plays.
     */
    enum class PrizeType(val value: String) {
        PREMIUM("P"),
        SPECIAL("S"),
        ONE_MORE("B")
    }

    /**
     * Links a winning cash amount to the rotation, in degrees, where the wheel must stop to show
     * it.
     */
    private data class RouletteAngle(var cash: Int, var angle: Float)

    // 당첨 캐시별 룰렛 정지 각도 (60도 단위)
    private val premiumAngles = mutableListOf<RouletteAngle>()
    private val specialAngles = mutableListOf<RouletteAngle>()
    private val oneMoreAngles = mutableListOf<RouletteAngle>()


    /**
     * Set only through setDisplayMode, which also switches the matching labels, badges and
     * background.
     */
    private var displayMode = DisplayMode.SPECIAL_ONLY

    private enum class DisplayMode {
        PREMIUM,
        PREMINUM_SPECIAL,
        SPECIAL_ONLY,
        ONE_MORE,
    }

    // 프로그레스 표시 중에만 프로그레스 영역이 클릭을 받도록 함
    override fun hideProgress3() {
        super.hideProgress3()
        binding.progress.root.isClickable = false
    }

    override fun showProgress2() {
        super.showProgress2()
        binding.progress.root.isClickable = true
    }

    /**
     * Back presses do nothing during a spin. The close button goes through here too, so it is
     * blocked as well.
     */
    override fun onBackPressed() {
        if (spinning)
            return
        super.onBackPressed()
    }


    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        // Inflates the layout, then applies fullscreen. API 30 and later use the insets
        // controller; older versions use the deprecated fullscreen flag.
        binding = ActivityCashRouletteBinding.inflate(layoutInflater,null,false)
        setContentView(binding.root)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.insetsController?.hide(WindowInsets.Type.statusBars())
        } else {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
        }

        // Order matters: the extras must be read before setupViews chooses the first mode from
        // airMile. The angle tables must be filled before any spin can look them up.
        // applyEdgeInsets runs last because it walks the inflated view children.
        readIntentExtras()
        initRouletteAngles()
        setupViews()
        applyEdgeInsets()
    }

    override fun onResume() {
        super.onResume()
        // Set again on every resume, so the screen returns to sensor portrait after the activity
        // comes back to the foreground.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
    }

    private fun readIntentExtras() {
        // Missing extras fall back to 0 miles, 0 cash and an empty event name. An empty event name
        // hides the event info row.
        intent?.apply {
            airMile = getIntExtra(AirCashService.airMileageKey, 0)
            convertedCash = getIntExtra(AirCashService.convertedCashKey, 0)
            eventName = getStringExtra(AirCashService.roulettePeriodKey) ?: ""
        }
    }


    private fun setupViews() {
        // The flag and the disabled buttons are set before the mileage check. Each branch must end
        // in a dialog or a spin whose dialog clears them. For example, 0 miles shows the
        // zero-mileage dialog, 999 shows not-enough, and 1000 or more sends the request.
        binding.ivSpecialRouletteStartBtn.setDebouncedClickListenerLambda {
            if (spinning) return@setDebouncedClickListenerLambda
            spinning = true
            enableButtons(false)
            when{
                airMile <= 0 -> showZeroMileage()
                airMile < 1000 -> showNotEnoughMileageSpecial()
                else -> {
                    AirCashService().requestRouletteStartGame(PrizeType.SPECIAL.value)
                    { result, data, errorMessage ->
                        if (result == 0 && data != null) {
                            airMile = data.totalAirMile
                            convertedCash = data.convertedCash
                            animateSpin(binding.ivSpecialRoulette, PrizeType.SPECIAL, data.winningCash)
                        } else {
                            showErrorPopup()
                        }
                    }
                }
            }
        }

        binding.ivPremiumRouletteStartBtn.setDebouncedClickListenerLambda {
            if (spinning) return@setDebouncedClickListenerLambda
            spinning = true
            enableButtons(false)
            when {
                airMile <= 0 -> showZeroMileage()
                // Premium needs at least 10000 miles. For example, 9500 miles gets the dialog that
                // points the user to the 1,000-point special wheel.
                airMile < 10000 -> showNotEnoughMileagePremium()
                else -> {
                    AirCashService().requestRouletteStartGame(PrizeType.PREMIUM.value)
                    { result, data, errorMessage ->
                        if (result == 0 && data != null) {
                            airMile = data.totalAirMile
                            convertedCash = data.convertedCash
                            animateSpin(binding.ivPremiumRoulette, PrizeType.PREMIUM, data.winningCash)
                        } else {
                            showErrorPopup()
                        }
                    }
                }
            }
        }

        binding.ivOneMoreRouletteStartBtn.setDebouncedClickListenerLambda {
            if (spinning) return@setDebouncedClickListenerLambda
            spinning = true
            enableButtons(false)
            // The one-more wheel has no minimum. Any positive balance goes to the server.
            when {
                airMile <= 0 -> showZeroMileage()
                else -> {
                    AirCashService().requestRouletteStartGame(PrizeType.ONE_MORE.value)
                    { result, data, errorMessage ->
                        if (result == 0 && data != null) {
                            airMile = data.totalAirMile
                            convertedCash = data.convertedCash
                            animateSpin(binding.ivOneMoreRoulette, PrizeType.ONE_MORE, data.winningCash)
                        } else {
                            showErrorPopup()
                        }
                    }
                }
            }
        }

        binding.ivRouletteClose.setDebouncedClickListenerLambda {
            onBackPressed()
        }


        // Labels are styled once here. Only the two premium/special toggles get click handlers
        // that switch modes.
        binding.tvPremiumSpecialButton.text = buildModeLabel(DisplayMode.PREMINUM_SPECIAL)
        binding.tvPremiumButton.text =buildModeLabel(DisplayMode.PREMIUM)
        binding.tvSpecialOnlyLabel.text =buildModeLabel(DisplayMode.SPECIAL_ONLY)
        binding.tvOneMoreLabel.text = buildModeLabel(DisplayMode.ONE_MORE)
        binding.tvPremiumSpecialButton.setDebouncedClickListenerLambda {
            setDisplayMode(DisplayMode.PREMINUM_SPECIAL)
        }
        binding.tvPremiumButton.setDebouncedClickListenerLambda {
            setDisplayMode(DisplayMode.PREMIUM)
        }
        binding.tvEventDesc.text = "에어마일로 캐시 룰렛 이벤트에 참여해 보세요!"
        binding.tvEventInfo.apply {
            if (eventName.isNotEmpty()) {
                // Only the event name portion is bolded and sized to 14, so the fixed prefix keeps
                // its default style.
                val desc = ("이벤트 기간  |   "+eventName).highlightTextWithFont(this@ActyCashRoulette, eventName, R.font.pretendard_bold)
                desc.applySizeToHighlight(this@ActyCashRoulette, eventName, 14)
                text = desc
                visibility = View.VISIBLE
            } else {
                visibility = View.GONE
            }
        }
        when{
            // The starting mode follows the balance. For example, 12000 miles gives PREMIUM, 5000
            // gives SPECIAL_ONLY, and 500 or 0 gives ONE_MORE.
            airMile >= 10000 -> setDisplayMode(DisplayMode.PREMIUM)
            airMile >= 1000 -> setDisplayMode(DisplayMode.SPECIAL_ONLY)
            else -> setDisplayMode(DisplayMode.ONE_MORE)
        }
        updateAmountTexts()
    }

    private fun applyEdgeInsets() {
        val decorView = window.decorView
        // Only compact-width windows are changed. Otherwise the layout stays as inflated.
        if (!decorView.isCompactWidth()) return

        val titleContainer = binding.clRouletteTitleMain
        // Scales each direct child of the title container and the bottom container with
        // scaleViewTree. Other parts of the layout are left as they are.
        for (i in 0 until titleContainer.childCount) {
            titleContainer.getChildAt(i).scaleViewTree()
        }

        val bottomContainer = binding.clBottomMain
        for (i in 0 until bottomContainer.childCount) {
            bottomContainer.getChildAt(i).scaleViewTree()
        }
    }


    /**
     * Each wheel has six slots 60 degrees apart, from the largest prize at 0 to the smallest at
     * 300. The angles must match the artwork of the matching wheel image.
     */
    private fun initRouletteAngles() {
        premiumAngles.add( RouletteAngle(20000, 0f))
        premiumAngles.add( RouletteAngle(15000, 60f))
        premiumAngles.add( RouletteAngle(10000, 120f))
        premiumAngles.add( RouletteAngle(7000, 180f))
        premiumAngles.add( RouletteAngle(4000, 240f))
        premiumAngles.add( RouletteAngle(1000, 300f))

        specialAngles.add( RouletteAngle(1500, 0f))
        specialAngles.add( RouletteAngle(1000, 60f))
        specialAngles.add( RouletteAngle(700, 120f))
        specialAngles.add( RouletteAngle(500, 180f))
        specialAngles.add( RouletteAngle(300, 240f))
        specialAngles.add( RouletteAngle(100, 300f))

        oneMoreAngles.add( RouletteAngle(1000, 0f))
        oneMoreAngles.add( RouletteAngle(600, 60f))
        oneMoreAngles.add( RouletteAngle(400, 120f))
        oneMoreAngles.add( RouletteAngle(200, 180f))
        oneMoreAngles.add( RouletteAngle(100, 240f))
        oneMoreAngles.add( RouletteAngle(50, 300f))
    }

    /**
     * Called after a result dialog closes. It switches to ONE_MORE only when the new balance is
     * between 1 and 999; otherwise the current mode stays. For example, 20500 miles minus a 10000
     * premium spin leaves 10500, so the mode is unchanged.
     */
    private fun updateRouletteMode() {
        if (isSpecialRange(airMile)) setDisplayMode(DisplayMode.ONE_MORE)
        updateAmountTexts()
    }

    /**
     * Redraws both balances from the current fields, so it must run after they are updated from
     * the server.
     */
    private fun updateAmountTexts() {
        binding.tvAirMile.text = cashFormat.format(airMile)
        binding.tvConvertedCash.text = cashFormat.format(convertedCash)
    }

    private fun setDisplayMode(mode: DisplayMode) {
        displayMode = mode

        // The two premium modes show the wheel background container and choose its drawable. The
        // other two modes hide it and return null, so no background is set.
        val bgRes: Int? = when (mode) {
            DisplayMode.PREMINUM_SPECIAL -> {
                binding.llRouletteBg.visibility = View.VISIBLE
                binding.tvSpecialOnlyLabel.visibility = View.GONE
                binding.tvOneMoreLabel.visibility = View.GONE
                binding.llSpecialBadge.visibility = View.VISIBLE
                binding.llPremiumBadge.visibility = View.GONE
                binding.llOneMoreBadge.visibility = View.GONE
                R.drawable.bg_roulette_player_special
            }

            DisplayMode.PREMIUM -> {
                binding.llRouletteBg.visibility = View.VISIBLE
                binding.tvSpecialOnlyLabel.visibility = View.GONE
                binding.tvOneMoreLabel.visibility = View.GONE
                binding.llSpecialBadge.visibility = View.GONE
                binding.llPremiumBadge.visibility = View.VISIBLE
                binding.llOneMoreBadge.visibility = View.GONE
                R.drawable.bg_roulette_player_premium
            }

            DisplayMode.SPECIAL_ONLY -> {
                binding.llRouletteBg.visibility = View.GONE
                binding.tvSpecialOnlyLabel.visibility = View.VISIBLE
                binding.tvOneMoreLabel.visibility = View.GONE
                binding.llSpecialBadge.visibility = View.VISIBLE
                binding.llPremiumBadge.visibility = View.GONE
                binding.llOneMoreBadge.visibility = View.GONE
                null
            }

            DisplayMode.ONE_MORE -> {
                binding.llRouletteBg.visibility = View.GONE
                binding.tvSpecialOnlyLabel.visibility = View.GONE
                binding.tvOneMoreLabel.visibility = View.VISIBLE
                binding.llSpecialBadge.visibility = View.GONE
                binding.llPremiumBadge.visibility = View.GONE
                binding.llOneMoreBadge.visibility = View.VISIBLE
                null
            }
        }
        bgRes?.let { binding.llRouletteBg.setBackgroundResource(it) }
    }


    /**
     * Stores the resting angle of the wheel that just spun. getPrizeAngle reads it as the start of
     * that wheel's next spin.
     */
    private fun setPrizeAngle(prize: PrizeType, angle: Float) {
        when (prize) {
            PrizeType.SPECIAL -> specialAngle = angle
            PrizeType.PREMIUM -> premiumAngle = angle
            PrizeType.ONE_MORE -> oneMoreAngle = angle
        }
    }

    private fun showNotEnoughMileagePremium() {
        // Each dialog is built inside a coroutine on the Main dispatcher, so it is created on the
        // main thread no matter which thread called this method.
        CoroutineScope(Dispatchers.Main).launch {
            val contents = "%s\n스페셜(1,000P)룰렛을 이용해 주세요.".format("에어마일이 부족합니다. \uD83D\uDE22")
            // The bold span is found by matching this exact text, so it must stay identical to the
            // argument passed to format above.
            val message = contents.highlightTextWithFont(this@ActyCashRoulette,"에어마일이 부족합니다. \uD83D\uDE22",R.font.pretendard_bold) // ← 표시하고자 하는 단어를 손으로 설정해야함
            val dlg =  ActionDialog(this@ActyCashRoulette)
                .setContents(message)
                .setConfirmButton("확인")
                .setConfirmListener(object : ClickCallback {
                    // Confirm and dismiss both clear the flag and re-enable the buttons. The reset
                    // can run more than once without harm.
                    override fun onClick(view: View) {
                        spinning = false
                        enableButtons(true)
                    }
                })
                .setDismissListener(object : DialogDismissListener {
                    override fun onDismiss() {
                        spinning = false
                        enableButtons(true)
                    }
                })
            dlg.show()
        }
    }

    private fun showNotEnoughMileageSpecial() {
        CoroutineScope(Dispatchers.Main).launch {
            ActionDialog(this@ActyCashRoulette)
                .setContents("에어마일이 부족합니다. \uD83D\uDE22")
                .setConfirmButton("확인")
                .setConfirmListener(object : ClickCallback {
                    override fun onClick(view: View) {
                        spinning = false
                        enableButtons(true)
                    }
                })
                .setDismissListener(object : DialogDismissListener {
                    override fun onDismiss() {
                        spinning = false
                        enableButtons(true)
                    }
                })
                .show()
        }
    }


    /**
     * Reached from the end of the spin animation. By then airMile already holds the server's new
     * total.
     */
    private fun showRouletteResultPopup(winningCash: Int) {
        CoroutineScope(Dispatchers.Main).launch {
            val priceMsg = "${cashFormat.format(winningCash)}캐시"
            // A remaining balance between 1 and 999 adds the line offering another spin, which
            // matches the switch to ONE_MORE when this dialog closes.
            val desc: String = if (isSpecialRange(airMile)) {
                "\uD83C\uDF89 축하합니다. \uD83C\uDF89\n%s에 당첨되었습니다!\n남은 에어마일로\n룰렛 기회를 한 번 더 드려요!".format(priceMsg)
            } else {
                "\uD83C\uDF89 축하합니다. \uD83C\uDF89\n%s에 당첨되었습니다!".format(priceMsg)
            }

            // The color and bold spans both locate priceMsg inside desc, so the formatted amount
            // must appear in the text exactly as built above.
            val message = desc.highlightTextWithSize(this@ActyCashRoulette,priceMsg,R.color.airre_color_fe9901) // ← 표시하고자 하는 단어를 손으로 설정해야함
            message.applyFontToHighlight(this@ActyCashRoulette,priceMsg,R.font.pretendard_bold)
            ActionDialog(this@ActyCashRoulette)
                .setContents(message)
                .setConfirmButton("확인")
                .setConfirmListener(object : ClickCallback {
                    override fun onClick(view: View) {
                        spinning = false
                        enableButtons(true)
                        // Runs after the flag is cleared, so the new mode and the balance texts
                        // appear once the user can act again.
                        updateRouletteMode()
                    }
                })
                .setDismissListener(object :DialogDismissListener {
                    override fun onDismiss() {
                        spinning = false
                        enableButtons(true)
                        updateRouletteMode()
                    }
                })
                .show()
        }
    }

    private fun showZeroMileage(){
        CoroutineScope(Dispatchers.Main).launch {
            // Formats the "participation complete" heading into the message, then bolds that same
            // literal.
            val message = "%s\n에어마일을 모두 사용하였습니다.".format("참여완료").highlightTextWithFont(this@ActyCashRoulette,"참여완료",R.font.pretendard_bold) // ← 표시하고자 하는 단어를 손으로 설정해야함
            ActionDialog(this@ActyCashRoulette)
                .setContents(message)
                .setConfirmButton("확인")
                .setConfirmListener(object : ClickCallback {
                    override fun onClick(view: View) {
                        spinning = false
                        enableButtons(true)
                    }
                })
                .setDismissListener(object : DialogDismissListener {
                    override fun onDismiss() {
                        spinning = false
                        enableButtons(true)
                    }
                })
                .show()
        }
    }

    private fun showErrorPopup() {
        CoroutineScope(Dispatchers.Main).launch {
            ActionDialog(this@ActyCashRoulette)
                .setContents("일시적인 오류가 발생했습니다.\n다시 시도해 주세요.")
                .setConfirmButton("확인")
                .setConfirmListener(object : ClickCallback {
                    override fun onClick(view: View) {
                        spinning = false
                        enableButtons(true)
                    }
                })
                .setDismissListener(object : DialogDismissListener {
                    override fun onDismiss() {
                        spinning = false
                        enableButtons(true)
                    }
                })
                .show()
        }
    }

    /**
     * Runs on the Main dispatcher so it can be called from any callback. It covers the three start
     * buttons and the two mode toggles; the close button stays active and is guarded by
     * onBackPressed instead.
     */
    private fun enableButtons(enabled: Boolean) {
        CoroutineScope(Dispatchers.Main).launch {
            binding.ivSpecialRouletteStartBtn.isEnabled = enabled
            binding.ivPremiumRouletteStartBtn.isEnabled = enabled
            binding.ivOneMoreRouletteStartBtn.isEnabled = enabled
            binding.tvPremiumSpecialButton.isEnabled = enabled
            binding.tvPremiumButton.isEnabled= enabled
        }
    }

    /**
     * Balances from 1 to 999 count as eligible for one more spin. Zero and anything from 1000 up
     * do not.
     */
    private fun isSpecialRange(cash: Int): Boolean = cash in 1..999

    /**
     * The two premium toggles bold the wheel name. The two info labels color the "1,000포인트"
     * phrase, which must appear in the string exactly as written.
     */
    private fun buildModeLabel(mode: DisplayMode): SpannableString = when (mode) {
        DisplayMode.PREMINUM_SPECIAL -> "스페셜\n1,000 P 사용".highlightTextWithFont(this,"스페셜",R.font.pretendard_bold)
        DisplayMode.PREMIUM -> "프리미엄\n10,000 P 사용".highlightTextWithFont(this,"프리미엄",R.font.pretendard_bold)
        DisplayMode.SPECIAL_ONLY -> "룰렛 1회 참여당\n에어마일 1,000포인트가 사용됩니다.".highlightTextWithSize(this,"1,000포인트",R.color.airre_color_fe9901)
        DisplayMode.ONE_MORE -> "에어마일 1,000포인트 미만 사용자는\n포인트를 일괄 사용하여 룰렛 1회 참여 가능합니다.".highlightTextWithSize(this,"1,000포인트",R.color.airre_color_fe9901)
    }

    // -----------------------------------------------------------------------
    // 회전 / 엔젤 세팅 구간
    // -----------------------------------------------------------------------

    private fun getPrizeAngle(prize: PrizeType): Float = when (prize) {
        PrizeType.SPECIAL -> specialAngle
        PrizeType.PREMIUM -> premiumAngle
        else -> oneMoreAngle
    }

    /**
     * Searches the chosen wheel's table for the first entry with matching cash. An amount not in
     * the table falls back to 0 degrees, the slot of that wheel's largest prize.
     */
    private fun getTargetAngle(prize: PrizeType, cashNumber: Int): Float {
        val list = when (prize) {
            PrizeType.SPECIAL -> specialAngles
            PrizeType.PREMIUM -> premiumAngles
            else -> oneMoreAngles
        }
        return list.firstOrNull {
            it.cash == cashNumber
        }?.angle ?: 0f
    }

    private fun animateSpin(imageView: ImageView, prize: PrizeType, targetCash: Int) {
        // For example, a special win of 700 maps to 120 degrees, so finalAngle is 7200 + 120 =
        // 7320. The next special spin then starts from 120.
        val target = getTargetAngle(prize, targetCash)
        val finalAngle = (rotationCount * 360) + target
        // Rotates about the image center, from the wheel's stored resting angle to the final
        // angle.
        val spin = RotateAnimation(
            getPrizeAngle(prize),
            finalAngle,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        ).apply {
            isFillEnabled = true
            // fillAfter keeps the wheel at its end pose after the animation. Because 7320 modulo
            // 360 equals the stored 120, the next spin starts without a visible jump.
            fillAfter = true
            duration = 5000
            interpolator = AccelerateDecelerateInterpolator()
            setAnimationListener(object : Animation.AnimationListener {
                // The result dialog opens only when the 5-second animation finishes, so the
                // buttons stay disabled for the whole spin.
                override fun onAnimationEnd(a: Animation) { showRouletteResultPopup(targetCash) }
                override fun onAnimationRepeat(a: Animation) {}
                override fun onAnimationStart(a: Animation) {}
            })
        }
        imageView.startAnimation(spin)
        // The resting angle is saved as soon as the animation starts, not when it ends.
        setPrizeAngle(prize, target)
    }
}
