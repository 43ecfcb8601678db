/*
 * Opens the contact list from the call screen and turns off the transition animation by passing 0
 * for both.
 */
package com.mellalix;

import android.content.Intent;
import android.view.View;

class OpenContactListener implements View.OnClickListener {

	final Incoming_Screen activity;

	OpenContactListener(Incoming_Screen incoming_Screen) {
		this.activity=incoming_Screen;
	}

	@Override
    public void onClick(View arg0) {
		Intent contacts=new Intent(this.activity, Contact.class);
		this.activity.startActivity(contacts);
		this.activity.overridePendingTransition(0, 0);
	}
}
