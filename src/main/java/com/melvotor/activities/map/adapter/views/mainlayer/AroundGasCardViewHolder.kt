/*
 * Binds a main-page card that shows either the cheapest nearby fuel station or, when the stored
 * fuel preference is 4, a nearby EV charging station, using the NearLowestOilInfo carried in a
 * CardInfo. bind splits into a fuel branch that shows one price for the selected fuel and an EV
 * branch that sorts and renders charger types. getEvcIcon and buildEvcTypeLabels are called only
 * from that EV branch, turning space-separated charger names into icon spans followed by an
 * available count. Both preferences are re-read on every bind, so a changed setting shows up the
 * next time the card is bound.
 */
package com.melvotor.activities.map.adapter.views.mainlayer

import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.melvotor.activities.map.adapter.views.setDebouncedClickListenerLambda
import com.melvotor.adapter.configs.ConfigCache
import com.melvotor.adapter.mainpage.CardInfo
import com.melvotor.adapter.mainpage.NearLowestOilInfo
import com.melvotor.adapter.mainpage.ResultCode
import com.melvotor.adapter.route.RoutePointCoords
import com.melvotor.utils.PreferenceManager2
import com.melvotor.utils.formatThousands
import com.melvotor.utils.toSpannable
import com.pritabex.melvotor.R
import air.component.NaviTextView
import java.util.Collections
import java.util.StringTokenizer

