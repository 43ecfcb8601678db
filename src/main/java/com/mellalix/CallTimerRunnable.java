/*
 * Shows the call time on the incoming screen as minutes and seconds, then reposts itself, so it
 * keeps running on the activity's handler.
 */
package com.mellalix;

import android.os.SystemClock;

class CallTimerRunnable implements Runnable {

	final Incoming_Screen activity;

	CallTimerRunnable(Incoming_Screen incoming_Screen) {
		this.activity=incoming_Screen;
	}

	@Override

    public void run() {
        this.activity.sinceStartMillis = SystemClock.uptimeMillis() - activity.startedAt;
        // pausedMillis is added on, so time counted before is carried into the total.
        activity.elapsedMillis = activity.pausedMillis + activity.sinceStartMillis;
        int seconds = (int) (activity.elapsedMillis / 1000);
        int minutes = seconds / 60;
        seconds = seconds % 60;
        // Example: 125000 ms gives 125 s, which shows as 02:05; only the last two digits of the
        // minutes are kept.
        String min = "00" + String.valueOf(minutes);
        min = min.substring(min.length()-2, min.length());
        String secs = String.format("%02d", seconds);
        this.activity.durationText.setText(min + ":" + secs);
        // Reposting after 1 ms makes the label refresh for as long as this stays queued on the
        // handler.
        this.activity.handler.postDelayed(this, 1);
	}
}
