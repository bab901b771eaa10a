/*
 * Fills a main-layer card with a short message and a matching icon, chosen from the user's login
 * state and cash total. bind checks the server payload and sets a click handler that raises a cash
 * event or a login event. At most once per five seconds per holder, it then asks pickCashStory for
 * a story and writes it into the text and image views. pickCashStory first chooses a pool of
 * stories by condition, then draws one entry from that pool at random.
 */
package com.melvotor.activities.map.adapter.views.mainlayer

import android.os.SystemClock
import android.view.View
import android.widget.ImageView
import com.pritabex.melvotor.R
import air.component.NaviTextView
import com.melvotor.adapter.mainpage.CardInfo
import com.melvotor.adapter.mainpage.MyAirCashInfo
import com.melvotor.adapter.mainpage.ResultCode
import com.melvotor.socialmedia.SocialMediaManager
import java.text.DecimalFormat
import java.util.Random

class CashCard(
    view: View,
    cardType: CardType
) : CardViewHolder(view, cardType) {

    /**
     * Elapsed-realtime stamp of the last content refresh. Starting at zero lets the first bind
     * pass once the device has been up five seconds.
     */
    private var lastUpdateTime: Long = 0L
    private val refreshIntervalMs: Long = 5000L
    private val cashFormat = DecimalFormat("#,###")

    data class MainCashStory(
        val story: String,
        val image: Int
    )

    override fun bind(pageData: CardInfo?) {
        mainPageItem = pageData
        val bLogin = SocialMediaManager.getInstance().isLoggedIn
        val cd = pageData?.serverData as? MyAirCashInfo
        // A failed status, or a payload that is not MyAirCashInfo, passes true to
        // setContentVisible and returns before any listener or text is set.
        if (pageData?.dataStatus != ResultCode.SUCCESS || cd == null) {
            setContentVisible(true)
            return
        }

        val card = this
        // bLogin is captured here, so the click uses the login state from bind time, not from
        // click time.
        itemView.setOnClickListener { onCashCardClick(bLogin, card, it) }

        // 마지막 갱신 후 일정 시간 안에는 다시 갱신하지 않음
        if ((SystemClock.elapsedRealtime() - lastUpdateTime) < refreshIntervalMs) return
        // The story is drawn at random, so this check stops frequent rebinds from changing the
        // message. For example, binds at 10,000 and 13,000 ms are 3,000 ms apart, which is under
        // 5,000, so the second bind keeps the old text. The click listener above is still replaced
        // on these skipped binds.
        lastUpdateTime = SystemClock.elapsedRealtime()

        // A null total counts as zero, which selects the lowest cash pool unless the 40 in 100
        // draw picks the general pool.
        val cash = cd.totalAirCash ?: 0

        val target = pickCashStory(bLogin, cash)
        val tv = (cardView.findViewById(R.id.tv_main_layer_card_cash_content) as NaviTextView)
        tv.text = target.story
        tv.visibility = View.VISIBLE
        val iv = (cardView.findViewById(R.id.iv_circle_cash_icon) as ImageView)
        iv.setImageResource(target.image)
        iv.visibility = View.VISIBLE

        setContentVisible(false)
    }

    private fun onCashCardClick(bLogin: Boolean, card: CashCard, v: View) {
        val e = if (bLogin) MainLayerAction.SHOW_CASH
        else MainLayerAction.SNS_LOGIN
        card.listener?.onMainLayerEvent(e)
    }

    override fun setPageIndicator(current: Int, total: Int) {
        // no-op
    }

    /**
     * Logged-out users always get the two login prompts. Logged-in users get the general pool when
     * nextInt(100) falls in 0..39, a 40 in 100 chance, and otherwise a pool chosen by inclusive
     * cash range. Totals above 10000, and negative totals, reach the final branch. Example: logged
     * in, draw 70, totalCash 1200 selects the 1000..1599 pool, and nextInt(3) then picks one of
     * its three stories.
     */
    fun pickCashStory(bLogin: Boolean, totalCash: Int): MainCashStory {
        // 1) 조건별 스토리 모음
        val stories: MutableList<MainCashStory>
        if (!bLogin) {
            stories = mutableListOf(
                MainCashStory(
                    story = "로그인 후 캐시 적립 시작!",
                    2131231362
                ),
                MainCashStory(
                    story = "로그인 + 첫 주행\n= 1,000캐시 적립",
                    2131231363
                )
            )
        } else if (Random().nextInt(100) < 40) {
            stories = mutableListOf(
                MainCashStory(
                    story = "적립 속도를 높이고 싶다면?\n무료 적립으로 GO!",
                    2131231377
                ),
                MainCashStory(
                    story = "운전하고 캐시받는\n슬기로운 적립생활!",
                    2131231378
                ),
                MainCashStory(
                    story = "적립하는 재미에 빠지다❤️\nEveryday 아이나비 에어",
                    2131231379
                ),
                MainCashStory(
                    story = "안전운전도\n주행 거리만큼 캐시 적립!",
                    2131231380
                )
            )
        } else if (totalCash in 0..999) {
            stories = mutableListOf(
                MainCashStory(
                    story = "주행만 했는데 캐시까지!\n일석이조 내비게이션",
                    2131231364
                )
            )
        } else if (totalCash in 1000..1599) {
            stories = mutableListOf(
                MainCashStory(
                    story = "어느새 모바일 교환권이 코앞!",
                    2131231365
                ),
                MainCashStory(
                    story = "출퇴근 일주일이면\n음료 쿠폰 달성!",
                    2131231366
                ),
                MainCashStory(
                    story = "비타 음료 쿠폰까지 몇 km?",
                    2131231367
                )
            )
        } else if (totalCash in 1600..3000) {
            stories = mutableListOf(
                MainCashStory(
                    story = "편의점 쿠폰까지 몇 km?",
                    2131231368
                ),
                MainCashStory(
                    story = "주행 적립하고\n편의점 쿠폰 받으세요!",
                    2131231369
                ),
                MainCashStory(
                    story = "곧 다가오는\n편의점 교환권을 향해서!",
                    2131231370
                )
            )
        } else if (totalCash in 3001..4500) {
            stories = mutableListOf(
                MainCashStory(
                    story = "조금만 더 달리면\n커피 쿠폰 득템!",
                    2131231371
                ),
                MainCashStory(
                    story = "운전만 했을 뿐인데\n아메리카노 한 잔?",
                    2131231372
                )
            )
        } else if (totalCash in 4501..5000) {
            stories = mutableListOf(
                MainCashStory(
                    story = "커피 vs 아이스크림 당신의 선택은?",
                    2131231373
                ),
                MainCashStory(
                    story = "아이스크림 쿠폰까지 몇 km?",
                    2131231374
                )
            )
        } else if (totalCash in 5001..10000) {
            stories = mutableListOf(
                MainCashStory(
                    story = "주유권까지 모아볼까요!?",
                    2131231375
                )
            )
        } else {
            stories = mutableListOf(
                MainCashStory(
                    story = "당신은 에어캐시 만수르",
                    2131231376
                )
            )
        }

        // 2) 무작위로 하나 선택해서 반환

        return stories[Random().nextInt(stories.size)]
    }

}
