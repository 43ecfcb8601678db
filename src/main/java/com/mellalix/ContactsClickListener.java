/*
 * Opens the Contact activity from Outgoing_Screen; passing 0 to overridePendingTransition right
 * after startActivity turns off the switch animation.
 */
package com.mellalix;

import android.content.Intent;
import android.view.View;

class ContactsClickListener implements View.OnClickListener
{
    final Outgoing_Screen activity;

    ContactsClickListener(Outgoing_Screen outgoing_Screen)
    {
        this.activity = outgoing_Screen;
    }

    public void onClick(View v)
    {
    		Intent callerIntent = new Intent(this.activity, Contact.class);
            this.activity.startActivity(callerIntent);
            this.activity.overridePendingTransition(0, 0);
    }
}
