package com.mellalix;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the maker's other apps in the app store. The maker's name is the package's last part.
 */
class MoreAppsClickListener implements View.OnClickListener {

	final Settings activity;

	MoreAppsClickListener(Settings settings) {
		this.activity=settings;
	}

	@Override
	public void onClick(View v) {
		String packageName = activity.getPackageName();
		String maker = packageName.substring(packageName.lastIndexOf('.') + 1);
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:" + maker)));
	}
}
