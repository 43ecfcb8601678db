/*
 * Every other callback is empty, so a load error leaves the settings screen without an
 * interstitial and with no retry, and clicks or dismissal change nothing.
 */
package com.mellalix;

/**
 * Shows the activity's interstitial once it has loaded.
 */
class SettingsAdListener implements com.facebook.ads.InterstitialAdListener {

	final Settings activity;

	SettingsAdListener(Settings settings) {
		this.activity=settings;
	}

	@Override
    public void onAdLoaded(com.facebook.ads.Ad arg0) {
		this.activity.interstitial.show();
	}

	@Override
    public void onError(com.facebook.ads.Ad arg0, com.facebook.ads.AdError arg1) {}

	@Override
    public void onAdClicked(com.facebook.ads.Ad arg0) {}

	@Override
    public void onInterstitialDisplayed(com.facebook.ads.Ad arg0) {}

	@Override
    public void onInterstitialDismissed(com.facebook.ads.Ad arg0) {}
}
