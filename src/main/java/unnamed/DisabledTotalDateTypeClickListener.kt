package unnamed

import android.view.View

/**
 * The total tab of the mile card while signed out: the tap is taken and does nothing.
 */
object DisabledTotalDateTypeClickListener : View.OnClickListener {
    override fun onClick(v: View) {
    }
}
