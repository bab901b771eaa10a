package unnamed

import com.melvotor.activities.luckybox.LuckyBoxOpenRequest
import com.melvotor.activities.luckybox.OpenLuckyBoxListener
import com.melvotor.activities.luckybox.OnOpenBoxReceiver
import com.melvotor.network.module.RequestEngine

/**
 * Thread body that sends the lucky box opening request; the reply reaches [handler] through OpenLuckyBoxListener.
 */
class OpenLuckyBoxTask(val handler: OnOpenBoxReceiver) : () -> Unit {
    override fun invoke() {
        RequestEngine<String>().requestForString(LuckyBoxOpenRequest(), OpenLuckyBoxListener(this))
    }
}
