package com.mellalix;

import com.google.android.gms.ads.AdListener;

class InterstitialListener extends AdListener {
    final Messages_List activity;

    InterstitialListener(Messages_List messages_List) {
        this.activity = messages_List;
    }

    /**
     * Forwards this ad callback to the activity's showInterstitial.
     */
    public void onAdLoaded() {
        this.activity.showInterstitial();
    }
}
