package com.mellalix;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Filters the contact list by the text typed in the search field.
 */
class ContactFilterWatcher implements TextWatcher {

	final Contact activity;

	ContactFilterWatcher(Contact contact) {
		this.activity=contact;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		activity.adapter.filter(s.toString());
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

	@Override
	public void afterTextChanged(Editable s) {}
}