class AroundGasCardViewHolder(view: View, cardType: CardType) :
    CardViewHolder(view, cardType) {

    val titleText: NaviTextView =
        view.findViewById(R.id.tv_main_layer_card_around_gas_title)
    val adminNameText: NaviTextView =
        view.findViewById(R.id.tv_main_layer_card_around_gas_admin_name)
    val priceText: NaviTextView =
        view.findViewById(R.id.tv_main_layer_card_around_gas_price)
    val priceTypeText: NaviTextView =
        view.findViewById(R.id.tv_main_layer_card_around_gas_price_type)
    val pointIcon: ImageView =
        view.findViewById(R.id.iv_main_layer_card_around_gas_point)
    val descriptionText: NaviTextView =
        view.findViewById(R.id.tv_main_layer_card_around_gas_description)
    val evcTypeText: NaviTextView =
        view.findViewById(R.id.tv_main_layer_card_around_evc_type)
    val evcDescriptionText: NaviTextView =
        view.findViewById(R.id.tv_main_layer_card_around_evc_description)
    val brandIcon: ImageView =
        view.findViewById(R.id.iv_main_layer_card_around_gas_brand)
    val brandText: NaviTextView =
        view.findViewById(R.id.tv_main_layer_card_around_gas_brand1)

    // 전기차 충전기 타입 정보
    val dcChademoType = "DC차데모"
    /**
     * These labels, with the one above, must match the space-separated tokens in charger detail
     * names and in the "keyMySetEvcType" preference, because getEvcIcon picks an icon by exact
     * string equality.
     */
    val acThreePhaseType = "AC3상"
    val dcComboType = "DC콤보"
    val acSlowType = "AC완속"


    /**
     * Every view's visibility and text is set again on each call, since a recycled holder may
     * still show the other mode's views.
     */
    override fun bind(mainPageItem: CardInfo?) {
        this.mainPageItem = mainPageItem

        val oilInfo = mainPageItem?.serverData as? NearLowestOilInfo

        // Any status other than SUCCESS, or server data of another type, stops here: the views
        // keep their earlier contents and no new click listener is attached.
        if (mainPageItem?.dataStatus != ResultCode.SUCCESS || oilInfo == null) {
            setContentVisible(true)
            return
        }

        setClickableType(ClickableType.ROUTE)

        // The administrative name is the second and third space-separated words of the address, so
        // "A B C D" gives "B C". Fewer than three words gives an empty string.
        val arrAdress = (oilInfo.poi?.address ?: "").split(" ")
        val adminName = if (arrAdress.size >= 3) {
            arrAdress.slice(1..2).joinToString(" ")
        } else {
            ""
        }

        // Hyphens are removed from the brand text. In the EV branch a leading "EV충전소" prefix is
        // also cut from this already-set text.
        brandText.text = (oilInfo.poi?.name1 ?: "").replace("-", "")
        adminNameText.text = adminName

        // Fuel preference codes: 0 to 3 choose a fuel price, 4 switches the card to EV mode, and
        // any other value shows the price as 0.
        val myOilType = PreferenceManager2.getInstance().getInt("keySetMyOil", 0)
        // 4: 전기차
        if (myOilType != 4) {
            titleText.text = "주변 최저가"
            pointIcon.visibility = View.VISIBLE
            priceText.visibility = View.VISIBLE
            priceTypeText.visibility = View.VISIBLE
            evcTypeText.visibility = View.GONE
            evcDescriptionText.visibility = View.GONE

            // Only the first external link's extraInfo2 is used, and the description is hidden
            // when that text is empty.
            val desc = oilInfo.poi?.externalLink?.firstOrNull()?.extraInfo2 ?: ""
            descriptionText.apply {
                visibility = if (desc.isNotEmpty()) View.VISIBLE else View.GONE
                text = desc
            }
        } else {
            titleText.text = "주변 EV충전소"
            pointIcon.visibility = View.GONE
            priceText.visibility = View.GONE
            priceTypeText.visibility = View.GONE
            descriptionText.visibility = View.GONE
            evcTypeText.visibility = View.VISIBLE
        }

        if (myOilType != 4) {
            // 선택한 유종의 가격과 표시명
            val oilPrice = when (myOilType) {
                0 -> Pair(oilInfo.poi?.oildata?.gasoline ?: 0, "휘발유")
                // Code 1 uses the premium price only when it is positive. Otherwise it falls back
                // to the gasoline price under the "휘발유" label, so 0 premium and 1650 gasoline
                // shows "휘발유 1,650".
                1 -> {
                    val highPrice = oilInfo.poi?.oildata?.highGasoline ?: 0
                    if (highPrice <= 0) {
                        Pair(oilInfo.poi?.oildata?.gasoline ?: 0, "휘발유")
                    } else {
                        Pair(highPrice, "고급")
                    }
                }
                2 -> Pair(oilInfo.poi?.oildata?.diesel ?: 0, "경유")
                3 -> Pair(oilInfo.poi?.oildata?.lpg ?: 0, "LPG")
                else -> Pair(0, "휘발유")
            }
            // A zero price, whether missing or defaulted, shows the no-price message and leaves
            // the type label empty.
            if (oilPrice.first == 0) {
                priceTypeText.text = ""
                priceText.text = "가격정보 없음"
            } else {
                priceTypeText.text = oilPrice.second
                priceText.text = oilPrice.first.formatThousands()
            }
        } else {
            // The prefix "EV충전소" is five characters, so the cut keeps everything after it.
            if (brandText.text.startsWith("EV충전소")) {
                brandText.text = brandText.text.subSequence(5, brandText.text.length).toString()
            }

            // The preference holds "|"-separated charger labels, for example "DC콤보|AC완속". When it
            // is unset it defaults to "전체".
            val key = PreferenceManager2.getInstance()
                .getString("keyMySetEvcType", "전체")
            val types = ArrayList<String>()
            val st1 = StringTokenizer(key, "|")
            while (st1.hasMoreTokens()) {
                types.add(st1.nextToken())
            }

            // 전기차 타입 정렬
            val detailList = oilInfo.poi?.evcstation?.summaryDetail
            detailList?.let {
                // Sorts the station's own summaryDetail list in place, so the order is kept in the
                // server data after this bind. Collections.sort is stable, so entries with equal
                // counts keep their incoming order.
                Collections.sort(detailList) { obj1, obj2 ->
                    var count1 = 0
                    var count2 = 0

                    val st1 = StringTokenizer(obj1.name, " ")
                    val st2 = StringTokenizer(obj2.name, " ")

                    // Only an exact "전체" key ranks details by their total token count. Any other
                    // key counts only tokens found in the selected types. With types DC콤보 and
                    // AC완속, "DC콤보 AC완속" scores 2 and moves ahead of "DC콤보 AC3상", which scores 1.
                    if (key.compareTo("전체") == 0) {
                        count1 = st1.countTokens()
                        count2 = st2.countTokens()
                    } else {
                        while (st1.hasMoreTokens()) {
                            val t = st1.nextToken()
                            if (types.contains(t)) count1++
                        }

                        while (st2.hasMoreTokens()) {
                            val t = st2.nextToken()
                            if (types.contains(t)) count2++
                        }
                    }

                    // count가 많은 쪽이 앞으로 오도록 내림차순
                    when {
                        count1 > count2 -> -1
                        count1 < count2 -> 1
                        else -> 0
                    }
                }
            }

            val spannableStringBuilder = SpannableStringBuilder()

            // At most the first two sorted details are shown, one per line. A detail whose label
            // comes out empty is skipped and adds no blank line.
            detailList?.take(2)?.forEach {
                val name = it.name
                val chargerCount = it.chargerAvailableCount
                val labelWithIcons = buildEvcTypeLabels(name, types, chargerCount)
                if (labelWithIcons.isNotEmpty()) {
                    if (spannableStringBuilder.isNotEmpty()) spannableStringBuilder.append("\n")
                    spannableStringBuilder.append(labelWithIcons)
                }
            }

            // The text is assigned in both cases so that an empty builder clears text left from an
            // earlier bind.
            if (spannableStringBuilder.isNotEmpty()) {
                evcTypeText.visibility = View.VISIBLE
                evcTypeText.text = spannableStringBuilder
            } else {
                evcTypeText.visibility = View.GONE
                evcTypeText.text = spannableStringBuilder
            }

            // Operating hours fill the second EV line, which is hidden when they are empty.
            val desc2 = oilInfo.poi?.evcstation?.operatingHour ?: ""
            evcDescriptionText.apply {
                visibility = if (desc2.isNotEmpty()) View.VISIBLE else View.GONE
                text = desc2
            }
        }

        // The brand icon is chosen from the numeric category code. A missing code counts as 0, and
        // any code not listed falls back to the generic gas icon.
        when (oilInfo.poi?.catecode?.toInt() ?: 0) {
            151117, 151107, 151108 -> brandIcon.setImageResource(
                R.drawable.inv_main_card_poi_gas
            )
            152100 -> {
                brandIcon.setImageResource(
                    R.drawable.inv_main_card_poi_electric
                )
            }
            151101, 151111, 151201 -> brandIcon.setImageResource(
                R.drawable.inv_main_card_poi_sk
            )
            151104, 151114, 151205 -> brandIcon.setImageResource(
                R.drawable.inv_main_card_poi_gs
            )
            151102, 151112, 151202 -> brandIcon.setImageResource(
                R.drawable.inv_main_card_poi_soil
            )
            151103, 151113, 151203 -> brandIcon.setImageResource(
                R.drawable.inv_main_card_poi_hyundai
            )
            151204 -> brandIcon.setImageResource(
                R.drawable.inv_main_card_poi_e1
            )
            else -> brandIcon.setImageResource(
                R.drawable.inv_main_card_poi_gas
            )
        }

        // 리스너 부착
        val poiCoords = oilInfo.poi as? RoutePointCoords
        // The click listener is attached only when the poi is also a RoutePointCoords, because
        // those coordinates are what gets passed to the listener.
        if (poiCoords != null) {
            itemView.setDebouncedClickListenerLambda {
                // The ConfigCache entry is written before the event is forwarded, so the handler
                // of AROUND_OIL can already read it.
                ConfigCache.getInstance().put(
                    245,
                    "MAINCARD"
                )
                listener?.onMainLayerEvent(
                    MainLayerAction.AROUND_OIL,
                    poiCoords
                )
            }
        }

        // Called with false only after every view has been filled. The failure path above calls it
        // with true.
        setContentVisible(false)
    }

    /**
     * Returns the normal icon when chargers are available and the disabled variant when they are
     * not. A label that is not one of the four known types gives null.
     */
    fun getEvcIcon(label: String, hasCapacity: Boolean): Drawable? {
        return if (hasCapacity) {
            when (label) {
                dcChademoType -> ContextCompat.getDrawable(
                    cardView.context,
                    R.drawable.tkl_listsel_ic_evc_dc_chademo_normal
                )
                acThreePhaseType -> ContextCompat.getDrawable(
                    cardView.context,
                    R.drawable.tkl_listsel_ic_evc_ac_three_phase_normal
                )
                dcComboType -> ContextCompat.getDrawable(
                    cardView.context,
                    R.drawable.tkl_listsel_ic_evc_dc_combo_normal
                )
                acSlowType -> ContextCompat.getDrawable(
                    cardView.context,
                    R.drawable.tkl_listsel_ic_evc_ac_slow_normal
                )
                else -> null
            }
        } else {
            when (label) {
                dcChademoType -> ContextCompat.getDrawable(
                    cardView.context,
                    R.drawable.tkl_listsel_ic_evc_dc_chademo_disabled
                )
                acThreePhaseType -> ContextCompat.getDrawable(
                    cardView.context,
                    R.drawable.tkl_listsel_ic_evc_ac_three_phase_disabled
                )
                dcComboType -> ContextCompat.getDrawable(
                    cardView.context,
                    R.drawable.tkl_listsel_ic_evc_dc_combo_disabled
                )
                acSlowType -> ContextCompat.getDrawable(
                    cardView.context,
                    R.drawable.tkl_listsel_ic_evc_ac_slow_disabled
                )
                else -> null
            }
        }
    }

    /**
     * Each token of the name that passes the type filter becomes an icon span plus a space, and
     * the count is appended last. For example, "DC콤보 AC완속" with types ["전체"] and a count of 3
     * gives icon, icon, "3대". A count of 0 uses disabled icons and "0대".
     */
    fun buildEvcTypeLabels(name: String, types: ArrayList<String>, chargerAvailableCount: Int): CharSequence {
        val spannableStringBuilder = SpannableStringBuilder()

        val st = StringTokenizer(name, " ")
        while (st.hasMoreTokens()) {
            val token = st.nextToken()

            // "전체"가 선택된 경우는 모든 토큰 포함, 아니면 필터링
            if (types.contains("전체") || types.contains(token)) {
                // Any positive available count selects the normal icons. Zero or a negative count
                // selects the disabled ones.
                spannableStringBuilder.append(this.getEvcIcon(token, chargerAvailableCount > 0).toSpannable())
                spannableStringBuilder.append(" ")
            }
        }

        // The count suffix is added only when at least one token passed the filter, so a name with
        // no matching types returns empty and bind drops it.
        if (spannableStringBuilder.isNotEmpty()) {
            val availableCount = String.format("%d대", chargerAvailableCount)
            spannableStringBuilder.append(availableCount)
        }

        return spannableStringBuilder
    }
}
