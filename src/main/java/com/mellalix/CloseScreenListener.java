/*
 * Ends the answered call from the in-call decline button by calling the activity's endCall.
 */
package com.mellalix;

import android.view.View;

class CloseScreenListener implements View.OnClickListener {

	final IncomingCallStateListener parent;

	CloseScreenListener(IncomingCallStateListener callStateListener) {
		this.parent=callStateListener;
	}

	@Override
	public void onClick(View v) {
		parent.activity.endCall();
    }
}
