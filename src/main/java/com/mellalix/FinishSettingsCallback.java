/*
 * Dialog button callback that closes the settings screen by finishing the activity when the button
 * is pressed.
 */
package com.mellalix;

class FinishSettingsCallback implements com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback {

	final Settings activity;

	FinishSettingsCallback(Settings settings) {
		this.activity=settings;
	}

	@Override
    public void onClick(com.afollestad.materialdialogs.MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction which) {
		activity.finish();
	}
}
