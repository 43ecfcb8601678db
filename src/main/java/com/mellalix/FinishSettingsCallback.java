package com.mellalix;

/**
 * Closes the Settings screen whatever dialog or button fired the callback.
 */
class FinishSettingsCallback implements com.afollestad.materialdialogs.x {

	final Settings activity;

	FinishSettingsCallback(Settings settings) {
		this.activity=settings;
	}

	@Override
    public void a(com.afollestad.materialdialogs.j dialog, com.afollestad.materialdialogs.e which) {
		activity.finish();
	}
}
