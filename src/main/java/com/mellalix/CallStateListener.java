/*
 * Drives the Outgoing_Screen it was built with from phone state changes. On ringing it shows the
 * number and contact name and binds the decline button to AnswerClickListener. On off-hook it
 * records the start time, starts the activity's timer runnable and rebinds the same button to
 * RejectClickListener. On idle it resets audio, stops listening and finishes the activity.
 */
package com.mellalix;

import android.content.Context;
import android.media.AudioManager;
import android.os.SystemClock;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

/**
 * Drives the call screen from phone state: idle, ringing or off-hook.
 */
class CallStateListener extends PhoneStateListener {
    public boolean callStarted;
    final Outgoing_Screen activity;

    CallStateListener(Outgoing_Screen outgoing_Screen) {
        this.activity = outgoing_Screen;
    }

    public void onCallStateChanged(int state, String incomingNumber) {
        if (TelephonyManager.CALL_STATE_RINGING == state) {
            this.activity.numberText.setText(incomingNumber);
            // getContactName is called once for the null test and again for the text; a null
            // result shows "Unknown".
            if (Outgoing_Screen.getContactName(this.activity.getApplicationContext(), incomingNumber) == null) {
                this.activity.nameText.setText("Unknown");
            } else {
                this.activity.nameText.setText(Outgoing_Screen.getContactName(this.activity.getApplicationContext(), incomingNumber));
            }
            // Any failure while binding the button is swallowed, so the ringing display still
            // stands.
            try {
                this.activity.declineButton.setOnClickListener(new AnswerClickListener(this));
            }catch(Exception e){}
        } else if (TelephonyManager.CALL_STATE_OFFHOOK == state) {
            // CallTimerTask subtracts this uptime value from the current uptime, so both must use
            // the same clock.
            this.activity.startedAt = SystemClock.uptimeMillis();
            this.activity.handler.postDelayed(this.activity.timer, 0);
            this.activity.declineButton.setOnClickListener(new RejectClickListener(this));
        } else if (state == TelephonyManager.CALL_STATE_IDLE) {
            AudioManager audioManager = (AudioManager) this.activity.getSystemService(Context.AUDIO_SERVICE);
            audioManager.setMicrophoneMute(false);
            audioManager.setSpeakerphoneOn(false);
            audioManager.setMode(AudioManager.MODE_NORMAL);
            // Listening is turned off before finish, so no later state change reaches a finished
            // activity.
            this.activity.telephonyManager.listen(this.activity.phoneListener, PhoneStateListener.LISTEN_NONE);
            this.activity.finish();
        }
    }
}
