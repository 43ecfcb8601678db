/*
 * Toggles the speakerphone during the call and swaps the speaker button image to match the new
 * state.
 */
package com.mellalix;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.view.View;

class SpeakerToggleListener implements View.OnClickListener {

	final Incoming_Screen activity;

	SpeakerToggleListener(Incoming_Screen incoming_Screen) {
		this.activity=incoming_Screen;
	}

	@Override
    public void onClick(View v) {
		// Blocks the UI thread for 500 ms before reading the speaker state; an interrupt only cuts
		// the wait short.
		try {Thread.sleep(500);} catch (InterruptedException e1) {}
		AudioManager myAudioManager = (AudioManager) this.activity.getSystemService(Context.AUDIO_SERVICE);
	    if(!myAudioManager.isSpeakerphoneOn())
	    {
	    	// The audio mode is set to in-call before the speaker is turned on, and back to normal
	    	// after it is turned off, so the mode follows the speaker state.
	    	myAudioManager.setMode(AudioManager.MODE_IN_CALL);
	    	myAudioManager.setSpeakerphoneOn(true);
	    	Bitmap bm=((BitmapDrawable) android.support.v4.content.res.ResourcesCompat.getDrawable(this.activity.getResources(), R.drawable.speskeron, null)).getBitmap();
	        this.activity.speakerButton.setImageBitmap(bm);
	    }
	    else
	    {
	    	myAudioManager.setSpeakerphoneOn(false);
	    	myAudioManager.setMode(AudioManager.MODE_NORMAL);
	    	Bitmap bm=((BitmapDrawable) android.support.v4.content.res.ResourcesCompat.getDrawable(this.activity.getResources(), R.drawable.speskeroff, null)).getBitmap();
	        this.activity.speakerButton.setImageBitmap(bm);
	    }
	}
}
