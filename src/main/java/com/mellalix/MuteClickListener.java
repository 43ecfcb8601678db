/*
 * Toggles microphone mute on the call screen. It reads the current state from AudioManager, flips
 * it, switches the audio mode and swaps muteButton's image to match.
 */
package com.mellalix;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.support.v4.content.res.ResourcesCompat;
import android.view.View;

class MuteClickListener implements View.OnClickListener {
    final Outgoing_Screen activity;

    MuteClickListener(Outgoing_Screen outgoing_Screen) {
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
        if (audioManager.isMicrophoneMute()) {
            audioManager.setMicrophoneMute(false);
            audioManager.setMode(AudioManager.MODE_NORMAL);
            bitmap = ((BitmapDrawable) ResourcesCompat.getDrawable(this.activity.getResources(), R.drawable.muteoff, null)).getBitmap();
            this.activity.muteButton.setImageBitmap(bitmap);
            // Returning here keeps the mute branch below from running right after unmuting.
            return;
        }
        // The mode goes to MODE_IN_CALL before muting, while the unmute branch above sets
        // MODE_NORMAL.
        audioManager.setMode(AudioManager.MODE_IN_CALL);
        audioManager.setMicrophoneMute(true);
        bitmap = ((BitmapDrawable) ResourcesCompat.getDrawable(this.activity.getResources(), R.drawable.muteon, null)).getBitmap();
        this.activity.muteButton.setImageBitmap(bitmap);
    }
}
