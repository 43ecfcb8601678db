/*
 * Saves text typed into a Messages_List dialog, then calls the activity's onActivityResult with
 * codes 1 and 2 so it reacts to the edit.
 */
package com.mellalix;

import android.content.Intent;

import com.afollestad.materialdialogs.MaterialDialog;

class MessageEditCallback implements MaterialDialog.InputCallback {
    final String messageNumber;
    final Messages_List activity;

    MessageEditCallback(Messages_List messages_List, String str) {
        this.activity = messages_List;
        this.messageNumber = str;
    }

    public void onInput(MaterialDialog dialog, CharSequence input) {
        String inputStr = input.toString();
        // Message number "3" stores the text under "Msg3", one of the keys that Settings seeds.
        AppPrefs.setString(this.activity.getApplicationContext(), "Msg" + this.messageNumber, inputStr);
        Intent resultIntent = new Intent();
        this.activity.onActivityResult(1, 2, resultIntent);
    }
}
