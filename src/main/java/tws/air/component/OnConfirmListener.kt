package tws.air.component

import android.view.View

/**
 * 확인 이벤트 Listener
 */
interface OnConfirmListener {
    /**
     * 확인클릭
     */
    fun onClick(view: View)
}
