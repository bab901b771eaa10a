package tws.air.component

import android.view.View

/**
 * Implementers must supply both callbacks; positive and negative responses each arrive with a
 * View.
 */
interface OnSelectListener {

    /**
     * 긍정응답에 대한 콜백
     */
    fun onPositiveClick(view : View)

    /**
     * 부정응답에 대한 콜백
     */
    fun onNegativeClick(view: View)
}
