/*
 * TimerTask that finishes the Outgoing_Screen activity when its Timer fires it.
 */
package com.mellalix;

import java.util.TimerTask;

class FinishTask extends TimerTask {
    final Outgoing_Screen activity;

    FinishTask(Outgoing_Screen outgoing_Screen) {
        this.activity = outgoing_Screen;
    }

    public void run() {
        this.activity.finish();
    }
}
