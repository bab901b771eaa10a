package unnamed;

import android.os.Handler;

import com.melvotor.utils.timer.NaviTimer;
import com.melvotor.utils.timer.TimerId;

import java.util.Timer;
import java.util.TimerTask;

/**
 * One NaviTimer entry: a daemon Timer that remembers its id, first delay (period), repeat
 * interval, target handler, the last scheduled task, when it was registered and, once paused,
 * the time it still had left.
 */
public class ManagedTimer extends Timer {

    private final NaviTimer owner;
    public TimerId timerId;
    private int period = -1;
    private int interval = -1;
    private Handler handler = null;
    private int remainingTime = -1;
    private long registerTime = -1;
    public TimerTask task;

    public ManagedTimer(NaviTimer owner, TimerId timerId) {
        super(timerId.name(), true);
        this.owner = owner;
        this.timerId = timerId;
    }

    public void setup(TimerId timerId, int period, int interval, Handler handler) {
        this.timerId = timerId;
        this.period = period;
        this.interval = interval;
        this.handler = handler;
    }

    @Override
    public void schedule(TimerTask task, long delay) {
        this.task = task;
        super.schedule(task, delay);
    }

    @Override
    public void schedule(TimerTask task, long delay, long period) {
        this.task = task;
        super.schedule(task, delay, period);
    }

    /**
     * Drops the setup values; the Timer itself is stopped by cancel.
     */
    public void release() {
        timerId = null;
        period = -1;
        interval = -1;
        handler = null;
        task = null;
    }

    public static void setRegisterTime(ManagedTimer timer, long time) {
        timer.registerTime = time;
    }

    public static long getRegisterTime(ManagedTimer timer) {
        return timer.registerTime;
    }

    public static void setRemainingTime(ManagedTimer timer, int remaining) {
        timer.remainingTime = remaining;
    }

    public static int getRemainingTime(ManagedTimer timer) {
        return timer.remainingTime;
    }

    public static int getPeriod(ManagedTimer timer) {
        return timer.period;
    }

    public static int getInterval(ManagedTimer timer) {
        return timer.interval;
    }

    public static Handler getHandler(ManagedTimer timer) {
        return timer.handler;
    }
}
