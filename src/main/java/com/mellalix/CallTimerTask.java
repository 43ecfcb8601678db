package com.mellalix;

import android.os.SystemClock;

class CallTimerTask implements Runnable {
    final Outgoing_Screen activity;

    CallTimerTask(Outgoing_Screen outgoing_Screen) {
        this.activity = outgoing_Screen;
    }

    /**
     * Example: 125000 ms total gives 125 s, which shows as "02:05". Minutes do not wrap at 60, and
     * only the last two digits show, so 125 minutes reads "25".
     */
    public void run() {
        this.activity.elapsedMillis = SystemClock.uptimeMillis() - this.activity.startTime;
        this.activity.totalMillis = this.activity.pausedMillis + this.activity.elapsedMillis;
        int seconds = (int) (this.activity.totalMillis / 1000);
        int minutes = seconds / 60;
        int hours = minutes / 60;
        seconds %= 60;
        String hoursString = "00" + String.valueOf(hours);
        String minutesString = "00" + String.valueOf(minutes);
        minutesString = minutesString.substring(minutesString.length() - 2, minutesString.length());
        this.activity.timerText.setText(minutesString + ":" + String.format("%02d", new Object[]{Integer.valueOf(seconds)}));
        // Reposts itself after 1 ms, so the text refreshes until the callback is removed from
        // timerHandler.
        this.activity.timerHandler.postDelayed(this, 1);
    }
}
