/*
 * Sends the third reply text as an SMS to the caller's number through the default SmsManager, then
 * ends the call through the activity.
 */
package com.mellalix;

import android.telephony.SmsManager;
import android.view.View;

class SendThirdReplyListener implements View.OnClickListener {

	final ReplyPanelListener parent;

	SendThirdReplyListener(ReplyPanelListener replyPanelListener) {
		this.parent=replyPanelListener;
	}

	@Override
    public void onClick(View v) {
		SmsManager smsManager = SmsManager.getDefault();
		smsManager.sendTextMessage(parent.activity.number, null, parent.activity.msgText3.getText().toString(), null, null);
		parent.activity.endCall();
	}
}
