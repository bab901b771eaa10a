package unnamed

import com.melvotor.activities.luckybox.AirCashCouponListRequest
import com.melvotor.activities.luckybox.CouponListListener
import com.melvotor.activities.luckybox.OnCouponListReceiver
import com.melvotor.network.module.RequestEngine

/**
 * Thread body that sends the coupon list request; the reply reaches [handler] through CouponListListener.
 */
class CouponListTask(val handler: OnCouponListReceiver) : () -> Unit {
    override fun invoke() {
        RequestEngine<String>().requestForString(AirCashCouponListRequest(), CouponListListener(this))
    }
}
