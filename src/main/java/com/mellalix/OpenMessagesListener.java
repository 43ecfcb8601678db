/*
 * Opens the Messages_List screen from settings, building its intent with the application context.
 */
package com.mellalix;

import android.content.Intent;
import android.view.View;

class OpenMessagesListener implements View.OnClickListener {

	final Settings activity;

	OpenMessagesListener(Settings settings) {
		this.activity=settings;
	}

	@Override
    public void onClick(View v) {
		Intent messages=new Intent(activity.getApplicationContext(), Messages_List.class);
		activity.startActivity(messages);
	}
}
