package com.mellalix;

import com.google.android.gms.ads.a_2;

/**
 * Shows the activity's interstitial from callback b.
 */
class RingtonesAdListener extends a_2 {

	final Ringtones_List activity;

	RingtonesAdListener(Ringtones_List ringtones_List) {
		this.activity=ringtones_List;
	}

	/**
	 * No other callback is overridden here.
	 */
	@Override
    public void b() {
		this.activity.showInterstitial();
	}
}
