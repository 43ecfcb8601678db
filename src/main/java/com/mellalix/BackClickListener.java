/*
 * Closes the contact detail screen when its back control is clicked by finishing the activity.
 */
package com.mellalix;

import android.view.View;

class BackClickListener implements View.OnClickListener {

	final Contact_Detail activity;

	BackClickListener(final Contact_Detail contact_Detail) {
		activity=contact_Detail;
	}

	@Override
	public void onClick(View v) {	
		activity.finish();
	}
}
