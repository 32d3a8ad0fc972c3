/*
 * Callback base for the reminder timers, where each hook does nothing unless overridden.
 */
package com.mobile.englishinterview.utils.reminder;

public abstract class RemindDelegate {
    public void runTask(){

    }

    public void runTask(int time){

    }


    public void stopTask(){

    }
}
