package unnamed

import android.view.View

/**
 * The week tab of the mile card while signed out: the tap is taken and does nothing.
 */
object DisabledWeekDateTypeClickListener : View.OnClickListener {
    override fun onClick(v: View) {
    }
}
