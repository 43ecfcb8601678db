/*
 * Receives phone broadcasts and starts MyServices when it is not running. On a ringing state it
 * disables the keyguard and opens Incoming_Screen with the caller's number. On a new outgoing call
 * it posts CallLaunchTask to run 700 ms later. Storing "nah", in any case, under the "incoming" or
 * "outgoing" preference turns off the matching path.
 */
package com.mellalix;

import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;

public class MyReceiver extends BroadcastReceiver {
    Context context;
    /**
     * The one lock that disables the keyguard while a call rings. Only the lock that disabled it
     * can re-enable it, which the incoming screen does when it closes.
     */
    private static KeyguardManager.KeyguardLock keyguardLock;

    /**
     * Creates the shared lock on first use and returns that same object afterwards, so disabling
     * and re-enabling go through one lock.
     */
    static KeyguardManager.KeyguardLock keyguardLock(KeyguardManager km) {
        if (keyguardLock == null) {
            keyguardLock = km.newKeyguardLock("IN");
        }
        return keyguardLock;
    }

    /**
     * Scans every running service that ActivityManager reports and returns true when one has
     * MyServices' class name.
     */
    private boolean isServiceRunning(Context context) {
        boolean isServiceRunning = false;
        ActivityManager manager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager
                .getRunningServices(Integer.MAX_VALUE)) {
            if (MyServices.class.getName().equals(
                    service.service.getClassName())) {
                isServiceRunning = true;
            }
        }
        return isServiceRunning;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context;
        Bundle bundle = intent.getExtras();
        // A broadcast without extras is ignored entirely, including the service check.
        if (bundle != null) {
            if (!isServiceRunning(context)) {
                Intent myservice = new Intent(context, MyServices.class);
                context.startService(myservice);
            }
            //Incoming calls
            String state = bundle.getString(TelephonyManager.EXTRA_STATE);
            if (state != null) {
                if (state.equalsIgnoreCase(TelephonyManager.EXTRA_STATE_RINGING)) {
                    // Any stored value other than "nah", including the empty default, lets the
                    // screen open.
                    if (AppPrefs.getString(context, "incoming", "").equalsIgnoreCase("nah") == false) {
                        String number = bundle.getString("incoming_number");
                        KeyguardManager km = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
                        KeyguardManager.KeyguardLock kl = keyguardLock(km);
                        kl.disableKeyguard();
                        Intent new_intent = new Intent(context, Incoming_Screen.class);
                        // The original extras are copied first, so Incoming_Screen also receives
                        // the state extras. The number is added under "number", which is the key
                        // the screen reads.
                        new_intent.putExtras(intent);
                        new_intent.putExtra("number", number);
                        new_intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                                | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        try {
                            // Blocks the receiving thread for 700 ms before the screen is
                            // launched.
                            Thread.sleep(700);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        context.startActivity(new_intent);
                    }
                }
            }
            //Outgoing calls
            if (intent.getAction().equals("android.intent.action.NEW_OUTGOING_CALL")) {
                if (AppPrefs.getString(context, "outgoing", "").equalsIgnoreCase("nah") == false) {
                    String out_no = intent.getStringExtra(Intent.EXTRA_PHONE_NUMBER);
                    // The Handler uses the receiving thread's looper. CallLaunchTask gets the
                    // number, the context and the original intent, and runs 700 ms later, after
                    // onReceive has returned.
                    Handler handler = new Handler();
                    handler.postDelayed(new CallLaunchTask(this, out_no, context, intent), 700);
                }
            }
        }
    }
}
