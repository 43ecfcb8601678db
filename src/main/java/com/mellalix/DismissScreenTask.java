package com.mellalix;

import android.app.Activity;
import android.app.KeyguardManager;

import java.util.TimerTask;

/**
 * Restores the keyguard and closes the call screen. It runs on the timer's thread.
 */
class DismissScreenTask extends TimerTask {

	final Incoming_Screen activity;

	DismissScreenTask(Incoming_Screen incoming_Screen) {
		this.activity=incoming_Screen;
	}

	@Override
    public void run() {
		KeyguardManager keyguardManager = (KeyguardManager) this.activity.getSystemService(Activity.KEYGUARD_SERVICE);
		// Uses a new lock tagged "IN", the same tag the call-state listener uses.
		KeyguardManager.KeyguardLock lock = keyguardManager.newKeyguardLock("IN");
		lock.reenableKeyguard();
		this.activity.finish();
	}
}
