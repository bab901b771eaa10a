/*
 * Declares a single callback that implementers run when a back action occurs.
 */
package tws.air.component

interface OnBackpressedListener {
    /**
     * 뒤로가기
     */
    fun onBackClick()
}
