/*
 * Shows an enlarged intersection image, decoded from the zoom symbol bytes in the guide data, as
 * this view's background. getGuideVisibility decides visibility and decodes and caches the bitmap
 * together with its iegId. onGuideCheck can only apply a background after that, installing the
 * cached bitmap once per iegId, and onGuideUpdate frees it when the view becomes GONE. A click
 * stores the shown iegId in lastIegId so that image stays hidden until a different iegId arrives.
 */
package com.melvotor.activities.map.adapter.views

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.view.View
import com.melvotor.activities.map.data.GuideUiData
import com.melvotor.activities.map.data.MapMode
import com.melvotor.activities.map.data.ZoomSymbol
import com.melvotor.core.NaviStatusManager
import com.melvotor.utils.toMapMode
import com.pritabex.melvotor.AppState

class TWExtendView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TWMapConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * 확대교차점보기 이미지 데이터로 생성한 커스텀 비트맵
     */
    private var customBitmap: CustomBitmap? = null
    /**
     * iegId of the bitmap currently set as background; empty means none, so onGuideCheck applies
     * the next cached bitmap.
     */
    private var currentIegId = ""

    /**
     * 확대교차점보기 멤버 2개를 초기화하는 함수
     * */
    private fun clearCustomBitmap() {
        MessageLogger.log("clear CustomBitmap $customBitmap")
        currentIegId = ""
        // currentIegId is emptied before the bitmap is released, so a later bitmap with the same
        // id is not taken as already applied.
        customBitmap?.bitmap?.recycle()
        customBitmap = null
    }

    override fun getGuideVisibility(uiGuideData: GuideUiData): Int {
        with(uiGuideData) {
            val cur = mapUiMode.toMapMode()
            // Map-move and one-tap modes always hide the view; simulated one-tap hides it only
            // while the navigation status is MAP_MOVE.
            if (cur == MapMode.MODE_MAP_MOVE ||
                cur == MapMode.MODE_ONE_TAP ||
                cur == MapMode.MODE_SIMUL_MAP_MOVE ||
                (cur == MapMode.MODE_SIMUL_ONE_TAP && NaviStatusManager.getInstance().currentStatus == AppState.MAP_MOVE)
            ) {
                return GONE
            }
        }

        // 확대교차점보기 반환된 현재 데이터가 없다면 안 보임
        val hiddenVisibility = if (!isCompactWidth() || isTabletLayout()) INVISIBLE else GONE
        // A compact, non-tablet layout hides with GONE, while any other layout uses INVISIBLE and
        // keeps the space; a missing symbol, missing data or missing id returns that value.
        val zoom: ZoomSymbol = uiGuideData.zoomSymbol ?: return hiddenVisibility
        val zomeData = zoom.zoomData ?: return hiddenVisibility
        if (zoom.iegId.isNullOrEmpty()) return hiddenVisibility
        // After a click, lastIegId holds the clicked image's id, so the same image stays hidden
        // until another id comes in.
        if (lastIegId == zoom.iegId) {
            // 직전에 눌렸던 id와 같으면 안보이게 처리
            return hiddenVisibility
        }

        // The same id reuses the cached bitmap without decoding again; a new id clears lastIegId
        // and frees the old bitmap first.
        if (customBitmap != null) {
            if (customBitmap?.iegId == zoom.iegId) {
                return VISIBLE
            } else {
                lastIegId = ""
                clearCustomBitmap()
            }
        }

        // ZoomSymbol 데이터로 이미지 생성
        val bitmap =
            BitmapFactory.decodeByteArray(zomeData, 0, zomeData.size) ?: return hiddenVisibility

        // Reached only after a successful decode, because a null from decodeByteArray returned
        // hidden above.
        customBitmap = CustomBitmap(bitmap, zoom.iegId ?: "").apply {
            MessageLogger.log("create CustomBitmap $this")
        }

        return VISIBLE
    }

    override fun onGuideCheck(uiGuideData: GuideUiData): Boolean {
        // 가이드 UI가 확대교차점보기 응답값들로 바꼈을 때
        customBitmap?.let { tempCustomBitmap ->
            // 커스텀 비트맵이 만들어질 때마다  배경을 세팅해야함
            // currentIegId가 같으면 입력중복으로 간주하고 무시
            if (currentIegId != tempCustomBitmap.iegId) {
                // Returning true reports a new background; false means the cached id is already
                // applied or nothing is cached.
                MessageLogger.log("create BitmapDrawable $tempCustomBitmap")
                background = BitmapDrawable(
                    resources,
                    tempCustomBitmap.bitmap
                )
                currentIegId = tempCustomBitmap.iegId

                return true
            }
        }

        return false
    }

    override fun onGuideUpdate(oldValue: Int, newValue: Int, uiGuideData: GuideUiData) {
        super.onGuideUpdate(oldValue, newValue, uiGuideData)
        // Only GONE releases the bitmap; INVISIBLE keeps it cached so it can be shown again
        // without decoding.
        if (newValue == GONE) {
            // 숨겨지면 비트맵 해제
            clearCustomBitmap()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        setOnClickListener { view -> onViewClicked(view) }
    }

    /**
     * ZoomSymbol 데이터로 이미지를 생성한 커스텀 비트맵
     *
     * [iegId] == ZoomSymbol.iegId, clear 할 때 초기화
     * */
    private data class CustomBitmap(
        var bitmap: Bitmap,
        var iegId: String,
    )

    /**
     * lastIegId lives in the companion, so one value is shared by every TWExtendView.
     */
    companion object {
        /**
         * 직전 눌렸던 확대교차점보기 이미지 참조 id
         * reference by previous clicked symbol id
         */
        var lastIegId = ""

        /**
         * Copies the shown iegId into lastIegId before forcing a UI update, so getGuideVisibility
         * hides that image on the update.
         */
        private fun TWExtendView.onViewClicked(view: View) {
            lastIegId = currentIegId
            eventHandler?.attachLayer(this,MapEvent.UPDATE_UI_FORCIBLY)
        }
    }
}
