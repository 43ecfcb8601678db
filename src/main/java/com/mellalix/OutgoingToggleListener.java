/*
 * Flips the "outgoing" preference between "nah" and "yeah" and shows toggle_on or toggle_off on
 * the settings screen's outgoing toggle.
 */
package com.mellalix;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.content.ContextCompat;
import android.view.View;

class OutgoingToggleListener implements View.OnClickListener {

	final Settings activity;

	OutgoingToggleListener(Settings settings) {
		this.activity=settings;
	}

	@Override
    public void onClick(View v) {
		// A stored "nah", in any letter case, turns it on. Any other value, including the empty
		// default of an unset key, writes "nah".
		if(AppPrefs.getString(activity.getApplicationContext(), "outgoing", "").equalsIgnoreCase("nah")){
			AppPrefs.setString(activity.getApplicationContext(), "outgoing", "yeah");
			Bitmap bm=((BitmapDrawable) ContextCompat.getDrawable(activity.getApplicationContext(), R.drawable.toggle_on)).getBitmap();
			activity.outgoingToggle.setImageBitmap(bm);
		}else{
			AppPrefs.setString(activity.getApplicationContext(), "outgoing", "nah");
			Bitmap bm=((BitmapDrawable) ContextCompat.getDrawable(activity.getApplicationContext(), R.drawable.toggle_off)).getBitmap();
			activity.outgoingToggle.setImageBitmap(bm);
		}
	}
}
