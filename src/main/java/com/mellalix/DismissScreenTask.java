/*
 * Timer task that re-enables the keyguard through the receiver's shared lock and then finishes the
 * incoming call screen, so the lock screen returns before the activity closes.
 */
package com.mellalix;

import android.app.Activity;
import android.app.KeyguardManager;

import java.util.TimerTask;

class DismissScreenTask extends TimerTask {

	final Incoming_Screen activity;

	DismissScreenTask(Incoming_Screen incoming_Screen) {
		this.activity=incoming_Screen;
	}

	@Override
    public void run() {
		KeyguardManager keyguardManager = (KeyguardManager) this.activity.getSystemService(Activity.KEYGUARD_SERVICE);
		// Re-enables with the receiver's own lock, as the call-state listener does.
		KeyguardManager.KeyguardLock lock = MyReceiver.keyguardLock(keyguardManager);
		lock.reenableKeyguard();
		this.activity.finish();
	}
}
