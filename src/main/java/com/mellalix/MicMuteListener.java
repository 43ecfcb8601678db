/*
 * Toggles microphone mute during the call and swaps the mute button image to match the new state.
 */
package com.mellalix;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.view.View;

class MicMuteListener implements View.OnClickListener {

	final Incoming_Screen activity;

	MicMuteListener(Incoming_Screen incoming_Screen) {
		this.activity=incoming_Screen;
	}

	@Override
    public void onClick(View v) {
		// Blocks the UI thread for 500 ms before reading the mute state; an interrupt only cuts
		// the wait short.
		try {Thread.sleep(500);} catch (InterruptedException e1) {}
		AudioManager myAudioManager = (AudioManager) this.activity.getSystemService(Context.AUDIO_SERVICE);
	    if(!myAudioManager.isMicrophoneMute())
	    {
	    	// The audio mode is set to in-call before muting and back to normal after unmuting, so
	    	// the mode follows the mute state.
	    	myAudioManager.setMode(AudioManager.MODE_IN_CALL);
	    	myAudioManager.setMicrophoneMute(true);
	    	Bitmap bm=((BitmapDrawable) android.support.v4.content.res.ResourcesCompat.getDrawable(this.activity.getResources(), R.drawable.muteon, null)).getBitmap();
	    	this.activity.muteButton.setImageBitmap(bm);
	    }
	    else
	    {
	    	myAudioManager.setMicrophoneMute(false);
	    	myAudioManager.setMode(AudioManager.MODE_NORMAL);
	    	Bitmap bm=((BitmapDrawable) android.support.v4.content.res.ResourcesCompat.getDrawable(this.activity.getResources(), R.drawable.muteoff, null)).getBitmap();
	    	this.activity.muteButton.setImageBitmap(bm);
	    }
	}
}
