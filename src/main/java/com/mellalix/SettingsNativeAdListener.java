package com.mellalix;

/**
 * All three callbacks do nothing when they fire.
 */
class SettingsNativeAdListener implements com.facebook.ads.c {

	final Settings activity;

	SettingsNativeAdListener(Settings settings) {
		this.activity=settings;
	}

	@Override
    public void a(com.facebook.ads.a arg0) {
		
	}

	@Override
    public void a(com.facebook.ads.a arg0, com.facebook.ads.b arg1) {
		
	}

	@Override
    public void b(com.facebook.ads.a arg0) {
		
	}

}
