/*
 * Shows the call duration as mm:ss in the activity's durationText, adding the time since startedAt
 * to pausedMillis and reposting itself on the activity's handler.
 */
package com.mellalix;

import android.os.SystemClock;

class CallTimerTask implements Runnable {
    final Outgoing_Screen activity;

    CallTimerTask(Outgoing_Screen outgoing_Screen) {
        this.activity = outgoing_Screen;
    }

    public void run() {
        this.activity.sinceStartMillis = SystemClock.uptimeMillis() - this.activity.startedAt;
        this.activity.elapsedMillis = this.activity.pausedMillis + this.activity.sinceStartMillis;
        // Example: 125000 ms gives 125 seconds, so 2 minutes and 5 seconds, shown as 02:05.
        int seconds = (int) (this.activity.elapsedMillis / 1000);
        int minutes = seconds / 60;
        seconds %= 60;
        // Padding with "00" and keeping the last two characters gives two digits, but 125 minutes
        // shows only "25".
        String minutesString = "00" + String.valueOf(minutes);
        minutesString = minutesString.substring(minutesString.length() - 2, minutesString.length());
        this.activity.durationText.setText(minutesString + ":" + String.format("%02d", seconds));
        // Reposts itself after 1 ms, so the text refreshes until the callback is removed from
        // handler.
        this.activity.handler.postDelayed(this, 1);
    }
}
