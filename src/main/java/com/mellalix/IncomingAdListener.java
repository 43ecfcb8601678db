/*
 * Only onAdLoaded acts. Errors, clicks, display and dismissal are all ignored, so an ad that fails
 * to load never appears and leaves the call screen unchanged, with no retry.
 */
package com.mellalix;

/**
 * Shows the activity's interstitial once it has loaded.
 */
class IncomingAdListener implements com.facebook.ads.InterstitialAdListener {

	final Incoming_Screen activity;

	IncomingAdListener(Incoming_Screen incoming_Screen) {
		this.activity=incoming_Screen;
	}

	@Override
    public void onAdLoaded(com.facebook.ads.Ad arg0) {
		this.activity.interstitialAd.show();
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
