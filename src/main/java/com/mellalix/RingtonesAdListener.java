package com.mellalix;

import com.google.android.gms.ads.AdListener;

/**
 * Shows the activity's interstitial once it has loaded.
 */
class RingtonesAdListener extends AdListener {

	final Ringtones_List activity;

	RingtonesAdListener(Ringtones_List ringtones_List) {
		this.activity=ringtones_List;
	}

	/**
	 * No other callback is overridden here.
	 */
	@Override
    public void onAdLoaded() {
		this.activity.showInterstitial();
	}
}
