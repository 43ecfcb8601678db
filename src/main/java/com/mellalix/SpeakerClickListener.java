/*
 * Toggles the speakerphone on the call screen. It reads the current state from AudioManager, flips
 * it, switches the audio mode and swaps speakerButton's image to match.
 */
package com.mellalix;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.support.v4.content.res.ResourcesCompat;
import android.view.View;

class SpeakerClickListener implements View.OnClickListener{
    final Outgoing_Screen activity;

    SpeakerClickListener(Outgoing_Screen outgoing_Screen) {
        this.activity = outgoing_Screen;
    }
    public void onClick(View v) {
        try {
            // This blocks the clicking thread, the UI thread for a view click, for half a second;
            // an interrupt just ends the wait early.
            Thread.sleep(500);
        } catch (InterruptedException e) {
        }
        AudioManager audioManager = (AudioManager) this.activity.getSystemService(Context.AUDIO_SERVICE);
        Bitmap bitmap;
        if (audioManager.isSpeakerphoneOn()) {
            audioManager.setSpeakerphoneOn(false);
            audioManager.setMode(AudioManager.MODE_NORMAL);
            bitmap = ((BitmapDrawable) ResourcesCompat.getDrawable(this.activity.getResources(), R.drawable.speskeroff, null)).getBitmap();
            this.activity.speakerButton.setImageBitmap(bitmap);
            // Returning here keeps the turn-on branch below from running right after the speaker
            // is turned off.
            return;
        }
        // The mode goes to MODE_IN_CALL before the speaker is turned on, while the branch above
        // sets MODE_NORMAL.
        audioManager.setMode(AudioManager.MODE_IN_CALL);
        audioManager.setSpeakerphoneOn(true);
        bitmap = ((BitmapDrawable) ResourcesCompat.getDrawable(this.activity.getResources(), R.drawable.speskeron, null)).getBitmap();
        this.activity.speakerButton.setImageBitmap(bitmap);
    }
}
