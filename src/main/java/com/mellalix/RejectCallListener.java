/*
 * Declines a ringing call from the incoming screen's decline button by calling the activity's
 * endCall.
 */
package com.mellalix;

import android.view.View;

class RejectCallListener implements View.OnClickListener {

	final IncomingCallStateListener parent;

	RejectCallListener(IncomingCallStateListener callStateListener) {
		this.parent=callStateListener;
	}

	@Override
	public void onClick(View v){
		parent.activity.endCall();
    }
}
