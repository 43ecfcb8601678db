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
	public void onItemClick(AdapterView arg0, View arg1, int arg2, long arg3) {
        // arg2 is the tapped position and is used directly as an index into contacts. The list
        // must stay in the adapter's order.
        Intent detailIntent=new Intent(activity.getApplicationContext(), Contact_Detail.class);
        // The extra keys "Mobileno" and "Name" must match the keys the detail screen reads.
        detailIntent.putExtra("Mobileno", ((ContactInfo) activity.contacts.get(arg2)).mobileNo);
        detailIntent.putExtra("Name", ((ContactInfo) activity.contacts.get(arg2)).name);
        activity.startActivity(detailIntent);
	}
}
