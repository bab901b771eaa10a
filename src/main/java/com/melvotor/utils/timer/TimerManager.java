/*
 * Runs named timers on java.util.Timer threads and reports each firing by sending a Message, whose
 * obj is the TimerId, to a Handler the caller supplies. schedule registers a timer in the
 * scheduled table, cancelTimer and cancelAll stop timers, and one-shot timers remove themselves
 * after firing. pauseTimer moves a timer's settings and remaining time into the pending table.
 * resumeTimer then fires that entry into this manager's main-thread handler, which schedules it
 * again. getInstance returns a shared instance, which cancelAll clears.
 */
package com.melvotor.utils.timer;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.Hashtable;
import java.util.Timer;
import java.util.TimerTask;

public class TimerManager 
{
    public static TimerManager instance = null;
    public static int initialCapacity = 30;
    
    /**
     * Sends one Message per run. When repeating is true, as schedule passes for a one-shot timer,
     * the id is then removed from scheduled so that the same id can be scheduled again.
     */
    public class TimerFireTask extends TimerTask
    {
        public Handler handler = null;
        public TimerId timerId = null;
        public boolean repeating;
        public TimerFireTask (TimerId timerId, Handler handler, boolean repeating) 
        {
            this.timerId = timerId;
            this.handler = handler;
            this.repeating = repeating;
        }
        
        @Override
        public void run() 
        {
            if (TimerManager.peekInstance () == null)
            // The timer manager instance was cleared by cancelAll;
            // don't fire any more.
                return;
            Message fireMessage = Message.obtain();
            fireMessage.obj = timerId;
            handler.sendMessage(fireMessage);
            if (repeating)
                cancelTimer (timerId);
        }
    }
    
    /**
     * Each instance is its own Timer, and so runs its own background thread, named after the id
     * and marked as a daemon so it doesn't keep the process alive.
     */
    public class ScheduledTimer extends Timer
    {
        public TimerId         timerId;
        public int             delay;
        public int             period;
        public Handler         handler;
        /**
         * Milliseconds left until the next run, set by pauseTimer and used as the delay in
         * resumeTimer.
         */
        public int             remaining;
        /**
         * Wall-clock time when schedule ran; pauseTimer falls back to it when the task has no
         * usable execution time.
         */
        public long            startTime;
        public TimerTask       task;
        
        public ScheduledTimer (TimerId timerId) 
        {
            super (timerId.name(), true);
            this.timerId = timerId;
            delay = -1;
            period = -1;
            handler = null;
            remaining = -1;
            startTime = -1;
        }
        
        /**
         * Copies id, delay, period and handler but not remaining, startTime or task. It uses
         * Timer's no-argument constructor, whose thread is not a daemon.
         */
        public ScheduledTimer (ScheduledTimer other)
        {
            timerId = null;
            delay = -1;
            period = -1;
            handler = null;
            remaining = -1;
            startTime = -1;
            timerId = other.timerId;
            delay = other.delay;
            period = other.period;
            handler = other.handler;
        }
        
        public void reset ()
        {
            timerId = null;
            delay = -1;
            period = -1;
            handler = null;
        }
        
        public TimerId getTimerId () { return timerId; }
        
        public void setup (TimerId timerId, int delay, int period, Handler handler)
        {
            this.timerId = timerId;
            this.delay = delay;
            this.period = period;
            this.handler = handler;
        }
        
        /**
         * Both overloads remember the task so that pauseTimer can ask it for
         * scheduledExecutionTime; the three-argument form is Timer's fixed-delay schedule.
         */
        @Override
        public void schedule (TimerTask task, long delay, long period)
        {
            this.task = task;
            super.schedule(task, delay, period);
        }
        
        @Override
        public void schedule (TimerTask task, long delay)
        {
            this.task = task;
            super.schedule(task, delay);
        }
        
    }
    
    // TimerId to scheduled timer.
    public Hashtable <TimerId, ScheduledTimer> scheduled = null;
    // TimerId to paused timer waiting to be resumed.
    public Hashtable <TimerId, ScheduledTimer> pending = null;
    
    public static TimerManager peekInstance ()
    {
        return instance;
    }
    
    static public TimerManager getInstance ()
    {
        if (instance == null)
        {
            instance = new TimerManager ();
        }
        return instance;
    }
    
    public TimerManager () 
    {
        scheduled = new Hashtable <TimerId, ScheduledTimer> (initialCapacity);
        pending = new Hashtable <TimerId, ScheduledTimer> (initialCapacity);
    }

    /**
     * Always returns true. If the id is already scheduled, the call changes nothing, so new delay,
     * period or handler values are ignored until the timer is cancelled.
     */
    public boolean schedule (final TimerId timerId, int delayMillis,
            int periodMillis, final Handler handler)
    {
        synchronized (scheduled) 
        {
            if (scheduled.containsKey(timerId))
                // Already scheduled.
                return true;
            // Now, schedule a callback into the handler.
            ScheduledTimer timer = new ScheduledTimer (timerId);
            timer.setup(timerId, delayMillis, periodMillis, handler);
            timer.startTime = System.currentTimeMillis();
            // A period of zero or less gives a one-shot timer; for example, delay 3000 with period
            // 0 sends one message after 3 seconds and then unregisters the id.
            if (periodMillis <= 0)
                // Don't reschedule
                timer.schedule(new TimerFireTask (timerId, handler, true), delayMillis);
            else
                timer.schedule(new TimerFireTask (timerId, handler, false), delayMillis, periodMillis);
            scheduled.put(timerId, timer);
        }
        return true;
    }
    
    public boolean schedule2 (TimerId timerId, int delayMillis, int periodMillis, Handler handler)
    {
        return schedule(timerId, delayMillis, periodMillis, handler);
    }

