package com.mellalix;

import android.view.View;

/**
 * Ends the answered call when its hang-up button is clicked.
 */
class CloseScreenListener implements View.OnClickListener {

	final CallStateListener2 parent;

	CloseScreenListener(CallStateListener2 callStateListener) {
		this.parent=callStateListener;
	}

	@Override
	public void onClick(View v) {
		parent.activity.endCall();
    }
}
