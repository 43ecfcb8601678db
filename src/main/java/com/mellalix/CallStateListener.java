package com.mellalix;

import android.media.AudioManager;
import android.os.SystemClock;
import android.telephony.PhoneStateListener;

/**
 * Drives the call screen from phone state: 0 idle, 1 ringing, 2 off-hook.
 */
class CallStateListener extends PhoneStateListener {
    public boolean callStarted;
    final Outgoing_Screen activity;

    CallStateListener(Outgoing_Screen outgoing_Screen) {
        this.activity = outgoing_Screen;
    }

    public void onCallStateChanged(int state, String incomingNumber) {
        if (1 == state) {
            this.activity.numberText.setText(incomingNumber);
            // Looks the name up twice. A null result shows "Unknown".
            if (Outgoing_Screen.getContactName(this.activity.getApplicationContext(), incomingNumber) == null) {
                this.activity.nameText.setText("Unknown");
            } else {
                this.activity.nameText.setText(Outgoing_Screen.getContactName(this.activity.getApplicationContext(), incomingNumber));
            }
            try {
                // A failure to attach the answer listener is ignored.
                this.activity.declineButton.setOnClickListener(new AnswerClickListener(this));
            }catch(Exception e){}
        } else if (2 == state) {
            // The timer restarts from now on each off-hook event. CallTimerTask adds endedAt
            // to the elapsed time.
            this.activity.startedAt = SystemClock.uptimeMillis();
            this.activity.handler.postDelayed(this.activity.timer, 0);
            this.activity.declineButton.setOnClickListener(new RejectClickListener(this));
            if (!this.callStarted) {
            }
        } else if (state == 0) {
            AudioManager audioManager = (AudioManager) this.activity.getSystemService("audio");
            audioManager.setMicrophoneMute(false);
            audioManager.setSpeakerphoneOn(false);
            audioManager.setMode(0);
            // Unregisters before finishing so no later state changes reach the closing screen. The
            // audio state is reset first.
            this.activity.telephonyManager.listen(this.activity.phoneListener, 0);
            this.activity.finish();
        }
    }
}
