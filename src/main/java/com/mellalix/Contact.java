/*
 * Lists every phone number in the device's contacts in a ListView backed by ContactAdapter, one
 * row per number, sorted by display name. onCreate builds the adapter on an empty list, fills that
 * same list from the Phone content provider, then hands it to the adapter. Typing in the filter
 * field goes to ContactFilterWatcher, and tapping a row goes to ContactItemClickListener; each is
 * given this activity.
 */
package com.mellalix;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.widget.EditText;
import android.widget.ListView;

import java.util.ArrayList;

public class Contact extends Activity {

    ListView listView;
    EditText filterText;

    ArrayList contacts;
    ContactAdapter adapter;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Contact.this.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contacts_list);
        listView = (ListView) findViewById(R.id.listView1);
        filterText = (EditText) findViewById(R.id.txtFilter);

        contacts = new ArrayList();

        adapter = new ContactAdapter(getApplicationContext(),
                contacts);
        listView.setAdapter(adapter);
        // The query has no projection and no selection, so every phone row in the provider becomes
        // one ContactInfo. A contact with two numbers therefore appears twice, under the same
        // name.
        Cursor phones = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, null, null, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " ASC ");
        while (phones.moveToNext()) {
            String name = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
            String phoneNumber = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
            ContactInfo info = new ContactInfo(Contact.this);
            info.name = name;
            info.mobileNo = phoneNumber;
            contacts.add(info);
        }
        phones.close();
        // Called after the loop, because the rows are added only after the adapter was built; it
        // shows them all.
        adapter.setContacts(contacts);

        filterText.addTextChangedListener(new ContactFilterWatcher(Contact.this));

        listView.setOnItemClickListener(new ContactItemClickListener(Contact.this));

    }


}
