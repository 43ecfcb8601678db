package com.mellalix;

class OutgoingInterstitialListener implements com.mellalix.InterstitialAdListener {
    final Outgoing_Screen activity;

    OutgoingInterstitialListener(Outgoing_Screen outgoing_Screen) {
        this.activity = outgoing_Screen;
    }

    /**
     * Calls the activity's interstitial b() from this callback.
     */
    public void a(com.facebook.ads.Ad arg0) {
        this.activity.interstitialAd.b();
    }

    /**
     * Errors and the remaining callbacks are ignored.
     */
    public void onError(com.facebook.ads.Ad arg0, com.facebook.ads.AdError arg1) {
    }

    public void b(com.facebook.ads.Ad arg0) {
    }

    public void c(com.facebook.ads.Ad arg0) {
    }

    public void d(com.facebook.ads.Ad arg0) {
    }
}
