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

	final CallStateListener2 parent;

	AnswerCallListener(CallStateListener2 callStateListener) {
		this.parent=callStateListener;
	}

	@Override

    public void onClick(View v) {
		// Must be set before timer is posted, because each tick measures from startedAt.
		parent.activity.startedAt = SystemClock.uptimeMillis();
        this.parent.activity.handler.postDelayed(this.parent.activity.timer, 0);
        try {
			// Simulates the headset button through the shell input command.
			Runtime.getRuntime().exec("input keyevent " +Integer.toString(KeyEvent.KEYCODE_HEADSETHOOK) );
        }
        catch (IOException e)
        {
            	// The fallback runs only when the process cannot be started. A command that starts
            	// and then fails does not trigger it.
            	Intent headSetUnPluggedintent = new Intent(Intent.ACTION_MEDIA_BUTTON).putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HEADSETHOOK));
                Intent headSetUnPluggedintent2 = new Intent(Intent.ACTION_MEDIA_BUTTON).putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_HEADSETHOOK));
                // Down and up are sent as ordered broadcasts, limited to receivers holding
                // CALL_PRIVILEGED.
                this.parent.activity.getApplicationContext().sendOrderedBroadcast(headSetUnPluggedintent, "android.permission.CALL_PRIVILEGED");
                this.parent.activity.getApplicationContext().sendOrderedBroadcast(headSetUnPluggedintent2, "android.permission.CALL_PRIVILEGED");
        }
    }
}
