package unnamed;

import android.os.Handler;
import android.os.Message;

import com.melvotor.utils.timer.NaviTimer;
import com.melvotor.utils.timer.TimerId;

import java.util.TimerTask;

/**
 * Posts its TimerId (msg.obj) to the handler each time it fires. A one-shot task cancels its
 * timer after the first fire.
 */
public class NaviTimerTask extends TimerTask {

    private final NaviTimer naviTimer;
    private final TimerId timerId;
    private final Handler handler;
    private final boolean oneShot;

    public NaviTimerTask(NaviTimer naviTimer, TimerId timerId, Handler handler, boolean oneShot) {
        this.naviTimer = naviTimer;
        this.timerId = timerId;
        this.handler = handler;
        this.oneShot = oneShot;
    }

    @Override
    public void run() {
        // ClearAllTimer cleared the instance: fire no more.
        if (NaviTimer.getCurrentInstance() == null)
            return;
        Message fireMessage = Message.obtain();
        fireMessage.obj = timerId;
        if (handler != null)
            handler.sendMessage(fireMessage);
        if (oneShot)
            naviTimer.CancleTimer(timerId);
    }
}
