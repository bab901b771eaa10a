package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.melvotor.utils.timer.NaviTimer;
import com.melvotor.utils.timer.TimerId;

import java.util.Hashtable;

/**
 * Receives the one-shot fire of a resumed timer (after its remaining time) and schedules the id
 * again with its full interval and its own handler; the paused entry is then removed.
 */
public class NaviTimerHandler extends Handler {

    private final NaviTimer naviTimer;

    public NaviTimerHandler(NaviTimer naviTimer, Looper looper) {
        super(looper);
        this.naviTimer = naviTimer;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        TimerId id = (TimerId) msg.obj;
        Hashtable paused = NaviTimer.getPausedTimers(naviTimer);
        synchronized (paused) {
            if (paused.containsKey(id)) {
                ManagedTimer timer = (ManagedTimer) paused.get(id);
                naviTimer.MakeTimer(id, ManagedTimer.getInterval(timer), ManagedTimer.getInterval(timer),
                        ManagedTimer.getHandler(timer));
                paused.remove(id);
            }
        }
    }
}
