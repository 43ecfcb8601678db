package com.mellalix;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * Opens Contact_Detail for the tapped contact.
 */
class ContactItemClickListener implements AdapterView.OnItemClickListener {

	final Contact activity;

	ContactItemClickListener(Contact contact) {
		this.activity=contact;
	}
	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
        // The tapped position counts the adapter's rows, which may be filtered, so the
        // contact is that row's own item.
        Intent detailIntent=new Intent(activity.getApplicationContext(), Contact_Detail.class);
        // The extra keys "Mobileno" and "Name" must match the keys the detail screen reads.
        detailIntent.putExtra("Mobileno", ((ContactInfo) parent.getItemAtPosition(position)).mobileNo);
        detailIntent.putExtra("Name", ((ContactInfo) parent.getItemAtPosition(position)).name);
        activity.startActivity(detailIntent);
	}
}
