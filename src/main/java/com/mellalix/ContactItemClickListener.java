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
        // arg2 is the tapped position among the adapter's rows, which may be filtered, so the
        // contact is that row's own item.
        Intent detailIntent=new Intent(activity.getApplicationContext(), Contact_Detail.class);
        // The extra keys "Mobileno" and "Name" must match the keys the detail screen reads.
        detailIntent.putExtra("Mobileno", ((ContactInfo) arg0.getItemAtPosition(arg2)).mobileNo);
        detailIntent.putExtra("Name", ((ContactInfo) arg0.getItemAtPosition(arg2)).name);
        activity.startActivity(detailIntent);
	}
}
