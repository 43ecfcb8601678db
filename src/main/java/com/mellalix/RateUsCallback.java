package com.mellalix;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

/**
 * The rate dialog's positive action: opens this app's page in the app store, as the rate row does.
 */
class RateUsCallback implements MaterialDialog.SingleButtonCallback {

	final Settings activity;

	RateUsCallback(Settings settings) {
		this.activity=settings;
	}

	@Override
	public void onClick(MaterialDialog dialog, DialogAction which) {
		new RateUsClickListener(activity).onClick(null);
	}
}
