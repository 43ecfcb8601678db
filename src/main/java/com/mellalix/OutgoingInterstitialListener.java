/*
 * Facebook interstitial listener for Outgoing_Screen that acts only when the ad loads; errors,
 * clicks, display and dismissal are ignored.
 */
package com.mellalix;

class OutgoingInterstitialListener implements com.facebook.ads.InterstitialAdListener {
    final Outgoing_Screen activity;

    OutgoingInterstitialListener(Outgoing_Screen outgoing_Screen) {
        this.activity = outgoing_Screen;
    }

    /**
     * Shows the activity's interstitial once it has loaded.
     */
    public void onAdLoaded(com.facebook.ads.Ad arg0) {
        this.activity.interstitialAd.show();
    }

    /**
     * After an error the ad stays unshown, and no reload is tried.
     */
    public void onError(com.facebook.ads.Ad arg0, com.facebook.ads.AdError arg1) {
    }

    public void onAdClicked(com.facebook.ads.Ad arg0) {
    }

    public void onInterstitialDisplayed(com.facebook.ads.Ad arg0) {
    }

    public void onInterstitialDismissed(com.facebook.ads.Ad arg0) {
    }
}
