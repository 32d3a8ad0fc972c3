/*
 * Shows the splash layout for waitSeconds, then opens MainActivity and finishes itself. The wait
 * is handed to ReminderWaiting, which later calls the delegate's runTask.
 */
package com.mobile.englishinterview.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.mobile.englishinterview.R;
import com.mobile.englishinterview.utils.reminder.RemindDelegate;
import com.mobile.englishinterview.utils.reminder.ReminderWaiting;

public class SplashActivity extends AppCompatActivity {

    /**
     * Delay before MainActivity opens, passed to ReminderWaiting.start.
     */
    private int waitSeconds = 5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        RemindDelegate delegate = new RemindDelegate() {
            @Override
            public void runTask() {
                Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_show_left, R.anim.slide_hide_left);
                // Finishing removes the splash from the back stack, so pressing back in
                // MainActivity does not return to it.
                finish();
                super.runTask();
            }
        };

        ReminderWaiting waiting = new ReminderWaiting(delegate);
        waiting.start(waitSeconds);
    }
}
