package unnamed

import android.widget.Toast
import com.melvotor.adapter.driving.MakeGroupDriveReceiver
import com.melvotor.adapter.route.RouteErrorCode

/**
 * UI-thread part of a failed group drive request: the server's message, or the communication
 * notice with the code when there is none.
 */
class MakeGroupDriveFailRunnable(private val receiver: MakeGroupDriveReceiver, private val errCode: RouteErrorCode, private val msg: String) : Runnable {
    override fun run() {
        Toast.makeText(receiver.activity, groupDriveErrorText(errCode, msg), Toast.LENGTH_LONG).show()
    }
}

internal fun groupDriveErrorText(errCode: Any, msg: String): String =
    if (msg.isNotEmpty()) msg else "서버와 통신이 원활하지 않습니다.\n잠시 후 다시 시도해주세요. ($errCode)"
