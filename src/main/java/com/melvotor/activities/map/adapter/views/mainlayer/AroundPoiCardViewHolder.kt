/*
 * Binds a nearby-place card from server data that arrives as NearHotPlaceInfo. When the status is
 * SUCCESS, it fills the description, admin-area and name views from the POI and its first external
 * link. That link decides both the clickable style and what a tap does: it either starts a route
 * or opens a web page. Any other status, or data of another type, only calls
 * setContentVisible(true); in that case the labels and click listener are left as an earlier bind
 * set them.
 */
package com.melvotor.activities.map.adapter.views.mainlayer

import android.view.View
import com.melvotor.adapter.configs.ConfigCache
import com.melvotor.adapter.log.LogAdapter
import com.melvotor.adapter.log.data.LogFivefinObj
import com.melvotor.adapter.mainpage.CardInfo
import com.melvotor.adapter.mainpage.NearHotPlaceInfo
import com.melvotor.adapter.mainpage.ResultCode
import com.melvotor.adapter.route.RoutePointCoords
import com.pritabex.melvotor.R
import air.component.NaviTextView

class AroundPoiCardViewHolder(itemView: View, type: CardType) : CardViewHolder(itemView, type) {
    private val descriptionView: NaviTextView =
        itemView.findViewById(R.id.tv_main_layer_card_around_poi_description)
    private val adminNameView: NaviTextView =
        itemView.findViewById(R.id.tv_main_layer_card_around_poi_admin_name)
    private val brandNameView: NaviTextView =
        itemView.findViewById(R.id.tv_main_layer_card_around_poi_brand_name)

    override fun bind(cardInfo: CardInfo?) {
        this.mainPageItem = cardInfo
        val item = cardInfo?.serverData as? NearHotPlaceInfo
        if (cardInfo?.dataStatus == ResultCode.SUCCESS && item != null) {
            // Both the plog flag and the URL come from the first external link only. With no link,
            // the flag is false and the URL is empty.
            val isPlog = (item.poi?.externalLink?.firstOrNull()?.isPlogSite() ?: false)
            var moreUrl = item.poi?.externalLink?.firstOrNull()?.id ?: ""
            if (moreUrl.isNotEmpty() && isPlog) {
                moreUrl += String.format("&app=%s", "your-app-id")
            }
            val description = item.poi?.externalLink?.firstOrNull()?.extraInfo2 ?: ""
            if (moreUrl.startsWith("http")) {
                setClickableType(ClickableType.MORE_ARROW)
            } else {
                setClickableType(ClickableType.ROUTE)
            }
            val address = item.poi?.address ?: ""
            // The admin name is the second and third space-separated address tokens. For example,
            // "A B C D" gives "B C", and an address with fewer than three tokens gives an empty
            // label.
            val addressTokens = address.split(" ")
            val adminName =
                if (addressTokens.size >= 3) addressTokens.slice(1..2).joinToString(" ") else ""
            descriptionView.visibility =
                if (description.isNotEmpty()) View.VISIBLE else View.GONE
            descriptionView.text = description
            adminNameView.text = adminName
            brandNameView.text = item.poi?.name1 ?: ""
            // A route can only be started when the POI also implements RoutePointCoords.
            val routePoint = item.poi as? RoutePointCoords
            // Without route coordinates, the click listener is cleared in this bind.
            if (routePoint != null) {
                itemView.setOnClickListener {
                    // This value is stored in the config cache before either action is dispatched.
                    ConfigCache.getInstance().put(245, "MAINCARD")
                    if (!moreUrl.startsWith("http")) {
                        listener?.onMainLayerEvent(MainLayerAction.RUN_ROUTE, routePoint)
                    } else {
                        // Web clicks are logged with the POI id and name before the URL is
                        // forwarded.
                        LogAdapter.getInstance().sendFivefin(LogFivefinObj(item.poi?.getPoiid().toString(), item.poi?.name1 ?: ""))
                        listener?.onMainLayerEvent(MainLayerAction.WEB_POI, moreUrl)
                    }
                }
            } else {
                itemView.setOnClickListener(null)
            }
            setContentVisible(false)
        } else {
            setContentVisible(true)
        }
    }
}
