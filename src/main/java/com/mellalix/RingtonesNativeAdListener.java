/*
 * Ad listener for the ringtones screen whose load, error and click callbacks all do nothing, so ad
 * events leave the screen unchanged.
 */
package com.mellalix;

class RingtonesNativeAdListener implements com.facebook.ads.AdListener {

	final Ringtones_List activity;

	RingtonesNativeAdListener(Ringtones_List ringtones_List) {
		this.activity=ringtones_List;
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
