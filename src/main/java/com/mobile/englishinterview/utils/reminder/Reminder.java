package com.mobile.englishinterview.utils.reminder;

import android.os.Handler;

import java.util.Timer;
import java.util.TimerTask;

public class Reminder {
    int maxSecond = 24*60*60;
    int time = 24*60*60;
    Timer mTimer;
    RemindDelegate mDelegate;
    TimerTask mTimerTask;
    final Handler mHandler;
    boolean closed;

    /**
     * maxSecond sets both the ceiling and the starting count.
     */
    public Reminder(RemindDelegate delegate, int maxSecond){
        mDelegate = delegate;
        mTimer = new Timer();
        mHandler = new Handler();
        resetTime(maxSecond);
    }

    public void resetTime(int timeNew){
        this.maxSecond = timeNew;
        this.time = timeNew;
    }

    public void close() {
        // Only valid after start(); mTimerTask is null until then. The Timer stops too, so a
        // closed Reminder can't start again.
        closed = true;
        this.mTimerTask.cancel();
        mTimer.cancel();
    }

    // counts time down by one per tick; the tick delay is given in milliseconds
    public void start(final int delayMillis){
        mTimerTask = new TimerTask()
        {
            public void run()
            {
                // The Handler belongs to the thread that built this Reminder, so delegate calls
                // run there, not on the Timer thread.
                mHandler.post(new Runnable()
                {
                    public void run()
                    {
                        if(closed) return;
                        if(time > 0){
                            time--;
                            // Receives the count after the decrement, so starting at 86400 the
                            // first call gets 86399.
                            mDelegate.runTask(time);

                            // A used TimerTask can't be scheduled again, so each tick creates a
                            // fresh one.
                            mTimerTask.cancel();
                            start(delayMillis);
                        }else{
                            // At zero, stopTask runs once and nothing more is scheduled.
                            mTimerTask.cancel();
                            mDelegate.stopTask();
                        }
                    }
                });
            }
        };
        mTimer.schedule(mTimerTask, delayMillis);
    }
}
