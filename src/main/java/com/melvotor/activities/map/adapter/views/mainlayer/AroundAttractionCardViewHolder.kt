/*
 * Fills a nearby-attraction card from the holder's mainPageItem after the base bind runs. If the
 * status is not SUCCESS or the data is not a NearHotPlaceInfo, it only calls
 * setContentVisible(true) and returns. Otherwise it builds a URL from the first external link,
 * picks the clickable type from it, fills the three text views, and attaches a click listener. It
 * ends with setContentVisible(false).
 */
package com.melvotor.activities.map.adapter.views.mainlayer

import android.view.View

import com.melvotor.adapter.mainpage.CardInfo
import com.melvotor.adapter.mainpage.NearHotPlaceInfo
import com.melvotor.adapter.mainpage.ResultCode
import com.melvotor.adapter.route.IConvertibleRPoint
import com.pritabex.melvotor.R

import air.component.NaviTextView

import unnamed.AroundAttractionClickListener

class AroundAttractionCardViewHolder(view: View, cardType: CardType) :
    CardViewHolder(view, cardType) {

    private val adminNameView =
        view.findViewById<NaviTextView>(R.id.tv_main_layer_card_around_poi_admin_name)
    private val brandNameView =
        view.findViewById<NaviTextView>(R.id.tv_main_layer_card_around_poi_brand_name)
    private val descriptionView =
        view.findViewById<NaviTextView>(R.id.tv_main_layer_card_around_poi_description)

    override fun bind(info: CardInfo?) {
        super.bind(info)

        // Reads mainPageItem rather than info, so this must stay after super.updateHolder, which is
        // expected to store it.
        val serverData = mainPageItem?.serverData as? NearHotPlaceInfo
        val dataStatus = mainPageItem?.dataStatus

        if (dataStatus != ResultCode.SUCCESS || serverData == null) {
            setContentVisible(true)
            return
        }

        val isPlogSite = serverData.poi?.externalLink?.firstOrNull()?.isPlogSite == true
        var url = serverData.poi?.externalLink?.firstOrNull()?.id ?: ""
        // Only plog-site links with a non-empty id get the app parameter, so "x?y=1" becomes
        // "x?y=1&app=melvotor".
        if (url.isNotEmpty() && isPlogSite) {
            val sAdd = "&app=%s".format("melvotor")
            url += sAdd
        }
        val description = serverData.poi?.externalLink?.firstOrNull()?.extraInfo2 ?: ""

        // Any URL beginning with http, https included, shows the more arrow; an empty URL falls to
        // ROUTE.
        setClickableType(
            if (url.startsWith("http")) CardViewHolder.ClickableType.MORE_ARROW else CardViewHolder.ClickableType.ROUTE
        )

        // Second and third words of the address form the administrative area name
        val adminName = serverData.poi?.address?.split(" ")?.let {
            // For example, "A B C D" gives "B C"; fewer than three words give an empty name.
            if (it.size >= 3) it.slice(1..2).joinToString(" ") else ""
        } ?: ""
        // GONE rather than INVISIBLE, so an empty description takes no space.
        descriptionView.visibility = if (description.isNotEmpty()) View.VISIBLE else View.GONE
        descriptionView.text = description
        val rpx = serverData.poi?.getRpx()?.toIntOrNull()
        val rpy = serverData.poi?.getRpy()?.toIntOrNull()
        adminNameView.text = adminName
        brandNameView.text = serverData.poi?.name1 ?: ""

        (serverData.poi as? IConvertibleRPoint)?.run {
            itemView.setOnClickListener(
                AroundAttractionClickListener(this@AroundAttractionCardViewHolder, url, this)
            )
        }

        setContentVisible(false)
    }
}
