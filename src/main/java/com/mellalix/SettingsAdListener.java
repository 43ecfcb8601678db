package com.mellalix;

/**
 * Calls b on the activity's interstitialAd in callback a(arg0).
 */
class SettingsAdListener implements com.facebook.ads.p {

	final Settings activity;

	SettingsAdListener(Settings settings) {
		this.activity=settings;
	}

	@Override
    public void a(com.facebook.ads.a arg0) {
		this.activity.interstitialAd.b();
	}

	/**
	 * The remaining callbacks do nothing.
	 */
	@Override
    public void a(com.facebook.ads.a arg0, com.facebook.ads.b arg1) {}

	@Override
    public void b(com.facebook.ads.a arg0) {}

	@Override
    public void c(com.facebook.ads.a arg0) {}

	@Override
    public void d(com.facebook.ads.a arg0) {}
}
