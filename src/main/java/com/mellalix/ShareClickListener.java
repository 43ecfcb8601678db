/*
 * Shares a web store link to this app as plain text, letting the user pick the target app.
 */
package com.mellalix;

import android.content.Intent;
import android.view.View;

/**
 * Offers to share this app's store link as text.
 */
class ShareClickListener implements View.OnClickListener {

	final Settings activity;

	ShareClickListener(Settings settings) {
		this.activity=settings;
	}

	@Override
	public void onClick(View v) {
		Intent share = new Intent(Intent.ACTION_SEND);
		share.setType("text/plain");
		share.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + activity.getPackageName());
		// createChooser makes the system show its app picker each time rather than going straight
		// to a default handler.
		activity.startActivity(Intent.createChooser(share, "Share via"));
	}
}
