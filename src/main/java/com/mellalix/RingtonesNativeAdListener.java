package com.mellalix;

/**
 * All three callbacks do nothing when they fire.
 */
class RingtonesNativeAdListener implements com.facebook.ads.c {

	final Ringtones_List activity;

	RingtonesNativeAdListener(Ringtones_List ringtones_List) {
		this.activity=ringtones_List;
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
