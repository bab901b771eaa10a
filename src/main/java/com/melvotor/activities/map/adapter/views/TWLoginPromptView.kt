/*
 * Shows a login prompt banner on the map during guidance when arrival info exists and the user is
 * not logged in. Its text, a cash reward offer, is built once on the first check, and tapping the
 * banner asks the event handler to attach the social login layer.
 */
package com.melvotor.activities.map.adapter.views

import android.content.Context
import android.util.AttributeSet
import com.melvotor.activities.map.data.GuideUiData
import com.melvotor.activities.map.data.MapMode
import com.melvotor.adapter.servicegate.ServiceGateCache
import com.melvotor.core.NaviStatusManager
import com.melvotor.socialmedia.SocialMediaManager
import com.melvotor.utils.toMapMode
import com.pritabex.melvotor.AppState
import com.pritabex.melvotor.R
import air.component.NaviTextView

class TWLoginPromptView @JvmOverloads constructor(
	context: Context, attrs: AttributeSet? = null, defAttr: Int = 0
): TWMapConstraintLayout(context, attrs, defAttr) {

	private val loginContent by lazy { findViewById<NaviTextView>(R.id.tv_login_content) }

	/**
	 * No arrival info or a logged-in user hides the banner; in simulated one-tap mode it hides
	 * only while the app status is MAP_MOVE.
	 */
	override fun getGuideVisibility(data: GuideUiData): Int {
		data.destArrivalInfo ?: return GONE
		if (SocialMediaManager.getInstance().isLoggedIn()) return GONE
		
		return when(data.mapUiMode.toMapMode()) {
			MapMode.MODE_GUIDE, MapMode.MODE_SIMUL_GUIDE -> VISIBLE
			MapMode.MODE_SIMUL_ONE_TAP -> if (NaviStatusManager.getInstance().currentStatus != AppState.MAP_MOVE) VISIBLE else GONE
			MapMode.MODE_MAP_MOVE, MapMode.MODE_ONE_TAP,
			MapMode.MODE_SIMUL_MAP_MOVE -> GONE
		}
	}

	/**
	 * Guards the text build so that it runs on the first check only; later checks return true and
	 * keep the existing text even if the cache value changes.
	 */
	private var promptShown = false
	override fun onGuideCheck(data: GuideUiData): Boolean {
		if (!promptShown) {
			promptShown = true
			val firstLoginCache = ServiceGateCache.getInstance().getData().firstLoginCash
			// A firstLoginCash of 0 falls back to the fixed 500 amount.
			val cash = if (firstLoginCache != 0) "${firstLoginCache}캐시" else "500캐시"
			val secString = String.format("%s만에 %s 받으세요!", "3초", cash)
			// The amount is coloured, then both the time phrase and the amount are set in the bold
			// font.
			val spannable = secString.highlightTextWithColor(context, cash, R.color.airre_color_ffdd34)
			spannable.applyFontToHighlight(context, "3초", R.font.pretendard_bold)
			spannable.applyFontToHighlight(context, cash, R.font.pretendard_bold)
			loginContent.text = spannable
		}
		return true
	}

	override fun onAttachedToWindow() {
		super.onAttachedToWindow()
		// Registered on attach; when eventHandler is null the tap does nothing.
		setDebouncedClickListener {
			 eventHandler?.attachLayer(this, MapEvent.SHOW_SOCIAL_LOGIN)
		}
	}
}
