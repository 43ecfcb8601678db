package com.mellalix;

import android.content.Intent;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;

import java.io.IOException;

/**
 * Starts the duration timer and answers by sending a headset-hook key.
 */
class AnswerCallListener implements View.OnClickListener {

	final IncomingCallStateListener parent;

	AnswerCallListener(IncomingCallStateListener callStateListener) {
		this.parent=callStateListener;
	}

	@Override

    public void onClick(View v) {
		// Must be set before timer is posted, because each tick measures from startedAt.
		parent.activity.startedAt = SystemClock.uptimeMillis();
        this.parent.activity.handler.postDelayed(this.parent.activity.timer, 0);
        try {
			// Simulates the headset button through the shell input command. A command that starts
			// and then fails, as it does where the app may not inject keys, falls back too.
			if (Runtime.getRuntime().exec("input keyevent " +Integer.toString(KeyEvent.KEYCODE_HEADSETHOOK) ).waitFor() != 0) {
				throw new IOException("input keyevent failed");
			}
        }
        catch (IOException | InterruptedException e)
        {
            	// The fallback runs when the process cannot be started or does not succeed.
            	Intent headSetUnPluggedintent = new Intent(Intent.ACTION_MEDIA_BUTTON).putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HEADSETHOOK));
                Intent headSetUnPluggedintent2 = new Intent(Intent.ACTION_MEDIA_BUTTON).putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_HEADSETHOOK));
                // Down and up are sent as ordered broadcasts, limited to receivers holding
                // CALL_PRIVILEGED.
                this.parent.activity.getApplicationContext().sendOrderedBroadcast(headSetUnPluggedintent, "android.permission.CALL_PRIVILEGED");
                this.parent.activity.getApplicationContext().sendOrderedBroadcast(headSetUnPluggedintent2, "android.permission.CALL_PRIVILEGED");
        }
    }
}
