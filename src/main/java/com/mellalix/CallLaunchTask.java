/*
 * Starts the Outgoing_Screen activity for a dialled number, copying every extra from the received
 * intent and adding the number under "number".
 */
package com.mellalix;

import android.content.Context;
import android.content.Intent;

class CallLaunchTask implements Runnable {
    final Context context;
    final Intent intent;
    final String number;
    final MyReceiver receiver;

    CallLaunchTask(MyReceiver myReceiver, String str, Context context, Intent intent) {
        this.receiver = myReceiver;
        this.number = str;
        this.context = context;
        this.intent = intent;
    }

    public void run() {
        // Numbers with a "*" or shorter than seven characters start nothing: "*123#" fails on its
        // star, "12345" on its length, and "5551234" passes.
        if (!this.number.contains("*") && this.number.length() >= 7) {
            Intent i = new Intent(this.context, Outgoing_Screen.class);
            i.putExtras(this.intent);
            i.putExtra("number", this.number);
            // NEW_TASK lets a Context that is not an activity, such as a receiver's, start the
            // screen.
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_NO_ANIMATION);
            this.context.startActivity(i);
        }
    }
}
