/*
 * Flips the "incoming" preference between "nah" and "yeah" and shows the matching toggle_on or
 * toggle_off image on the settings screen.
 */
package com.mellalix;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;

class IncomingToggleListener implements View.OnClickListener {

	final Settings activity;

	IncomingToggleListener(Settings settings) {
		this.activity=settings;
	}

	@Override
    public void onClick(View v) {
		// Only a stored "nah", in any letter case, turns the setting on. Any other value,
		// including the empty default of an unset key, writes "nah", so the first click on a fresh
		// install turns it off.
		if(AppPrefs.getString(activity.getApplicationContext(), "incoming", "").equalsIgnoreCase("nah")){
			Log.e("nah", AppPrefs.getString(activity.getApplicationContext(), "incoming", ""));
			AppPrefs.setString(activity.getApplicationContext(), "incoming", "yeah");
			Bitmap bm=((BitmapDrawable) ContextCompat.getDrawable(activity.getApplicationContext(), R.drawable.toggle_on)).getBitmap();
			activity.incomingToggle.setImageBitmap(bm);
		}else{
			Log.e("yeah", AppPrefs.getString(activity.getApplicationContext(), "incoming", ""));
			AppPrefs.setString(activity.getApplicationContext(), "incoming", "nah");
			Bitmap bm=((BitmapDrawable) ContextCompat.getDrawable(activity.getApplicationContext(), R.drawable.toggle_off)).getBitmap();
			activity.incomingToggle.setImageBitmap(bm);
		}
	}
}
