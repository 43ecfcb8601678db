/*
 * Ad listener for the settings screen whose load, error and click callbacks all do nothing, so ad
 * events leave it unchanged.
 */
package com.mellalix;

class SettingsNativeAdListener implements com.facebook.ads.AdListener {

	final Settings activity;

	SettingsNativeAdListener(Settings settings) {
		this.activity=settings;
	}

	@Override
    public void onAdLoaded(com.facebook.ads.Ad arg0) {
		
	}

	@Override
    public void onError(com.facebook.ads.Ad arg0, com.facebook.ads.AdError arg1) {
		
	}

	@Override
    public void onAdClicked(com.facebook.ads.Ad arg0) {
		
	}

}
