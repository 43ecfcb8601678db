/*
 * Opens the quick-reply panel, fills the three message texts from the Msg1 to Msg3 preferences,
 * and marks replyPanelOpen as "1".
 */
package com.mellalix;

import android.view.View;

class ReplyPanelListener implements View.OnClickListener {

	final Incoming_Screen activity;

	ReplyPanelListener(Incoming_Screen incoming_Screen) {
		this.activity=incoming_Screen;
	}

	@Override

    public void onClick(View v) {
		activity.messagePanel.setVisibility(View.VISIBLE);
		activity.msgText1.setText(AppPrefs.getString(activity.getApplicationContext(), "Msg1", ""));
		activity.msgText2.setText(AppPrefs.getString(activity.getApplicationContext(), "Msg2", ""));
		activity.msgText3.setText(AppPrefs.getString(activity.getApplicationContext(), "Msg3", ""));
		activity.replyPanelOpen="1";
		// The cancel and message-row listeners are attached again on each open, replacing the
		// earlier ones; an unset message shows as empty text.
		activity.cancelText.setOnClickListener(new HidePanelListener(this));
		activity.msgLayout1.setOnClickListener(new SendFirstReplyListener(this));
		activity. msgLayout2.setOnClickListener(new SendSecondReplyListener(this));
		activity.msgLayout3.setOnClickListener(new SendThirdReplyListener(this));
	}
}
