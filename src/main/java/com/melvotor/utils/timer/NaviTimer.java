/*
 * Holds ManagedTimers in two tables keyed by TimerId, one for running timers and one for paused
 * ones. MakeTimer schedules a NaviTimerTask and records the timer, and CancleTimer cancels,
 * purges, releases and removes it. PauseTimer stores the time left in a new, unscheduled paused
 * entry, then cancels the running one. ResumeTimer schedules a one-shot timer for that remainder
 * on this class's handler.
 */
package com.melvotor.utils.timer;

import android.os.Handler;
import android.os.Looper;

import java.util.Hashtable;

import unnamed.ManagedTimer;
import unnamed.NaviTimerHandler;
import unnamed.NaviTimerTask;

/**
 * Keeps timers keyed by TimerId, with at most one active timer per id.
 */
public class NaviTimer {

    private static NaviTimer instance;
    /**
     * Sets the initial capacity of both tables; the field is not final, so a change affects only
     * instances built afterwards.
     */
    public static int TIMER_POOL_CAPACITY = 30;

    private Hashtable<TimerId, ManagedTimer> activeTimers = null;
    private Hashtable<TimerId, ManagedTimer> pausedTimers = null;

    /**
     * Bound to the main Looper; ResumeTimer schedules with it instead of the handler given to
     * MakeTimer.
     */
    Handler handler = new NaviTimerHandler(this, Looper.getMainLooper());

    /**
     * Unlike getInstance, never creates an instance, so it returns null before the first
     * getInstance call and after ClearAllTimer.
     */
    public static NaviTimer getCurrentInstance() {
        return instance;
    }

    public static Hashtable getPausedTimers(NaviTimer hmiTimer) {
        return hmiTimer.pausedTimers;
    }

    public NaviTimer() {
        activeTimers = new Hashtable<TimerId, ManagedTimer>(TIMER_POOL_CAPACITY);
        pausedTimers = new Hashtable<TimerId, ManagedTimer>(TIMER_POOL_CAPACITY);
    }

    public static NaviTimer getInstance() {
        if (instance == null)
            instance = new NaviTimer();
        return instance;
    }

    public boolean MakeTimer(final TimerId id, final int period, final int interval, Handler handler) {
        boolean bResult = true;
        synchronized (activeTimers) {
            // An id that is already running is left unchanged, the new arguments are ignored, and
            // the call still returns true.
            if (activeTimers.containsKey(id))
                return bResult;

            ManagedTimer newTimer = new ManagedTimer(this, id);
            newTimer.setup(id, period, interval, handler);
            ManagedTimer.setRegisterTime(newTimer, System.currentTimeMillis());
            // An interval of zero or less schedules once after period and passes true to the task;
            // otherwise interval is passed to schedule as a third argument and the task gets
            // false.
            if (interval <= 0) {
                newTimer.schedule(new NaviTimerTask(this, id, handler, true), period);
            } else {
                newTimer.schedule(new NaviTimerTask(this, id, handler, false), period, interval);
            }
            activeTimers.put(id, newTimer);
        }
        return bResult;
    }

    /**
     * Checks only the running table, so a paused id reports false.
     */
    public boolean IsExistTimer(TimerId id) {
        boolean bResult = true;
        synchronized (activeTimers) {
            if (activeTimers.containsKey(id))
                return bResult;
            else
                return false;
        }
    }

    public boolean CancleTimer(TimerId id) {
        boolean bResult = false;
        synchronized (activeTimers) {
            if (activeTimers == null)
                return bResult;
            // Paused entries are not touched, so an id that is only paused returns false.
            if (!activeTimers.containsKey(id))
                return false;
            ManagedTimer deleteTimer = activeTimers.get(id);
            if (deleteTimer == null)
                return bResult;
            deleteTimer.cancel();
            deleteTimer.purge();
            deleteTimer.release();
            activeTimers.remove(id);
            bResult = true;
        }
        return bResult;
    }

    public boolean ResumeTimer(TimerId id) {
        boolean bResult = false;
        int remaining = 0;
        if (!pausedTimers.containsKey(id))
            return bResult;

        // pause된 타이머를 남은 시간의 일회성 타이머로 새로 만들어 준다.
        ManagedTimer pausedTimer = pausedTimers.get(id);
        // The remainder saved by PauseTimer becomes the delay of a timer with interval 0.
        remaining = ManagedTimer.getRemainingTime(pausedTimer);

        Handler handler = this.handler;
        ManagedTimer newTimer = new ManagedTimer(this, id);
        newTimer.setup(id, remaining, 0, handler);
        synchronized (activeTimers) {
            newTimer.schedule(new NaviTimerTask(this, id, handler, true), remaining);
            activeTimers.put(id, newTimer);
        }
        // The paused entry stays: NaviTimerHandler takes its interval and handler at this fire
        // and removes it. Only its idle thread is stopped here.
        pausedTimer.cancel();
        pausedTimer.purge();

        return true;
    }

    public boolean PauseTimer(TimerId id) {
        boolean bResult = false;
        if (!activeTimers.containsKey(id))
            return bResult;

        ManagedTimer activeTimer = activeTimers.get(id);

        // 현재 남은 시간 계산
        int period = ManagedTimer.getInterval(activeTimer);
        long sExecutionTime = activeTimer.task.scheduledExecutionTime();
        // If no run has been scheduled yet, the registration time set in MakeTimer is used as the
        // start.
        if (sExecutionTime <= 0)
            sExecutionTime = ManagedTimer.getRegisterTime(activeTimer); // 등록 시간
        // period comes from the timer's interval; with an interval of 1000, a last scheduled run
        // at 5000 and the clock at 5300, remainingTime is 700.
        int remainingTime = (int) (period - (System.currentTimeMillis() - sExecutionTime));
        ManagedTimer.setRemainingTime(activeTimer, remainingTime);

        // create pausedTimer
        ManagedTimer pausedTimer = new ManagedTimer(this, id);
        pausedTimer.setup(id, ManagedTimer.getPeriod(activeTimer),
                ManagedTimer.getInterval(activeTimer), ManagedTimer.getHandler(activeTimer));
        ManagedTimer.setRemainingTime(pausedTimer, ManagedTimer.getRemainingTime(activeTimer));
        pausedTimers.put(id, pausedTimer);

        // Cancelling last removes the running entry only after the paused copy has been stored.
        CancleTimer(id);
        return true;
    }

    public void ClearAllTimer() {
        // Nulling the singleton first makes the next getInstance build a new NaviTimer; this
        // object's tables are still emptied below.
        instance = null;
        synchronized (activeTimers) {
            if (activeTimers != null) {
                for (TimerId id : activeTimers.keySet()) {
                    ManagedTimer deleteTimer = activeTimers.get(id);
                    deleteTimer.cancel();
                    deleteTimer.purge();
                    deleteTimer.release();
                }
                activeTimers.clear();
            }
        }
        synchronized (pausedTimers) {
            if (pausedTimers != null) {
                for (TimerId id : pausedTimers.keySet()) {
                    ManagedTimer deleteTimer = pausedTimers.get(id);
                    deleteTimer.cancel();
                    deleteTimer.purge();
                    deleteTimer.release();
                }
                pausedTimers.clear();
            }
        }
    }
}
