package com.melvotor.adapter.driving

import android.view.View
import tws.air.component.OnConfirmListener

/**
 * 기능이 없는 빈 리스너입니다.
 */
class NoOpConfirmListener : OnConfirmListener {
    /**
     * Confirming has no side effect.
     */
    override fun onClick(v: View) {}
}
