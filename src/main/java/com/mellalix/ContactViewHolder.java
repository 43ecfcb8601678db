/*
 * Caches the name and phone TextViews of one contact row, which ContactAdapter stores as the row
 * view's tag.
 */
package com.mellalix;

import android.widget.TextView;

public class ContactViewHolder {
	TextView nameView;
	TextView phoneView;
	final ContactAdapter adapter;

	public ContactViewHolder(ContactAdapter contactAdapter) {
		this.adapter = contactAdapter;
	}
}
