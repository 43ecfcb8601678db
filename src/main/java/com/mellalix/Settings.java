/*
 * Settings screen with ads, toggles for incoming and outgoing handling, and rows for messages,
 * ringtones, rating, sharing and more apps. onCreate reads the "incoming" and "outgoing"
 * preferences to pick each toggle's image, binds a listener to each row and seeds four quick-reply
 * texts. Back opens a rating dialog.
 */
package com.mellalix;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class Settings extends Activity{
	
	private com.facebook.ads.AdView ad;
	com.facebook.ads.InterstitialAd interstitial;

	ImageView incomingToggle, outgoingToggle;
	LinearLayout incomingLayout, outgoingLayout, changeMsgLayout, changeRingLayout, rateUsLayout, moreLayout, shareLayout;
	
	/**
	 * The listener is attached before loadAd() is called, so no callback is missed.
	 */
	private void setupInterstitialAd(){
		// initialize facebook interstitial ad
		interstitial = new com.facebook.ads.InterstitialAd(Settings.this, AppPrefs.facebookInterstitialId);
		interstitial.setAdListener(new SettingsAdListener(this));
		interstitial.loadAd();
	}
	
	/**
	 * Adds a 320x50 Facebook banner to the adView layout, then sets its listener and starts
	 * loading. R.id.adView must be a RelativeLayout, or the cast fails.
	 */
	private void setupBannerAd() {
        RelativeLayout rl = (RelativeLayout) findViewById(R.id.adView);
        ad = new com.facebook.ads.AdView(this, AppPrefs.facebookBannerId, com.facebook.ads.AdSize.BANNER_320_50);
        rl.addView(ad);
        ad.setAdListener(new SettingsNativeAdListener(this));
        ad.loadAd();
    }
	/**
	 * super.onBackPressed is never called, so Back alone does not close the screen; leaving goes
	 * through the dialog's Exit button, handled by FinishSettingsCallback.
	 */
	@Override
	public void onBackPressed() {
		
		new com.afollestad.materialdialogs.MaterialDialog.Builder(this)
		.title("Rate this app")
		.content("If you like this app then rate it now.")
		.positiveText("Rateus")
		.onPositive(new RateUsCallback(this))
		.negativeText("Exit")
		.onNegative(new FinishSettingsCallback(this))
		.show();

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settings);

		incomingLayout = (LinearLayout)findViewById(R.id.lyincoming);
		outgoingLayout = (LinearLayout)findViewById(R.id.lyoutgoing);
		changeMsgLayout = (LinearLayout)findViewById(R.id.lychangemsg);
		changeRingLayout = (LinearLayout)findViewById(R.id.lychangering);
		rateUsLayout = (LinearLayout)findViewById(R.id.lyrateus);
		shareLayout = (LinearLayout)findViewById(R.id.lyshare);
		moreLayout = (LinearLayout)findViewById(R.id.lymore);
		
		incomingToggle = (ImageView)findViewById(R.id.toggleon);
		outgoingToggle = (ImageView)findViewById(R.id.toggleoff);
		
		// This initialises the Google Mobile Ads SDK with the app id from AppPrefs; the banner and
		// interstitial set up next are Facebook ads.
		com.google.android.gms.ads.MobileAds.initialize(getApplicationContext(), AppPrefs.adMobAppId);
		setupBannerAd();
		setupInterstitialAd();
		
		// Only "nah", in any letter case, shows the off image. A missing key reads as "", so both
		// toggles start on.
		if (AppPrefs.getString(getApplicationContext(), "incoming", "").equalsIgnoreCase("nah")){
			Bitmap bitmap = ((BitmapDrawable)ContextCompat.getDrawable(getApplicationContext(), R.drawable.toggle_off)).getBitmap();
			incomingToggle.setImageBitmap(bitmap);
		}else{
			Bitmap bitmap = ((BitmapDrawable)ContextCompat.getDrawable(getApplicationContext(), R.drawable.toggle_on)).getBitmap();
			incomingToggle.setImageBitmap(bitmap);
		}
		
		if (AppPrefs.getString(getApplicationContext(), "outgoing", "").equalsIgnoreCase("nah")){
			Bitmap bitmap = ((BitmapDrawable)ContextCompat.getDrawable(getApplicationContext(), R.drawable.toggle_off)).getBitmap();
			outgoingToggle.setImageBitmap(bitmap);
		}else{
			Bitmap bitmap = ((BitmapDrawable)ContextCompat.getDrawable(getApplicationContext(), R.drawable.toggle_on)).getBitmap();
			outgoingToggle.setImageBitmap(bitmap);
		}
		
		// Each row gets its own listener object holding this activity.
		incomingLayout.setOnClickListener(new IncomingToggleListener(this));
		outgoingLayout.setOnClickListener(new OutgoingToggleListener(this));
		changeMsgLayout.setOnClickListener(new OpenMessagesListener(this));
		changeRingLayout.setOnClickListener(new OpenRingtonesListener(this));
		rateUsLayout.setOnClickListener(new RateUsClickListener(this));
		shareLayout.setOnClickListener(new ShareClickListener(this));
		moreLayout.setOnClickListener(new MoreAppsClickListener(this));
		
		// The four quick-reply texts are written on every onCreate: the default where none is
		// saved yet, else the text saved under Msg1 to Msg4, so the user's edits stay.
		AppPrefs.setString(getApplicationContext(), "Msg1", AppPrefs.getString(getApplicationContext(), "Msg1", "Sorry, I can't talk right now."));
		AppPrefs.setString(getApplicationContext(), "Msg2", AppPrefs.getString(getApplicationContext(), "Msg2", "I'm on my way"));
		AppPrefs.setString(getApplicationContext(), "Msg3", AppPrefs.getString(getApplicationContext(), "Msg3", "Can I call you later"));
		// Example: if Msg2 was saved as "Busy", "Busy" is stored again, while an unset Msg4 gets
		// "Custom...".
		AppPrefs.setString(getApplicationContext(), "Msg4", AppPrefs.getString(getApplicationContext(), "Msg4", "Custom..."));
		
	}

}
