/*
 * Drives the incoming call screen from phone state changes. Ringing shows the number and contact
 * name and wires the decline and accept buttons. Off-hook swaps the accept layout for the in-call
 * layout and wires the in-call decline button. Idle restores the normal ringer and audio mode,
 * re-enables the keyguard, stops the activity's phone listener and finishes the screen. The public
 * ringing flag is set only in the ringing branch.
 */
package com.mellalix;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.media.AudioManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.View;

class IncomingCallStateListener extends PhoneStateListener {

	final Incoming_Screen activity;
	
	IncomingCallStateListener(Incoming_Screen incoming_Screen) {
		this.activity=incoming_Screen;
	}

	public boolean ringing;

	@Override
    public void onCallStateChanged(int state, final String incomingNumber) 
	{
        if (TelephonyManager.CALL_STATE_RINGING==state) 
        {
        	this.ringing = true;
            this.activity.numberText.setText(incomingNumber);
            // When a name is found, getContactName runs twice, once for the null test and once to
            // show the name; a null result shows Unknown.
            if(Incoming_Screen.getContactName(this.activity.getApplicationContext(), incomingNumber) == null){
            	this.activity.nameText.setText("Unknown");
            }else
            {
            	this.activity.nameText.setText(Incoming_Screen.getContactName(this.activity.getApplicationContext(), incomingNumber));
            }
            // Any exception while attaching the click listeners is swallowed, and the buttons keep
            // whatever listeners they had before.
            try{
            	this.activity.declineButton.setOnClickListener(new RejectCallListener(this));
                this.activity.acceptButton.setOnClickListener(new AnswerCallListener(this));
            }catch(Exception e){}
        }
        else if (TelephonyManager.CALL_STATE_OFFHOOK==state)
        {
        	activity.acceptLayout.setVisibility(View.GONE);
        	activity.inCallLayout.setVisibility(View.VISIBLE);
            this.activity.answeredDeclineButton.setOnClickListener(new CloseScreenListener(this));
        }
        else if (TelephonyManager.CALL_STATE_IDLE==state)
        {
        	 AudioManager audioManager = (AudioManager)this.activity.getBaseContext().getSystemService(Context.AUDIO_SERVICE);
             audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
             audioManager.setMode(AudioManager.MODE_NORMAL);
             KeyguardManager keyguardManager = (KeyguardManager) this.activity.getSystemService(Activity.KEYGUARD_SERVICE);
             KeyguardManager.KeyguardLock lock = MyReceiver.keyguardLock(keyguardManager);
             lock.reenableKeyguard();
             // The listener is removed before finish so that later state changes no longer reach
             // the closing screen.
             activity.telephonyManager.listen(activity.phoneListener, PhoneStateListener.LISTEN_NONE);
             activity.finish();
        }
    }
}
