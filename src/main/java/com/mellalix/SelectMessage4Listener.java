/*
 * Opens the edit dialog for saved message 4 with its current text, or "0" when unset, then records
 * "4" as selectedOption.
 */
package com.mellalix;

import android.view.View;

class SelectMessage4Listener implements View.OnClickListener {

	final Messages_List activity;

	SelectMessage4Listener(Messages_List messages_List) {
		this.activity=messages_List;
	}

	@Override

    public void onClick(View v) {
		activity.showEditDialog(AppPrefs.getString(activity.getApplicationContext(), "Msg4", "0"), "4");
		activity.selectedOption="4";
	}
}