    public boolean start (TimerId timerId, int delayMillis, int periodMillis, Handler handler)
    {
        return schedule(timerId, delayMillis, periodMillis, handler);
    }

    /**
     * Returns false when the id isn't scheduled. Afterwards the id is absent from scheduled and
     * present in pending, so isScheduled reports false until the resume completes.
     */
    public boolean pauseTimer (TimerId timerId)
    {
        ScheduledTimer timer = scheduled.get(timerId);
        if (timer == null)
            // Can't resume or pause a non-existing timer
            return false;
        
        int period = timer.period > 0 ? timer.period : 0;
        // scheduledExecutionTime gives the planned time of the task's most recent run; a value of
        // zero or less falls back to startTime.
        long actualStart = timer.task.scheduledExecutionTime();
        if (actualStart <= 0)
            actualStart = timer.startTime;
        // Time left in the current period: with a period of 5000 ms and 2000 ms since the last
        // run, remaining is 3000. A one-shot timer counts down to its fire time instead, and the
        // result is kept at zero or more since a negative delay makes Timer.schedule throw
        // IllegalArgumentException.
        timer.remaining = Math.max(0, (int)(period - (System.currentTimeMillis() - actualStart)));
        // Store the timer in the pending table so we can resume it later
        // properly.
        ScheduledTimer toPend = new ScheduledTimer (timerId);
        // toPend is a new timer because the original is cancelled just below, and a cancelled
        // Timer rejects further tasks.
        toPend.setup(timerId, 
                     timer.delay, 
                     timer.period, 
                     timer.handler);
        toPend.remaining = timer.remaining;
        pending.put(timerId, toPend);
        // Finally, cancel the original timer.
        cancelTimer (timerId);
        return true;
    }
    
    /**
     * Returns false when nothing is pending for the id. For a one-shot timer paused with 1200 ms
     * left, the fire reaches the handler field after 1200 ms; that handler schedules again with
     * delay 0 and period 0, so the caller's handler gets its message at once.
     */
    public boolean resumeTimer (TimerId timerId)
    {
        if (pending.containsKey(timerId) == false)
            // Can't resume or pause a non-existing timer
            return false;
        
        ScheduledTimer timer = pending.get(timerId);
        // Fires once after the remaining time into this manager's own handler, which then
        // schedules the id again to fire now and every full period, and removes the pending
        // entry. Until that fire, the entry stays in pending.
        timer.schedule(new TimerFireTask (timerId, handler, false), timer.remaining);
        return true;
    }

    // Schedules a timer without registering it in the scheduled table.
    public final void scheduleUntracked (TimerId timerId, int delayMillis,
            int periodMillis, Handler handler)
    {
        // Nothing keeps a reference to this timer, so cancelTimer, isScheduled and cancelAll don't
        // see it.
        ScheduledTimer timer = new ScheduledTimer (timerId);
        timer.setup(timerId, delayMillis, periodMillis, handler);
        if (periodMillis <= 0)
            timer.schedule(new TimerFireTask (timerId, handler, true), delayMillis);
        else
            timer.schedule(new TimerFireTask (timerId, handler, false), delayMillis, periodMillis);
    }

    /**
     * Returns false when the id isn't in scheduled, which includes paused and untracked timers.
     * cancel discards the timer's tasks and ends its thread once any running task finishes. The
     * entry is then removed so that the id can be scheduled again.
     */
    public boolean cancelTimer(TimerId timerId) 
    {
        ScheduledTimer timer = null;
        synchronized (scheduled) 
        {
            if (scheduled != null && scheduled.containsKey(timerId) == false)
                return false;
            timer = scheduled.get(timerId);
            if (timer == null)
                return false;
            timer.cancel();
            timer.purge();
            timer.reset();
            scheduled.remove(timerId);
        }
        return true;
    }
    
    /**
     * Clearing instance first makes the run method of every TimerFireTask return without sending,
     * and the next getInstance call builds a new manager with empty tables.
     */
    public void cancelAll() 
    {
        instance = null;
        synchronized (scheduled) 
        {
            if (scheduled == null) 
            {
                return;
            } 
            else 
            {
                for(TimerId timerId : scheduled.keySet()) 
                {
                    ScheduledTimer timer = scheduled.get(timerId);
                    timer.cancel();
                    timer.purge();
                    timer.reset();
                }
                scheduled.clear();
            }
        }
        synchronized (pending) 
        {
            if (pending == null) 
            {
                return;
            } 
            else 
            {
                for(TimerId timerId : pending.keySet()) 
                {
                    ScheduledTimer timer = pending.get(timerId);
                    timer.cancel();
                    timer.purge();
                    timer.reset();
                }
                pending.clear();
            }
        }
    }
    
    /**
     * Same as isScheduled, so a paused timer reports false.
     */
    public boolean isRunning (TimerId timerId)
    {
        return isScheduled(timerId);
    }

    public boolean isScheduled (TimerId timerId)
    {
        synchronized (scheduled) 
        {
            boolean result = scheduled.containsKey(timerId);
            return result;
        }
    }
    
    /**
     * Bound to the main looper, so rescheduling after a resume happens on the main thread;
     * messages whose id isn't pending are ignored.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) 
    {
        @Override
        public void handleMessage(Message msg) 
        {
            super.handleMessage(msg);
            TimerId id = (TimerId)msg.obj;
            synchronized (pending) 
            {
                if (pending.containsKey(id))
                {
                    ScheduledTimer timer = pending.get(id);
                    // The pending timer only carried the single resume fire, so its thread is
                    // stopped before the id is scheduled again with its stored period and original
                    // handler.
                    timer.cancel();
                    schedule (id,
                              0,
                              timer.period,
                              timer.handler);
                    pending.remove (id);
                }
            }
        }
    };
}
