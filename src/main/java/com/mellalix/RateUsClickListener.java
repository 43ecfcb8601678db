/*
 * Opens this app's store page through a market details link built from the package name.
 */
package com.mellalix;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens this app's page in the app store.
 */
class RateUsClickListener implements View.OnClickListener {

	final Settings activity;

	RateUsClickListener(Settings settings) {
		this.activity=settings;
	}

	@Override
	public void onClick(View v) {
		// The view is never read, so RateUsCallback can pass null and get the same result as a tap
		// on the row.
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
	}
}
