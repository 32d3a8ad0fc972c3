/*
 * Calls the delegate's runTask() once, after a delay given in seconds, on the thread whose Handler
 * was created in the constructor.
 */
package com.mobile.englishinterview.utils.reminder;

import android.os.Handler;

import java.util.Timer;
import java.util.TimerTask;

public class ReminderWaiting {
    Timer mTimer;
    RemindDelegate mDelegate;
    TimerTask mTimerTask;
    final Handler mHandler;

    public ReminderWaiting(RemindDelegate delegate){
        mDelegate = delegate;
        mTimer = new Timer();
        mHandler = new Handler();
    }

    public void start(int seconds){
        mTimerTask = new TimerTask()
        {
            public void run()
            {
                // Posting through the Handler moves the callback off the Timer's background thread
                // and onto the thread that built this object.
                mHandler.post(new Runnable()
                {
                    public void run()
                    {
                        mDelegate.runTask();
                        mTimerTask.cancel();
                    }
                });
            }
        };
        // Timer.schedule takes milliseconds, so 3 seconds becomes 3000.
        mTimer.schedule(mTimerTask, seconds*1000);
    }
}
