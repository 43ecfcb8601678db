/*
 * Handles the end-call click on Outgoing_Screen. On Lollipop and later it only makes the dialer
 * button unclickable. On older releases it gets an ITelephony object through TelephonyManager's
 * hidden getITelephony method, keeps it in the activity and asks it to end the call.
 */
package com.mellalix;

import android.os.Build;
import android.view.View;

import com.telephony.service.internal.ITelephony;

import java.lang.reflect.Method;

class EndCallClickListener implements View.OnClickListener {
    final Outgoing_Screen activity;

    EndCallClickListener(Outgoing_Screen outgoing_Screen) {
        this.activity = outgoing_Screen;
    }
    public void onClick(View v) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.dialerButton.setClickable(false);
        }else
            {
                // Older releases: reach the hidden telephony interface by reflection
                try {
                    Class<?> c = Class.forName(activity.telephonyManager.getClass().getName());
                    Method m = c.getDeclaredMethod("getITelephony");
                    // setAccessible lets invoke reach a method that is not public; without it
                    // invoke throws.
                    m.setAccessible(true);
                    activity.telephonyService = (ITelephony) m.invoke(activity.telephonyManager);
                    activity.telephonyService.endCall(true);
                } catch (Exception e2) {
                    // Any failure is only printed, and the call stays up.
                    e2.printStackTrace();
                }
            }
        }
     }
