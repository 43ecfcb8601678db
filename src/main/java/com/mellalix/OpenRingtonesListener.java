/*
 * Opens the Ringtones_List screen from settings, building its intent with the application context.
 */
package com.mellalix;

import android.content.Intent;
import android.view.View;

class OpenRingtonesListener implements View.OnClickListener {

	final Settings activity;

	OpenRingtonesListener(Settings settings) {
		this.activity=settings;
	}

	@Override

    public void onClick(View v) {
		Intent ringtones=new Intent(activity.getApplicationContext(), Ringtones_List.class);
		activity.startActivity(ringtones);
	}
}
