package unnamed

import com.melvotor.activities.luckybox.LuckyBoxStatusRequest
import com.melvotor.activities.luckybox.LuckyBoxStatusListener
import com.melvotor.activities.luckybox.OnLuckyBoxStatusReceiver
import com.melvotor.network.module.RequestEngine

/**
 * Thread body that sends the lucky box status request; the reply reaches [handler] through LuckyBoxStatusListener.
 */
class LuckyBoxStatusTask(val handler: OnLuckyBoxStatusReceiver) : () -> Unit {
    override fun invoke() {
        RequestEngine<String>().requestForString(LuckyBoxStatusRequest(), LuckyBoxStatusListener(this))
    }
}
